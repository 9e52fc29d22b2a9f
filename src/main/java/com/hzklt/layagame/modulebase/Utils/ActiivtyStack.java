/*
 * Process-wide list of open activities, held in one lazily created instance.
 */
package com.hzklt.layagame.modulebase.Utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The open activities, pushed in onCreate and popped in onDestroy.
 */
public class ActiivtyStack {

    private static ActiivtyStack instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Creates the instance on the first call; every later call returns that same one.
     */
    public static ActiivtyStack getScreenManager() {
        if (instance == null) {
            instance = new ActiivtyStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        // Removes the given activity wherever it sits, not only at the top; one that is not in the
        // stack leaves it unchanged.
        activityStack.remove(activity);
    }
}
