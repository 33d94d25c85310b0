/*
 * Turns each app action into one Flurry event. Most public methods build an event name, often a
 * fixed prefix plus the action text, and pass it to send with parameter name and value pairs. send
 * logs the name through AppLogger and then calls FlurryAgent. Constructing the tracker builds the
 * Flurry agent with the activity and key. isLevelTracked and the two range methods turn a level
 * number into the labels used for level events.
 */
package app;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import sdk.AppLogger;

/**
 * Sends the app's analytics to Flurry: one event per call, named for what happened, with the
 * arguments as parameters.
 */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    public AnalyticsTracker(Activity activity, String apiKey) {
        new FlurryAgent.Builder().build(activity, apiKey);
    }

    // keyValues are parameter name and value pairs; none sends a bare event
    private void send(String id, Object... keyValues) {
        AppLogger.log(TAG, "send " + id);
        if (keyValues.length == 0) {
            FlurryAgent.logEvent(id);
            return;
        }
        // A HashMap keeps no insertion order, so Flurry may receive the keys in any order. A
        // repeated key keeps only the later value.
        Map<String, String> params = new HashMap<>();
        // Pairs are read two at a time. Each key is cast to String. Each value goes through
        // String.valueOf, so an int count 10 becomes "10", a double 1.99 becomes "1.99", a boolean
        // becomes "true" or "false", and a null value becomes the text "null".
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        FlurryAgent.logEvent(id, params);
    }

    public void logEvent(String id) {
        send(id);
    }

    public void logEventWithValue(String id, String value) {
        send(id, "value", value);
    }

    public void logEventWithParam(String id, String paramId, String value) {
        send(id, paramId, value);
    }

    /**
     * Skips send and hands the caller's map to Flurry unchanged, so nothing is converted or
     * checked here.
     */
    public void logEventWithParams(String id, Map<String, String> params) {
        AppLogger.log(TAG, "send " + id);
        FlurryAgent.logEvent(id, params);
    }

    public void logAdRequest(String type, String place) {
        send("ad_request_" + type, "place", place);
    }

    public void logAdComplete(String type, String place) {
        send("ad_complete_" + type, "place", place);
    }

    public void logPiggy(String action, String value) {
        send("piggy_" + action, "value", value);
    }

    /**
     * step is the whole event name, with no prefix, for example "purchase_step_3".
     */
    public void logPurchaseStep(String step, String value) {
        send(step, "value", value);
    }

    // action is SHOW, CLICK or a star count "1" to "5"
    public void logRate(String action, String value) {
        send("rate_" + action, "value", value);
    }

    public void logRateFeedback(String action, String value) {
        send("rate_feedback_" + action, "value", value);
    }

    public void logRateFeedbackSubmit(String id, String value) {
        send("rate_feedback_submit", "id", id, "value", value);
    }

    public void logSignIn(String action, String value) {
        send("sign_in_" + action, "value", value);
    }

    public void logWheel(String action, String value) {
        send("wheel_" + action, "value", value);
    }

    /**
     * action is used as the whole event name, and the app id goes under "app_id".
     */
    public void logRecommend(String action, String appId) {
        send(action, "app_id", appId);
    }

    public void logGoldCost(String itemId, int count) {
        send("gold_cost", "item", itemId, "count", count);
    }

    public void logGoldGet(String place, int count) {
        send("gold_get", "place", place, "count", count);
    }

    public void logItemGet(String itemData) {
        send("item_get", "item", itemData);
    }

    /**
     * Uses the same event name as logItemGet but different keys, "item_id" and "place", so both
     * forms arrive as one event.
     */
    public void logItemGetWithId(int itemId, String place) {
        send("item_get", "item_id", itemId, "place", place);
    }

    public void logLifeGet(String place, int count) {
        send("life_get", "place", place, "count", count);
    }

    public void logPurchase(double price, String currency, String productId, String orderId) {
        send("purchase", "price", price, "currency", currency, "product_id", productId, "order_id", orderId);
    }

    public void logLevelItemUse(int itemId, String level) {
        send("level_item_use", "item_id", itemId, "level", level);
    }

    public void logLevelStar(int star, String level) {
        send("level_star", "star", star, "level", level);
    }

    public void logLevelEnter(String level) {
        send("level_enter", "level", level);
    }

    public void logLevelClickBlueCell(String level) {
        send("level_click_blue_cell", "level", level);
    }

    public void logLevelStart(String level) {
        send("level_start", "level", level);
    }

    public void logLevelDrawStar(String level) {
        send("level_draw_star", "level", level);
    }

    public void logLevelDrawWithMethod(String level, boolean method) {
        send("level_draw_with_method", "level", level, "method", method);
    }

    public void logLevelFailRevive(String level) {
        send("level_fail_revive", "level", level);
    }

    public void logLevelFailQuit(String level) {
        send("level_fail_quit", "level", level);
    }

    public void logLevelFailContinue(String level) {
        send("level_fail_continue", "level", level);
    }

    /**
     * Level 0 and negative levels are not tracked.
     */
    public boolean isLevelTracked(int level) {
        return level >= 1;
    }

    // band of 100 levels: 7 -> "1_100", 250 -> "201_300"
    public String getLevelRangeName(int level) {
        return band(level, 100);
    }

    // band of 10 levels: 7 -> "1_10", 250 -> "241_250"
    public String getLevelRangeParam(int level) {
        return band(level, 10);
    }

    /**
     * Integer division rounds down to the start of the band. For level 100 and size 10: (99 / 10)
     * * 10 + 1 = 91, giving "91_100". Java division truncates toward zero, so level 0 gives (-1 /
     * 10) = 0 and still yields "1_10".
     */
    private static String band(int level, int size) {
        int first = (level - 1) / size * size + 1;
        return first + "_" + (first + size - 1);
    }
}
