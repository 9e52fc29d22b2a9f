/*
 * Bridges the game's script layer and a native platform module that is loaded by reflection. Most
 * public methods post a Runnable to the main-thread handler and then either update
 * MainActivity.mSplashDialog or forward an integer code to mplatformBase.readMethod. Events from
 * the platform return through the single MyJsCAll instance, which routes some type/mess pairs to
 * named callbacks and passes all others to JsCall's NativeCallback. mMainActivity must be assigned
 * before any method that checks the network or launches activities. mplatformBase stays null until
 * initPlatform runs, and getChannelID triggers that lazily.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hzklt.layagame.modulebase.JsCall;
import com.hzklt.layagame.modulebase.PlatformBase;
import com.hzklt.layagame.modulebase.Utils.MyStringUtils;
import com.hzklt.layagame.modulebase.Utils.WindowHelper;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge
{
	/**
	 * Bound to the main looper, so every posted Runnable touches the splash dialog and the
	 * platform module on the UI thread.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Dereferenced without a null check by Resume, initSDK, initHWSDK, HWlogin, login,
     * getChannelID and YSshow, so it must be set first.
     */
    public static Activity mMainActivity = null;
    static String TAG="NATIVE_ALL";

    /**
     * Assigned only by initPlatform. Pause, Resume and finishapp tolerate null, but OnActResult
     * and the posted ad and login runnables dereference it directly.
     */
    static PlatformBase mplatformBase=null;
    // Interstitial, native and banner ads stay off until this moment (epoch millis)
    public static long TimeLimit=1694602800000L;
    /**
     * One shared router, also handed to WindowHelper and to the platform, so every platform event
     * reaches the script layer through MyJsCAll.CallBackToJS.
     */
    static MyJsCAll myJsCAll=new MyJsCAll();



	public static void Pause(){
        if(mplatformBase==null){
            return;
        }
        // Code -3 is forwarded with a null argument.
        mplatformBase.readMethod(-3,null);
    };
    public static void Resume(){

        if(mplatformBase==null){
            return;
        }
        // While offline, the resume code -2 is never forwarded.
        if( !WindowHelper.NetOline(mMainActivity.getApplicationContext())){
            return ;
        }

        mplatformBase.readMethod(-2,null);
    };


	public static void OnActResult(int requestCode, int resultCode, Intent data){
        Log.d(TAG, "主Activity带参返回: " );
        // No null check here, so a result arriving before initPlatform has run throws.
        mplatformBase.OnActResult(requestCode, resultCode, data);
    };



    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {


                // Every splash helper below reads the static MainActivity.mSplashDialog inside the
                // posted Runnable, so it must exist by the time the main thread runs the task.
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                // Color.parseColor throws IllegalArgumentException for an unparseable string, and
                // this Runnable does not catch it.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    // The JSON array is copied element by element; a JSONException on any element
                    // abandons the whole update and leaves the previous tips in place.
                    String[] tip=new String[tips.length()];
                    for (int i = 0; i <tips.length(); i++){
                        tip[i]=tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {


                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                // The cast truncates toward zero, so 42.9 shows as 42.
                MainActivity.mSplashDialog.setPercent((int)percent);
            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    public static void initBUAdSDK(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                // Posted rather than run inline, so when initPlatform calls this it executes after
                // mplatformBase has been assigned.
                mplatformBase.readMethod(1,"");

            }
        });
    };

    public static void initSDK() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "游戏中心初始化===>0");

                // Offline, no initialization happens; 10008/93010 goes straight to NativeCallback
                // through JsCall.
                if( !WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10008, 93010,null);
                    return ;
                }

                mplatformBase.readMethod(2,null);

            }
        });
    }

    public static void initHWSDK() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "游戏中心初始化===>1");

                // Offline, 10007/93009 is delivered under the "initHWSDK" callback name directly,
                // bypassing MyJsCAll; online it forwards the same code 2 as initSDK.
                if( !WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JSONObject ret=new JSONObject();
                    try {
                        ret.put("type", 10007);
                        ret.put("mess", 93009);
                        Log.d(TAG, "JsCall:" + ret.toString());

                        ExportJavaFunction.CallBackToJS(JSBridge.class, "initHWSDK", ret.toString());
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return ;
                }



                mplatformBase.readMethod(2,null);

            }
        });
    }

    public static void HWlogin() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "华为登录");
                // Offline produces two messages: 10007/93009 to NativeCallback via JsCall, then
                // 10008/93010 under the "HWlogin" callback name.
                if( !WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10007, 93009,null);

                    JSONObject ret=new JSONObject();
                    try {
                        ret.put("type", 10008);
                        ret.put("mess", 93010);
                        Log.d(TAG, "JsCall:" + ret.toString());

                        ExportJavaFunction.CallBackToJS(JSBridge.class, "HWlogin", ret.toString());
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return ;
                }


                mplatformBase.readMethod(3,null);


            }
        });
    }

    /**
     * The jsonObject argument is never read. Offline, only the NativeCallback message is sent,
     * unlike HWlogin.
     */
    public static void login(final JSONObject jsonObject ) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "登录游戏中心");
                if( !WindowHelper.NetOline(mMainActivity.getApplicationContext())){
                    JsCall(10007, 93009,null);
                    return ;
                }
                mplatformBase.readMethod(3,null);
            }
        });
    }
    public static void addSplashAD() {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "开屏广告===>");
                mplatformBase.readMethod(4,"");
            }
        });
    }

    public static void loadRewardvideoAd() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Completion is reported back through MyJsCAll as type 10004 and reaches the
                // "loadRewardvideoAd" callback.
                mplatformBase.readMethod(8,"");
            }
        });
    }
    public static void loadFullScreenVideoAd(final JSONObject jsobject ) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // getInt throws JSONException when "id" is absent or not numeric; it is caught
                    // below. Only logging happens in this method.
                    int id=jsobject.getInt("id");
                    Log.d(TAG, "全屏视频===>" + id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void loadInterstitialAd(final JSONObject jsobject ) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String  id=jsobject.getString("id");
                    Log.d(TAG, "插屏广告===>" +id);
                    // Before TimeLimit the request is dropped silently, and no callback tells the
                    // script layer.
                    if(System.currentTimeMillis()<TimeLimit){
                        return;
                    }
                    mplatformBase.readMethod(6,id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    };
    public static void showNativeAD( ) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "原生广告===>:" );
                if(System.currentTimeMillis()<TimeLimit){
                    return;
                }
                // The string "0" is passed as this code's argument.
                mplatformBase.readMethod(5,"0");
            }
        });
    }

    public static void loadBannerAd( ) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "banner广告===>");
                if(System.currentTimeMillis()<TimeLimit){
                    return;
                }
                mplatformBase.readMethod(7,"");
            }
        });
    }
    public static void hideBannerAd( ) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "banner广告关闭");
                mplatformBase.readMethod(-7,null);
            }
        });
    }


    public static void showIconAD(  final JSONObject jsobject ) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    String  id=jsobject.getString("id");
                    Log.d(TAG, "原生icon广告===" +id);

                    // Unlike the interstitial, native and banner paths, icon ads are not gated by
                    // TimeLimit.
                    mplatformBase.readMethod(9,id);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }




    public static void jumpgamecenter(){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {

                    Log.d(TAG, "跳转到更多游戏");
                    // The broad catch also swallows a NullPointerException when mplatformBase is
                    // still null.
                    mplatformBase.readMethod(101,null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Runs on the caller's thread without posting. The jsobject argument is unused.
     */
    public static void finishapp(final JSONObject jsobject ) {
        Log.d(TAG, "退出游戏" );
        if(mplatformBase==null){
            // Without a platform module the activity is finished and System.exit(0) ends the
            // process; otherwise exit is delegated via code -1.
            mMainActivity.finish();
            System.exit(0);
        }else{
            mplatformBase.readMethod(-1,null);
        }
    }
    public static void YSshow(){
        Log.d(TAG, "再次打开隐私 ");
           // Relaunches the class that PrivacyActivity1 recorded in WindowHelper.firstAct, with
           // secoundIn=true so it opens in its read-only mode.
           Intent intent = new Intent(mMainActivity, WindowHelper.firstAct);
           intent.putExtra("secoundIn",true);
           mMainActivity.startActivity(intent);
    };

    
    /**
     * Builds {"type","mess"} plus "data" only when non-null; for example JsCall(10008, 93010,
     * null) sends {"type":10008,"mess":93010} to NativeCallback.
     */
    public static void JsCall(int type,int mess,JSONObject data ) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("type", type);
            ret.put("mess", mess);
            if (data != null) {
                ret.put("data", data);
            }

            Log.d(TAG, "JsCall:" + ret.toString());
            ExportJavaFunction.CallBackToJS(JSBridge.class, "NativeCallback", ret.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void getChannelID( ) {


        System.out.println("调用获取安卓渠道");
        JSONObject ret=new JSONObject();
        // The default channel is 5; WindowHelper.isWhite switches it to -1.
        int CHANNEL=5;
        try {

            if (WindowHelper.isWhite(mMainActivity))
            {
                CHANNEL=-1;
            }

            if(mplatformBase==null){
                // Loading the platform module is a side effect of the first channel query.
                initPlatform();

            }
            Log.d(TAG, "getChannelID: ===>"+CHANNEL);

            ret.put("ChannelID",CHANNEL);
            // Type 102 falls through MyJsCAll's else branch, so the script layer receives
            // {"type":102,"mess":0,"data":{"ChannelID":5}} on NativeCallback.
            myJsCAll.CallBackToJS( 102,0,ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    };






    /**
     * The return value is the static field, so after a failed load it is whatever was stored
     * before (null on the first try).
     */
    static PlatformBase initPlatform() {
        PlatformBase platformBase = null;
        try {
            String packName="com.hzklt.module.platform.huawei.HWSDK";
            Log.d(TAG, "initPlatform===> "+packName);
            // Loads the module by fully qualified name. The three caught exceptions are printed
            // and leave mplatformBase unchanged, while other failures such as ClassCastException
            // propagate.
            platformBase = (PlatformBase) Class.forName(packName).newInstance();

            // The activity and router are published to WindowHelper before InitCallBack, so
            // platform code can reach them during initialization.
            WindowHelper.MainAct=mMainActivity;

            WindowHelper.jsCall=myJsCAll;

            // Assigned before InitCallBack and initBUAdSDK, so the posted readMethod(1) call finds
            // a non-null field.
            JSBridge.mplatformBase=platformBase;
            platformBase.InitCallBack(myJsCAll,mMainActivity);
            // Overwrites TimeLimit with whatever MyStringUtils.String2Long returns; the ad gates
            // compare against this value from now on.
            TimeLimit=MyStringUtils.String2Long("2023-02-26 19:00:00");
            // Posts code 1 to the main thread, so it runs after the current task finishes.
            initBUAdSDK();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return JSBridge.mplatformBase;
    }


    /**
     * Routes platform events to script callbacks by type; only three types get special handling.
     */
    static class MyJsCAll implements  JsCall {
        @Override
        public void CallBackToJS(int type,int mess,JSONObject data){
            Log.d(TAG, "CallBackToJS ："+type+ "----"+mess );
            // For type 10004, "data" is ignored and only {"end":true} (mess 93006) or
            // {"end":false} (any other mess) is sent.
            if(type==10004){
                JSONObject ret=new JSONObject();
                if(mess==93006){
                    try {
                        ret.put("end",true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        ret.put("end",false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ExportJavaFunction.CallBackToJS(JSBridge.class, "loadRewardvideoAd", ret.toString());
            }else if(type==10008){
                // Type 10008 is forwarded only with mess 93010; any other mess for this type is
                // dropped entirely.
                if(mess==93010){
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("type", type);
                        ret.put("mess", mess);
                        if (data != null) {
                            ret.put("data", data);
                        }

                        Log.d(TAG, "JsCall:" + ret.toString());
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "initHWSDK", ret.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }else if(type==10007){
                // Type 10007 is forwarded to "HWlogin" only with mess 93009; other mess values are
                // dropped.
                if(mess==93009){
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("type", type);
                        ret.put("mess", mess);
                        if (data != null) {
                            ret.put("data", data);
                        }

                        Log.d(TAG, "JsCall:" + ret.toString());
                        ExportJavaFunction.CallBackToJS(JSBridge.class, "HWlogin", ret.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            else{
                // Every other type, such as getChannelID's 102, goes to NativeCallback unchanged.
                JsCall(type,mess,data);
            }
        }
    }




}
