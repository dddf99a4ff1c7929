/*
 * Drives the between-my-accounts transfer screens end to end against the test bank server. Each
 * test logs in, opens the Transfer menu, picks two accounts and types an amount, then goes through
 * the confirmation screen with a password or a fingerprint. It then checks the text shown and the
 * balances the server holds. Refusals assert the starting balances, 5230.450 and 1200.000, which
 * shows that nothing moved.
 */
package com.bratavik.mobile.transfer;

import android.view.View;

import com.bratavik.mobile.R;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.AccountsDashboard;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

public class TransferBetweenMyAccountTest extends TransferAppTest {

    /**
     * The account at picker position 0, the debit side in most tests; it starts at 5230.450.
     */
    private static final String DAILY = "0001/1001001/400/0001/001";
    /**
     * The account at picker position 1; it starts at 1200.000.
     */
    private static final String SAVINGS = "0001/1001001/840/0002/001";

    /** The form, from the Transfer menu, with the accounts at the positions picked. */
    private TransferBetweenMyAccount form(int from, int to) {
        // Logs in first; byFingerprint uses the other overload because it needs a dashboard from a
        // login with or without biometric transfers.
        return form(login(AccountsDashboard.class), from, to);
    }

    /**
     * Menu position 0 opens this form. The first pick fills the debit account and the second the
     * credit account, each from the accounts list at the row given. Both may name the same row, as
     * the validation test does.
     */
    private TransferBetweenMyAccount form(AccountsDashboard dashboard, int from, int to) {
        TransferBetweenMyAccount form = fromMenu(dashboard, dashboard.transferButton, 0, TransferBetweenMyAccount.class);
        pick(form, form.findViewById(R.id.fromAccountLay), AccountsList.class, R.id.accountListView, from);
        pick(form, form.findViewById(R.id.toAccountLay), AccountsList.class, R.id.accountListView, to);
        return form;
    }

    @Test
    public void movesMoneyBetweenMyAccountsAtTheBankRate() {
        TransferBetweenMyAccount form = form(0, 1);
        type(form, R.id.amountTView, "100");
        // The confirmation shows the credited amount, so 100 debited becomes 140.845 at the bank's
        // rate.
        TransferBetweenMyAccountConf conf = click(form, R.id.traBetMyAccountConf, TransferBetweenMyAccountConf.class);
        assertEquals("140.845", text(conf, R.id.targetAmountTView));
        // The correct transfer password; the refusal tests type a different one.
        type(conf, R.id.traPassET, "Tr@2468");
        TransferBetweenMyAccountSucc done = click(conf, R.id.TransBettMyAccSucc, TransferBetweenMyAccountSucc.class);
        assertEquals("FT700001", text(done, R.id.transactionReferenceTv));
        // 5230.450 − 100 = 5130.450 on the debit account and 1200.000 + 140.845 = 1340.845 on the
        // credit account, so the server applies what the confirmation showed.
        assertEquals(new BigDecimal("5130.450"), server.bank.account(DAILY).balance);
        assertEquals(new BigDecimal("1340.845"), server.bank.account(SAVINGS).balance);
    }

    @Test
    public void refusesAWrongTransferPasswordAndMovesNothing() {
        TransferBetweenMyAccount form = form(0, 1);
        type(form, R.id.amountTView, "100");
        TransferBetweenMyAccountConf conf = click(form, R.id.traBetMyAccountConf, TransferBetweenMyAccountConf.class);
        type(conf, R.id.traPassET, "Tr@1357");
        // A plain performClick rather than click, because a refusal keeps this screen and no new
        // one starts.
        conf.findViewById(R.id.TransBettMyAccSucc).performClick();
        // The message shows up some time after the click, so the test waits for it rather than
        // reading it at once.
        waitUntil("the refusal", () -> text(conf, R.id.errorMessagesTxt).equals("The transfer password is wrong."));
        // Both balances are as they started: a failed password debits nothing.
        assertEquals(new BigDecimal("5230.450"), server.bank.account(DAILY).balance);
        assertEquals(new BigDecimal("1200.000"), server.bank.account(SAVINGS).balance);
    }

    @Test
    public void offersSubmitAgainAfterAWrongTransferPasswordAndTransfersWithTheRightOne() {
        TransferBetweenMyAccount form = form(0, 1);
        type(form, R.id.amountTView, "100");
        TransferBetweenMyAccountConf conf = click(form, R.id.traBetMyAccountConf, TransferBetweenMyAccountConf.class);
        type(conf, R.id.traPassET, "Tr@1357");
        conf.findViewById(R.id.TransBettMyAccSucc).performClick();
        waitUntil("the refusal", () -> text(conf, R.id.errorMessagesTxt).equals("The transfer password is wrong."));
        // The submit button stays visible after the refusal so that the customer can retry from
        // the same screen.
        assertEquals(View.VISIBLE, conf.findViewById(R.id.TransBettMyAccSucc).getVisibility());
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.TransBettMyAccSucc, TransferBetweenMyAccountSucc.class);
        // The wrong try and the right try together debit 100 only once.
        assertEquals(new BigDecimal("5130.450"), server.bank.account(DAILY).balance);
    }

    @Test
    public void carriesOutTheTransferInTheCreditCurrencyAsConfirmed() {
        // From position 1 to position 0, with the currency at list position 1, so the 40 typed is
        // the amount credited.
        TransferBetweenMyAccount form = form(1, 0);
        select(form, R.id.currencyList, 1);
        type(form, R.id.amountTView, "40");
        TransferBetweenMyAccountConf conf = click(form, R.id.traBetMyAccountConf, TransferBetweenMyAccountConf.class);
        // The roles are swapped: 56.657 is the debit and 40.000 the amount in the credit currency.
        assertEquals("56.657", text(conf, R.id.amountTView));
        assertEquals("40.000", text(conf, R.id.targetAmountTView));
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.TransBettMyAccSucc, TransferBetweenMyAccountSucc.class);
        // 1200.000 − 56.657 = 1143.343 and 5230.450 + 40 = 5270.450, so the debit equals the
        // figure that was confirmed.
        assertEquals(new BigDecimal("1143.343"), server.bank.account(SAVINGS).balance);
        assertEquals(new BigDecimal("5270.450"), server.bank.account(DAILY).balance);
    }

    /** 100 JOD from the first account to the second, confirmed by fingerprint: the confirmation screen. */
    private TransferBetweenMyAccountConf byFingerprint(AccountsDashboard dashboard) {
        TransferBetweenMyAccount form = form(dashboard, 0, 1);
        type(form, R.id.amountTView, "100");
        TransferBetweenMyAccountConf conf = click(form, R.id.traBetMyAccountConf, TransferBetweenMyAccountConf.class);
        // Confirms with a fingerprint instead of a typed password; the outcome depends on how the
        // dashboard's login was made.
        confirmByFingerprint(conf, R.id.biometricLayout);
        return conf;
    }

    @Test
    public void aFingerprintConfirmsOnceBiometricTransfersAreSwitchedOn() {
        // With biometric transfers on, the fingerprint alone carries the transfer to the success
        // screen.
        next(byFingerprint(loginWithBiometricTransfers()), TransferBetweenMyAccountSucc.class);
        assertEquals(new BigDecimal("5130.450"), server.bank.account(DAILY).balance);
    }

    @Test
    public void aFingerprintIsRefusedWhereBiometricTransfersWereNotSwitchedOn() {
        // This login's fingerprint gets the same wrong-password message as a mistyped password.
        TransferBetweenMyAccountConf conf = byFingerprint(loginWithoutBiometricTransfers());
        waitUntil("the refusal", () -> text(conf, R.id.errorMessagesTxt).equals("The transfer password is wrong."));
        assertEquals(new BigDecimal("5230.450"), server.bank.account(DAILY).balance);
    }

    @Test
    public void asksForAnAmountAndRefusesTheSameAccountOrMoreThanTheBalance() {
        // Both picks take position 0, so the debit and credit accounts are the same.
        TransferBetweenMyAccount form = form(0, 0);
        // With the amount empty, the form sets its own error on the amount field.
        form.findViewById(R.id.traBetMyAccountConf).performClick();
        assertEquals(form.getString(R.string.transferAmountMandatory),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.amountLayout)).getError()));
        type(form, R.id.amountTView, "10");
        form.findViewById(R.id.traBetMyAccountConf).performClick();
        // Once an amount is given, the same-account rule is reported in the error text.
        waitUntil("the refusal", () -> text(form, R.id.errorMessagesTxt).equals("Choose two different accounts."));
        // Position 2 is a third account, so the next refusal can only be about the balance.
        pick(form, form.findViewById(R.id.toAccountLay), AccountsList.class, R.id.accountListView, 2);
        // One thousandth above the 5230.450 balance, the smallest excess at three decimals.
        type(form, R.id.amountTView, "5230.451");
        form.findViewById(R.id.traBetMyAccountConf).performClick();
        waitUntil("the refusal", () -> text(form, R.id.errorMessagesTxt).equals("The balance of account " + DAILY + " is not enough."));
    }
}
