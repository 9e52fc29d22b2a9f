/*
 * Stand-in for the store platform module (the store's ad and game-service sign-in SDK), which is not
 * rebuilt. It shows no ads and signs no one in: game-service init and sign-in answer as they do
 * offline, a reward video reports that none was watched, and exit finishes the game screen. It logs
 * every code it gets and each activity result.
 */
package com.hzklt.module.platform.huawei;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.hzklt.layagame.modulebase.JsCall;
import com.hzklt.layagame.modulebase.PlatformBase;

public class HWSDK extends PlatformBase {

    static String TAG = "HWSDK";

    JsCall jsCall;
    Activity activity;

    @Override
    public void InitCallBack(JsCall jsCall, Activity activity) {
        this.jsCall = jsCall;
        this.activity = activity;
    }

    @Override
    public void readMethod(int type, String param) {
        Log.d(TAG, "readMethod: " + type + " " + param);
        if (type == 2) {
            jsCall.CallBackToJS(10008, 93010, null);
        } else if (type == 3) {
            jsCall.CallBackToJS(10007, 93009, null);
        } else if (type == 8) {
            jsCall.CallBackToJS(10004, 0, null);
        } else if (type == -1) {
            activity.finish();
        }
    }

    @Override
    public void OnActResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "OnActResult: " + requestCode + " " + resultCode);
    }
}
