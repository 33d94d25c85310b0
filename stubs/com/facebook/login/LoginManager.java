// Stand-in for the Facebook SDK's LoginManager: the account comes in FacebookActivity's result.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static final String TAG = FacebookSdk.TAG;
    private static final int REQUEST_CODE = 100;
    private static final LoginManager sInstance = new LoginManager();

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                onLoginResult(resultCode, data, callback);
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Log.i(TAG, "logIn " + permissions);
        // Permissions are only logged here, not requested, and the stub activity opens directly.
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }

    private void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            Log.i(TAG, "login cancel");
            callback.onCancel();
            return;
        }
        String error = data == null ? "no result" : data.getStringExtra(FacebookActivity.EXTRA_ERROR);
        if (error != null) {
            Log.i(TAG, "login error " + error);
            callback.onError(new FacebookException(error));
            return;
        }
        String id = data.getStringExtra(FacebookActivity.EXTRA_USER_ID);
        Log.i(TAG, "login success " + id);
        // The token lasts a fixed 60 days (60 × 86,400,000 ms) from now; the SDK takes the expiry
        // from the server's answer.
        AccessToken.setCurrentAccessToken(new AccessToken(System.currentTimeMillis() + 60L * 86400000));
        Profile.setCurrentProfile(new Profile(id, data.getStringExtra(FacebookActivity.EXTRA_NAME)));
        callback.onSuccess(new LoginResult());
    }

    public void logOut() {
        Log.i(TAG, "logOut");
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
