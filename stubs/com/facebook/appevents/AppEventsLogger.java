// Stand-in for the Facebook SDK's AppEventsLogger.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        Log.i(FacebookSdk.TAG, "newLogger " + context.getPackageName());
        // Only writes a log line; the Facebook SDK's logger can record app events.
        return new AppEventsLogger();
    }
}
