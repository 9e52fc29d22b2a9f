/*
 * Stand-in for the LayaAir runtime's way back to the game's script. The runtime is an engine and is
 * not rebuilt: this only logs each callback, so a run shows what the script would receive.
 */
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {

    public static void CallBackToJS(Class<?> cls, String function, String value) {
        Log.d("ExportJavaFunction", cls.getName() + "." + function + ": " + value);
    }
}
