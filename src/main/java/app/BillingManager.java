/*
 * Wraps the Play Billing client for in-app products. The constructor merges consumable and
 * non-consumable SKUs into one query list, registers the purchase listener and starts the
 * connection; connection changes are reported through status. pay can only launch a flow for SKUs
 * whose details refresh has already cached. Fresh purchases from the listener and existing ones
 * from queryPurchases both go through handle. handle consumes consumables, acknowledges other new
 * purchases or reports them as restored, and finish turns the outcome into success, compensation
 * or failure callbacks.
 */
package app;

import android.app.Activity;

import com.android.billingclient.api.*;
import com.android.billingclient.api.BillingClient.BillingResponseCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.BillingListener;
import sdk.AppLogger;

/**
 * Play Billing: bought consumables are consumed, the others acknowledged; results go to the listener.
 */
public class BillingManager {
    private static final String TAG = "BillingManager";
    private final Activity mActivity;
    private final BillingListener mListener;
    /**
     * Decides, by SKU, whether a bought item is consumed or acknowledged.
     */
    private final List<String> mConsumables;
    private final List<String> mSkus = new ArrayList<>();
    /**
     * Filled by refresh, keyed by SKU, and read by pay.
     */
    private final Map<String, SkuDetails> mDetails = new HashMap<>();
    private final BillingClient mClient;

    public BillingManager(Activity activity, BillingListener listener, List<String> consumables, List<String> nonConsumables) {
        mActivity = activity;
        mListener = listener;
        mConsumables = consumables;
        mSkus.addAll(consumables);
        mSkus.addAll(nonConsumables);
        mClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
                AppLogger.log(TAG, "onPurchasesUpdated " + result.getResponseCode());
                // Any result other than OK, including a user cancel, is reported to the listener
                // as a payment failure with the raw code.
                if (result.getResponseCode() != BillingResponseCode.OK) {
                    mListener.onPayFailed(result.getResponseCode());
                } else if (purchases != null) {
                    for (Purchase purchase : purchases) {
                        handle(purchase, false);
                    }
                }
            }
        }).enablePendingPurchases().build();
        mClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                status(result.getResponseCode() == BillingResponseCode.OK, "setup " + result.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
                status(false, "disconnected");
            }
        });
    }

    /**
     * Sends two callbacks for each change; the second adds a level, "info" when connected and
     * "error" otherwise.
     */
    private void status(boolean connected, String detail) {
        AppLogger.log(TAG, "status " + connected + " " + detail);
        mListener.onStatusChanged(connected, detail);
        mListener.onStatusDetailChanged(connected, connected ? "info" : "error", detail);
    }

    public boolean isReady() {
        return mClient.isReady();
    }

    public void refresh() {
        // Only the INAPP type is queried, for all SKUs from both constructor lists.
        mClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(mSkus).setType(BillingClient.SkuType.INAPP).build(),
                new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
                JSONArray array = new JSONArray();
                // The catch is outside the loop, so a JSON error stops at that item and the
                // listener still gets the entries built before it.
                try {
                    for (SkuDetails details : list) {
                        mDetails.put(details.getSku(), details);
                        // Each entry is {id, title, price}. price is the formatted price text from
                        // Play.
                        array.put(new JSONObject().put("id", details.getSku()).put("title", details.getTitle()).put("price", details.getPrice()));
                    }
                } catch (JSONException e) {
                    AppLogger.log(TAG, "refresh " + e);
                }
                mListener.onIapRefresh(array);
            }
        });
    }

    public void pay(String sku) {
        SkuDetails details = mDetails.get(sku);
        // A SKU missing from mDetails (refresh not yet run or not yet answered) is failed with
        // ITEM_UNAVAILABLE and no flow is launched.
        int code = details == null ? BillingResponseCode.ITEM_UNAVAILABLE
                : mClient.launchBillingFlow(mActivity, BillingFlowParams.newBuilder().setSkuDetails(details).build()).getResponseCode();
        // OK here only means the flow opened; the purchase result arrives later through
        // onPurchasesUpdated.
        if (code != BillingResponseCode.OK) {
            mListener.onPayFailed(code);
        }
    }

    public void queryPurchases() {
        mClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                for (Purchase purchase : purchases) {
                    // Purchases found by the query are passed as owned, which changes both the
                    // pending and the result handling below.
                    handle(purchase, true);
                }
            }
        });
    }

    public void destroy() {
        mClient.endConnection();
        status(false, "ended");
    }

    // owned: found by queryPurchases rather than just bought
    private void handle(Purchase purchase, final boolean owned) {
        // Only the first SKU of a purchase is used.
        final String sku = purchase.getSkus().get(0);
        final String orderId = purchase.getOrderId();
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            // A pending purchase is reported only when it has just been made; pending items
            // returned by queryPurchases are ignored.
            if (!owned && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                mListener.onPending(sku, orderId);
            }
        } else if (mConsumables.contains(sku)) {
            // Consumables are consumed whether new or owned, so a consumable found by the query
            // ends in onCompensation rather than onPaySuccess.
            mClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult result, String token) {
                    finish(result, sku, orderId, owned);
                }
            });
        } else if (owned) {
            // An owned non-consumable is reported as restored without another acknowledge call.
            mListener.onRestore(sku, orderId);
        } else {
            mClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult result) {
                    finish(result, sku, orderId, false);
                }
            });
        }
    }

    private void finish(BillingResult result, String sku, String orderId, boolean owned) {
        int code = result.getResponseCode();
        if (code != BillingResponseCode.OK) {
            // Failures for owned purchases are not reported, so a failed consume found by the
            // query raises no payment error.
            if (!owned) {
                mListener.onPayFailed(code);
            }
        } else if (owned) {
            mListener.onCompensation(sku, orderId);
        } else {
            mListener.onPaySuccess(sku, orderId);
        }
    }
}
