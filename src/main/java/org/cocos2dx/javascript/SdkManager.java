/*
 * Drives AdMob banner, interstitial and rewarded ads for the Cocos game and reports ad events back
 * to its JavaScript layer. init stores the activity and runs initAdmob. initAdmob creates an
 * AdmobAds object with a listener, starts the SDK, places the banner at the bottom on the UI
 * thread, sets the ad unit IDs and computes the banner ratio. When the listener's onInitSuccess
 * fires, the flag is set and all three ad types start loading; from then on the show, load and
 * hide methods pass straight through to AdmobAds. Listener results reach JavaScript through
 * evalString on the GL thread, and ad start and end events also go to UMengGame.onCustomEvent.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import sdk.AdmobAds;
import sdk.AppLogger;
import app.callbacks.ToggleListener;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkManager {
    /**
     * Stored by init. initAdmob needs it set to build AdmobAds and to post the banner setup.
     */
    public static Activity mActivity;
    private static AdmobAds mAdmob;
    /**
     * Becomes true only in onInitSuccess. Until then, every public show, load and hide call
     * returns without doing anything.
     */
    private static boolean isInitSuccess = false;
    private static String AD_BANNER_UNIT_ID = "<BANNER_AD_UNIT_ID>";
    private static String AD_INTERSTITIAL_ID= "<INTERSTITIAL_AD_UNIT_ID>";
    private static String AD_VIDEO_ID = "<REWARDED_AD_UNIT_ID>";
    private static String APP_ID = "<ADMOB_APP_ID>";
    public static String TAG = "SdkManager";
    /**
     * Holds 6 until initAdmob replaces it with the banner's width-to-height ratio. getBannerHeight
     * returns this value, not a pixel height.
     */
    public static float mBannerHeight = 6;

    public static float getBannerHeight() {
        return mBannerHeight;
    }

    public static void init(Activity activity){
        mActivity = activity;
        initAdmob();
    }

    public static void initAdmob(){
        mAdmob = new AdmobAds(mActivity,new ToggleListener() {
            @Override
            public void onInitSuccess() {
                // The flag opens the public methods. The three loads here call mAdmob directly,
                // not through the guarded wrappers.
                isInitSuccess = true;
                mAdmob.loadBanner();
                mAdmob.loadInterstitial();
                mAdmob.loadRewardedVideo();
            }

            @Override public void onInterstitialLoaded(final boolean isLoaded) {
                // evalString is posted to the GL thread so the JavaScript runs on the engine
                // thread. A failed interstitial load sends nothing to JavaScript.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override public void run() {
                        if (isLoaded){
                            Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeLoadInterstCB();");
                        }
                    }
                });
            }

            @Override public void onSecondAction() {

            }

            // Unlike the other ad types, banners report both success and failure to JavaScript.
            @Override public void onBannerLoaded(final boolean isLoaded) {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override public void run() {
                        if (isLoaded){
                            Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeLoadBannerCB();");
                        }else{
                            Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeLoadBannerFailedCB();");
                        }
                    }
                });
            }

            @Override
            public void onInterstitialStart() {
                UMengGame.onCustomEvent("ad_pop_start","success");
            }

            @Override
            public void onBannerClosed() {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeCloseBannerCB();");
                    }
                });
            }

            @Override public void onInterstitialEnd(final boolean isShown) {
                // An interstitial that was not shown produces neither the JavaScript callback nor
                // the ad_pop_end event.
                if (!isShown){
                    return;
                }
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeInterstAdCB();");
                    }
                });
                UMengGame.onCustomEvent("ad_pop_end","success");
            }

            @Override
            public void onRewardedVideoEnd(final boolean isSuccess) {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG,"showRewardedCallBack call luafunc");
                        // The boolean is concatenated into the script, so the call reads
                        // nativeShowRewardCB(true); or nativeShowRewardCB(false);. The callback
                        // fires on both outcomes, while the analytics event below counts only
                        // successes.
                        Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeShowRewardCB("+isSuccess+");");
                    }
                });

                if (isSuccess) {
                    UMengGame.onCustomEvent("ad_video_end","success");
                }
            }

            @Override
            public void onRewardedVideoLoaded(final boolean isLoaded) {
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override public void run() {
                        if (isLoaded){
                            Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.nativeLoadRewardedCB();");
                        }
                    }
                });
            }

            @Override public void onFifthAction() {

            }

            @Override public void onRewardedVideoStart(boolean isShown) {
                if (isShown){
                    UMengGame.onCustomEvent("ad_video_start","success");
                }
            }
        });
        // Initialize ads.
        mAdmob.init(AppLogger.createAdRequest());
        // Banner setup touches views, so it is posted to the UI thread. The calls after it run
        // without waiting for it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdmob.initBanner(AD_BANNER_UNIT_ID, Gravity.BOTTOM);
            }
        });
        mAdmob.setInterstitialId(AD_INTERSTITIAL_ID);
        mAdmob.setRewardedVideoId(AD_VIDEO_ID);
        // Mutes audio for all AdMob ads in the app.
        MobileAds.setAppMuted(true);
        AdSize bannerSize = mAdmob.getBannerSize();
        // The ratio of width to height, fraction kept. For example, 320 by 50 gives 6.4.
        mBannerHeight = (float) bannerSize.getWidth()/bannerSize.getHeight();
    }

    public static void showAdmobInterstitial(){
        // Each public method returns quietly if initAdmob has not run or the SDK has not reported
        // success. Early calls from JavaScript are therefore dropped, not queued.
        if (null == mAdmob || !isInitSuccess){
            return;
        }
        mAdmob.showInterstitial();
    }

    public static void showAdmobRewardedVideo(){
        if (null == mAdmob || !isInitSuccess){
            return;
        }
        mAdmob.showRewardedVideo();
    }

    public static void LoadAdmobInterstitial(){
        if (null == mAdmob || !isInitSuccess){
            return;
        }
        mAdmob.loadInterstitial();
    }

    public static void LoadAdmobRwardVideo(){
        if (null == mAdmob || !isInitSuccess){
            return;
        }
        mAdmob.loadRewardedVideo();
    }

    public static void showAdmobBanner(){
        if (null == mAdmob || !isInitSuccess){
            return;
        }
        mAdmob.showBanner(Gravity.BOTTOM);
    }

    public static void hideAdmobBanner(){
        if (null == mAdmob || !isInitSuccess){
            return;
        }
        mAdmob.hideBanner();
    }
}
