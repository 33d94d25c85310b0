// Stand-in for the Facebook SDK's CallbackManager: routes a result by request code.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    private int mRequestCode;
    private Callback mCallback;

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    /**
     * Holds one callback; the SDK keeps one per request code.
     */
    public void registerCallback(int requestCode, Callback callback) {
        mRequestCode = requestCode;
        mCallback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallback != null && requestCode == mRequestCode) {
            mCallback.onActivityResult(resultCode, data);
        }
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
