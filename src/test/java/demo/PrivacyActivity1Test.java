/*
 * Robolectric tests of the consent screen as Android launches it. On a first launch it shows the
 * agree and refuse buttons over an online policy page. Agreeing stores the Hilp_agree key and
 * opens MainActivity, and later launches then skip straight to the game. Refusing finishes without
 * storing anything, so the next launch asks again. The same screen reopened by JSBridge.YSshow
 * shows only the policy and a know button. launch and loadedUrl are shared with JSBridgeTest.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.hzklt.layagame.modulebase.Utils.SPUtils;
import com.xmbt.mnhtfj.meta.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The consent gate as Android launches it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivity1Test {

    static PrivacyActivity1 launch() {
        // setupActivity runs create, start and resume, so any forward to the game has already been
        // started when it returns.
        return Robolectric.setupActivity(PrivacyActivity1.class);
    }

    static String loadedUrl(PrivacyActivity1 activity) {
        // Reports the URL handed to the WebView; nothing is fetched.
        return shadowOf((WebView) activity.findViewById(R.id.MywebView)).getLastLoadedUrl();
    }

    @Test
    public void firstLaunchAsksConsentWithOnlinePolicy() {
        PrivacyActivity1 activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_btn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.scound).getVisibility());
        // Online, the policy comes from an https page; offline, the next test shows the bundled
        // asset instead.
        assertTrue(loadedUrl(activity).startsWith("https://"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineLoadsBundledPolicy() {
        // Clears the active network before launch, so the screen picks the asset file.
        JSBridgeTest.offline();
        assertEquals("file:///android_asset/web/indexpt.html", loadedUrl(launch()));
    }

    @Test
    public void agreeStoresConsentOpensGameAndLaterLaunchesSkip() {
        PrivacyActivity1 activity = launch();
        activity.findViewById(R.id.agree).performClick();
        assertTrue(SPUtils.contains(activity, "Hilp_agree"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh launch finds the stored key, forwards at once and finishes itself.
        PrivacyActivity1 next = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void refuseStoresNothingSoNextLaunchAsksAgain() {
        PrivacyActivity1 activity = launch();
        activity.findViewById(R.id.refuse).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(SPUtils.contains(activity, "Hilp_agree"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Finding no key, the next launch stays open and starts nothing.
        PrivacyActivity1 next = launch();
        assertFalse(next.isFinishing());
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void scriptReopensPolicyViewOnly() {
        MainActivity game = JSBridgeTest.startGame().get();
        JSBridge.YSshow();
        Intent intent = shadowOf(game).getNextStartedActivity();
        // Built from the intent YSshow started, which opens the screen in policy-only mode:
        // buttons gone, scound shown.
        PrivacyActivity1 review = Robolectric.buildActivity(PrivacyActivity1.class, intent).setup().get();
        assertEquals(View.GONE, review.findViewById(R.id.bottom_btn).getVisibility());
        assertEquals(View.VISIBLE, review.findViewById(R.id.scound).getVisibility());
        assertFalse(review.isFinishing());
        assertNull(shadowOf(review).getNextStartedActivity());
        // The know button closes the review without starting anything.
        review.findViewById(R.id.know).performClick();
        assertTrue(review.isFinishing());
    }
}
