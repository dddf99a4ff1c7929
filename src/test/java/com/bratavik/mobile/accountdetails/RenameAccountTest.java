/*
 * Renames accounts through the rename screen and checks the confirmation screen, the nickname held
 * in the test server's bank model, and the dashboard afterwards. The screen is reached either from
 * account details' quick action, which fixes the first account, or from the dashboard's more menu,
 * which has the user pick an account from a list. A last test checks that an empty name is refused
 * on the screen and never reaches the server.
 */
package com.bratavik.mobile.accountdetails;

import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.more.RenameAccount;
import com.bratavik.mobile.more.RenameAccountConf;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;

public class RenameAccountTest extends AccountsAppTest {

    /**
     * The path is login, first account, quick action, then the rename item.
     */
    private RenameAccount renameScreen() {
        AccountDetails details = openAccount(0);
        details.findViewById(R.id.quickActionBtn).performClick();
        clickDialogItem(details.getString(R.string.Page_title_rename_account));
        return next(details, RenameAccount.class);
    }

    @Test
    public void renamedAccountShowsItsNewNameOnTheDashboard() {
        RenameAccount rename = renameScreen();
        ((TextView) rename.findViewById(R.id.newNikAccountTxt)).setText("Household");
        rename.findViewById(R.id.submitBtn).performClick();
        RenameAccountConf conf = next(rename, RenameAccountConf.class);

        assertEquals("Household", text(conf, R.id.newNikAccount));
        // the quick action shows the account's whole description as its current name
        assertEquals("Daily JOD", text(conf, R.id.currentNikAccount));
        assertEquals("Account 0001/1001001/400/0001/001 is now called Household.", text(conf, R.id.errorMessagesTxt));
        // Reads the server's state directly, proving the rename was sent and not just shown.
        assertEquals("Household", server.bank.account("0001/1001001/400/0001/001").nickname);

        conf.homeButton.performClick();
        AccountsDashboard dashboard = next(conf, AccountsDashboard.class);
        // The dashboard row shows the nickname followed by the account's currency.
        assertEquals("Household JOD", ((TextView) accountRow(dashboard, 0).findViewById(R.id.accountNameTV)).getText().toString());
    }

    @Test
    public void renamesAnAccountPickedFromTheMoreMenu() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // Item 5 of the more menu opens the rename screen.
        RenameAccount rename = fromMenu(dashboard, dashboard.menuButton, 5, RenameAccount.class);
        rename.findViewById(R.id.accountLay).performClick();
        ShadowActivity shadow = Shadows.shadowOf(rename);
        waitUntil("the account picker", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Robolectric records a for-result start in both queues, so the plain entry is taken out
        // too, leaving no picker in the started queue.
        shadow.getNextStartedActivity();
        AccountsList picker = open(AccountsList.class, started.intent);
        ListView rows = picker.findViewById(R.id.accountListView);
        waitUntil("the accounts", () -> rows.getAdapter() != null);
        // A clickable id of 0 clicks the whole row as a list item, picking the second account.
        clickRow(rows, 1, 0);
        // Activities built one by one are not linked, so the picker's result code and intent are
        // handed to the rename screen by hand.
        shadow.callOnActivityResult(started.requestCode, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        assertEquals("Savings", text(rename, R.id.currentNikAccount));

        ((TextView) rename.findViewById(R.id.newNikAccountTxt)).setText("Holidays");
        rename.findViewById(R.id.submitBtn).performClick();
        RenameAccountConf conf = next(rename, RenameAccountConf.class);
        assertEquals("Savings", text(conf, R.id.currentNikAccount));
        assertEquals("Holidays", server.bank.account("0001/1001001/840/0002/001").nickname);
    }

    @Test
    public void anEmptyNameIsRefusedBeforeSending() {
        RenameAccount rename = renameScreen();
        rename.findViewById(R.id.submitBtn).performClick();
        // The time lets the screen's check run before its error is read.
        runFor(200);
        assertEquals(rename.getString(R.string.mandatoryNewNikAccount),
                String.valueOf(((TextInputLayout) rename.findViewById(R.id.newNikAccountIl)).getError()));
        // No screen was started and the server still holds the old nickname, which shows the empty
        // name was stopped before any request.
        assertEquals(null, org.robolectric.Shadows.shadowOf(rename).getNextStartedActivity());
        assertEquals("Daily", server.bank.account("0001/1001001/400/0001/001").nickname);
    }
}
