// Stand-in for Google Mobile Ads' MobileAds: initialisation completes later, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("MobileAds", "init done");
            listener.onInitializationComplete(new InitializationStatus() {});
        });
    }

    public static void setAppMuted(boolean muted) {
        // Only writes the flag to the log, unlike the real SDK, which mutes ad audio with it.
        Log.i("MobileAds", "app muted " + muted);
    }
}
