/*
 * Checks each way a session ends: the dashboard's logout button after a confirmation, App's logout
 * listener, and TimeoutThread. After each, the test waits for the server to drop the user's
 * session and for the app to move to the screen expected. The idle test then checks that a
 * finished timeout leaves nothing more to start.
 */
package com.bratavik.mobile.dashboard;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.common.logout.App;
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.home.LoginPage;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Ending the session: the dashboard's logout button, App's idle timer and the screens' timeout
 * thread each close it on the server and here, and return to the start (after a timeout, the
 * login page telling why); then no timer logs out again.
 */
public class LogoutTest extends AppTest {

    @Test
    public void theLogoutButtonEndsTheSessionAfterAskingAndReturnsToTheStart() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        dashboard.findViewById(R.id.logoutBTN).performClick();
        // The negative button cancels, so the server must still hold the session.
        clickAlertButton(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertTrue(server.hasSession(USER));

        dashboard.findViewById(R.id.logoutBTN).performClick();
        clickAlertButton(android.content.DialogInterface.BUTTON_POSITIVE);
        next(dashboard, Home.class);
        waitUntil("the server to end the session", () -> !server.hasSession(USER));
        // The local session number is cleared as well as the server's session.
        assertNull(new com.bratavik.mobile.common.SessionManager(dashboard).getSessionDetails().get("SessionNum"));
    }

    @Test
    public void theIdleTimersEndTheSessionOnceAndTellWhy() throws Exception {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        dashboard.onUserInteraction();
        // The listener is called from its own thread, as an idle timer would call it. join waits
        // for that call to finish before the login page is checked.
        Thread timer = new Thread(() -> App.getLogoutListener().onSessionLogout());
        timer.start();
        timer.join();
        LoginPage login = next(dashboard, LoginPage.class);
        assertEquals(login.getString(R.string.sessionTimeout), alertMessage());
        waitUntil("the server to end the session", () -> !server.hasSession(USER));

        AccountsDashboard again = login(AccountsDashboard.class);
        TimeoutThread timeout = TimeoutThread.getInstance(again);
        // A 300 ms interval, restarted by resetTimer, makes TimeoutThread fire within the test.
        timeout.timeoutInterval = 300;
        timeout.resetTimer();
        waitUntil("the timeout", () -> !server.hasSession(USER));
        next(again, LoginPage.class);
        // Waits past several intervals, then runs the main looper. No further screen may be
        // queued, and App's listener must be cleared.
        Thread.sleep(1000);
        runFor(100);
        assertNull(Shadows.shadowOf(again).peekNextStartedActivity());
        assertNull(App.getLogoutListener());
    }
}
