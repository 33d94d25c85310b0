// Stand-in for Play Billing's ConsumeParams; its own builder.
package com.android.billingclient.api;

public class ConsumeParams {
    String mToken;

    public static ConsumeParams newBuilder() {
        return new ConsumeParams();
    }

    public ConsumeParams setPurchaseToken(String token) {
        mToken = token;
        return this;
    }

    public ConsumeParams build() {
        return this;
    }
}
