// Stand-in for Google Mobile Ads' RewardedAd: a load fills unless the unit id is empty; a show earns the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback mCallback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        boolean filled = !TextUtils.isEmpty(adUnitId);
        Log.i("MobileAds", "rewarded load " + (filled ? "ok " + adUnitId : "failed"));
        if (filled) {
            callback.onAdLoaded(new RewardedAd());
        } else {
            callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { mCallback = callback; }

    /**
     * Draws nothing and grants the reward, then dismissal, at once; the real SDK waits for the
     * user to watch and close the ad.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Log.i("MobileAds", "rewarded shown");
        mCallback.onAdShowedFullScreenContent();
        Log.i("MobileAds", "reward earned");
        listener.onUserEarnedReward(new RewardItem() {});
        Log.i("MobileAds", "rewarded dismissed");
        mCallback.onAdDismissedFullScreenContent();
    }
}
