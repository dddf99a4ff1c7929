/*
 * Sets the process-wide default locale and this context's resources to English or Arabic, then
 * stores the code in the session, where SessionManager.getLanguage reads it back.
 */
package com.bratavik.mobile.common;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Switches the app between English and Arabic and remembers the choice in the session.
 */
public class MyLocale {

    public static void setLocaleEn(Context context) {
        setLocale(context, "en");
    }

    public static void setLocaleAr(Context context) {
        setLocale(context, "ar");
    }

    private static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // Changes the resources of the given context in place.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        // Runs after the resources are switched, so the stored language follows the one now shown.
        new SessionManager(context).setLanguage(language);
    }

    /**
     * True for right-to-left locales, such as Arabic.
     */
    public static boolean isRTL(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }
}
