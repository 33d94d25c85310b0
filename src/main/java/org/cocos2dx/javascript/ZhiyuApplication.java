package org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import sdk.AppLogger;

public class ZhiyuApplication extends Application {

    public static ZhiyuApplication application;
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // Replaces the default handler, so uncaught exceptions are only logged here.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> Log.e(MyLog.TAG, "",ex));
        AppLogger.setEnabled(false);
    }
}
