/*
 * Handles Facebook login for the public profile. The constructor registers one callback on the
 * shared LoginManager, and login opens the flow. The result reaches that callback only after the
 * host activity passes onActivityResult to this class, which hands it to the CallbackManager. On
 * success the current Profile supplies the name, id and a 200 by 200 picture URI to the listener.
 */
package app;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

import app.callbacks.FacebookLoginListener;

// Facebook login for the public profile; the outcome goes to the listener.
public class FacebookLoginManager {
    private final Activity mActivity;
    private final CallbackManager mCallbackManager;

    public FacebookLoginManager(Activity activity, final FacebookLoginListener listener) {
        mActivity = activity;
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                Profile profile = Profile.getCurrentProfile();
                listener.onLoginSuccess(profile.getName(), profile.getId(), profile.getProfilePictureUri(200, 200));
            }

            @Override
            public void onCancel() {
                listener.onLoginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                listener.onLoginError(error);
            }
        });
    }

    public boolean isLoggedIn() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Logged in means a token exists locally and has not expired; no server check is made.
        return token != null && !token.isExpired();
    }

    public void login() {
        LoginManager.getInstance().logInWithReadPermissions(mActivity, Collections.singletonList("public_profile"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void logout() {
        // Clears the current token, so isLoggedIn returns false afterwards.
        LoginManager.getInstance().logOut();
    }
}
