// Stand-in for Play Billing's SkuDetails: one catalog product.
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku;
    private final String mTitle;
    private final String mPrice;

    /**
     * Built from fields; the library's constructor takes a JSON string.
     */
    SkuDetails(String sku, String title, String price) {
        mSku = sku;
        mTitle = title;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPrice() {
        return mPrice;
    }
}
