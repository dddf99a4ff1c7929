/*
 * Drives the card-holder screens against the test server and checks both what the screens show and
 * what the server's nonBank data holds afterwards: card owners, sessions, users and card status.
 * Every test enters through nonBankLogin, which starts the app at Home. typeLogin fills and
 * submits that login, and cards waits for the card list to reach a given size. option and row
 * click entries of a RecyclerView after scrolling them into view.
 */
package com.bratavik.mobile.nonbnak;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;

import org.junit.Test;

import bankserver.NonBankHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The way in for card holders without a bank account, from the app's start (Home): registration
 * with a card and the code sent by SMS, login (with a password that has expired), the cards and
 * their options, adding a card, a card's status, its balance and transactions, and logout.
 */
public class NonBankTest extends AppTest {

    /**
     * Returns the server-side nonBank state that the handlers change, so tests can both seed it
     * and assert on it after app actions.
     */
    private NonBankHandlers.NonBank data() {
        return server.bank.part("nonBank", NonBankHandlers.NonBank.class);
    }

    /**
     * Looks a card up by its full number. get() throws if no card matches, which fails the test.
     */
    private NonBankHandlers.Card card(String pan) {
        return data().cards.stream().filter(c -> c.pan.equals(pan)).findFirst().get();
    }

    private NonBankLogin nonBankLogin() {
        com.bratavik.mobile.home.Home home = startApp();
        // The nonBankLay entry on Home leads to the card-holder login.
        home.findViewById(R.id.nonBankLay).performClick();
        return next(home, NonBankLogin.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Logs the user in from Home; returns the login screen after the click. */
    private NonBankLogin typeLogin(String user, String password) {
        // Returns the login screen rather than the next one, so callers can check field errors, a
        // refusal alert, or which screen follows.
        NonBankLogin login = nonBankLogin();
        type(login, R.id.usernameEditText, user);
        type(login, R.id.passwordEditText, password);
        login.findViewById(R.id.loginBTN).performClick();
        return login;
    }

    /**
     * Logs in, then waits until the card pager's adapter exists and holds exactly count cards (0
     * is allowed). It then runs the UI 100 ms more before returning the list.
     */
    private CardList cards(String user, String password, int count) {
        CardList list = next(typeLogin(user, password), CardList.class);
        RecyclerView pager = list.findViewById(R.id.cardListRV);
        waitUntil("the cards", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == count);
        runFor(100);
        return list;
    }

    /** Clicks the card option at the position (balance, transactions, status, details). */
    private static void option(CardList list, int position) {
        // The extra 100 ms lets the click's work, such as showing a sheet or starting an activity,
        // run before the caller checks it.
        row(list.findViewById(R.id.cardOptionsRv), position).performClick();
        runFor(100);
    }

    /** The row at the position, scrolled into view as a finger would. */
    private static android.view.View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView create a holder for the position. Without it,
        // findViewHolderForAdapterPosition returns null for an off-screen row and itemView would
        // throw.
        list.scrollToPosition(position);
        runFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sets the from date to January 1 of the given year through the screen's own picker and
     * confirms it. Month 0 is January because DatePickerDialog counts months from 0.
     */
    private static void pickFromDate(NonBankTransaction transactions, int year) {
        transactions.findViewById(R.id.fromD).performClick();
        transactions.datePickerDialog.updateDate(year, 0, 1);
        transactions.datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(100);
    }

    @Test
    public void registersWithACardAndTheCodeSentBySmsThenLogsIn() {
        NonBankLogin login = nonBankLogin();
        login.findViewById(R.id.newCustomerTextView).performClick();
        NonBankRegistration registration = next(login, NonBankRegistration.class);
        type(registration, R.id.mobileNumberEditText, "962791000103");
        type(registration, R.id.cardNumberEditText, "4581230000043456");
        registration.findViewById(R.id.registerBTN).performClick();

        NonBankRegistrationOTP otp = next(registration, NonBankRegistrationOTP.class);
        // lastOtp is keyed by card number and purpose, so the test types exactly the code the
        // server issued for this registration.
        type(otp, R.id.traPassET, server.lastOtp("4581230000043456|nonbank-registration"));
        otp.findViewById(R.id.sendBTN).performClick();

        NonBankRegistrationUser user = next(otp, NonBankRegistrationUser.class);
        type(user, R.id.uNameTxt, "omar");
        type(user, R.id.PasswordTxt, "Omar@2026");
        type(user, R.id.VerifyNewPasswordTxt, "Omar@2026");
        user.findViewById(R.id.login).performClick();
        NonBankRegistrationUserSuccess success = next(user, NonBankRegistrationUserSuccess.class);
        // Once the user step succeeds, the card's owner on the server is the new user name.
        assertEquals("omar", card("4581230000043456").owner);

        success.findViewById(R.id.btnBack).performClick();
        NonBankLogin again = next(success, NonBankLogin.class);
        type(again, R.id.usernameEditText, "omar");
        type(again, R.id.passwordEditText, "Omar@2026");
        again.findViewById(R.id.loginBTN).performClick();
        // Going back to login and signing in with the new credentials must reach the card list.
        next(again, CardList.class);
    }

    @Test
    public void registrationRefusesAWrongCodeAndACardOfAnotherMobileNumber() {
        NonBankLogin login = nonBankLogin();
        login.findViewById(R.id.newCustomerTextView).performClick();
        NonBankRegistration registration = next(login, NonBankRegistration.class);
        // Submitting with empty fields is caught on the screen: the card number layout shows
        // hintCardNum as its error.
        registration.findViewById(R.id.registerBTN).performClick();
        assertEquals(registration.getString(R.string.hintCardNum),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) registration.findViewById(R.id.cardNumberLayout)).getError()));

        // A mobile number the card is not issued to is refused with an alert. The alert is
        // dismissed before retrying with the right number.
        type(registration, R.id.mobileNumberEditText, "962791000199");
        type(registration, R.id.cardNumberEditText, "4581230000043456");
        registration.findViewById(R.id.registerBTN).performClick();
        waitUntil("the refusal", () -> "No card with this number is issued to this mobile number.".equals(alertMessage()));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);

        type(registration, R.id.mobileNumberEditText, "962791000103");
        registration.findViewById(R.id.registerBTN).performClick();
        NonBankRegistrationOTP otp = next(registration, NonBankRegistrationOTP.class);
        String sent = server.lastOtp("4581230000043456|nonbank-registration");
        // Types a code that cannot equal the one sent.
        type(otp, R.id.traPassET, sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.sendBTN).performClick();
        waitUntil("the refusal", () -> "The code is wrong.".equals(alertMessage()));
        // A refused code starts no activity and leaves the card without an owner.
        assertNull(org.robolectric.Shadows.shadowOf(otp).peekNextStartedActivity());
        assertNull(card("4581230000043456").owner);
    }

    @Test
    public void thePopupSendsTheTypedCodeAndOpensTheCards() {
        NonBankLogin login = nonBankLogin();
        login.findViewById(R.id.newCustomerTextView).performClick();
        NonBankRegistration registration = next(login, NonBankRegistration.class);
        type(registration, R.id.mobileNumberEditText, "962791000103");
        type(registration, R.id.cardNumberEditText, "4581230000043456");
        registration.findViewById(R.id.registerBTN).performClick();
        next(registration, NonBankRegistrationOTP.class);

        // NonBankPopup is opened directly with the card and mobile numbers as extras, after the
        // registration above made the server send a code for that card.
        android.content.Intent intent = new android.content.Intent(registration, NonBankPopup.class);
        intent.putExtra("cardNum", "4581230000043456");
        intent.putExtra("mobileNum", "962791000103");
        NonBankPopup popup = open(NonBankPopup.class, intent);
        type(popup, R.id.traPassET, server.lastOtp("4581230000043456|nonbank-registration"));
        popup.findViewById(R.id.otpBTN).performClick();
        next(popup, CardList.class);
    }

    @Test
    public void logsInToTheCardsAndLogsOut() {
        CardList list = cards("rami", "Rami@2026", 1);
        // The card is listed with a masked number: the first six and last four digits are shown.
        assertTrue(texts(list.findViewById(R.id.cardListRV)).contains("458123******1234"));
        // One login makes one server session. Logging out and confirming the alert removes it.
        assertEquals(1, data().sessions.size());

        list.findViewById(R.id.logoutBN).performClick();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        next(list, NonBankLogin.class);
        assertTrue(data().sessions.isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefusedAndEmptyFieldsAreCaughtFirst() {
        // Empty fields are caught on the screen, with useID_msg on the user name layout.
        NonBankLogin login = typeLogin("", "");
        assertEquals(login.getString(R.string.useID_msg),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.usernameLayout)).getError()));
        // User names appear in different cases across these tests, "RAMI" and "rami", and both log
        // in to the same card.
        type(login, R.id.usernameEditText, "RAMI");
        type(login, R.id.passwordEditText, "wrong");
        login.findViewById(R.id.loginBTN).performClick();
        waitUntil("the refusal", () -> "The user name or password is wrong.".equals(alertMessage()));
        assertTrue(data().sessions.isEmpty());
    }

    @Test
    public void anExpiredPasswordIsChangedBeforeTheCards() {
        // This user's password is marked expired, so login leads to NonBankExpiredPass instead of
        // the card list.
        NonBankExpiredPass change = next(typeLogin("NOUR", "Nour@2025"), NonBankExpiredPass.class);
        type(change, R.id.passwordOldTxt, "Nour@2025");
        // Reusing the current password as the new one is refused with an alert.
        type(change, R.id.newPasswordTxt, "Nour@2025");
        type(change, R.id.VerifyNewPasswordTxt, "Nour@2025");
        change.findViewById(R.id.submitBtn).performClick();
        waitUntil("the refusal", () -> "The new password must differ from the current one.".equals(alertMessage()));

        type(change, R.id.newPasswordTxt, "Nour@2027");
        type(change, R.id.VerifyNewPasswordTxt, "Nour@2027");
        change.findViewById(R.id.submitBtn).performClick();
        NonBankExpirePassSucc success = next(change, NonBankExpirePassSucc.class);
        // Index 1 of the server's users is the user logged in here.
        NonBankHandlers.User nour = data().users.get(1);
        assertEquals("Nour@2027", nour.password);
        assertFalse(nour.passwordExpired);

        success.findViewById(R.id.btnSuccess).performClick();
        CardList list = next(success, CardList.class);
        RecyclerView pager = list.findViewById(R.id.cardListRV);
        waitUntil("NOUR's card", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aCardOptionTappedWithNoCardListedOpensNothing() {
        // Clearing the owner leaves this user with no cards, so the list is awaited at count 0.
        // Tapping the first option must then start nothing.
        card("4581230000011234").owner = null;
        CardList list = cards("RAMI", "Rami@2026", 0);
        option(list, 0);
        assertNull(org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity());
    }

    @Test
    public void cardDetailsAndTheSettingsPasswordChange() {
        CardList list = cards("RAMI", "Rami@2026", 1);
        // Position 3 opens the details. The whole screen's texts must include the masked number,
        // holder name, expiry, balance and currency.
        option(list, 3);
        CardDetails details = next(list, CardDetails.class);
        assertTrue(texts(details.findViewById(R.id.cardNumberText).getRootView()).containsAll(
                java.util.Arrays.asList("458123******1234", "Rami Khaled", "09/28", "320.500", "JOD")));

        // The first settings row leads to the same password-change screen used for expired
        // passwords.
        list.findViewById(R.id.settingLay).performClick();
        SettingOption settings = next(list, SettingOption.class);
        row(settings.findViewById(R.id.settOptionsRv), 0).performClick();
        next(settings, NonBankExpiredPass.class);
    }

    @Test
    public void addsACardIssuedToTheUsersMobileNumber() {
        CardList list = cards("RAMI", "Rami@2026", 1);
        list.findViewById(R.id.floating_action_button).performClick();
        NonBankAddCard add = next(list, NonBankAddCard.class);
        // A card not issued to this user's mobile number is refused. A second number that is
        // issued to it is then added, owned by the user, and the list shows two cards.
        type(add, R.id.cardNumberEditText, "4581230000039012");
        add.findViewById(R.id.addBTN).performClick();
        waitUntil("the refusal", () -> "No card with this number is issued to this mobile number.".equals(alertMessage()));

        type(add, R.id.cardNumberEditText, "5269110000025678");
        add.findViewById(R.id.addBTN).performClick();
        NonBankAddSuccess success = next(add, NonBankAddSuccess.class);
        assertEquals("RAMI", card("5269110000025678").owner);
        success.findViewById(R.id.btAddSuccess).performClick();
        CardList again = next(success, CardList.class);
        RecyclerView pager = again.findViewById(R.id.cardListRV);
        waitUntil("both cards", () -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
    }

    @Test
    public void blocksACardFromItsStatusSheet() {
        CardList list = cards("RAMI", "Rami@2026", 1);
        option(list, 2);
        // The status option shows a bottom sheet fragment rather than an activity, so the sheet is
        // taken as the first fragment of the fragment manager.
        NonBankBottomSheetStatus sheet = (NonBankBottomSheetStatus) list.getSupportFragmentManager().getFragments().get(0);
        runFor(100);
        ((android.widget.RadioButton) sheet.getView().findViewById(R.id.blockedCard)).setChecked(true);
        // After blockedCard is checked, the positive button of the alert shown confirms the
        // change. The server then keeps status "3" for the card.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the answer", () -> "The status of the card ending 1234 has been changed.".equals(alertMessage()));
        assertEquals("3", card("4581230000011234").status);
    }

    @Test
    public void theStatusSheetOutlivesARotation() {
        CardList list = cards("RAMI", "Rami@2026", 1);
        option(list, 2);
        runFor(100);
        // The instance returned by recreate replaces the old one. The sheet must be found again on
        // its fragment manager and must still complete the block.
        list = recreate(list);
        NonBankBottomSheetStatus sheet = (NonBankBottomSheetStatus) list.getSupportFragmentManager().getFragments().get(0);
        runFor(100);
        ((android.widget.RadioButton) sheet.getView().findViewById(R.id.blockedCard)).setChecked(true);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the answer", () -> "The status of the card ending 1234 has been changed.".equals(alertMessage()));
        assertEquals("3", card("4581230000011234").status);
    }

    @Test
    public void showsTheBalanceAndTheTransactionsOfAPeriod() {
        CardList list = cards("RAMI", "Rami@2026", 1);
        // Position 0 opens the balance and position 1 the transactions.
        option(list, 0);
        NonBankBalance balance = next(list, NonBankBalance.class);
        assertEquals("320.500", ((TextView) balance.findViewById(R.id.cardBalanceTV)).getText().toString());

        option(list, 1);
        NonBankTransaction transactions = next(list, NonBankTransaction.class);
        RecyclerView rows = transactions.findViewById(R.id.transactionList);
        // The first adapter comes from the default period's load. Only after that is the from date
        // changed.
        waitUntil("the month's transactions", () -> rows.getAdapter() != null);
        // A from date in the year 2099 is refused with the invalidDateRange alert, which is
        // dismissed. A from date in 2026 then loads four transactions.
        pickFromDate(transactions, 2099);
        assertEquals(transactions.getString(R.string.invalidDateRange), alertMessage());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        pickFromDate(transactions, 2026);
        waitUntil("the period's transactions", () -> rows.getAdapter().getItemCount() == 4);
        // The third row opens its details, whose texts must include the date, merchant, both
        // amounts with their currencies, and the place.
        row(rows, 2).findViewById(R.id.cardViewTra).performClick();
        NonBankTransactionDetails details = next(transactions, NonBankTransactionDetails.class);
        assertTrue(texts(details.findViewById(R.id.merchantNameText).getRootView()).containsAll(
                java.util.Arrays.asList("08/12/2026", "Online Books", "18.400 Dr", "JOD", "20.000 Dr", "GBP", "London")));
    }
}
