/*
 * Callbacks for ad lifecycle events: initialisation, and loading, start and end of rewarded
 * videos, interstitials and banners; each boolean reports whether the load, show or reward
 * happened.
 */
package app.callbacks;

/**
 * Ad events, sent by AdmobAds. Nothing calls onSecondAction or onFifthAction.
 */
public interface ToggleListener {

     void onInitSuccess();

    void onRewardedVideoEnd(boolean rewarded);

     void onSecondAction();

    void onInterstitialLoaded(boolean loaded);

     void onInterstitialStart();

    void onBannerLoaded(boolean loaded);

     void onBannerClosed();

    void onInterstitialEnd(boolean shown);

     void onFifthAction();

    void onRewardedVideoLoaded(boolean loaded);


    void onRewardedVideoStart(boolean shown);

}
