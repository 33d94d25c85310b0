/*
 * Bridges Facebook login to the game script. init starts the SDK and a FacebookLoginManager. On
 * success, its listener sends id, name and photo URI as one JSON string to
 * cc.vv.PlatformSdk.facebookLoginCB on the GL thread; a cancel or an error is only logged. login
 * and logout act only when the current login state calls for it, and onActivityResult forwards the
 * activity's results to the manager. Before init the manager is null, so the login methods do
 * nothing and isTokenActive returns false.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import sdk.AppLogger;
import app.FacebookLoginManager;
import app.callbacks.FacebookLoginListener;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceBook  {
    private static Activity mActivity = null;
    private static FacebookLoginManager mFaceBookLogin ;
    private static AppEventsLogger mFBlogger ;
    private static String Tag = "FaceBook";

    public static void init(Activity activity) {
        mActivity = activity;
        FacebookSdk.sdkInitialize(activity);
        mFaceBookLogin = new FacebookLoginManager(activity, new FacebookLoginListener() {
            @Override
            public void onLoginSuccess(String name, String userId, Uri photoUri) {
                AppLogger.log(Tag, "login success");
                AppLogger.log(Tag, "login name = " + name);
                AppLogger.log(Tag, "login id = " + userId);
                // photoUri must be non-null, because toString is called on it here and below
                // without a check.
                AppLogger.log(Tag, "login head = " + photoUri.toString());
                try {
                    // The keys are id, name and head. The JSON text is escaped again before it
                    // goes into the single-quoted literal, so quotes inside the name survive.
                    JSONObject json = new JSONObject();
                    json.put("id",userId);
                    json.put("name",name);
                    json.put("head",photoUri.toString());
                    // The string is built before posting, so the runnable captures finished text.
                    final String str = json.toString();
                    AppLogger.log(Tag, "str= " + str);
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc.vv.PlatformSdk.facebookLoginCB('" + escapeJs(str) + "');");
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoginCancel() {
                AppLogger.log(Tag, "facebook login cancel");
            }

            @Override
            public void onLoginError(FacebookException error) {
                AppLogger.log(Tag, "facebook login error = " + error.toString());
            }
        });
        mFBlogger = AppEventsLogger.newLogger(activity);
    }

    // 转义后放入 JS 单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Same escaping as in BillingUtil: backslashes first, then single quotes, newlines and
        // carriage returns.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }



    public static boolean isTokenActive() {

        if (mFaceBookLogin == null) {
            return false;
        }
        return mFaceBookLogin.isLoggedIn();
    }

    /**
     * Only writes a log line; nothing is sent to Facebook.
     */
    public static void logEvent(String event) {
        AppLogger.log(Tag, "logEvent:"+event);
    }

    /**
     * The json argument is ignored; only the event name is logged.
     */
    public static void logEventObject(String event, String json) {
        AppLogger.log(Tag, "logEvent:"+event);
    }


    public static void login() throws IOException {
        AppLogger.log(Tag, "login");
        if (mFaceBookLogin != null) {
            // An existing session is kept, and no login screen is started.
            if (mFaceBookLogin.isLoggedIn()) {
                AppLogger.log(Tag, "facebookCheckLogin: is logged in");
            } else {
                AppLogger.log(Tag, "facebookCheckLogin: not login");
                mFaceBookLogin.login();
            }
        }
    }

    public static void logout() {
        AppLogger.log(Tag, "logout");
        if (mFaceBookLogin != null) {
            // Logout is skipped when no one is logged in.
            if (mFaceBookLogin.isLoggedIn()) {
                AppLogger.log(Tag, "is logout");
                mFaceBookLogin.logout();
            }
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppLogger.log(Tag, "resultCode = " + resultCode);
        if (mFaceBookLogin != null) {
            mFaceBookLogin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
