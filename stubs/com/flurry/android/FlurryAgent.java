// Stand-in for Flurry Analytics: writes each event as "name {k=v, ...}" (keys sorted) to the log.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FlurryAgent {
    public static final String TAG = "FlurryAgent";

    public static class Builder {
        public void build(Context context, String apiKey) {
            Log.i(TAG, "init " + apiKey);
        }
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, eventId + " " + new TreeMap<>(parameters));
    }
}
