/*
 * Shows a privacy policy page before the game starts. It loads a bundled HTML asset when offline
 * and a remote page otherwise. Accepting stores the "Hilp_agree" flag and starts MainActivity, and
 * later launches skip straight to MainActivity once that flag exists. When opened with the
 * secoundIn extra, as JSBridge.YSshow does, the accept/refuse bar is hidden, an alternate view is
 * shown, and no auto-forward happens.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.hzklt.layagame.modulebase.Utils.ActiivtyStack;
import com.hzklt.layagame.modulebase.Utils.SPUtils;
import com.hzklt.layagame.modulebase.Utils.WindowHelper;
import com.xmbt.mnhtfj.meta.R;

public class PrivacyActivity1 extends Activity {

    private WebView webView;

    /**
     * Set in onCreate and cleared in onDestroy; the click handlers start MainActivity from it.
     */
    public static Activity activity;

    Button agree;
    Button refuse;
    Button know;
     boolean secoundIn=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy1);


        // Registered with ActiivtyStack here and removed in onDestroy.
        ActiivtyStack.getScreenManager().pushActivity(this);

        Intent intent=getIntent();
        secoundIn=intent.getBooleanExtra("secoundIn",false);


        View btn=findViewById(R.id.bottom_btn);
        btn.setVisibility(View.VISIBLE);

        // In second mode the accept/refuse bar is replaced by the view holding the "know" button.
        if(secoundIn){
            btn.setVisibility(View.GONE);
            findViewById(R.id.scound).setVisibility(View.VISIBLE);
        }


        // Recorded so JSBridge.YSshow can reopen this same class later.
        WindowHelper.firstAct=this.getClass();
        webView = findViewById(R.id.MywebView);
        if(!WindowHelper.NetOline(this)){
            webView.loadUrl("file:///android_asset/web/indexpt.html");
        }else{
            webView.loadUrl("https://www.privacy-page.example/aspcms/about/about-492.html");
        }

        activity=this;

       // Skip straight to the game once the policy has been accepted
       boolean contains=SPUtils.contains(this,"Hilp_agree");
            // In second mode the page always stays open, even if the policy was already accepted.
            if(secoundIn){

            }else{
                if(contains){
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    finish();
                }
            }




        agree=findViewById(R.id.agree);

       refuse=findViewById(R.id.refuse);

        know=findViewById(R.id.know);


        agree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the key's presence is checked on later launches, so the stored value itself
                // does not matter.
                SPUtils.put(activity,"Hilp_agree",true);

                activity.startActivity(new Intent(activity, MainActivity.class));
                finish();
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Refusing stores nothing, so the policy appears again on the next launch.
                finish();

            }
        });
        know.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    @Override
    protected void onDestroy() {

        ActiivtyStack.getScreenManager().popActivity(this);
        activity=null;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are reapplied on every focus gain; on API 28 and later the window
        // may also draw into display cutouts.
        if(hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            // 隐藏导航栏
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // 全屏
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(params);
        }
    }






}
