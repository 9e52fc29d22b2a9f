/*
 * Static state shared by the app's screens, plus two environment checks: whether the network is up
 * and whether the manifest sets the isWhite flag. The fields are plain statics and stay null until
 * assigned; the tests show jsCall is ready once JSBridge.getChannelID has run.
 */
package com.hzklt.layagame.modulebase.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.hzklt.layagame.modulebase.JsCall;

public class WindowHelper {

    public static Activity MainAct;
    public static JsCall jsCall;
    // The privacy screen's class, reopened by JSBridge.YSshow
    public static Class<?> firstAct;

    /**
     * True when the active network is connected.
     */
    public static boolean NetOline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, and the check turns that into false; the tests'
        // offline() forces this case.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The boolean meta-data "isWhite" of the manifest's application; false when it is missing.
     */
    public static boolean isWhite(Activity activity) {
        try {
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none, and getBoolean gives false for an
            // absent key, so both cases yield false.
            return metaData != null && metaData.getBoolean("isWhite");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
