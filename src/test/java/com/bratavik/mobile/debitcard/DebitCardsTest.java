/*
 * Drives the debit card screens under Robolectric with CardScreens' helpers. Each test opens the
 * cards menu, follows the activities it starts, confirms the alert dialogs, and then checks the
 * test server's card record through cards().debit. The helper option chooses the menu row: 0 opens
 * details, 1 blocks the card, 2 changes the primary account and 3 links or unlinks accounts. The
 * shortcut helper reaches the same actions from the details screen through its shortcut dialog.
 */
package com.bratavik.mobile.debitcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.creditcard.CardScreens;
import com.bratavik.mobile.creditcard.CardsTransactionHistoryPeriodAct;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DebitCardsTest extends CardScreens {

    /**
     * Opens the cards menu and clicks the option row at the given position. It returns the menu
     * screen so that the caller can follow whichever activity that click started.
     */
    private DebitCards option(int position) {
        DebitCards cards = cardsMenu(0, DebitCards.class);
        clickItem(cards.findViewById(R.id.cardOptionsRv), position);
        return cards;
    }

    @Test
    public void showsTheDetailsAndHistoryOfADebitCard() {
        DebitCards cards = option(0);
        DebitCardsDetails details = next(cards, DebitCardsDetails.class);
        assertEquals("5213 72** **** 4401", ((TextView) details.findViewById(R.id.cardNumTxt)).getText().toString());
        assertEquals("0001/1001001/400/0001/001", ((TextView) details.findViewById(R.id.primaryAccountTxt)).getText().toString());
        click(details, R.id.transHistoryBtn);
        CardsTransactionHistoryPeriodAct history = next(details, CardsTransactionHistoryPeriodAct.class);
        // The filter dialog takes a from and a to date. The positive button applies them, here the
        // whole of November.
        click(history, R.id.filterBtn);
        ((TextView) latestDialog().findViewById(R.id.fromDateET)).setText("1/11/2026");
        ((TextView) latestDialog().findViewById(R.id.toDateET)).setText("30/11/2026");
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        ListView list = history.findViewById(R.id.listTransHistory);
        // The movements load asynchronously, so the adapter is awaited before counting. The card
        // has two movements in that range.
        waitUntil("the card's movements", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
    }

    /** The details screen's shortcuts act on its card as the list's menu does. */
    @Test
    public void detailsShortcutsActOnTheCard() {
        DebitCardsDetails details = next(option(0), DebitCardsDetails.class);
        // In the shortcut dialog, item 1 changes the primary account and item 0 blocks the card.
        shortcut(details, 1);
        DebitChangePrimaryAccount change = started(details, DebitChangePrimaryAccount.class);
        select(change.findViewById(R.id.accountList), 2);
        click(change, R.id.submitBtn);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        started(change, DebitChangePrimaryAccountSucc.class);
        // The change applies to the first debit card on the server, which is the card the details
        // screen shows.
        assertEquals("0001/1001001/978/0001/002", cards().debit.get(0).primaryAccount);

        shortcut(details, 0);
        ChangeDebitCardStatus block = started(details, ChangeDebitCardStatus.class);
        click(block, R.id.nextBtn);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        started(block, ChangeDebitCardStatusSucc.class);
        assertEquals("Yes", cards().debit.get(0).blocked);
    }

    /**
     * Opens the shortcut dialog and clicks item `which` through the dialog's ListView, using a
     * view built by its adapter. The runFor(50) call then lets the click's work happen before the
     * caller looks for the started screen.
     */
    private static void shortcut(DebitCardsDetails details, int which) {
        click(details, R.id.shourtCutBtn);
        ListView menu = ((AlertDialog) latestDialog()).getListView();
        menu.performItemClick(menu.getAdapter().getView(which, null, menu), which, which);
        runFor(50);
    }

    @Test
    public void blocksADebitCard() {
        ChangeDebitCardStatus change = next(option(1), ChangeDebitCardStatus.class);
        click(change, R.id.nextBtn);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        ChangeDebitCardStatusSucc done = started(change, ChangeDebitCardStatusSucc.class);
        // The success screen names the card by its masked number, the same one the details screen
        // shows for the first card.
        assertTrue(texts(done.getWindow().getDecorView()).contains("The card 5213 72** **** 4401 is now blocked."));
        assertEquals("Yes", cards().debit.get(0).blocked);
    }

    @Test
    public void aDeniedCardFunctionOpensNothing() {
        // Adding this function code to the user's denied list makes the option at position 1
        // refuse to open.
        server.bank.customerByUser(USER).deniedFunctions.add("M19QDC10");
        DebitCards cards = option(1);
        alertSays("This service is not available to you.");
        // No started activity means the refusal stopped at the alert.
        assertNull(org.robolectric.Shadows.shadowOf(cards).peekNextStartedActivity());
    }

    @Test
    public void changesThePrimaryAccountOfADebitCard() {
        DebitChangePrimaryAccount change = next(option(2), DebitChangePrimaryAccount.class);
        // Submitting before choosing an account only shows the selectAccountNumber error inline,
        // and nothing is sent.
        click(change, R.id.submitBtn);
        assertEquals(change.getString(R.string.selectAccountNumber),
                ((TextView) change.findViewById(R.id.errorMessagesTxt)).getText().toString());

        select(change.findViewById(R.id.accountList), 2);
        click(change, R.id.submitBtn);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        started(change, DebitChangePrimaryAccountSucc.class);
        assertEquals("0001/1001001/978/0001/002", cards().debit.get(0).primaryAccount);
    }

    @Test
    public void linksAndUnlinksAccountsOfADebitCard() {
        DebitAddRemoveAccount screen = next(option(3), DebitAddRemoveAccount.class);
        ListView canAdd = screen.findViewById(R.id.accountListView);
        waitUntil("the accounts", () -> canAdd.getAdapter() != null);
        // Adds the first row of the addable accounts through that row's own addBtn. After the
        // alert is confirmed, the screen starts itself again with the new state.
        clickRow(canAdd, 0, R.id.addBtn);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        DebitAddRemoveAccount again = started(screen, DebitAddRemoveAccount.class);
        // The newly linked account ends up before the account that was already linked.
        assertEquals(List.of("0001/1001001/840/0002/001", "0001/1001001/978/0001/002"), cards().debit.get(0).linkedAccounts);

        ListView linked = again.findViewById(R.id.accountListView2);
        // The linked list of the restarted screen is filled asynchronously, so the wait lasts
        // until both linked rows are there.
        waitUntil("the linked accounts", () -> linked.getAdapter() != null && linked.getAdapter().getCount() == 2);
        clickRow(linked, 0, R.id.removeBtn);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        started(again, DebitAddRemoveAccount.class);
        // Removing row 0 drops the 840 account and leaves only the 978 account linked.
        assertEquals(List.of("0001/1001001/978/0001/002"), cards().debit.get(0).linkedAccounts);
    }
}
