/*
 * The first getInstance call creates the instance and starts a repeating countdown. Each firing
 * builds a SessionManager for the held Activity and logs out with the tag sessionTimeout.
 * resetTimer discards the old Timer and schedules on a fresh one to restart the count.
 */
package com.bratavik.mobile.common;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Process-wide holder of a repeating logout timer. The most recent Activity passed in is used for
 * the next logout.
 */
public class TimeoutThread {
    private static volatile TimeoutThread instance;
    private static Object mutex = new Object();
    /**
     * volatile so the timer thread sees an Activity set by a later getInstance call.
     */
    private volatile Activity activity;
    /**
     * The interval is read when scheduleTimeout runs, so a change takes effect only at the next
     * schedule or reset.
     */
    public int timeoutInterval = 600000; //10 min
    private Timer timer = new Timer();

    private TimeoutThread(Activity context) {
        this.activity = context;
        scheduleTimeout();
    }

    public static Activity getActivity(TimeoutThread timeoutThread) {
        return timeoutThread.activity;
    }

    public static void performLogout(TimeoutThread timeoutThread, Activity activity) {
        timeoutThread.logout(activity);
    }

    /**
     * Double-checked locking, which works because instance is volatile. Later calls replace the
     * held Activity with their context argument.
     */
    public static TimeoutThread getInstance(Activity context) {
        TimeoutThread result = instance;
        if (result == null) {
            synchronized (mutex) {
                result = instance;
                if (result == null) {
                    result = new TimeoutThread(context);
                    instance = result;
                }
            }
        }
        // Passing a null context keeps the Activity that is already held.
        if (context != null) {
            result.activity = context;
        }
        return result;
    }

    private void logout(Activity activity) {
        SessionManager session = new SessionManager(activity);
        session.logoutUser(activity, "sessionTimeout");
    }

    public void stopTimer() {
        // purge drops cancelled tasks from the queue, and cancel discards all scheduled tasks and
        // ends the timer thread. A cancelled Timer rejects new tasks, so resetTimer creates a new
        // one.
        timer.purge();
        timer.cancel();
    }

    public void scheduleTimeout() {
        // At a fixed rate, the first run comes one interval after scheduling and then once per
        // interval, on the Timer's own thread rather than the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                performLogout(TimeoutThread.this, getActivity(TimeoutThread.this));
            }
        }, timeoutInterval, timeoutInterval);
    }

    public void resetTimer() {
        stopTimer();
        timer = new Timer();
        scheduleTimeout();
    }
}
