package com.bratavik.mobile.efawatercom;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.dashboard.OptionsMenu;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.function.Consumer;

import bankserver.BillHandlers;

/** What the bill payment tests share: the E-SADAD menu, pickers that answer a result, balances. */
public abstract class BillScreens extends AppTest {

    public static final String TRANSFER_PASSWORD = "Tr@2468";
    public static final String JOD_ACCOUNT = "0010010010001";

    /** From login, the Bills button and E-SADAD, the item at the position of the E-SADAD menu. */
    public <T extends Activity> T eSadad(int position, Class<T> expected) {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        OptionsMenu eSadad = fromMenu(dashboard, dashboard.billButton, 0, OptionsMenu.class);
        clickRow(eSadad.findViewById(R.id.optionsMenuLV), position, R.id.optionLayout);
        return next(eSadad, expected);
    }

    /** As AppTest.next, passing over the empty intents that open nothing (PrePaidCard starts one). */
    @Override
    public <T extends Activity> T next(Activity from, Class<T> expected) {
        waitUntil(expected.getSimpleName() + " to be started", () -> {
            while (Shadows.shadowOf(from).peekNextStartedActivity() != null
                    && Shadows.shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                Shadows.shadowOf(from).getNextStartedActivity();
            }
            return Shadows.shadowOf(from).peekNextStartedActivity() != null;
        });
        return super.next(from, expected);
    }

    /** Opens the picker that `from` started for a result, lets `choose` act on it and hands its answer back. */
    public <T extends Activity> T pick(Activity from, Class<T> type, Consumer<T> choose) {
        waitUntil(type.getSimpleName(), () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        Intent request = Shadows.shadowOf(from).peekNextStartedActivity();
        T picker = next(from, type);
        choose.accept(picker);
        waitUntil("a choice", picker::isFinishing);
        Shadows.shadowOf(from).receiveResult(request, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** Picks the row of the list once the list has loaded more rows than the position. */
    public static void chooseRow(Activity picker, int listId, int position) {
        ListView list = picker.findViewById(listId);
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        clickRow(list, position, 0);
    }

    /** Taps the row itself, as a row with its own click listener is tapped. */
    public static void tapRow(ListView list, int position) {
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.getAdapter().getView(position, null, list).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the customer's account of the number in the app's account list. */
    public void chooseAccount(Activity from, View box, String number) {
        box.performClick();
        pick(from, AccountsList.class, list -> {
            ListView view = list.findViewById(R.id.accountListView);
            waitUntil("the accounts", () -> view.getAdapter() != null && view.getAdapter().getCount() > 0);
            for (int i = 0; i < view.getAdapter().getCount(); i++) {
                if (texts(view.getAdapter().getView(i, null, view)).contains(number)) {
                    clickRow(view, i, 0);
                    return;
                }
            }
            throw new AssertionError("no account " + number);
        });
    }

    /** The message of the dialog that the server's refusal shows, once the loading dialog is gone. */
    public static String refusal() {
        waitUntil("the refusal", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressDialog);
        });
        return alertMessage();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public BigDecimal balance(String account) {
        return server.bank.account(account).balance;
    }

    public BillHandlers.Bills bills() {
        return server.bank.part("bills", BillHandlers.Bills.class);
    }
}
