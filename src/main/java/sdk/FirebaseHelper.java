/*
 * Sends events to Firebase Analytics through one FirebaseAnalytics instance. Custom events carry a
 * single "content" string. Level events use Firebase's standard event and parameter names;
 * finishing and failing differ only in the success flag passed to logEndLevel.
 */
package sdk;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends custom and level events to Firebase Analytics.
 */
public class FirebaseHelper {
    private static final String TAG = "FirebaseHelper";
    private static final String PARAM_CONTENT = "content";
    private final FirebaseAnalytics mAnalytics;

    public FirebaseHelper(Activity activity) {
        mAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void logCustomEvent(String id, String content) {
        // Only custom events are logged through AppLogger; level events are not.
        AppLogger.log(TAG, "logCustomEvent id=" + id + ", content=" + content);
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_CONTENT, content);
        mAnalytics.logEvent(id, bundle);
    }

    public void logStartLevel(String level) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, level);
        mAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_START, bundle);
    }

    public void logFinishLevel(String level) {
        logEndLevel(level, true);
    }

    public void logFailLevel(String level) {
        logEndLevel(level, false);
    }

    private void logEndLevel(String level, boolean success) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.LEVEL_NAME, level);
        // success is stored as a boolean, so a finished level sends true and a failed one sends
        // false under the same event.
        bundle.putBoolean(FirebaseAnalytics.Param.SUCCESS, success);
        mAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_END, bundle);
    }
}
