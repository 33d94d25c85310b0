// Stand-in for the Facebook SDK's AccessToken: the current one, with its expiry time.
package com.facebook;

public class AccessToken {
    private static AccessToken sCurrent;
    private final long mExpires;

    public AccessToken(long expiresMillis) {
        mExpires = expiresMillis;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= mExpires;
    }
}
