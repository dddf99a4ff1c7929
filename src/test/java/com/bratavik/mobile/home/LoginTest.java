/*
 * Robolectric tests that drive the app from its start screen through login against the in-process
 * bank server held in server. Where a test needs it, it changes the server's record for USER
 * before logging in, then follows the screens the app starts and checks what they show or what the
 * server stored. The tests cover the dashboard's accounts and local text tables, the screens and
 * dialogs that interrupt loading, the login page's own field checks before the server's refusal,
 * the SMS code for a new device, and fingerprint login once it is switched on.
 */
package com.bratavik.mobile.home;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.database.ReadFromDB;

import org.junit.Test;

import bankserver.Bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


/**
 * Logging in from the app's start: the dashboard with the customer's accounts, the text tables
 * copied into the local database, and the refusals the login page shows.
 */
public class LoginTest extends AppTest {

    @Test
    public void logsInToTheDashboardWithTheAccountsAndCopiesTheTextTables() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        RecyclerView list = dashboard.findViewById(R.id.accountsList);
        // The adapter is present only once the accounts arrive, so the test checks both that it is
        // not null and that it holds three rows before reading them.
        waitUntil("the accounts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Table 120 must end with three rows once the text tables are copied after login.
        waitUntil("the text tables", () -> ReadFromDB.getTextTabList("120").size() == 3);
        // With a second argument, the lookup's first row is expected to carry that same
        // description, here Select.
        assertEquals("Select", ReadFromDB.getTextTabList("653", "Select").get(0).getDescription());
        // Without a measure and a layout the RecyclerView creates no row views, so texts would
        // find nothing; 3000 pixels of height leaves room for all three rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // The balance must show with a thousands separator and three decimals.
        assertTrue(texts(list).contains("5,230.450"));
    }

    @Test
    public void theDashboardStopsLoadingWhenItSendsTheCustomerToSetATransferPassword() {
        // Set on the server's record before login so the dashboard meets it on its first load.
        server.bank.customerByUser(USER).mustSetTransferPassword = true;
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        next(dashboard, com.bratavik.mobile.more.ForceSetTransPass.class);
        // The dashboard must close its own progress dialog even though it hands the customer to
        // another screen.
        waitUntil("the dashboard's loading dialog to close", () -> !AccountsDashboard.getProgressDialog(dashboard).isShowing());
    }

    @Test
    public void theDashboardStopsLoadingWhenTheServerAnswersTheAccountsWithNoBody() {
        // no rate for the preferred currency: the server fails on the total (HTTP 500, no body)
        server.bank.customerByUser(USER).preferredCurrency = "XXX";
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // With no body to read, the dashboard is expected to show the responseIsNull text instead
        // of a server message.
        assertEquals(dashboard.getString(R.string.responseIsNull), alertMessage());
        waitUntil("the dashboard's loading dialog to close", () -> !AccountsDashboard.getProgressDialog(dashboard).isShowing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageAndAnEmptyFieldIsCaughtFirst() {
        // The empty password is caught on the page itself, before anything reaches the server.
        LoginPage login = typeLogin(startApp(), USER, "");
        TextView error = login.findViewById(R.id.errorMessagesTxt);
        assertEquals(login.getString(R.string.password_msg), error.getText().toString());

        ((TextView) login.findViewById(R.id.userIDTxt)).setText("");
        // With both fields now empty the user ID message shows, so the user ID is checked before
        // the password.
        login.findViewById(R.id.loginBtn).performClick();
        assertEquals(login.getString(R.string.useID_msg), error.getText().toString());

        ((TextView) login.findViewById(R.id.userIDTxt)).setText(USER);
        ((TextView) login.findViewById(R.id.passwordTxt)).setText("wrong");
        login.findViewById(R.id.loginBtn).performClick();
        // This text comes from the server, so the test waits for the answer instead of reading the
        // field at once.
        waitUntil("the refusal", () -> error.getText().toString().equals("The user name or password is wrong."));
        // A refused login starts no screen.
        assertNull(org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void aNewDeviceNeedsTheCodeSentBySmsAndAWrongCodeIsRefused() {
        Bank.Customer sami = server.bank.customerByUser(USER);
        // A second device on the customer's record makes this phone a new one, so login asks for a
        // code.
        sami.devices.add("another-phone");
        LoginPage login = typeLogin(startApp(), USER, PASSWORD);

        AlertDialog dialog = (AlertDialog) dialogWith(R.id.traPassET);
        ((TextView) dialog.findViewById(R.id.traPassET)).setText("000000".equals(server.lastOtp("SAMI|login")) ? "111111" : "000000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The refused code closes this dialog and a fresh dialog with the same field opens;
        // comparing identity keeps the wait from finding the old one.
        waitUntil("the code to be refused", () -> !dialog.isShowing() && dialogWith(R.id.traPassET) != dialog);
        AlertDialog again = (AlertDialog) dialogWith(R.id.traPassET);

        ((TextView) again.findViewById(R.id.traPassET)).setText(server.lastOtp("SAMI|login"));
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(login, AccountsDashboard.class);
        // After the right code, the server's device list is expected to hold two entries.
        assertEquals(2, sami.devices.size());
    }

    @Test
    public void fingerprintLoginAfterItIsSwitchedOnInPersonalDetails() {
        enrollFingerprint();
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // Position 2 of the dashboard's menu opens personal details.
        com.bratavik.mobile.more.PersonalDetails details = fromMenu(dashboard, dashboard.menuButton, 2,
                com.bratavik.mobile.more.PersonalDetails.class);
        details.findViewById(R.id.useTouchId).performClick();
        details.menuButton.performClick();
        com.bratavik.mobile.dashboard.OptionsMenu menu = next(details, com.bratavik.mobile.dashboard.OptionsMenu.class);
        android.widget.ListView items = menu.findViewById(R.id.optionsMenuLV);
        // The menu's last row is expected to lead back to Home, leaving the session.
        clickRow(items, items.getAdapter().getCount() - 1, R.id.optionLayout);
        Home home = next(menu, Home.class);

        home.findViewById(R.id.loginLay).performClick();
        LoginPage login = next(home, LoginPage.class);
        android.view.View fingerprint = login.findViewById(R.id.fingerprintBtn);
        assertEquals(android.view.View.VISIBLE, fingerprint.getVisibility());
        fingerprint.performClick();
        // Gives the biometric prompt time to open, because the shadow can only authenticate a
        // session that is current.
        runFor(100);
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        next(login, AccountsDashboard.class);
    }
}
