// Stand-in for Google Mobile Ads' AdView: a plain view; a load fills unless the unit id is empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) {}

    public void setAdListener(AdListener listener) { mAdListener = listener; }

    public void loadAd(AdRequest request) {
        boolean filled = !TextUtils.isEmpty(mAdUnitId);
        Log.i("MobileAds", "banner load " + (filled ? "ok " + mAdUnitId : "failed"));
        if (filled) {
            mAdListener.onAdLoaded();
        } else {
            mAdListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST));
        }
    }
}
