/*
 * Holds shared text constants for analytics actions and event names. AnalyticsTracker appends an
 * action to a prefix, so "rate_" plus CLICK gives "rate_click".
 */
package app.analytics;

public class AnalyticsEventNames {
    public static final String SHOW = "show";
    public static final String INTERSTITIAL = "interstitial";
    public static final String BANNER = "banner";
    public static final String CLICK = "click";
    public static final String CLAIM = "claim";
    public static final String BUY = "buy";
    public static final String CLOSE = "close";
    public static final String FAIL = "fail";
    public static final String RECOMMEND = "recommend";
    public static final String LEVEL = "level";
    /**
     * The PURCHASE_STEP values are complete event names rather than suffixes; logPurchaseStep
     * sends its step unchanged.
     */
    public static final String PURCHASE_STEP_1 = "purchase_step_1";
    public static final String PURCHASE_STEP_2 = "purchase_step_2";
    public static final String PURCHASE_STEP_3 = "purchase_step_3";
    public static final String PURCHASE_STEP_4 = "purchase_step_4";
    public static final String PURCHASE_STEP_5 = "purchase_step_5";
    public static final String PURCHASE_STEP_6 = "purchase_step_6";
    public static final String PURCHASE_STEP_7 = "purchase_step_7";
    public static final String PURCHASE_STEP_8 = "purchase_step_8";
    public static final String PURCHASE_STEP_9 = "purchase_step_9";
}
