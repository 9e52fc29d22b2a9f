/*
 * Reads and writes keys in one private preferences file, reopened by name on each call, so every
 * caller sees the same store.
 */
package com.hzklt.layagame.modulebase.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own SharedPreferences, kept across launches.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void put(Context context, String key, boolean value) {
        // apply updates the in-memory store at once and writes to disk in the background, so
        // contains sees the key right away.
        sp(context).edit().putBoolean(key, value).apply();
    }
}
