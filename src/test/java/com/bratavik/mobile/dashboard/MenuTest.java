/*
 * Checks the dashboard's menus by the screens they start. Swiping an account row opens MainMenu,
 * whose grid items lead to the account's details. Each bottom bar button opens OptionsMenu, where
 * the row at a position decides the next screen; routed() taps the button, clicks the row and
 * returns the started screen's class name. Another test opens screens with a thread policy that
 * forbids network on the main thread, then checks they replaced it.
 */
package com.bratavik.mobile.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountDetails;
import com.bratavik.mobile.cards.prepaid.PrePaidCardsMain;
import com.bratavik.mobile.creditcard.Cards;
import com.bratavik.mobile.debitcard.DebitCards;
import com.bratavik.mobile.more.ChangePassword;
import com.bratavik.mobile.registerIVR._01_RegisterToIVR;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.mobile.transfer.TransferInternational;
import com.bratavik.mobile.transfer.TransferLocal;

import org.junit.Test;

import dalvik.system.BlockGuard;

import static org.junit.Assert.assertEquals;

/**
 * The dashboard's menus: the account menu of a swiped account row (MainMenu, MenuItemsAdapter)
 * and the menus of the bottom bar (OptionsMenu, OptionsMenuAdapter), which route by position.
 */
public class MenuTest extends AppTest {

    @Test
    public void aSwipedAccountOpensItsMenuAndTheMenuOpensTheAccountsDetails() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        swipe(dashboard, 0);
        MainMenu menu = next(dashboard, MainMenu.class);
        GridView items = menu.findViewById(R.id.menuGV);
        // The grid's first row is built from its adapter and then both clicked as an item and
        // clicked itself.
        View row = items.getAdapter().getView(0, null, items);
        items.performItemClick(row, 0, 0);
        row.performClick();
        next(menu, AccountDetails.class);
    }

    @Test
    public void theMenuHandsTheAccountsIbanToItsDetails() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        swipe(dashboard, 0);
        MainMenu menu = next(dashboard, MainMenu.class);
        GridView items = menu.findViewById(R.id.menuGV);
        items.getAdapter().getView(0, null, items).findViewById(R.id.menuOptionsCv).performClick();
        // The account's IBAN must reach AccountDetails as the IBAN extra.
        assertEquals("JO94BRTV0010000000010010010001", next(menu, AccountDetails.class).getIntent().getStringExtra("IBAN"));
    }

    @Test
    public void theBottomBarMenusRouteByPosition() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        Class<?>[] transfers = {TransferBetweenMyAccount.class, TransferInsideTheBank.class, TransferLocal.class,
                TransferInternational.class};
        for (int i = 0; i < transfers.length; i++) {
            // The transfer menu's positions 0 to 3 map to the four transfer screens in this order.
            assertEquals(transfers[i].getName(), routed(dashboard, dashboard.transferButton, i));
        }
        assertEquals(DebitCards.class.getName(), routed(dashboard, dashboard.cardsButton, 0));
        assertEquals(Cards.class.getName(), routed(dashboard, dashboard.cardsButton, 1));
        assertEquals(ChangePassword.class.getName(), routed(dashboard, dashboard.menuButton, 0));
    }

    @Test
    public void theCardsMenuOfAScreenThatConfirmsByFingerprintOpensThePrepaidCards() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // Item 7 of the menu button opens _01_RegisterToIVR, and that screen's own cards button is
        // then tested at position 3.
        _01_RegisterToIVR ivr = fromMenu(dashboard, dashboard.menuButton, 7, _01_RegisterToIVR.class);
        assertEquals(PrePaidCardsMain.class.getName(), routed(ivr, ivr.cardsButton, 3));
    }

    @Test
    public void screensRecreatedInANewProcessMayAskTheServerOnTheMainThread() {
        login(AccountsDashboard.class);
        for (Class<? extends Activity> screen : new Class[]{AccountsDashboard.class, _01_RegisterToIVR.class}) {
            // A new process's main thread refuses the network, and LoginPage has not run in it.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeathOnNetwork().build());
            // Opening the screen must replace that policy.
            open(screen, new Intent());
            // The check that a socket makes before it connects.
            BlockGuard.getThreadPolicy().onNetwork();
        }
    }

    /** The screen that the item at the position of a bottom bar menu starts. */
    private String routed(Activity from, View barButton, int position) {
        tap(barButton);
        OptionsMenu menu = next(from, OptionsMenu.class);
        clickRow(menu.findViewById(R.id.optionsMenuLV), position, R.id.optionLayout);
        // The menu starts the screen after the row click, so the test waits until one is queued
        // before reading its class name.
        waitUntil("a screen to be started", () -> org.robolectric.Shadows.shadowOf(menu).peekNextStartedActivity() != null);
        return org.robolectric.Shadows.shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

}
