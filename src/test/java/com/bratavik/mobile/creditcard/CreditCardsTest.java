/*
 * Runs the credit card screens against the test bank server. Each test opens one row of the credit
 * card options list through option(), then follows the screen that row starts with started() or
 * next(). It checks both what the screen shows and what the server's card and account data hold
 * afterwards. The tests share one credit card with a limit of 3,000.000 and an outstanding balance
 * of 420.500, so figures such as the available 2,579.500 (3,000.000 − 420.500) follow from it. The
 * tests that stop the server or drop a screen early pass as long as nothing throws.
 */
package com.bratavik.mobile.creditcard;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CreditCardsTest extends CardScreens {

    /**
     * Opens the credit card item of the Cards menu (position 1) and clicks the option row at the
     * position. It returns the Cards screen, because the screen the row starts is read from it
     * afterwards.
     */
    private Cards option(int position) {
        Cards cards = cardsMenu(1, Cards.class);
        clickItem(cards.findViewById(R.id.cardOptionsRv), position);
        return cards;
    }

    /**
     * Gives the drawable resource the view's background was created from, so it can be compared
     * with an R.drawable id.
     */
    private static int picture(android.view.View card) {
        return Shadows.shadowOf(card.getBackground()).getCreatedFromResId();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLimitsOfACreditCard() {
        // Waiting on the limit text comes first because the balances arrive from the server after
        // the screen opens; the three figures agree, since 3,000.000 − 420.500 = 2,579.500.
        CardsDetails details = started(option(0), CardsDetails.class);
        waitUntil("the card's balances", () -> text(details, R.id.cardLimitTxt).length() > 0);
        assertEquals("3,000.000", text(details, R.id.cardLimitTxt));
        assertEquals("2,579.500", text(details, R.id.availableAmountTxt));
        assertEquals("420.500", text(details, R.id.outstandingBalTxt));
    }

    @Test
    public void aDeniedCardFunctionOpensNothing() {
        // The function code is added to the customer's denied list before the option is clicked,
        // so the app's check finds it on the first try.
        server.bank.customerByUser(USER).deniedFunctions.add("M19QCL10");
        Cards cards = option(0);
        alertSays("This service is not available to you.");
        // Besides the alert, no screen may be queued as started from Cards.
        assertNull(Shadows.shadowOf(cards).peekNextStartedActivity());
    }

    @Test
    public void listsTheTransactionsOfAPeriod() {
        CardsTransactionHistoryPeriodAct history = started(option(1), CardsTransactionHistoryPeriodAct.class);
        // The filter dialog's two date fields are filled and confirmed with its positive button;
        // the period given holds exactly one transaction on the server.
        click(history, R.id.filterBtn);
        ((TextView) latestDialog().findViewById(R.id.fromDateET)).setText("1/12/2026");
        ((TextView) latestDialog().findViewById(R.id.toDateET)).setText("31/12/2026");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        ListView list = history.findViewById(R.id.listTransHistory);
        waitUntil("the transactions", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        // The balance label is expected to be visible once the list has rows.
        assertEquals(android.view.View.VISIBLE, history.findViewById(R.id.balanchLableTV).getVisibility());
        clickRow(list, 0, 0);
        CardsTransactionDetails details = next(history, CardsTransactionDetails.class);
        assertEquals("Fly Air", text(details, R.id.merchantNameTxt));
    }

    @Test
    public void paysTheCardFromAnAccount() {
        // Option 2 starts the settlement, which pays the card from an account.
        Cards cards = option(2);
        // the card's picture, chosen by the first six digits of its number (521579: World)
        RecyclerView list = cards.findViewById(R.id.cardListRV);
        assertEquals(R.drawable.mastercardworld, picture(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardImageLy)));
        // The settlement screen must show the same card picture as the row in the list.
        CardSettlement settlement = started(cards, CardSettlement.class);
        assertEquals(R.drawable.mastercardworld, picture(settlement.findViewById(R.id.cardImageLy)));
        click(settlement, R.id.accountLay);
        // The account comes from the CardsList picker: its first row is chosen and the result is
        // handed back to the settlement.
        pick(settlement, CardsList.class, 0);
        type(settlement, R.id.creditAmount, "100");
        click(settlement, R.id.submitCreditCardSettlement);
        CardSettlementConf conf = started(settlement, CardSettlementConf.class);
        // The confirmation shows the amount with three decimals and the currency; trim drops
        // surrounding spaces.
        assertEquals("100.000 JOD", text(conf, R.id.amount).trim());

        type(conf, R.id.traPassET, "wrong");
        click(conf, R.id.submitCreditCardSettlement);
        alertSays("The transfer password is wrong.");

        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.submitCreditCardSettlement);
        started(conf, CardSettlementSucc.class);
        // The payment moves 100 from the account to the card: the account ends at 5130.450, and
        // the outstanding balance drops from 420.500 to 320.500.
        assertEquals("5130.450", server.bank.account("0001/1001001/400/0001/001").balance.toPlainString());
        assertEquals("320.500", cards().credit.get(0).outstanding.toPlainString());
    }

    @Test
    public void stopsACreditCard() {
        // Option 3 opens the status change.
        ChangeCardStatus change = started(option(3), ChangeCardStatus.class);
        click(change, R.id.nextBtn);
        // Pressing next before a status is chosen must show the selectNewStatus message instead of
        // moving on.
        assertEquals(change.getString(R.string.selectNewStatus), text(change, R.id.errorMessagesTxt));
        // Spinner position 2 is shown as Stopped on the confirmation, and the server then records
        // the status as "3".
        select(change.findViewById(R.id.newStatusList), 2);
        click(change, R.id.nextBtn);
        ChangeCardStatusConf conf = next(change, ChangeCardStatusConf.class);
        assertEquals("Stopped", text(conf, R.id.newStatusTxt));
        click(conf, R.id.doneBtn);
        started(conf, ChangeCardStatusSucc.class);
        assertEquals("3", cards().credit.get(0).status);
    }

    @Test
    public void transfersFromTheCardToAnAccount() {
        TransferToAccount transfer = started(option(4), TransferToAccount.class);
        click(transfer, R.id.accountLay);
        pick(transfer, CardsList.class, 0);
        // 5000 is more than the available 2,579.500, so the alert quotes that limit and no
        // confirmation opens.
        type(transfer, R.id.creditAmount, "5000");
        click(transfer, R.id.submitCreditCardSettlement);
        alertSays("The amount is more than the card's available limit (2,579.500 JOD).");

        type(transfer, R.id.creditAmount, "200");
        click(transfer, R.id.submitCreditCardSettlement);
        TransferToAccountConf conf = started(transfer, TransferToAccountConf.class);
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.submitCreditCardSettlement);
        started(conf, TransferToAccountSucc.class);
        // This transfer runs the other way from the settlement: the account gains 200 (from
        // 5230.450 to 5430.450, as the settlement test's 5130.450 plus 100 also shows), and the
        // outstanding balance grows from 420.500 to 620.500.
        assertEquals("5430.450", server.bank.account("0001/1001001/400/0001/001").balance.toPlainString());
        assertEquals("620.500", cards().credit.get(0).outstanding.toPlainString());
    }

    @Test
    public void aTransferThatCannotReachTheBankIsReported() {
        TransferToAccount transfer = started(option(4), TransferToAccount.class);
        click(transfer, R.id.accountLay);
        pick(transfer, CardsList.class, 0);
        type(transfer, R.id.creditAmount, "200");
        // The server is stopped only after the picker has loaded, so just the submit meets the
        // lost connection.
        server.stop();
        click(transfer, R.id.submitCreditCardSettlement);
        alertSays(transfer.getString(R.string.connectionError));
        // The connection error must appear both as an alert and in the screen's own error text.
        assertEquals(transfer.getString(R.string.connectionError), text(transfer, R.id.errorMessagesTxt));
    }

    @Test
    public void showsThePinWithTheCodeSentBySms() {
        ShowPinOTP otp = started(option(6), ShowPinOTP.class);
        // The SMS code is read from the server once it has been issued for this user and function.
        waitUntil("the code", () -> server.lastOtp("SAMI|M01PIN10") != null);
        // The wrong code is always different from the real one: if the real code is "000000",
        // "111111" is typed, and otherwise "000000".
        type(otp, R.id.otpPassET, "000000".equals(server.lastOtp("SAMI|M01PIN10")) ? "111111" : "000000");
        click(otp, R.id.nextBTN);
        alertSays("The code is wrong.");

        type(otp, R.id.otpPassET, server.lastOtp("SAMI|M01PIN10"));
        click(otp, R.id.nextBTN);
        ShowPinSucc pin = started(otp, ShowPinSucc.class);
        assertEquals("4821", text(pin, R.id.pinTV));
    }

    @Test
    public void setsTheLimitOfCardPayments() {
        CardManagement manage = started(option(7), CardManagement.class);
        // Gives the management screen time to settle before its buttons are pressed.
        runFor(500);
        click(manage, R.id.managePOS);
        // The sheet opened by managePOS is the only fragment expected, so it is taken as item 0.
        CardBottomSheetFragment sheet = (CardBottomSheetFragment) manage.getSupportFragmentManager().getFragments().get(0);
        android.widget.SeekBar limit = sheet.getView().findViewById(R.id.cardLimitSeekBar);
        // The seek bar's maximum becomes 3000, the card's limit, once the limits arrive; the
        // current POS limit then shows as progress 1000.
        waitUntil("the card's limits", () -> limit.getMax() == 3000);
        assertEquals(1000, limit.getProgress());
        limit.setProgress(1500);
        sheet.getView().findViewById(R.id.posSubmitBTN).performClick();
        // The new progress is saved on the server as the maximum cumulative amount of risk record
        // 2.
        waitUntil("the new limit", () -> cards().credit.get(0).risks.get(2).getMaxCumulAmtByPeriod().equals("1500"));
        android.app.Dialog saved = dialogWith(R.id.dialogOKBtn);
        saved.findViewById(R.id.dialogOKBtn).performClick();
        assertFalse(saved.isShowing());
        // Pressing OK on the saved dialog closes it and finishes the management screen.
        assertTrue(manage.isFinishing());
    }

    @Test
    public void showsTheCashLimitsOfARecordWithoutAMinimum() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Risk record 3 is rebuilt through its JSON form with minTranAmt set to an empty string;
        // every other property keeps its value, and the result replaces the record before the
        // screen asks for it.
        com.google.gson.JsonObject cash = gson.toJsonTree(cards().credit.get(0).risks.get(3)).getAsJsonObject();
        cash.addProperty("minTranAmt", "");
        cards().credit.get(0).risks.set(3, gson.fromJson(cash, com.bratavik.mobile.creditcard.dt.GetLimitRisk.class));
        CardManagement manage = started(option(7), CardManagement.class);
        runFor(500);
        click(manage, R.id.manageCashWithdrawal);
        CardBottomSheetFragment sheet = (CardBottomSheetFragment) manage.getSupportFragmentManager().getFragments().get(0);
        TextView max = sheet.getView().findViewById(R.id.cardMaxValueTxt);
        // Even without a minimum, the sheet shows the cash maximum of 1000 and puts the seek bar
        // at 300.
        waitUntil("the card's cash limits", () -> max.getText().toString().equals("1000"));
        assertEquals(300, ((android.widget.SeekBar) sheet.getView().findViewById(R.id.cardLimitSeekBar)).getProgress());
    }

    @Test
    public void theLimitSheetOutlivesARotation() {
        CardManagement manage = started(option(7), CardManagement.class);
        runFor(500);
        click(manage, R.id.managePOS);
        runFor(100);
        // The activity is recreated with the sheet open. The sheet is then looked up again in the
        // new instance's fragment manager, and the submit from it must still reach the server.
        CardManagement turned = recreate(manage);
        CardBottomSheetFragment sheet = (CardBottomSheetFragment) turned.getSupportFragmentManager().getFragments().get(0);
        android.widget.SeekBar limit = sheet.getView().findViewById(R.id.cardLimitSeekBar);
        waitUntil("the card's limits", () -> limit.getMax() == 3000);
        limit.setProgress(1500);
        sheet.getView().findViewById(R.id.posSubmitBTN).performClick();
        waitUntil("the new limit", () -> cards().credit.get(0).risks.get(2).getMaxCumulAmtByPeriod().equals("1500"));
    }

    /**
     * The statement session for the card account is created before the tab opens. The tab gets the
     * same account in its shadowAccount extra.
     */
    private CardsTransactionHistoryTab lastTransactions() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        new com.bratavik.mobile.transactionhistory.SessionAccountStatement(app).createSession("C20010011");
        return open(CardsTransactionHistoryTab.class, new android.content.Intent(app, CardsTransactionHistoryTab.class).putExtra("shadowAccount", "C20010011"));
    }

    @Test
    public void filtersTheLastTransactionsOfACardByDate() {
        login(com.bratavik.mobile.dashboard.AccountsDashboard.class);
        CardsTransactionHistoryTab tab = lastTransactions();
        // The list belongs to the tab's first fragment; with no filter it shows two transactions.
        ListView list = tab.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.listTransHistory);
        waitUntil("the last transactions", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        click(tab, R.id.filterBtn);
        latestDialog().findViewById(R.id.fromDateET).performClick();
        // Clicking the from-date field opens a DatePickerDialog, which is then the latest dialog.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) latestDialog();
        // DatePicker months count from zero, so 11 is the twelfth month; the start date leaves one
        // of the two transactions.
        picker.updateDate(2026, 11, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The filter dialog is confirmed only after the picker's own positive button has written
        // the date into the field.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the transactions from the date", () -> list.getAdapter().getCount() == 1);
    }

    /** The limit sheet is dismissed before the bank could be reached: the failure that comes after crashes nothing. */
    @Test
    public void aLimitSheetDismissedBeforeItsLimitsFailCrashesNothing() {
        CardManagement manage = started(option(7), CardManagement.class);
        runFor(500);
        click(manage, R.id.managePOS);
        CardBottomSheetFragment sheet = (CardBottomSheetFragment) manage.getSupportFragmentManager().getFragments().get(0);
        waitUntil("the card's limits", () -> ((android.widget.SeekBar) sheet.getView().findViewById(R.id.cardLimitSeekBar)).getMax() == 3000);
        // Stopping the server makes the next limit request fail.
        server.stop();
        // The sheet asks for its limits again and is dismissed at once, so the failure arrives
        // after it is gone.
        sheet.getCardRiskLimit();
        sheet.dismiss();
        // Runs the dismissal now, so the fragment is really removed before the failure comes back.
        manage.getSupportFragmentManager().executePendingTransactions();
        long end = System.currentTimeMillis() + 1000;
        // The condition only becomes true after a full second has passed, which leaves time for
        // the failure to be handled; the test fails only if that throws.
        waitUntil("the failure", () -> System.currentTimeMillis() > end);
    }

    /** The last transactions are asked for again and the tab is left before they come: once an answer, once a failure. */
    @Test
    public void lastTransactionsThatComeAfterTheTabIsLeftCrashNothing() {
        login(com.bratavik.mobile.dashboard.AccountsDashboard.class);
        // Runs twice: first with the server up, so an answer arrives late, then with it stopped,
        // so a failure arrives late.
        for (boolean reachable : new boolean[] {true, false}) {
            CardsTransactionHistoryTab tab = lastTransactions();
            // Lets the tab's first load finish before its fragment is taken.
            waitForAnswers();
            CardsTransactionHistoryNumber last = (CardsTransactionHistoryNumber) tab.getSupportFragmentManager().getFragments().get(0);
            if (!reachable) {
                server.stop();
            }
            last.loadTransactions("4");
            // commitNow removes the fragment at once, before the request made on the line above
            // can return.
            tab.getSupportFragmentManager().beginTransaction().remove(last).commitNow();
            waitForAnswers();
        }
    }
}
