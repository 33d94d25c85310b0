// Stand-in for Google Mobile Ads' InterstitialAd: a load fills unless the unit id is empty; a show draws nothing.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        boolean filled = !TextUtils.isEmpty(adUnitId);
        Log.i("MobileAds", "interstitial load " + (filled ? "ok " + adUnitId : "failed"));
        if (filled) {
            callback.onAdLoaded(new InterstitialAd());
        } else {
            callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { mCallback = callback; }

    /**
     * Draws nothing and reports dismissal at once, unlike the real SDK, where dismissal comes only
     * when the user closes the ad.
     */
    public void show(Activity activity) {
        Log.i("MobileAds", "interstitial shown");
        mCallback.onAdShowedFullScreenContent();
        Log.i("MobileAds", "interstitial dismissed");
        mCallback.onAdDismissedFullScreenContent();
    }
}
