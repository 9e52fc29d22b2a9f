/*
 * Contract for a store platform: InitCallBack must come first, since it hands over the JsCall and
 * activity that readMethod uses to answer codes; OnActResult receives the activity results the
 * game screen forwards.
 */
package com.hzklt.layagame.modulebase;

import android.app.Activity;
import android.content.Intent;

/**
 * A store platform, loaded by name in JSBridge.initPlatform.
 */
public abstract class PlatformBase {

    public abstract void InitCallBack(JsCall jsCall, Activity activity);

    /**
     * type is the platform code the game asks for (ads, sign-in, pause, exit...); param its id or null.
     */
    public abstract void readMethod(int type, String param);

    public abstract void OnActResult(int requestCode, int resultCode, Intent data);
}
