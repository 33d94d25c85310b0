// Stand-in for Play Billing's BillingClient (and its builder): an in-memory store answering later on
// the main thread. A purchase answers unpaid unless a test's call made it paid or pending.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.*;

public class BillingClient {
    public static final String TAG = "BillingClient";

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    // The store, shared by all clients; only the controls below fill it
    private static final Map<String, SkuDetails> mCatalog = new HashMap<>();
    private static final Map<String, Purchase> mOwned = new LinkedHashMap<>(); // by token
    private static int mNextState;
    private static int mOrders;

    private PurchasesUpdatedListener mListener;
    private boolean mReady;
    private boolean mEnded;

    // Controls for a test or a run
    public static void addProduct(String sku, String title, String price) {
        mCatalog.put(sku, new SkuDetails(sku, title, price));
    }

    // Purchase.PurchaseState.PURCHASED or PENDING, for the next purchase only
    public static void setNextPurchaseState(int state) {
        mNextState = state;
    }

    public static void addOwned(String sku) {
        order(sku, Purchase.PurchaseState.PURCHASED);
    }

    // A new order; a paid one is owned
    private static Purchase order(String sku, int state) {
        Purchase purchase = new Purchase(sku, "GPA." + ++mOrders, state);
        if (state == Purchase.PurchaseState.PURCHASED) {
            mOwned.put(purchase.getPurchaseToken(), purchase);
        }
        return purchase;
    }

    /**
     * Ignores the context and returns the client itself; the library returns a
     * BillingClient.Builder.
     */
    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Does nothing here, while the library's builder requires this call before build.
     */
    public BillingClient enablePendingPurchases() {
        return this;
    }

    public BillingClient build() {
        return this;
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            if (!mEnded) {
                mReady = true;
                Log.i(TAG, "connected");
                listener.onBillingSetupFinished(result(true));
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void endConnection() {
        mReady = false;
        mEnded = true;
        Log.i(TAG, "ended");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.mSkus) {
            if (mReady && mCatalog.containsKey(sku)) {
                list.add(mCatalog.get(sku));
            }
        }
        BillingResult result = result(true);
        post(() -> listener.onSkuDetailsResponse(result, list));
    }

    /**
     * The activity is unused and no purchase screen is shown, unlike the library.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.mSkuDetails.getSku();
        int state = mNextState;
        if (mReady) {
            mNextState = 0;
            post(() -> {
                Log.i(TAG, "purchase " + sku + (state == 0 ? " cancelled"
                        : state == Purchase.PurchaseState.PURCHASED ? " paid" : " pending"));
                if (state == 0) {
                    mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                } else {
                    mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                            Collections.singletonList(order(sku, state)));
                }
            });
        }
        return result(true);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = mReady ? mOwned.remove(params.mToken) : null;
        if (purchase != null) {
            Log.i(TAG, "consumed " + purchase.getSkus().get(0));
        }
        BillingResult result = result(purchase != null);
        post(() -> listener.onConsumeResponse(result, params.mToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase purchase = mReady ? mOwned.get(params.mToken) : null;
        if (purchase != null) {
            Log.i(TAG, "acknowledged " + purchase.getSkus().get(0));
        }
        BillingResult result = result(purchase != null);
        post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /**
     * skuType is ignored, so every owned purchase is returned; the library filters by type.
     */
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> list = new ArrayList<>(mReady ? mOwned.values() : Collections.emptyList());
        BillingResult result = result(true);
        post(() -> listener.onQueryPurchasesResponse(result, list));
    }

    // SERVICE_DISCONNECTED until connected, then OK or ITEM_NOT_OWNED
    private BillingResult result(boolean found) {
        return new BillingResult(!mReady ? BillingResponseCode.SERVICE_DISCONNECTED
                : found ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
