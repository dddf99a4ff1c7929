/*
 * Drives the registration and password-reset screens end to end against the inherited server. The
 * path runs from Home, or from the login page, to the first-step form, then the one-time code
 * screen, then the confirmation screen. The helpers build on each other: openForm reaches the
 * form, submit fills in and sends its first step, confirmation adds the code read back from the
 * server, and choose fills in and sends the last step. Each screen is reached with next from the
 * one before it. Pickers started for a result are driven by pick, which hands their result back by
 * hand. Outcomes are checked both on screen and in the server's bank records.
 */
package com.bratavik.mobile.registration;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.home.LoginPage;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegistrationTest extends AppTest {

    /** Picasso's provider, which the library's manifest declares and the app's manifest does not merge. */
    @Before
    public void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Opens what `from` started for a result, clicks its row, and hands the result back. */
    private void pick(Activity from, Class<? extends Activity> picker, int row) {
        // The picker may start after the click returns, so this polls until a for-result start has
        // been recorded.
        waitUntil(picker.getSimpleName(), () -> Shadows.shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent request = Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        // Robolectric records a startActivityForResult in the plain started queue too, so that
        // entry is dropped here; otherwise a later next(from, ...) would find the picker instead
        // of the screen that follows.
        Shadows.shadowOf(from).getNextStartedActivity();
        // The picker is built with the very intent it was started with, so any extras the caller
        // set reach it.
        Activity list = open(picker, request);
        // The row is a zero-based position in the picker's list.
        clickRow(list.findViewById(R.id.listView), row, 0);
        ShadowActivity shadow = Shadows.shadowOf(list);
        // Hands the picker's result code and intent back as the system would; receiveResult
        // matches them to the request by its intent.
        Shadows.shadowOf(from).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Registration from Home, or the password reset from the login page. */
    private UserRegistration openForm(boolean reset) {
        // A reset needs the extra hop through the login page, while the registration link is on
        // Home itself.
        Home home = startApp();
        Activity from = home;
        if (reset) {
            home.findViewById(R.id.loginLay).performClick();
            from = next(home, LoginPage.class);
        }
        from.findViewById(reset ? R.id.resetPassword : R.id.registerLay).performClick();
        UserRegistration form = next(from, UserRegistration.class);
        // The form opens with a dialog while the branches arrive; waiting for it to close keeps
        // later dialog lookups from finding it.
        waitUntil("the branches", () -> !ShadowDialog.getLatestDialog().isShowing());
        return form;
    }

    /** Fills the first step for a customer of branch 001, born on the day given, and sends it. */
    private void submit(UserRegistration form, String customerNo, String natNum, int year, int month, int day) {
        form.findViewById(R.id.branchCodeLay).performClick();
        pick(form, BranchesList.class, 0);
        type(form, R.id.customerNumberTxt, customerNo);
        type(form, R.id.natNumber, natNum);
        // DatePickerDialog counts months from zero, so month - 1 turns a month of 4 into 3 for the
        // same calendar month; the positive button then confirms the date.
        form.findViewById(R.id.dateOfBirthTv).performClick();
        ((DatePickerDialog) latestDialog()).updateDate(year, month - 1, day);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        form.findViewById(R.id.submitBtn).performClick();
    }

    /** The last step, reached with the right details and code: Omar registers, or Sami resets. */
    private UserRegistrationConf confirmation(boolean reset) {
        UserRegistration form = openForm(reset);
        // The key of the one-time code is the chosen customer number plus |registration, and the
        // same suffix is used in both the registration and the reset flow.
        String customerNo = reset ? "1001001" : "1001003";
        submit(form, customerNo, reset ? "9861000001" : "9881000003", reset ? 1985 : 1988, reset ? 9 : 4, reset ? 21 : 15);
        UserRegistrationOTP otp = next(form, UserRegistrationOTP.class);
        // Reads the code the server generated instead of guessing it.
        type(otp, R.id.transferPasswordET, server.lastOtp(customerNo + "|registration"));
        otp.findViewById(R.id.submitBtn).performClick();
        return next(otp, UserRegistrationConf.class);
    }

    /**
     * Each password is typed twice because the screen has a confirmation field for each, and the
     * box is ticked before sending.
     */
    private static void choose(UserRegistrationConf conf, String user, String password, String transferPassword) {
        type(conf, R.id.userIDTxt, user);
        type(conf, R.id.loginPasswordTxt, password);
        type(conf, R.id.confPassTxt, password);
        type(conf, R.id.transactionPassTxt, transferPassword);
        type(conf, R.id.confTransactionPassTxt, transferPassword);
        ((CheckBox) conf.findViewById(R.id.confirmCheckBox)).setChecked(true);
        conf.findViewById(R.id.submitBtn).performClick();
    }

    @Test
    public void aCustomerRegistersAndThenLogsIn() {
        UserRegistrationConf conf = confirmation(false);
        conf.findViewById(R.id.termsConditionTextView).performClick();
        // The terms open in their own screen, and only their opening words are checked.
        assertTrue(texts(next(conf, TermsAndConditions.class).findViewById(R.id.termsTxt)).get(0).startsWith("Mobile banking terms"));
        conf.findViewById(R.id.imageLay).performClick();
        pick(conf, ImageList.class, 1);
        choose(conf, "omar88", "Omar@2026", "Tr@1357x");

        UserRegistrationSucc done = next(conf, UserRegistrationSucc.class);
        // The user name typed in lower case is stored upper-cased, and that is the form the login
        // below uses.
        assertEquals("OMAR88", server.bank.customerByNo("1001003").userName);
        done.findViewById(R.id.backBtn).performClick();
        LoginPage login = next(done, LoginPage.class);
        type(login, R.id.userIDTxt, "OMAR88");
        type(login, R.id.passwordTxt, "Omar@2026");
        login.findViewById(R.id.loginBtn).performClick();
        next(login, AccountsDashboard.class);
    }

    @Test
    public void theChosenSecurityImageIsRegistered() {
        UserRegistrationConf conf = confirmation(false);
        conf.findViewById(R.id.imageLay).performClick();
        pick(conf, ImageList.class, 2);
        choose(conf, "omar88", "Omar@2026", "Tr@1357x");
        next(conf, UserRegistrationSucc.class);
        // Row 2 of the image list, which is zero-based, is stored as image "3".
        assertEquals("3", server.bank.customerByNo("1001003").securityImage);
    }

    @Test
    public void theCustomersDetailsAndTheCodeAreChecked() {
        UserRegistration form = openForm(false);
        form.findViewById(R.id.submitBtn).performClick();
        assertEquals(form.getString(R.string.selectBranchIsMandatory), alertMessage());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);

        submit(form, "1001003", "9881000099", 1988, 4, 15);
        // The customer number and birth date are right but the national number is wrong: the
        // server refuses and issues no code.
        waitUntil("the refusal", () -> texts(form.findViewById(R.id.errorMessagesTxt)).contains("The details do not match a customer of the bank."));
        assertNull(server.lastOtp("1001003|registration"));

        type(form, R.id.natNumber, "9881000003");
        form.findViewById(R.id.submitBtn).performClick();
        UserRegistrationOTP otp = next(form, UserRegistrationOTP.class);
        // Types a code that is sure to be wrong, whatever the server generated: if the real code
        // is 000000 the test types 111111, otherwise 000000.
        type(otp, R.id.transferPasswordET, "000000".equals(server.lastOtp("1001003|registration")) ? "111111" : "000000");
        otp.findViewById(R.id.submitBtn).performClick();
        waitUntil("the refusal", () -> texts(otp.findViewById(R.id.errorMessagesTxt)).contains("The code is wrong."));
    }

    @Test
    public void aCustomerResetsThePasswords() {
        UserRegistrationConf conf = confirmation(true);
        choose(conf, "sami", "Sami@2027", "Tr@2469x");
        UserRegistrationSucc done = next(conf, UserRegistrationSucc.class);
        assertTrue(texts(done.findViewById(R.id.successMessagesTxt)).contains(done.getString(R.string.changedPasswordDoneSuccessfully)));
        // Both new passwords are joined so that one assertion compares them; they are read back
        // through the upper-cased user name.
        assertEquals("Sami@2027 Tr@2469x", server.bank.customerByUser("SAMI").password + " " + server.bank.customerByUser("SAMI").transferPassword);
    }

    @Test
    public void theUserNameAndPasswordsAreChecked() {
        UserRegistrationConf conf = confirmation(false);
        choose(conf, "sami", "Omar@2026", "Tr@1357x");
        // SAMI already belongs to the reset customer, so the name is refused; it was typed in
        // lower case and is reported upper-cased.
        waitUntil("the refusal", () -> texts(conf.findViewById(R.id.errorMessagesTxt)).contains("The user name SAMI is taken."));
        // Uses the same name as the successful test, with a password the server's rules refuse.
        choose(conf, "omar88", "omar2026", "Tr@1357x");
        waitUntil("the refusal", () -> texts(conf.findViewById(R.id.errorMessagesTxt)).contains("The password does not follow the rules."));
        // After both refusals the customer still has no registration.
        assertNull(server.bank.customerByNo("1001003"));
    }
}
