/*
 * Turns game-side analytics calls, given as numeric type codes or plain strings, into calls on one
 * AnalyticsTracker that init creates and every log method shares. Each log method first returns at
 * once when the debug flag is set, so a debug build sends nothing. Most then write a log line and
 * pick a tracker method, often through a switch from the code to an AnalyticsEventNames constant.
 * A code outside a switch's cases only produces an error log line. init must run before any log
 * method: isDebug starts false and the tracker starts null, so an earlier call throws
 * NullPointerException.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import app.AnalyticsTracker;
import sdk.AppLogger;
import app.analytics.AnalyticsEventNames;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsManager {
    /**
     * Passed to the tracker's constructor in init and read nowhere else.
     */
    private static  String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY"; // Flurry Api Key
    public static  String Tag = "Flurry";
    /**
     * Copied once in init from AppLogger.isDebug(), so later changes to the logger's flag are not
     * seen here.
     */
    private static boolean isDebug;
    /**
     * The single tracker used by all static methods; it is null until init and is replaced by each
     * later init call.
     */
    private static AnalyticsTracker mZyAnalytics = null;

    /**
     * Must be called before any log method; calling it again builds a new tracker and re-reads the
     * debug flag.
     */
    public static void init(Activity activity){
        // 分析跟踪器初始化
        mZyAnalytics =  new AnalyticsTracker(activity, FLURRY_API_KEY);
        // 读取调试开关
        isDebug = AppLogger.isDebug();
    }

    /**
     * @param type  201-206
     * @param place ad场景
     */
    public static void logEventAd(int type, String place) {
        // In a debug build this returns before logging or tracking anything; every log method
        // below opens with the same check.
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventAd type=" + type + ", place=" + place);
        // Codes 201 to 203 log a request and 204 to 206 log a completion, for the same three ad
        // kinds in the same order: 202 is an interstitial request and 205 an interstitial
        // completion.
        switch (type) {
            case 201:
                mZyAnalytics.logAdRequest(AnalyticsEventNames.SHOW,  place);
                break;
            case 202:
                mZyAnalytics.logAdRequest(AnalyticsEventNames.INTERSTITIAL,  place);
                break;
            case 203:
                mZyAnalytics.logAdRequest(AnalyticsEventNames.BANNER,  place);
                break;
            case 204:
                mZyAnalytics.logAdComplete(AnalyticsEventNames.SHOW,  place);
                break;
            case 205:
                mZyAnalytics.logAdComplete(AnalyticsEventNames.INTERSTITIAL,  place);
                break;
            case 206:
                mZyAnalytics.logAdComplete(AnalyticsEventNames.BANNER,  place);
                break;
            default:
                // error
                AppLogger.log(Tag, "logEventAd error type = " + type);
                break;
        }
    }

    /**
     * @param eventId 事件ID
     */
    public static void logEventCustom(String eventId) {
        if (isDebug) {
            return;
        }
        // Sends the id as a bare event, with no log line and no value; the two- and three-argument
        // overloads add a value or a named parameter.
        mZyAnalytics.logEvent(eventId);
    }

    public static void logEventCustomJson(String id, String jsonStr) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "onCustomEvent id=" + id + ", jsonStr=" + jsonStr);
        try {
            // Each top-level key becomes a parameter, with its value read as a string, so
            // {"mode":"hard","from":"menu"} sends mode=hard and from=menu. Any JSONException, for
            // example from text that is not an object, is caught and the whole event is dropped.
            Map<String, String> paraMap = new HashMap<>();
            JSONObject jsonObj = new JSONObject(jsonStr);
            Iterator<String> iterator = jsonObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = jsonObj.getString(key);
                if (key != null && value != null) {
                    paraMap.put(key, value);
                }
            }
            mZyAnalytics.logEventWithParams(id, paraMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logEventLevel(String id, String level) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventLevel id=" + id + ", level=" + level);
        // A level that is not an integer string, such as "" or "7a", throws NumberFormatException
        // here, and this method does not catch it.
        int levelNumber = Integer.valueOf(level);
        // For a level the tracker does not track, the call ends here, after only the log line.
        if (!mZyAnalytics.isLevelTracked(levelNumber)) {
            return;
        }
        // The raw level string, not the parsed int, becomes the value. So "07" is sent as "07"
        // even though the range lookup treats it as level 7.
        String paramId = id + "_" + mZyAnalytics.getLevelRangeName(levelNumber);
        String paramValue = AnalyticsEventNames.LEVEL + "_" + mZyAnalytics.getLevelRangeParam(levelNumber);
        logEventCustom(paramId, paramValue, level);
    }

    public static void logEventLevelItemIdUse(int itemId, String level) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventLevelItemIdUse itemId=" + itemId + ", level=" + level);
        mZyAnalytics.logLevelItemUse(itemId, level);
    }

    public static void logEventLevelStar(int star, String level) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventLevelStar star=" + star + ", level=" + level);
        mZyAnalytics.logLevelStar(star, level);
    }

    public static void logEventPiggy(int type, String id) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventPiggy type=" + type + ", value=" + id);
        // Only 401, 402, 404 and 406 are mapped, to show, click, buy and fail; 403 and 405 fall
        // into the error branch.
        switch (type) {
            case 401:
                mZyAnalytics.logPiggy(AnalyticsEventNames.SHOW,  id);
                break;
            case 402:
                mZyAnalytics.logPiggy(AnalyticsEventNames.CLICK,  id);
                break;
            case 404:
                mZyAnalytics.logPiggy(AnalyticsEventNames.BUY,  id);
                break;
            case 406:
                mZyAnalytics.logPiggy(AnalyticsEventNames.FAIL,  id);
                break;
            default:
                // error
                AppLogger.log(Tag, "logEventPiggy error type = " + type);
                break;
        }
    }

    public static void logEventPurchase(double price, String currency, String productId, String orderId) {
        if (isDebug) {
            return;
        }
        // Price, currency, product id and order id go to the tracker as given, without a log line.
        mZyAnalytics.logPurchase(price, currency, productId, orderId);
    }

    public static void logEventPurchaseStep(int type, String id) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventPurchaseStep type=" + type + ", value=" + id);
        // Codes 401 to 409 map in order to steps 1 to 9, so step n is code 400 plus n; for
        // example, 403 is step 3.
        switch (type) {
            case 401:
                mZyAnalytics.logPurchaseStep(AnalyticsEventNames.PURCHASE_STEP_1,  id);
                break;
            case 402:
                mZyAnalytics.logPurchaseStep(AnalyticsEventNames.PURCHASE_STEP_2,  id);
                break;
            case 403:
                mZyAnalytics.logPurchaseStep(AnalyticsEventNames.PURCHASE_STEP_3,  id);
                break;
            case 404:
                mZyAnalytics.logPurchaseStep(AnalyticsEventNames.PURCHASE_STEP_4,  id);
                break;
            case 405:
                mZyAnalytics.logPurchaseStep(AnalyticsEventNames.PURCHASE_STEP_5,  id);
                break;
            case 406:
                mZyAnalytics.logPurchaseStep(AnalyticsEventNames.PURCHASE_STEP_6,  id);
                break;
            case 407:
                mZyAnalytics.logPurchaseStep(AnalyticsEventNames.PURCHASE_STEP_7,  id);
                break;
            case 408:
                mZyAnalytics.logPurchaseStep(AnalyticsEventNames.PURCHASE_STEP_8,  id);
                break;
            case 409:
                mZyAnalytics.logPurchaseStep(AnalyticsEventNames.PURCHASE_STEP_9,  id);
                break;
            default:
                // error
                AppLogger.log(Tag, "logEventRateFeedback error type = " + type);
                break;
        }
    }

    public static void logEventRate(int type, String value) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventRate type=" + type + ", value=" + value);
        // Only 401 (show) and 402 (click) are mapped; the rate-feedback method below uses the same
        // two codes for its own events.
        switch (type) {
            case 401:
                mZyAnalytics.logRate(AnalyticsEventNames.SHOW, value);
                break;
            case 402:
                mZyAnalytics.logRate(AnalyticsEventNames.CLICK, value);
                break;
            default:
                // error
                AppLogger.log(Tag, "logEventRate error type = " + type);
                break;
        }
    }

    public static void logEventRateFeedback(int type, String value) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventRateFeedback type=" + type + ", value=" + value);
        switch (type) {
            case 401:
                mZyAnalytics.logRateFeedback(AnalyticsEventNames.SHOW, value);
                break;
            case 402:
                mZyAnalytics.logRateFeedback(AnalyticsEventNames.CLICK, value);
                break;
            default:
                // error
                AppLogger.log(Tag, "logEventRateFeedback error type = " + type);
                break;
        }
    }

    public static void logEventRateFeedbackSubmit(String id, String value) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventRateFeedbackSubmit id=" + id + ", value=" + value);
        mZyAnalytics.logRateFeedbackSubmit(id, value);
    }

    // 评价星星
    public static void logEventRateStarSubmit(int star, String value) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventRateStarSubmit star=" + star + ", value=" + value);
        // Only star counts 1 to 5 are sent, and the count itself, as text, is the event kind
        // passed to logRate: star 4 calls logRate("4", value), while 0 or 6 sends nothing.
        if (!(star <= 0 || star > 5)) {
            mZyAnalytics.logRate(String.valueOf(star), value);
        }
    }

    public static void logEventRecommend(String id) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventRecommend appId=" + id);
        // The event kind is always RECOMMEND; only the app id varies between calls.
        mZyAnalytics.logRecommend(AnalyticsEventNames.RECOMMEND, id);
    }

    /**
     * 使用金币
     */
    public static void logEventResourceGoldCost(String itemId, int count) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventResourceGoldCost place=" + itemId + ", count=" + count);
        mZyAnalytics.logGoldCost(itemId, count);
    }

    /**
     * 获取金币
     * 参数  place
     */
    public static void logEventResourceGoldGet(String place, int count) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventResourceGoldGet place=" + place + ", count=" + count);
        // Gold gains here, gold costs above and life gains below share one shape: a string and a
        // count, both passed to the tracker unchanged.
        mZyAnalytics.logGoldGet(place, count);
    }

    public static void logEventResourceItemGet(String place) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventResourceItemGet itemData=" + place);
        // This overload takes only a place string; the int overload further down also sends an
        // item id, through a different tracker method.
        mZyAnalytics.logItemGet(place);
    }

    /**
     * 获取生命
     * 参数  place
     */
    public static void logEventResourceLifeGet(String place, int count) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventResourceLifeGet place=" + place + ", count=" + count);
        mZyAnalytics.logLifeGet(place, count);
    }

    public static void logEventSignIn(int type, String id) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventSignIn type=" + type + ", value=" + id);
        // Sign-in maps every code from 401 to 405: show, click, claim, buy and close.
        switch (type) {
            case 401:
                mZyAnalytics.logSignIn(AnalyticsEventNames.SHOW, id);
                break;
            case 402:
                mZyAnalytics.logSignIn(AnalyticsEventNames.CLICK, id);
                break;
            case 403:
                mZyAnalytics.logSignIn(AnalyticsEventNames.CLAIM, id);
                break;
            case 404:
                mZyAnalytics.logSignIn(AnalyticsEventNames.BUY, id);
                break;
            case 405:
                mZyAnalytics.logSignIn(AnalyticsEventNames.CLOSE, id);
                break;
            default:
                // error
                AppLogger.log(Tag, "logEventSignIn error type = " + type);
                break;
        }
    }


    public static void logEventWheel(int type, String id) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventWheel type=" + type + ", value=" + id);
        // Wheel maps 401 to show, 402 to click, 404 to buy and 405 to close; 403 falls into the
        // error branch.
        switch (type) {
            case 401:
                mZyAnalytics.logWheel(AnalyticsEventNames.SHOW,  id);
                break;
            case 402:
                mZyAnalytics.logWheel(AnalyticsEventNames.CLICK,  id);
                break;
            case 404:
                mZyAnalytics.logWheel(AnalyticsEventNames.BUY,  id);
                break;
            case 405:
                mZyAnalytics.logWheel(AnalyticsEventNames.CLOSE,  id);
                break;
            default:
                // error
                AppLogger.log(Tag, "logEventWheel error type = " + type);
                break;
        }
    }

    public static void logEventCustom(String id, String value) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "onCustomEvent id=" + id + ", value=" + value);
        // An empty value, or one equal to the id, sends a bare event. ("unlock", "unlock")
        // sends just "unlock", while ("unlock", "3") sends "unlock" with value "3". Both arguments
        // must be non-null, since both are dereferenced.
        if (value.isEmpty() || id.equals(value)) {
            mZyAnalytics.logEvent(id);
        } else {
            mZyAnalytics.logEventWithValue(id, value);
        }
    }

    public static void logEventResourceItemGet(int itemId, String place) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventResourceItemGet itemId=" + itemId + ", place=" + place);
        // Java picks this overload over the place-only one by its int first argument.
        mZyAnalytics.logItemGetWithId(itemId, place);
    }

    public static void logEventLevel(int type, String id) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "logEventLevel type=" + type + ", level=" + id);
        // Level-progress codes run from 1 to 9 rather than the 200s or 400s used elsewhere; the id
        // string goes to each tracker method as is.
        switch (type) {
            case 1:
                mZyAnalytics.logLevelEnter(id);
                break;
            case 2:
                mZyAnalytics.logLevelClickBlueCell(id);
                break;
            case 3:
                mZyAnalytics.logLevelStart(id);
                break;
            case 4:
                mZyAnalytics.logLevelDrawStar(id);
                break;
            case 5:
                // Codes 5 and 6 call the same tracker method and differ only in the boolean: false
                // for 5, true for 6.
                mZyAnalytics.logLevelDrawWithMethod(id, false);
                break;
            case 6:
                mZyAnalytics.logLevelDrawWithMethod(id, true);
                break;
            case 7:
                mZyAnalytics.logLevelFailRevive(id);
                break;
            case 8:
                mZyAnalytics.logLevelFailQuit(id);
                break;
            case 9:
                mZyAnalytics.logLevelFailContinue(id);
                break;
            default:
                // error
                AppLogger.log(Tag, "logEventLevel error type = " + type);
                break;
        }
    }

    public static void logEventCustom(String id, String paramId, String paramValue) {
        if (isDebug) {
            return;
        }
        AppLogger.log(Tag, "onCustomEvent id=" + id + ", param=" + paramId + ", value=" + paramValue);
        // Sends one event with one named parameter; logEventLevel(String, String) reaches the
        // tracker through here.
        mZyAnalytics.logEventWithParam(id, paramId, paramValue);
    }
}
