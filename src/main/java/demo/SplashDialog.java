/*
 * Full-screen splash whose views are bound in onCreate, so its setters need show() to have run
 * first. A main-looper Handler cycles the tips every second; setTips restarts the cycle and
 * dismissSplash stops it before closing.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.xmbt.mnhtfj.meta.R;

/**
 * The loading splash over the game screen: the load percent and the tips, shown in turn.
 */
public class SplashDialog extends Dialog {

    /**
     * Bound to the main looper, so the tip cycle runs on the UI thread whichever thread made the
     * dialog.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View splash;
    private TextView percent;
    private TextView tip;
    private String[] tips;
    private int tipIndex = 0;

    // Shows the next tip each second, round again
    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            tip.setText(tips[tipIndex]);
            // With two tips the index goes 0, 1, 0, so the text alternates each second.
            tipIndex = (tipIndex + 1) % tips.length;
            handler.postDelayed(this, 1000);
        }
    };

    public SplashDialog(Context context) {
        // setCancelable(false) keeps Back from closing the splash before the game hides it.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        splash = findViewById(R.id.splash);
        percent = findViewById(R.id.percent);
        tip = findViewById(R.id.tip);
    }

    public void setPercent(int value) {
        // Shows the number as given; for example, 57 becomes "57%".
        percent.setText(value + "%");
    }

    public void setTips(String[] tips) {
        // Stopping the old cycle first keeps two cycles from posting at once.
        handler.removeCallbacks(nextTip);
        this.tips = tips;
        tipIndex = 0;
        // An empty array starts no cycle, because the modulo by length would throw on zero; the
        // last tip text stays.
        if (tips.length > 0) {
            nextTip.run();
        }
    }

    public void setFontColor(int color) {
        percent.setTextColor(color);
        tip.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        splash.setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        percent.setVisibility(visibility);
        tip.setVisibility(visibility);
    }

    public void dismissSplash() {
        // Cancelling first keeps a pending tip post from running after the dialog closes.
        handler.removeCallbacks(nextTip);
        dismiss();
    }
}
