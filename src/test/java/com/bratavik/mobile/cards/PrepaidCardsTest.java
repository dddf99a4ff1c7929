/*
 * Tests prepaid cards reached from the Cards menu through the action helper, which taps the first
 * card and one entry of its menu. The four actions covered are blocking from the details screen,
 * listing transactions, recharging from an account, and moving money between two cards with an SMS
 * code. Results are checked on screen and in the card and account data of the bank model.
 */
package com.bratavik.mobile.cards;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.cards.carrdmanagement.CreditCardTransactionDetails;
import com.bratavik.mobile.cards.prepaid.CardReChargeActivity;
import com.bratavik.mobile.cards.prepaid.CardReChargeConfActivity;
import com.bratavik.mobile.cards.prepaid.CardReChargeSuccessActivity;
import com.bratavik.mobile.cards.prepaid.PrePaidCardDetails;
import com.bratavik.mobile.cards.prepaid.PrePaidCardsMain;
import com.bratavik.mobile.cards.prepaid.TransactionHistory;
import com.bratavik.mobile.cards.prepaid.TransferBetweenCards;
import com.bratavik.mobile.cards.prepaid.TransferBetweenCardsConfirm;
import com.bratavik.mobile.cards.prepaid.TransferBetweenCardsSuccess;
import com.bratavik.mobile.creditcard.CardScreens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PrepaidCardsTest extends CardScreens {

    /** From the Cards menu, the first prepaid card and the action of its menu at the position. */
    private PrePaidCardsMain action(int which) {
        // Item 3 of the Cards menu is the prepaid cards screen.
        PrePaidCardsMain main = cardsMenu(3, PrePaidCardsMain.class);
        ListView cards = main.findViewById(R.id.cardsListView);
        waitUntil("the cards", () -> cards.getAdapter() != null);
        clickRow(cards, 0, 0);
        ListView menu = ((AlertDialog) latestDialog()).getListView();
        // The menu item is clicked with a view built from the menu's adapter, so its listener gets
        // the same position and id a real tap would give.
        menu.performItemClick(menu.getAdapter().getView(which, null, menu), which, which);
        // The looper runs briefly so the chosen action starts its screen before started() looks
        // for it.
        runFor(50);
        return main;
    }

    /**
     * Reads a TextView's text as a plain string; it casts without a check, so a view of another
     * kind throws.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void blocksAPrepaidCardFromItsDetails() {
        PrePaidCardDetails details = started(action(0), PrePaidCardDetails.class);
        assertEquals("150.000 JOD", text(details, R.id.dAvaliableBalanceTv));
        assertEquals("Active", text(details, R.id.statusTv));
        // Choosing spinner position 1 brings up a confirmation dialog, which is accepted before
        // the card changes.
        select(details.findViewById(R.id.statusSpinner), 1);
        ((androidx.appcompat.app.AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The status is changed on the server first, so the test waits for the screen to show it.
        waitUntil("the card to be shown blocked", () -> "Blocked".equals(text(details, R.id.statusTv)));
        // The bank model stores the block as status "3", not as the word shown.
        assertEquals("3", cards().prepaid.get(0).status);
    }

    @Test
    public void listsTheTransactionsOfAPrepaidCard() {
        TransactionHistory history = started(action(1), TransactionHistory.class);
        click(history, R.id.fromDate);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // Month 0 is the first month, since the picker's month is zero-based.
        picker.updateDate(2026, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView list = history.findViewById(R.id.transactionListView);
        waitUntil("the transactions", () -> list.getAdapter() != null);
        // The row is tapped on its transLayout child, which is the view that opens the details.
        clickRow(list, 0, R.id.transLayout);
        CreditCardTransactionDetails details = next(history, CreditCardTransactionDetails.class);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("5502631000001111", text(details, R.id.cardNumTxt));
    }

    @Test
    public void rechargesAPrepaidCardFromAnAccount() {
        CardReChargeActivity recharge = started(action(2), CardReChargeActivity.class);
        click(recharge, R.id.acc_box);
        pick(recharge, AccountsList.class, 0);
        type(recharge, R.id.amountEt, "50");
        click(recharge, R.id.nextBt);
        CardReChargeConfActivity conf = started(recharge, CardReChargeConfActivity.class);
        // The total for the 50 typed is 50.500 JOD, so it includes a charge on top of the amount.
        assertEquals("50.500 JOD", text(conf, R.id.totalAmountTV));
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.submitBtn);
        started(conf, CardReChargeSuccessActivity.class);
        assertEquals("5179.950", server.bank.account("0001/1001001/400/0001/001").balance.toPlainString());
        assertEquals("200.000", cards().prepaid.get(0).balance.toPlainString());
    }

    @Test
    public void transfersBetweenTwoPrepaidCardsWithTheCodeSentBySms() {
        TransferBetweenCards transfer = started(action(3), TransferBetweenCards.class);
        select(transfer.findViewById(R.id.fromCardSpinner), 1);
        // Position 1 in both spinners is the same card, which the app refuses with the
        // card_different text before any request.
        select(transfer.findViewById(R.id.toCardSpinner), 1);
        type(transfer, R.id.amountCardTV, "30");
        click(transfer, R.id.nextBtn);
        assertEquals(transfer.getString(R.string.card_different), text(transfer, R.id.errorMessagesTxt));

        select(transfer.findViewById(R.id.toCardSpinner), 2);
        click(transfer, R.id.nextBtn);
        TransferBetweenCardsConfirm confirm = started(transfer, TransferBetweenCardsConfirm.class);
        String code = server.lastOtp("SAMI|prepaidcards");
        // Types a code that surely differs from the real one: 111111 if the real code is 000000,
        // else 000000.
        type(confirm, R.id.traPassET, code.equals("000000") ? "111111" : "000000");
        click(confirm, R.id.submitBtn);
        alertSays("The code is wrong.");
        type(confirm, R.id.traPassET, code);
        click(confirm, R.id.submitBtn);
        started(confirm, TransferBetweenCardsSuccess.class);
        // The 30 moved leaves the first card at 120.000 and the second at 50.000 in the bank
        // model.
        assertEquals("120.000", cards().prepaid.get(0).balance.toPlainString());
        assertEquals("50.000", cards().prepaid.get(1).balance.toPlainString());
    }
}
