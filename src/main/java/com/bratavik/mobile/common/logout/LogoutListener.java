/*
 * Callback with a single method, which App's timer invokes once the inactivity period ends.
 */
package com.bratavik.mobile.common.logout;

public interface LogoutListener {
    void onSessionLogout();
}
