/*
 * Drives BillingUtil against the in-memory Play Billing stub and reads outcomes from the log.
 * Script calls appear under the JavaScript bridge's TAG, and store actions such as consume and
 * acknowledge appear under BillingClient.TAG. start adds two products, brings the activity up and
 * refreshes the catalog. Every call goes through run, which idles the main looper so the stub's
 * posted answers arrive. A purchase stays unpaid unless setNextPurchaseState is called first, and
 * addOwned puts items in the store for queryPurchases to find.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingUtilTest {
    private static final String GOLD = "hexa_connect.2000golds";
    private static final String ADS = "hexa_connect.removeads";

    // Every log line under tag (null: all tags)
    private static String logs(String tag) {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : tag == null ? ShadowLog.getLogs() : ShadowLog.getLogsForTag(tag)) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    private static String script() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /**
     * Idling delivers the stub's posted answers and anything they post in turn.
     */
    private static void run(Runnable call) {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Started, connected and refreshed
    private static ActivityController<AppActivity> start() {
        // The apostrophe lets refreshAndPay check that the title arrives escaped inside the
        // single-quoted script argument.
        BillingClient.addProduct(GOLD, "2000 Gold's", "$0.99");
        BillingClient.addProduct(ADS, "Remove Ads", "$2.99");
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        run(BillingUtil::jsCallIapRefresh);
        return controller;
    }

    @Test
    public void payBeforeConnectionFails() {
        // Only create runs, and the pay call comes before any idle, so the stub client cannot be
        // ready yet; -1 is the stub's SERVICE_DISCONNECTED code.
        Robolectric.buildActivity(AppActivity.class).create();
        run(() -> BillingUtil.jsCallPay(GOLD));
        assertTrue(script().contains("cc.vv.IapInit.nativeIapPayFailCB(-1);"));
    }

    @Test
    public void refreshAndPay() {
        start();
        assertTrue(script().contains("cc.vv.IapInit.nativeIapRefreshCB('[{\"id\":\"" + GOLD
                + "\",\"title\":\"2000 Gold\\'s\",\"price\":\"$0.99\"},{\"id\":\"" + ADS
                + "\",\"title\":\"Remove Ads\",\"price\":\"$2.99\"}]');"));

        // With no state set the stub cancels, so the script gets 1, the stub's USER_CANCELED, and
        // nothing is rewarded.
        run(() -> BillingUtil.jsCallPay(GOLD));
        assertTrue(script().contains("cc.vv.IapInit.nativeIapPayFailCB(1);"));
        assertFalse(logs(null).contains("PaySuccess") || logs(null).contains("pay_give_bonus_sure"));

        // A paid GOLD order is consumed in the store, and its GPA. order id reaches the script.
        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PURCHASED);
        run(() -> BillingUtil.jsCallPay(GOLD));
        assertTrue(logs(BillingClient.TAG).contains("consumed " + GOLD));
        assertTrue(script().contains("nativeIapPaySuccessCB('" + GOLD + "','GPA."));
        assertTrue(logs(null).contains("pay_give_bonus_sure"));

        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PURCHASED);
        // ADS is acknowledged but never consumed, so it stays owned.
        run(() -> BillingUtil.jsCallPay(ADS));
        assertTrue(logs(BillingClient.TAG).contains("acknowledged " + ADS));
        assertFalse(logs(BillingClient.TAG).contains("consumed " + ADS));
        assertTrue(script().contains("nativeIapPaySuccessCB('" + ADS + "','GPA."));

        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PENDING);
        run(() -> BillingUtil.jsCallPay(GOLD));
        assertTrue(script().contains("nativePendingCB('" + GOLD + "','GPA."));
    }

    @Test
    public void queryPurchasesRestoresAndCompensates() {
        start();
        BillingClient.addOwned(ADS);
        // An owned ADS item is reported as a restore, while an owned GOLD item is consumed and
        // reported as compensation.
        run(BillingUtil::queryPurchases);
        assertTrue(script().contains("nativeRestoreCB('" + ADS + "','GPA."));

        BillingClient.addOwned(GOLD);
        run(BillingUtil::queryPurchases);
        assertTrue(logs(BillingClient.TAG).contains("consumed " + GOLD));
        assertTrue(script().contains("nativeCompensationCB('" + GOLD + "','GPA."));
    }

    @Test
    public void destroyEndsConnection() {
        ActivityController<AppActivity> controller = start();
        BillingClient.addOwned(ADS);
        // Once destroyed, the client has ended, so the stub's query returns nothing and no restore
        // reaches the script.
        controller.pause().stop().destroy();
        run(BillingUtil::queryPurchases);
        assertTrue(logs(BillingClient.TAG).contains("ended"));
        assertFalse(script().contains("nativeRestoreCB"));
    }
}
