/*
 * Connects the game script to a BillingManager. init registers the product ids and a listener, the
 * script calls in through the public static methods, and each purchase event comes back as a
 * JavaScript call on cc.vv.IapInit. Every call back to the script is posted to the GL thread with
 * Cocos2dxHelper.runOnGLThread before evalString runs it. String arguments go through escapeJs so
 * they can sit inside single-quoted JavaScript literals. init must run before jsCallPay or
 * jsCallIapRefresh, because both dereference the manager without a check, and onDestroy sets it
 * back to null.
 */
package org.cocos2dx.javascript;

import sdk.AppLogger;
import app.BillingManager;
import app.callbacks.BillingListener;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;

public class BillingUtil {
    private static String TAG = "BillingUtil";
    /**
     * Set by init and handed only to the BillingManager constructor.
     */
    private static AppActivity mActivity = null;
    private static BillingManager mBillingManager = null;

    private static String paySkuId;
    private static int payCount;

    /**
     * 初始化内购
     */
    public static void init(AppActivity activity) {
        mActivity = activity;
        // Seventeen consumable product ids in four groups: gold amounts, unlocks, packs and bank
        // gold. The second list holds the single non-consumable id.
        List<String> consumablePurchaseName = new ArrayList<>();
        consumablePurchaseName.add("hexa_connect.2000golds");
        consumablePurchaseName.add("hexa_connect.5000golds");
        consumablePurchaseName.add("hexa_connect.13000golds");
        consumablePurchaseName.add("hexa_connect.28000golds");
        consumablePurchaseName.add("hexa_connect.64000golds");
        consumablePurchaseName.add("hexa_connect.2000000golds");

        consumablePurchaseName.add("hexa_connect.unlock_block");
        consumablePurchaseName.add("hexa_connect.unlock_extreme");
        consumablePurchaseName.add("hexa_connect.unlock_week");
        consumablePurchaseName.add("hexa_connect.unlock_multi");

        consumablePurchaseName.add("hexa_connect.beginnerpack");
        consumablePurchaseName.add("hexa_connect.2048pack");
        consumablePurchaseName.add("hexa_connect.propack");
        consumablePurchaseName.add("hexa_connect.superpack");

        consumablePurchaseName.add("hexa_connect.10000bankgolds");
        consumablePurchaseName.add("hexa_connect.35000bankgolds");
        consumablePurchaseName.add("hexa_connect.100000bankgolds");

        List<String> unconsumablePurchaseName = new ArrayList<>();
        unconsumablePurchaseName.add("hexa_connect.removeads");
        // 初始化
        mBillingManager = new BillingManager(mActivity, new BillingListener() {
            // The two status callbacks are left empty, so connection changes never reach the
            // script; each purchase callback forwards to one of the jsCall...CB helpers below.
            @Override
            public void onStatusChanged(boolean connected, String detail) {

            }

            @Override
            public void onStatusDetailChanged(boolean connected, String detail, String status) {

            }

            @Override
            public void onIapRefresh(final JSONArray skuDetailsList) {
                // The array is turned into text on the caller's thread, and only that string
                // crosses to the GL thread.
                final String webStr = skuDetailsList.toString();
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.log(TAG, "nativeIapRefreshCB " + webStr);
                        String js_code = "cc.vv.IapInit.nativeIapRefreshCB('" + escapeJs(webStr) + "');";
                        Cocos2dxJavascriptJavaBridge.evalString(js_code);
                    }
                });
            }

            @Override
            public void onRestore(String sku, String name) {
                jsCallRestoreCB(sku, name);
            }

            @Override
            public void onPending(String sku, String name) {
                jsCallPendingCB(sku, name);
            }

            @Override
            public void onCompensation(String sku, String name) {
                jsCallCompensationCB(sku, name);
            }

            @Override
            public void onPaySuccess(String sku, String name) {
                jsCallPaySuccessCB(sku, name);
            }

            @Override
            public void onPayFailed(int code) {
                jsCallPayFailedCB(code);
            }
        }, consumablePurchaseName, unconsumablePurchaseName);
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added before quotes and for line
        // breaks are not doubled again: it's becomes it\'s, and a\b becomes a\\b. A null input
        // returns null, which the callers' string concatenation turns into the text null.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    private static void jsCallCompensationCB(final String sku, final String name) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppLogger.log(TAG, "jsCallCompensationCB = " + sku + ", name = " + name);
                String js_code = "cc.vv.IapInit.nativeCompensationCB('" + escapeJs(sku) + "','" + escapeJs(name) + "');";
                Cocos2dxJavascriptJavaBridge.evalString(js_code);
                // After the script is told, a custom analytics event records the sku; the success
                // path records name instead.
                UMengGame.onCustomEvent("pay_compensation_bonus_sure", sku);

            }
        });
    }

    public static void jsCallIapRefresh() {
        AppLogger.log(TAG, "BillingUtil: jsCallIapRefresh");
        mBillingManager.refresh();
    }

    public static void jsCallPay(String name) {
        AppLogger.log(TAG, "jsCallPay name = " + name);
        // When the manager is not ready, pay is never called, and the script at once gets failure
        // code -1 through the same callback as real failures.
        if (mBillingManager.isReady()) {
            mBillingManager.pay(name);
            UMengGame.onCustomEvent("pay_call_pay", name);
        } else {
            BillingUtil.jsCallPayFailedCB(-1);
        }
    }

    private static void jsCallPayFailedCB(final int code) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppLogger.log(TAG, "jsCallPayFailedCB = " + code);
                // The code is inserted as a bare number literal, so it needs no escaping.
                final String js_code = "cc.vv.IapInit.nativeIapPayFailCB(" + code + ");";
                Cocos2dxJavascriptJavaBridge.evalString(js_code);
            }
        });
    }

    private static void jsCallPaySuccessCB(final String sku, final String name) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppLogger.log(TAG, "jsCallPaySuccessCB = " + sku + ", name = " + name);
                String js_code = "cc.vv.IapInit.nativeIapPaySuccessCB('" + escapeJs(sku) + "','" + escapeJs(name) + "');";
                Cocos2dxJavascriptJavaBridge.evalString(js_code);
                UMengGame.onCustomEvent("pay_give_bonus_sure", name);
            }
        });
    }

    private static void jsCallPendingCB(final String sku, final String name) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppLogger.log(TAG, "jsCallPendingCB = " + sku + ", name = " + name);
                String js_code = "cc.vv.IapInit.nativePendingCB('" + escapeJs(sku) + "','" + escapeJs(name) + "');";
                Cocos2dxJavascriptJavaBridge.evalString(js_code);
            }
        });
    }

    private static void jsCallRestoreCB(final String sku, final String name) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppLogger.log(TAG, "jsCallRestoreCB = " + sku + ", name = " + name);
                // In a debug build a restore is logged but not passed to the script.
                if (!AppLogger.isDebug()) {
                    String js_code = "cc.vv.IapInit.nativeRestoreCB('" + escapeJs(sku) + "','" + escapeJs(name) + "');";
                    Cocos2dxJavascriptJavaBridge.evalString(js_code);
                }

            }
        });
    }

    
    public static void onDestroy() {
        if (mBillingManager != null) {
            // Nulling the field makes queryPurchases skip its work once the manager is destroyed.
            mBillingManager.destroy();
            mBillingManager = null;
        }
    }


    public static void queryPurchases(){
        if (mBillingManager != null) {
            AppLogger.log(TAG, "queryPurchases = ");
            mBillingManager.queryPurchases();
        }
    }


    public static void onResume(){
    }
}
