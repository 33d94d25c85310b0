// Stand-in for Play Billing's Purchase: one product, its order id and state.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String mSku;
    private final String mOrderId;
    private final int mState;

    Purchase(String sku, String orderId, int state) {
        mSku = sku;
        mOrderId = orderId;
        mState = state;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(List.of(mSku));
    }

    public String getOrderId() {
        return mOrderId;
    }

    public int getPurchaseState() {
        return mState;
    }

    /**
     * Derived from the order id here; Play issues a separate opaque token.
     */
    public String getPurchaseToken() {
        return "token." + mOrderId;
    }
}
