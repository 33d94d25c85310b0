/*
 * Cocos2d-x host activity. onCreate starts each SDK wrapper, and the lifecycle methods pass events
 * on: resume and pause to UMengGame, resume and destroy to BillingUtil, and activity results to
 * FaceBook.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Launcher activity: creates the parts and hands the lifecycle on to them.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Analytics first, because the other parts report to it.
        AnalyticsManager.init(this);
        FirebaseManage.init(this);
        UMengGame.init(this);
        SplashImg.init(this);
        SdkManager.init(this);
        BillingUtil.init(this);
        FaceBook.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMengGame.onResume();
        BillingUtil.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMengGame.onPause();
    }

    @Override
    protected void onDestroy() {
        // Billing is shut down before the superclass tears the activity down.
        BillingUtil.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to FaceBook after the superclass has handled them; a login result
        // returns through this method.
        FaceBook.onActivityResult(requestCode, resultCode, data);
    }
}
