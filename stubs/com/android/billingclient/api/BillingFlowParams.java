// Stand-in for Play Billing's BillingFlowParams; its own builder.
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails mSkuDetails;

    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setSkuDetails(SkuDetails details) {
        mSkuDetails = details;
        return this;
    }

    /**
     * Missing details pass here; Play Billing's build throws instead.
     */
    public BillingFlowParams build() {
        return this;
    }
}
