// Stand-in for Play Billing's AcknowledgePurchaseParams; its own builder.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    String mToken;

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams setPurchaseToken(String token) {
        mToken = token;
        return this;
    }

    /**
     * Unset token passes here; Play Billing's build throws instead.
     */
    public AcknowledgePurchaseParams build() {
        return this;
    }
}
