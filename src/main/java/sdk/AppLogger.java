package sdk;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Log switch of the app. While it is enabled, log lines are written and isDebug is true.
 */
public class AppLogger {
    private static boolean mEnabled = false;

    public static void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public static boolean isDebug() {
        return mEnabled;
    }

    public static void log(String tag, String msg) {
        if (mEnabled) {
            Log.d(tag, msg);
        }
    }

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }
}
