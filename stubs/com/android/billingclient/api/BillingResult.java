// Stand-in for Play Billing's BillingResult.
package com.android.billingclient.api;

public final class BillingResult {
    private final int mCode;

    BillingResult(int code) {
        mCode = code;
    }

    public int getResponseCode() {
        return mCode;
    }
}
