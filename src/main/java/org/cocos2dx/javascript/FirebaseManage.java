/*
 * Forwards analytics events from the game to a FirebaseHelper held in one static field, and writes
 * an AppLogger line before each call. init must run before any forwarding method. The custom-event
 * methods and the three level methods dereference mFireBase, which throws NullPointerException
 * while it is still null. The pay, buy, use, bonus, setPlayerLevel and exchange methods only write
 * a log line and send nothing further.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import sdk.AppLogger;
import sdk.FirebaseHelper;

public class FirebaseManage {
    private static final String TAG = "FirebaseManage";
    /**
     * Set only by init, and null until then.
     */
    private static FirebaseHelper mFireBase;
    public static void onCustomEvent(String eventId,String eventContent) {
        AppLogger.log(TAG,"onCustomEvent id="+eventId+",mark="+eventContent);
        mFireBase.logCustomEvent(eventId,eventContent);
    }

    /**
     * Makes the same FirebaseHelper call as onCustomEvent, with only the log text differing, so
     * the content string is passed on as it is.
     */
    public static void onCustomEventObject(String eventId,String eventContent) {
        AppLogger.log(TAG,"onCustomEventObject id="+eventId+",content="+eventContent);
        mFireBase.logCustomEvent(eventId,eventContent);
    }

    public static void startLevel(String level) {
        AppLogger.log(TAG,"startLevel level="+level);
        mFireBase.logStartLevel(level);
    }

    public static void finishLevel(String level) {
        AppLogger.log(TAG,"finishLevel level="+level);
        mFireBase.logFinishLevel(level);
    }

    public static void failLevel(String level) {
        AppLogger.log(TAG,"failLevel level="+level);
        mFireBase.logFailLevel(level);
    }

    public static void pay(double cash, double coin, int source) {
        AppLogger.log(TAG,"pay money="+cash+",coin="+coin+",source="+source);
    }

    public static void bonus(String num,String id) {
        AppLogger.log(TAG,"bonus num="+num+",id="+id);
    }

    public static void setPlayerLevel(int level) {
        AppLogger.log(TAG,"setPlayerLevel level="+level);
    }

    public static void pay(double cash, String item, int amount, double price, int source) {
        AppLogger.log(TAG,"pay money="+cash+",item="+item+",number="+amount+",price="+price+",source="+source);
    }

    public static void buy(String item, String amount, String price) {
        AppLogger.log(TAG,"buy item="+item+",number="+amount+",price="+price);
    }

    public static void use(String item, String amount, String price) {
        AppLogger.log(TAG,"use item="+item+",number="+amount+",price="+price);
    }

    public static void exchange(double cash, String currencyType, double coin, int channel, String orderId) {
        AppLogger.log(TAG,"exchange currencyAmount="+cash+",currencyType="+currencyType+
                ",virtualAmount="+coin+",channel="+channel+",orderId="+orderId);
    }

    /**
     * Each call builds a new FirebaseHelper and replaces the previous one.
     */
    public static void init(Activity activity){
        mFireBase = new FirebaseHelper(activity);
    }
}
