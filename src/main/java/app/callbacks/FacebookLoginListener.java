package app.callbacks;

import android.net.Uri;

import com.facebook.FacebookException;

/**
 * Callers of onLoginSuccess must pass a non-null uri, because FaceBook calls toString on it
 * without a check. Cancel and error go only to the log there.
 */
public interface FacebookLoginListener {

    /**
     * Called when a user successfully logs in.
     *
     * @param name   The name returned when a user logs in to Facebook.
     * @param userId Facebook's unique ID for the user's Facebook account.
     * @param uri    The photo URI returned when a user logs in to Facebook.
     */
    void onLoginSuccess(String name, String userId, Uri uri);

    /**
     * Called when a user cancels the login process.
     */
    void onLoginCancel();

    /**
     * Called when a login attempt fails.
     *
     * @param error The error that occurred during the login process
     */
    void onLoginError(FacebookException error);
}
