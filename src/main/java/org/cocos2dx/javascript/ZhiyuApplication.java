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
        // Logs uncaught exceptions, then hands them to the previous handler, which ends the process.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            Log.e(MyLog.TAG, "",ex);
            defaultHandler.uncaughtException(thread, ex);
        });
        AppLogger.setEnabled(false);
    }
}
