/*
 * Checks FaceBook login and logout with the SDK stubs. Login starts the stub login activity, and
 * loginWith hands that activity's result back to AppActivity. A successful account reaches the
 * script as a facebookLoginCB call, which the test reads back from the log.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.FacebookActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FaceBookTest {
    private AppActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The SDK's token is static: start logged out.
        FaceBook.logout();
    }

    /**
     * Builds the extras the stub LoginManager reads; adding EXTRA_ERROR turns the same result into
     * a failure.
     */
    private static Intent account(String id, String name) {
        return new Intent().putExtra(FacebookActivity.EXTRA_USER_ID, id).putExtra(FacebookActivity.EXTRA_NAME, name);
    }

    // FaceBook.login, then the login activity's result goes to AppActivity.
    private void loginWith(int resultCode, Intent data) throws Exception {
        FaceBook.login();
        // receiveResult returns the intent with the request code it was started with, which the
        // callback manager matches.
        Intent started = shadowOf(mActivity).getNextStartedActivityForResult().intent;
        shadowOf(mActivity).receiveResult(started, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The script's facebookLoginCB call, if any; other parts call the script too.
    private static String loginCB() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("cc.vv.PlatformSdk.facebookLoginCB('{")).findFirst().orElse(null);
    }

    @Test
    public void loginSendsAccountToScript() throws Exception {
        // The apostrophe checks escaping as \' in the script string; head comes from the stub
        // profile's facebook: picture URI.
        loginWith(Activity.RESULT_OK, account("1234", "Jo O'Neil"));
        String msg = loginCB();
        assertTrue(msg, msg.endsWith("}');") && msg.contains("\"id\":\"1234\"")
                && msg.contains("\"name\":\"Jo O\\'Neil\"") && msg.contains("\"head\":\"facebook:"));
        assertTrue(FaceBook.isTokenActive());
        // With an active token, a second login starts no activity.
        FaceBook.login();
        assertNull(shadowOf(mActivity).getNextStartedActivityForResult());
    }

    @Test
    public void cancelAndErrorLeaveLoggedOut() throws Exception {
        loginWith(Activity.RESULT_CANCELED, null);
        assertFalse(FaceBook.isTokenActive());
        // The error extra makes the stub report onError even with RESULT_OK.
        loginWith(Activity.RESULT_OK, account("1", "A").putExtra(FacebookActivity.EXTRA_ERROR, "denied"));
        assertFalse(FaceBook.isTokenActive());
        // Neither failure sends a login callback to the script.
        assertNull(loginCB());
    }

    @Test
    public void logoutEndsToken() throws Exception {
        loginWith(Activity.RESULT_OK, account("7", "B"));
        FaceBook.logout();
        assertFalse(FaceBook.isTokenActive());
    }
}
