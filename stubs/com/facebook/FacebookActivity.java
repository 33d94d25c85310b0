// Stand-in for the Facebook SDK's login activity: shows nothing; its result carries the account.
package com.facebook;

import android.app.Activity;

public class FacebookActivity extends Activity {
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ERROR = "error";
}
