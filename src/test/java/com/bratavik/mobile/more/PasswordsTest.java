/*
 * Tests the More menu's password screens through the BankingSteps helpers: changing the login
 * password and logging in with it, the refusals for a wrong current or weak new password, changing
 * the transfer password, and the forced first setting of a transfer password. Each test reaches
 * its screen from the dashboard, fills the fields, and checks both the message shown and the
 * password kept in the record sami() returns.
 */
package com.bratavik.mobile.more;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.home.LoginPage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PasswordsTest extends BankingSteps {

    /**
     * Fills the three fields in order (current, new, confirmation) and submits. After a refusal
     * the same screen stays open, so each call overwrites all three fields.
     */
    private void fill(ChangePassword screen, String current, String next, String verify) {
        type(screen, R.id.passwordTxt, current);
        type(screen, R.id.newPasswordTxt, next);
        type(screen, R.id.VerifyNewPasswordTxt, verify);
        click(screen, R.id.submitBtn);
    }

    @Test
    public void changedLoginPasswordLogsInAfterwards() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        ChangePassword screen = fromMore(dashboard, R.string.menu_change_login_password, ChangePassword.class);
        fill(screen, PASSWORD, "Blue#Sky2027", "Blue#Sky2027");
        ChangePasswordConf conf = next(screen, ChangePasswordConf.class);
        assertEquals("Your login password has been changed.", text(conf, R.id.errorMessagesTxt));

        // A fresh app start with the new password must reach the dashboard, which shows that the
        // server took the change.
        LoginPage again = typeLogin(startApp(), USER, "Blue#Sky2027");
        next(again, AccountsDashboard.class);
    }

    @Test
    public void wrongCurrentOrWeakNewPasswordIsRefused() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        ChangePassword screen = fromMore(dashboard, R.string.menu_change_login_password, ChangePassword.class);
        fill(screen, "Wrong@2026", "Blue#Sky2027", "Blue#Sky2027");
        assertEquals("The current password is wrong.", refusal());
        // Each refusal leaves the screen open, so the next fill tries the next rule: first a new
        // password containing the user name, then one under 8 characters.
        fill(screen, PASSWORD, "sami2027", "sami2027");
        assertEquals("The new password must not contain the user name.", refusal());
        fill(screen, PASSWORD, "short1A", "short1A");
        assertEquals("The new password needs at least 8 characters.", refusal());
        // None of the three refused attempts may have changed the stored password.
        assertEquals(PASSWORD, sami().password);
    }

    @Test
    public void changedTransferPasswordIsTheOneChecked() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        ChangeTraPassword screen = fromMore(dashboard, R.string.menu_change_transfer_password, ChangeTraPassword.class);
        type(screen, R.id.passwordTxt, "Tr@2468");
        type(screen, R.id.newPasswordTxt, "Transfer#99");
        type(screen, R.id.VerifyNewPasswordTxt, "Transfer#98");
        click(screen, R.id.submitBtn);
        // A mismatched confirmation shows match_password_msg in errorMessagesTxt. Only the
        // confirmation field is then corrected and the form resubmitted.
        assertEquals(screen.getString(R.string.match_password_msg), text(screen, R.id.errorMessagesTxt));
        type(screen, R.id.VerifyNewPasswordTxt, "Transfer#99");
        click(screen, R.id.submitBtn);
        ChangeTraPasswordSucc done = next(screen, ChangeTraPasswordSucc.class);
        assertEquals("Your transfer password has been changed.", text(done, R.id.errorMessagesTxt));
        assertEquals("Transfer#99", sami().transferPassword);
    }

    @Test
    public void firstTransferPasswordIsSetWithTheLoginPassword() {
        sami().mustSetTransferPassword = true;
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        next(dashboard, ForceSetTransPass.class); // each of the dashboard's two loads after login asks
        ForceSetTransPass screen = next(dashboard, ForceSetTransPass.class);
        type(screen, R.id.loginPassET, "Tr@2468");
        type(screen, R.id.transPassET, "Transfer#77");
        type(screen, R.id.verifyTransPassET, "Transfer#77");
        click(screen, R.id.submitBTN);
        // Setting the first transfer password needs the login password, so any value other than
        // PASSWORD is refused.
        assertEquals("The current password is wrong.", refusal());
        type(screen, R.id.loginPassET, PASSWORD);
        click(screen, R.id.submitBTN);
        next(screen, ForceSetTransPassSucc.class);
        assertEquals("Transfer#77", sami().transferPassword);
        // A successful set also clears the flag that forced this screen.
        assertFalse(sami().mustSetTransferPassword);
    }
}
