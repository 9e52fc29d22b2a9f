/*
 * Robolectric tests that start the game as a user does (consent on PrivacyActivity1, then
 * MainActivity) and then call JSBridge's static methods as the script would. They watch the bridge
 * through two log tags: ExportJavaFunction for what reaches the script and HWSDK for the codes the
 * platform receives. setUp clears JSBridge.mplatformBase, so each test builds its platform anew,
 * and the first getChannelID in a test creates it; that is why the expected platform lists start
 * with readMethod: 1.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.hzklt.layagame.modulebase.PlatformBase;
import com.hzklt.layagame.modulebase.Utils.WindowHelper;
import com.xmbt.mnhtfj.meta.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The game screen, the test playing the script's part through JSBridge. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {

    /** Consent given on the launcher, then the game screen it opens. */
    static ActivityController<MainActivity> startGame() {
        // Agrees on a fresh launcher, then builds the game from the intent the launcher started,
        // as a real launch would.
        PrivacyActivity1 privacy = PrivacyActivity1Test.launch();
        privacy.findViewById(R.id.agree).performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(privacy).getNextStartedActivity()).setup();
    }

    /** What the script received, as the runtime stand-in logs it. */
    static List<String> script() {
        return logs("ExportJavaFunction");
    }

    /** The codes the platform got. */
    static List<String> platform() {
        return logs("HWSDK");
    }

    static List<String> logs(String tag) {
        // Idles first, so work posted to the main looper has logged before the logs are read.
        idle();
        List<String> messages = new ArrayList<>();
        // Entries build up through the test, so each list holds everything logged so far under
        // that tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static void idle() {
        // Runs only the tasks due now; delayed ones, such as the next tip, need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, WindowHelper.NetOline returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    ActivityController<MainActivity> game;

    @Before
    public void setUp() {
        // Cleared before startGame, so nothing is logged under HWSDK during setup; each test's
        // first getChannelID then makes a fresh platform.
        JSBridge.mplatformBase = null;
        game = startGame();
    }

    @Test
    public void gameScreenShowsSplashAndHandsOnLifecycle() {
        assertSame(game.get(), JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        JSBridge.getChannelID();
        idle();
        game.pause().resume();
        game.get().onActivityResult(7, Activity.RESULT_OK, null);
        // Expected: 1 from making the platform, then -3 on pause and -2 on resume with null
        // params, then the result with RESULT_OK printed as -1.
        assertEquals(Arrays.asList("readMethod: 1 ", "readMethod: -3 null", "readMethod: -2 null", "OnActResult: 7 -1"), platform());
    }

    @Test
    public void scriptDrivesSplash() throws Exception {
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView percent = splash.findViewById(R.id.percent);
        TextView tip = splash.findViewById(R.id.tip);
        // 57.9 shows as 57%, so the fraction is dropped, not rounded.
        JSBridge.loading(57.9);
        JSBridge.setTips(new JSONArray(Arrays.asList("first", "second")));
        // #FF0000 and #0000FF parse to Color.RED and Color.BLUE, which are checked below.
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#0000FF");
        idle();
        assertEquals("57%", percent.getText().toString());
        assertEquals("first", tip.getText().toString());
        // One second later the cycle shows the second tip; after another second it wraps back to
        // the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("second", tip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("first", tip.getText().toString());
        assertEquals(Color.RED, percent.getCurrentTextColor());
        assertEquals(Color.RED, tip.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) splash.findViewById(R.id.splash).getBackground()).getColor());

        JSBridge.showTextInfo(false);
        idle();
        // isShown is false for INVISIBLE views, so this checks that both were hidden.
        assertFalse(percent.isShown() || tip.isShown());
        JSBridge.hideSplash();
        idle();
        assertFalse(splash.isShowing());
    }

    @Test
    public void channelMakesPlatformOnce() {
        JSBridge.getChannelID();
        PlatformBase platform = JSBridge.mplatformBase;
        JSBridge.getChannelID();
        assertSame(platform, JSBridge.mplatformBase);
        // Both calls answer with ChannelID 5, yet only one readMethod: 1 reaches the platform,
        // which shows the instance is reused.
        String channel = "demo.JSBridge.NativeCallback: {\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":5}}";
        assertEquals(Arrays.asList(channel, channel), script());
        assertEquals(Arrays.asList("readMethod: 1 "), platform());
        // getChannelID also sets TimeLimit to a fixed local date-time, compared here as epoch
        // millis in the system zone.
        assertEquals(LocalDateTime.of(2023, 2, 26, 19, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), JSBridge.TimeLimit);
    }

    @Test
    public void channelIsMinusOneWhenWhite() throws Exception {
        Activity activity = game.get();
        // Adds isWhite to the installed package's meta-data; the channel then answers -1 instead
        // of 5.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putBoolean("isWhite", true);
        assertTrue(WindowHelper.isWhite(activity));
        JSBridge.getChannelID();
        assertEquals(Arrays.asList("demo.JSBridge.NativeCallback: {\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":-1}}"), script());
    }

    @Test
    public void gameServiceInitGoesToPlatform() {
        JSBridge.getChannelID();
        JSBridge.initSDK();
        JSBridge.initHWSDK();
        String init = "demo.JSBridge.initHWSDK: {\"type\":10008,\"mess\":93010}";
        // Both calls send code 2, and HWSDK's 10008/93010 reaches the script under initHWSDK;
        // index 0 is the channel answer, hence subList(1, 3).
        assertEquals(Arrays.asList(init, init), script().subList(1, 3));
        assertEquals(Arrays.asList("readMethod: 1 ", "readMethod: 2 null", "readMethod: 2 null"), platform());
    }

    @Test
    public void signInGoesToPlatform() {
        JSBridge.getChannelID();
        JSBridge.HWlogin();
        JSBridge.login(new JSONObject());
        String login = "demo.JSBridge.HWlogin: {\"type\":10007,\"mess\":93009}";
        // Both calls send code 3, and HWSDK's 10007/93009 reaches the script under HWlogin.
        assertEquals(Arrays.asList(login, login), script().subList(1, 3));
        assertEquals(Arrays.asList("readMethod: 1 ", "readMethod: 3 null", "readMethod: 3 null"), platform());
    }

    @Test
    public void offlineAnswersWithoutPlatformAndSkipsResume() {
        JSBridge.getChannelID();
        idle();
        offline();
        JSBridge.initSDK();
        JSBridge.initHWSDK();
        JSBridge.HWlogin();
        JSBridge.login(new JSONObject());
        game.pause().resume();
        // Offline, none of the four calls reaches the platform and the script is answered
        // directly; the platform still gets -3 on pause but no -2 on resume.
        assertEquals(Arrays.asList(
                "demo.JSBridge.NativeCallback: {\"type\":10008,\"mess\":93010}",
                "demo.JSBridge.initHWSDK: {\"type\":10007,\"mess\":93009}",
                "demo.JSBridge.NativeCallback: {\"type\":10007,\"mess\":93009}",
                "demo.JSBridge.HWlogin: {\"type\":10008,\"mess\":93010}",
                "demo.JSBridge.NativeCallback: {\"type\":10007,\"mess\":93009}"), script().subList(1, 6));
        assertEquals(Arrays.asList("readMethod: 1 ", "readMethod: -3 null"), platform());
    }

    @Test
    public void adsReachPlatformWithCodeAndId() throws Exception {
        JSBridge.getChannelID();
        JSBridge.addSplashAD();
        JSBridge.showNativeAD();
        JSBridge.loadInterstitialAd(new JSONObject("{\"id\":\"i1\"}"));
        JSBridge.loadBannerAd();
        JSBridge.hideBannerAd();
        JSBridge.loadRewardvideoAd();
        JSBridge.showIconAD(new JSONObject("{\"id\":\"c1\"}"));
        JSBridge.loadFullScreenVideoAd(new JSONObject("{\"id\":3}"));
        // Codes in call order: splash 4 with an empty param, native 5 with 0, interstitial 6 with
        // its id, banner 7, hide banner -7 with null, reward video 8 and icon 9 with its id. The
        // full-screen video sends no code and only logs its id under NATIVE_ALL.
        assertEquals(Arrays.asList("readMethod: 1 ", "readMethod: 4 ", "readMethod: 5 0", "readMethod: 6 i1",
                "readMethod: 7 ", "readMethod: -7 null", "readMethod: 8 ", "readMethod: 9 c1"), platform());
        // HWSDK answers code 8 with 10004/0, which the script receives as end:false.
        assertEquals("demo.JSBridge.loadRewardvideoAd: {\"end\":false}", script().get(1));
        assertTrue(logs("NATIVE_ALL").contains("全屏视频===>3"));
    }

    @Test
    public void adsHeldBeforeTimeLimitAndInterstitialNeedsId() {
        JSBridge.getChannelID();
        JSBridge.loadInterstitialAd(new JSONObject());
        // Moves the limit an hour past now. The interstitial without an id above already sent
        // nothing, and now native, interstitial and banner ads are held as well.
        JSBridge.TimeLimit = System.currentTimeMillis() + 3600000;
        JSBridge.showNativeAD();
        JSBridge.loadInterstitialAd(new JSONObject());
        JSBridge.loadBannerAd();
        assertEquals(Arrays.asList("readMethod: 1 "), platform());
    }

    @Test
    public void moreGamesGoesToPlatform() {
        JSBridge.getChannelID();
        JSBridge.jumpgamecenter();
        // More games is code 101 with a null param.
        assertEquals(Arrays.asList("readMethod: 1 ", "readMethod: 101 null"), platform());
    }

    @Test
    public void exitGoesThroughPlatform() {
        JSBridge.getChannelID();
        JSBridge.finishapp(new JSONObject());
        // finishapp sends -1, and HWSDK then finishes the activity it was given, which is the game
        // screen.
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void platformResultsRouteToScript() {
        JSBridge.getChannelID();
        WindowHelper.jsCall.CallBackToJS(10004, 93006, null);
        WindowHelper.jsCall.CallBackToJS(10008, 93009, null);
        WindowHelper.jsCall.CallBackToJS(10007, 93010, null);
        WindowHelper.jsCall.CallBackToJS(10001, 1, new JSONObject());
        // 10004/93006 arrives as the reward video's end:true, and 10001 goes through
        // NativeCallback unchanged; the two mismatched pairs between them add nothing to the
        // script.
        assertEquals(Arrays.asList("demo.JSBridge.loadRewardvideoAd: {\"end\":true}",
                "demo.JSBridge.NativeCallback: {\"type\":10001,\"mess\":1,\"data\":{}}"), script().subList(1, 3));
    }
}
