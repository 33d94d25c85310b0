/*
 * Overlays a launch image on the Cocos activity at start-up, and later shows or hides a loading
 * view above the game. init stores the context, which must be a Cocos2dxActivity because every
 * method casts it. init then adds the splash layout at once, on the calling thread.
 * removeLaunchImage and the loading-view methods post their view work to the UI thread.
 */
package org.cocos2dx.javascript;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hexa.connect.block.puzzle.R;

import org.cocos2dx.javascript.view.LoadingView;
import org.cocos2dx.lib.Cocos2dxActivity;

public class SplashImg {
    private static ImageView mWelcomeImage;
    private static FrameLayout mWelcomeLayout;
    private static Context mContext;
    private static LoadingView mLoadingView;
    /**
     * Set to true as soon as removeLaunchImage is called, before the UI thread actually hides the
     * layout.
     */
    public static boolean isRemoveSplash = false;
    public static void createLaunchImage() {
        mWelcomeLayout = (FrameLayout)LayoutInflater.from(mContext).inflate(R.layout.layout_splash_image, null);
        mWelcomeImage = mWelcomeLayout.findViewById(R.id.image);
        ((Cocos2dxActivity) mContext).addContentView(mWelcomeLayout, new WindowManager.LayoutParams(FLAG_FULLSCREEN, FLAG_FULLSCREEN));
    }

    public static void removeLaunchImage() {
        isRemoveSplash = true;
        ((Cocos2dxActivity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWelcomeLayout != null) {
                    mWelcomeLayout.setVisibility(View.GONE);
                    // Clearing the drawable drops the view's hold on the image, while the layout
                    // stays attached but GONE.
                    mWelcomeImage.setImageDrawable(null);
                }
            }
        });
    }

    public static void init(Context context) {
        mContext = context;
        createLaunchImage();

    }

    public static void showLoadingView() {
        ((Cocos2dxActivity) mContext).runOnUiThread(
                () -> {
                    // The loading view is created and added once, then reused. hideLoadingView
                    // only stops it and never removes it, so a later show restarts the same view.
                    if (mLoadingView == null) {
                        mLoadingView = new LoadingView(mContext, null);
                        ((Cocos2dxActivity) mContext)
                                .addContentView(
                                        mLoadingView,
                                        new WindowManager.LayoutParams(FLAG_FULLSCREEN, FLAG_FULLSCREEN));
                    }
                    mLoadingView.start();
                });
    }

    public static void hideLoadingView() {
        ((Cocos2dxActivity) mContext)
                .runOnUiThread(
                        () -> {
                            if (mLoadingView != null) {
                                mLoadingView.stop();
                            }
                        });
    }
}
