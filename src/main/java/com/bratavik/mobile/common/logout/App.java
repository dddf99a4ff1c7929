/*
 * Keeps one static inactivity timer and the last registered LogoutListener. Each call to
 * userSessionStart or resetSession cancels the old timer and schedules a new one-shot task. Five
 * minutes later, that task calls onSessionLogout on whichever listener is current at that moment.
 */
package com.bratavik.mobile.common.logout;

import android.app.Application;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class App extends Application {
    /**
     * Static, so one timer is shared across the whole process.
     */
    private static Timer timer;
    private static LogoutListener logoutListener;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static LogoutListener getLogoutListener() {
        return logoutListener;
    }

    public static void registerSessionListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public static void resetSession() {
        Log.e("TAG", "resetSession: " );
        userSessionStart();
    }

    public static void userSessionStart() {
        // Cancelling first means only the most recent countdown can fire, so each interaction
        // pushes the logout back by a full period.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // 5*60*1000 = 300000 ms. The task runs on the Timer's background thread, so the listener
        // is called off the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // If no listener has been registered, the timeout passes without any action.
                if (getLogoutListener() != null) {
                    getLogoutListener().onSessionLogout();
                    Log.e("TAG", "run: Session Destroyed");
                }
            }
        }, 5*60 * 1000);
    }
}
