/*
 * Checks SdkManager's ad handling after the app starts: banner, interstitial and rewarded ads
 * load, shows reach the script and the analytics log, and the banner view changes visibility.
 * Outcomes are read from log lines, under the bridge's TAG for script calls and across all tags
 * for events. The last test blanks the banner id by reflection during start. It then clears the
 * private init flag so that calls made before init can be checked.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {
    private static final String JS = Cocos2dxJavascriptJavaBridge.TAG;

    // Starts the app, lets Mobile Ads finish init and gives the banner view.
    private static View start() {
        // Idles after setup so posted ad work completes; returns null when no AdView is a direct
        // child of the content frame.
        ViewGroup content = Robolectric.buildActivity(AppActivity.class).setup().get().findViewById(android.R.id.content);
        idle();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) return content.getChildAt(i);
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The messages logged under tag (every tag if null), one a line.
    private static String logs(String tag) {
        String out = "";
        for (ShadowLog.LogItem item : tag == null ? ShadowLog.getLogs() : ShadowLog.getLogsForTag(tag)) {
            out += item.msg + "\n";
        }
        return out;
    }

    /**
     * Gives access to a private static of SdkManager; get and set then take null as the instance.
     */
    private static Field field(String name) throws Exception {
        Field field = SdkManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void startLoadsEveryAd() {
        start();
        // (?s) lets .* cross lines, so the three load callbacks must appear in this order.
        assertTrue(logs(JS).matches("(?s).*nativeLoadBannerCB.*nativeLoadInterstCB.*nativeLoadRewardedCB.*"));
        assertEquals(6.4f, SdkManager.getBannerHeight(), 0f);
    }

    @Test
    public void interstitialReachesScriptAndAnalytics() {
        start();
        SdkManager.showAdmobInterstitial();
        idle();
        // After the show, the interstitial callback is the latest script call.
        assertTrue(logs(JS).endsWith("nativeInterstAdCB();\n"));
        assertTrue(logs(null).matches("(?s).*ad_pop_start.*ad_pop_end.*"));
    }

    @Test
    public void rewardedVideoShowsOncePerLoad() {
        start();
        SdkManager.showAdmobRewardedVideo();
        idle();
        assertTrue(logs(JS).endsWith("nativeShowRewardCB(true);\n"));
        assertTrue(logs(null).matches("(?s).*ad_video_start.*ad_video_end.*"));
        // A shown video is used up: the second show reports false until LoadAdmobRwardVideo loads
        // another, whose load callback comes just before the next true.
        SdkManager.showAdmobRewardedVideo();
        idle();
        assertTrue(logs(JS).endsWith("nativeShowRewardCB(false);\n"));
        SdkManager.LoadAdmobRwardVideo();
        SdkManager.showAdmobRewardedVideo();
        idle();
        assertTrue(logs(JS).endsWith("nativeLoadRewardedCB();\ncc.vv.PlatformSdk.nativeShowRewardCB(true);\n"));
    }

    @Test
    public void bannerShowsAndHides() {
        View banner = start();
        // The banner stays hidden after loading until it is shown.
        assertEquals(View.GONE, banner.getVisibility());
        SdkManager.showAdmobBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        SdkManager.hideAdmobBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void callsBeforeInitDoNothingAndEmptyBannerIdFails() throws Exception {
        Field unitId = field("AD_BANNER_UNIT_ID");
        Object id = unitId.get(null);
        unitId.set(null, "");
        View banner = start();
        // The real id is put back right after start, so only this start sees the blank one.
        unitId.set(null, id);
        assertTrue(logs(JS).contains("nativeLoadBannerFailedCB"));
        // Statics outlive a test, so init success is undone by hand.
        field("isInitSuccess").set(null, false);
        // Clearing the log leaves only output from the calls below for the final check.
        ShadowLog.clear();
        SdkManager.showAdmobBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // Made visible by hand so that a hide which worked would show up; it has to stay visible.
        banner.setVisibility(View.VISIBLE);
        SdkManager.hideAdmobBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        SdkManager.showAdmobInterstitial();
        SdkManager.showAdmobRewardedVideo();
        SdkManager.LoadAdmobInterstitial();
        SdkManager.LoadAdmobRwardVideo();
        idle();
        assertEquals("", logs(JS) + logs("MobileAds"));
    }
}
