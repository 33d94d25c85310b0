/*
 * Reports the device language in two ways: from the system locale, or from the application's
 * language_code string resource.
 */
package org.cocos2dx.javascript;

import android.os.Build;
import android.os.LocaleList;

import com.hexa.connect.block.puzzle.R;

import sdk.AppLogger;

import java.util.Locale;

public class Language {
    public static String getSystemLanguage() {
        Locale locale = null;
        // From API 24 the first entry of the preferred locale list is used, since older versions
        // have only the single default locale. getLanguage gives the language code alone, for
        // example en for en_US.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        AppLogger.log("Language","getSystemLanguage language="+language);
        return language;
    }

    public static String getSystemLanguageDetail(){
        // Needs ZhiyuApplication.onCreate to have set the application instance first.
        String language = ZhiyuApplication.application.getResources().getString(R.string.language_code);
        AppLogger.log("Language","getSystemLanguage language="+language);
        return language;
    }
}
