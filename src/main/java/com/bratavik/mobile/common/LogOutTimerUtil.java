package com.bratavik.mobile.common;

/**
 * The callback a screen gives to be told that its session ran out.
 */
public class LogOutTimerUtil {

    public interface LogOutListener {
        void doLogout();
    }
}
