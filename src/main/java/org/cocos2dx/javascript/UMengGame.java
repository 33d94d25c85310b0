/*
 * Routes game events to AnalyticsManager and FirebaseManage, and writes an AppLogger line for most
 * of them. Level start, finish and fail go to both: AnalyticsManager.logEventLevel gets 1, 3 or 4
 * with the level string, and then FirebaseManage gets the matching call. Custom events go only to
 * AnalyticsManager, and SdkManager also calls onCustomEvent for ad start and end. The
 * three-argument pay, buy, use, bonus and setPlayerLevel only log. The lifecycle, sign-in,
 * five-argument pay, onCustomEventObject and exchange methods have empty bodies.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import sdk.AppLogger;

public class UMengGame {
    public static String Tag = "UMengGame";
    public static Activity mContext;

    public static void init(Activity context) {
        mContext = context;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void setTraceSleepTime(boolean isEnabled) {
    }

    public static void onProfileSignIn(String openid) {
    }

    public static void onProfileSignIn(String provider, String openid) {
    }

    /**
     * FirebaseManage.init must have run first, because FirebaseManage dereferences its helper. The
     * same holds for failLevel and startLevel.
     */
    public static void finishLevel(String level) {
        AppLogger.log(Tag,"finishLevel level="+level);
        AnalyticsManager.logEventLevel(3,level);
        FirebaseManage.finishLevel(level);
    }

    public static void failLevel(String level) {
        AnalyticsManager.logEventLevel(4,level);
        FirebaseManage.failLevel(level);
    }

    public static void pay(double total, double virtual, int presented) {
        AppLogger.log(Tag,"pay ="+total+", "+virtual+", "+ presented);
    }

    public static void pay(double cash, String item, int amount, double price, int source) {
    }

    public static void buy(String item, String amount, String spent) {

        AppLogger.log(Tag,":buy "+ item+", "+amount+", "+spent);

    }

    public static void use(String item, String amount, String remain) {
        AppLogger.log(Tag,"use ="+item+", "+amount+", "+ remain);

    }

    public static void bonus(String coin, String trigger) {
        AppLogger.log(Tag,"bonus coin="+coin+",trigger="+trigger);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        AppLogger.log(Tag,"bonus item="+item+",num="+number+",price="+price+",trigger="+trigger);
    }

    public static void startLevel(String level) {
        AppLogger.log(Tag,"startLevel level="+level);
        AnalyticsManager.logEventLevel(1,level);
        FirebaseManage.startLevel(level);
    }

    public static void setPlayerLevel(int level) {
        AppLogger.log(Tag,"setPlayerLevel ="+level);
    }

    /**
     * The two-argument form calls the two-argument logEventCustom, and the three-argument form
     * below adds the value.
     */
    public static void onCustomEvent(String tag, String opt) {
        AppLogger.log(Tag,"onCustomEvent id="+tag+",mark="+opt);
        AnalyticsManager.logEventCustom(tag,opt);
    }

    public static void onCustomEvent(String tag, String opt, String value) {
        AppLogger.log(Tag,"onCustomEvent id = "+tag+", mark = "+opt+", value = "+value);
        AnalyticsManager.logEventCustom(tag,opt,value);
    }

    public static void onCustomEventObject(String tag, String key_values) {
    }

    public static void exchange(double cash, String reason, double coin, int payment, String orderId) {

    }
}
