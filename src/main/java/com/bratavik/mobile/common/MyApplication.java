package com.bratavik.mobile.common;

import android.content.Context;

import com.bratavik.mobile.common.logout.App;

/**
 * The app's Application: App's idle timer, plus the application context for classes that have
 * no other.
 */
public class MyApplication extends App {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
