// Stand-in for the Facebook SDK's Profile: the current user's id and name.
package com.facebook;

import android.net.Uri;

public class Profile {
    private static Profile sCurrent;
    private final String mId;
    private final String mName;

    public Profile(String id, String name) {
        mId = id;
        mName = name;
    }

    public static Profile getCurrentProfile() {
        return sCurrent;
    }

    public static void setCurrentProfile(Profile profile) {
        sCurrent = profile;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * Builds a local facebook: URI; the SDK's points at the Graph API.
     */
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("facebook://profile/" + mId + "/picture?width=" + width + "&height=" + height);
    }
}
