// Stand-in for Firebase Analytics: writes each event as "name {k=v, ...}" (keys sorted) to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";

    public static class Event {
        public static final String LEVEL_START = "level_start";
        public static final String LEVEL_END = "level_end";
    }

    public static class Param {
        public static final String LEVEL_NAME = "level_name";
        public static final String SUCCESS = "success";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // Gives a new object on each call, unlike the real SDK, which returns one shared instance.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Map<String, Object> map = new TreeMap<>();
        for (String key : params.keySet()) {
            map.put(key, params.get(key));
        }
        Log.i(TAG, name + " " + map);
    }
}
