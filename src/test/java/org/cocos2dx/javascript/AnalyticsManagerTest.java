/*
 * Runs AppActivity under Robolectric and checks the analytics wrappers by the log lines the test
 * reads under FlurryAgent.TAG and FirebaseAnalytics.TAG. Each expected line is an event name, then
 * its parameters in braces. Keys in the expected lines are in alphabetical order, not the order
 * the tracker passes them. Calls expected to send nothing simply leave no line in the list.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sdk.AppLogger;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    private AppActivity mActivity;

    @Before
    public void setUp() {
        // Building the activity runs onCreate and every init call. Clearing the log afterwards
        // means each test sees only the lines from its own calls.
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void codeTablesSendTheNamedEvent() {
        AnalyticsManager.logEventAd(201, "home");
        AnalyticsManager.logEventAd(205, "home");
        AnalyticsManager.logEventAd(207, "home");
        AnalyticsManager.logEventPiggy(402, "p");
        AnalyticsManager.logEventPiggy(403, "p");
        AnalyticsManager.logEventPiggy(406, "p");
        AnalyticsManager.logEventPurchaseStep(409, "sku");
        AnalyticsManager.logEventPurchaseStep(410, "sku");
        AnalyticsManager.logEventRate(402, "r");
        AnalyticsManager.logEventRateFeedback(401, "f");
        AnalyticsManager.logEventSignIn(403, "day2");
        AnalyticsManager.logEventWheel(403, "w");
        AnalyticsManager.logEventWheel(405, "w");
        // Thirteen calls but only nine expected events, so the test expects some codes to send
        // nothing.
        assertEquals(Arrays.asList("ad_request_show {place=home}", "ad_complete_interstitial {place=home}",
                "piggy_click {value=p}", "piggy_fail {value=p}", "purchase_step_9 {value=sku}",
                "rate_click {value=r}", "rate_feedback_show {value=f}", "sign_in_claim {value=day2}",
                "wheel_close {value=w}"), logs(FlurryAgent.TAG));
    }

    @Test
    public void levelGoesToItsRangeEvent() {
        AnalyticsManager.logEventLevel("level_pass", "7");
        AnalyticsManager.logEventLevel("level_pass", "100");
        AnalyticsManager.logEventLevel("level_pass", "250");
        AnalyticsManager.logEventLevel("level_pass", "0");
        // The range labels follow AnalyticsTracker's bands. "250" gives (249 / 100) * 100 + 1 =
        // 201 for the event name and (249 / 10) * 10 + 1 = 241 for the key. "0" is expected to
        // send nothing, since isLevelTracked accepts only level 1 and up.
        assertEquals(Arrays.asList("level_pass_1_100 {level_1_10=7}", "level_pass_1_100 {level_91_100=100}",
                "level_pass_201_300 {level_241_250=250}"), logs(FlurryAgent.TAG));
    }

    @Test
    public void customJsonStarAndResourceEvents() {
        AnalyticsManager.logEventCustom("unlock");
        AnalyticsManager.logEventCustom("unlock", "unlock");
        AnalyticsManager.logEventCustom("unlock", "");
        AnalyticsManager.logEventCustom("unlock", "3");
        AnalyticsManager.logEventCustom("shop", "tab", "");
        AnalyticsManager.logEventCustomJson("json", "{\"a\":\"x\",\"b\":2}");
        AnalyticsManager.logEventCustomJson("json", "{bad");
        AnalyticsManager.logEventRateStarSubmit(0, "s");
        AnalyticsManager.logEventRateStarSubmit(1, "s");
        AnalyticsManager.logEventRateStarSubmit(5, "s");
        AnalyticsManager.logEventRateStarSubmit(6, "s");
        AnalyticsManager.logEventResourceGoldCost("hint", 10);
        AnalyticsManager.logEventResourceGoldGet("shop", 5);
        AnalyticsManager.logEventResourceItemGet("bomb");
        AnalyticsManager.logEventResourceItemGet(3, "wheel");
        AnalyticsManager.logEventResourceLifeGet("ad", 1);
        AnalyticsManager.logEventPurchase(1.99, "USD", "coins", "o1");
        AnalyticsManager.logEventRecommend("other.app");
        // The expected list shows these rules. A value equal to the event name, an empty value, or
        // no value gives a bare event. An empty value under an explicit key still sends {tab=}.
        // Malformed JSON sends nothing. Star counts 0 and 6 send nothing, while 1 and 5 become
        // rate_1 and rate_5.
        assertEquals(Arrays.asList("unlock", "unlock", "unlock", "unlock {value=3}", "shop {tab=}",
                "json {a=x, b=2}", "rate_1 {value=s}", "rate_5 {value=s}", "gold_cost {count=10, item=hint}",
                "gold_get {count=5, place=shop}", "item_get {item=bomb}", "item_get {item_id=3, place=wheel}",
                "life_get {count=1, place=ad}",
                "purchase {currency=USD, order_id=o1, price=1.99, product_id=coins}",
                "recommend {app_id=other.app}"), logs(FlurryAgent.TAG));
    }

    @Test
    public void umengAndFirebaseRouting() {
        UMengGame.startLevel("3");
        UMengGame.finishLevel("3");
        UMengGame.failLevel("4");
        UMengGame.onCustomEvent("ad_shown", "home");
        FirebaseManage.onCustomEvent("share", "fb");
        FirebaseManage.onCustomEventObject("obj", "{\"k\":1}");
        // Each tag's list is in call order. These six calls are expected to give four Flurry lines
        // and five Firebase lines.
        assertEquals(Arrays.asList("level_enter {level=3}", "level_start {level=3}",
                "level_draw_star {level=4}", "ad_shown {value=home}"), logs(FlurryAgent.TAG));
        assertEquals(Arrays.asList("level_start {level_name=3}", "level_end {level_name=3, success=true}",
                "level_end {level_name=4, success=false}", "share {content=fb}", "obj {content={\"k\":1}}"),
                logs(FirebaseAnalytics.TAG));
    }

    @Test
    public void debugFlagSendsNothing() {
        // The flag is static, so the finally block turns it off and re-runs init, which restores
        // the normal state for later tests in the same run.
        AppLogger.setEnabled(true);
        try {
            AnalyticsManager.init(mActivity);
            ShadowLog.clear();
            AnalyticsManager.logEventCustom("unlock");
            AnalyticsManager.logEventAd(201, "home");
            AnalyticsManager.logEventLevel("level_pass", "7");
            // With the flag on, the test expects no Flurry lines at all, even for calls that
            // normally send events.
            assertEquals(0, logs(FlurryAgent.TAG).size());
        } finally {
            AppLogger.setEnabled(false);
            AnalyticsManager.init(mActivity);
        }
    }
}
