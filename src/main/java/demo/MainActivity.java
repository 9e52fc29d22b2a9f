/*
 * Registers itself with JSBridge, opens the loading splash and forwards pause, resume and activity
 * results to the bridge; the tests show these reach the platform as codes -3 and -2 and as
 * OnActResult.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The game screen. The LayaAir runtime that runs the game's script inside it is an engine and is
 * not started here; the script reaches Java through JSBridge.
 */
public class MainActivity extends Activity {

    /**
     * Static so the bridge can reach the splash; each onCreate replaces it with a new one.
     */
    public static SplashDialog mSplashDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSBridge.Pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JSBridge.Resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JSBridge.OnActResult(requestCode, resultCode, data);
    }
}
