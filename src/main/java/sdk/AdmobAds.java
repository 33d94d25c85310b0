/*
 * Wraps Google Mobile Ads. init stores one AdRequest used by every load and starts the SDK.
 * initBanner adds a hidden banner view to the activity. Interstitial and rewarded ads are loaded
 * into fields and cleared when shown. Calls must follow this order: init before any load;
 * initBanner before the banner load, show and hide methods; and the matching setter before
 * loadInterstitial or loadRewardedVideo, since each load reads that unit id.
 */
package sdk;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.callbacks.ToggleListener;

// Banner, interstitial and rewarded video, each outcome sent to the ToggleListener. A full-screen ad shows once per load.
public class AdmobAds {
    private static final String TAG = "AdmobAds";
    private Activity mActivity;
    private ToggleListener mListener;
    /**
     * Stays null until init, and is reused for every load.
     */
    private AdRequest mAdRequest;
    private AdView mBannerView;
    private String mInterstitialId;
    private String mRewardedVideoId;
    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;
    /**
     * Set by the reward callback during the current show and read when that ad is dismissed.
     */
    private boolean mRewarded;

    public AdmobAds(Activity activity, ToggleListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void init(AdRequest adRequest) {
        mAdRequest = adRequest;
        MobileAds.initialize(mActivity, status -> {
            AppLogger.log(TAG, "init complete");
            mListener.onInitSuccess();
        });
    }

    public void initBanner(String unitId, int gravity) {
        mBannerView = new AdView(mActivity);
        mBannerView.setAdUnitId(unitId);
        mBannerView.setAdSize(AdSize.BANNER);
        // The banner starts hidden, so a loaded banner appears only after showBanner.
        mBannerView.setVisibility(View.GONE);
        mBannerView.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {
                mListener.onBannerLoaded(true);
            }
            @Override public void onAdFailedToLoad(LoadAdError error) {
                AppLogger.log(TAG, "banner failed " + error.getCode());
                mListener.onBannerLoaded(false);
            }
            @Override public void onAdClosed() {
                mListener.onBannerClosed();
            }
        });
        // The gravity goes into the FrameLayout params, so a Gravity constant such as BOTTOM
        // places the banner.
        mActivity.addContentView(mBannerView, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, gravity));
    }

    public void setInterstitialId(String unitId) {
        mInterstitialId = unitId;
    }

    public void setRewardedVideoId(String unitId) {
        mRewardedVideoId = unitId;
    }

    /**
     * Returns the same fixed size that initBanner sets.
     */
    public AdSize getBannerSize() {
        return AdSize.BANNER;
    }

    public void loadBanner() {
        mBannerView.loadAd(mAdRequest);
    }

    public void loadInterstitial() {
        InterstitialAd.load(mActivity, mInterstitialId, mAdRequest, new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd ad) {
                // Replaces any earlier ad that was loaded but never shown.
                mInterstitialAd = ad;
                mListener.onInterstitialLoaded(true);
            }
            @Override public void onAdFailedToLoad(LoadAdError error) {
                AppLogger.log(TAG, "interstitial failed " + error.getCode());
                mListener.onInterstitialLoaded(false);
            }
        });
    }

    public void loadRewardedVideo() {
        RewardedAd.load(mActivity, mRewardedVideoId, mAdRequest, new RewardedAdLoadCallback() {
            @Override public void onAdLoaded(RewardedAd ad) {
                mRewardedAd = ad;
                mListener.onRewardedVideoLoaded(true);
            }
            @Override public void onAdFailedToLoad(LoadAdError error) {
                AppLogger.log(TAG, "rewarded failed " + error.getCode());
                mListener.onRewardedVideoLoaded(false);
            }
        });
    }

    public void showInterstitial() {
        // With no loaded ad, or one already shown, the listener gets an end with false at once and
        // no start.
        if (mInterstitialAd == null) {
            mListener.onInterstitialEnd(false);
            return;
        }
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override public void onAdShowedFullScreenContent() {
                mListener.onInterstitialStart();
            }
            @Override public void onAdDismissedFullScreenContent() {
                mListener.onInterstitialEnd(true);
            }
        });
        mInterstitialAd.show(mActivity);
        // The field is cleared right after show, so a second call before the next load takes the
        // failure path above. The callback set on the shown ad keeps working.
        mInterstitialAd = null;
    }

    public void showRewardedVideo() {
        if (mRewardedAd == null) {
            mListener.onRewardedVideoEnd(false);
            return;
        }
        // Reset so that a reward from an earlier show is not carried into this one.
        mRewarded = false;
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override public void onAdShowedFullScreenContent() {
                mListener.onRewardedVideoStart(true);
            }
            @Override public void onAdDismissedFullScreenContent() {
                // If the user closes the ad before the reward callback runs, the end is reported
                // with false.
                mListener.onRewardedVideoEnd(mRewarded);
            }
        });
        mRewardedAd.show(mActivity, reward -> mRewarded = true);
        mRewardedAd = null;
    }

    // The script calls from the GL thread; views change on the UI thread.
    public void showBanner(int gravity) {
        mActivity.runOnUiThread(() -> {
            mBannerView.setLayoutParams(new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, gravity));
            mBannerView.setVisibility(View.VISIBLE);
        });
    }

    public void hideBanner() {
        // Hiding only sets GONE; the loaded banner stays in the view tree.
        mActivity.runOnUiThread(() -> mBannerView.setVisibility(View.GONE));
    }
}
