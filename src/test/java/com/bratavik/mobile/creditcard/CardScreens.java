package com.bratavik.mobile.creditcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import bankserver.CardHandlers;

import static org.junit.Assert.assertEquals;

/** What the card tests share: the Cards menu of the bottom bar, the card lists and the server's card data. */
public abstract class CardScreens extends AppTest {

    /** Logs in and opens the item of the Cards menu (0 debit, 1 credit, 2 loyalty, 3 prepaid). */
    public <T extends Activity> T cardsMenu(int position, Class<T> screen) {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        return fromMenu(dashboard, dashboard.cardsButton, position, screen);
    }

    /** Clicks the row at the position of a list, once the list has its rows on screen. */
    public static void clickItem(RecyclerView list, int position) {
        clickItem(list, position, 0);
    }

    /** Clicks the view with the id given (0: the whole row) of the row at the position of a list. */
    public static void clickItem(RecyclerView list, int position, int viewId) {
        waitUntil("the list's rows", () -> {
            list.scrollToPosition(position);
            runFor(50);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        runFor(50);
    }

    /** The activity that `from` started of the class expected, passing over others it started before. */
    public <T extends Activity> T started(Activity from, Class<T> expected) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        waitUntil(expected.getSimpleName() + " to be started", () -> {
            while (shadow.peekNextStartedActivity() != null
                    && !shadow.peekNextStartedActivity().getComponent().getClassName().equals(expected.getName())) {
                shadow.getNextStartedActivity();
            }
            return shadow.peekNextStartedActivity() != null;
        });
        return next(from, expected);
    }

    /** Opens the list that `from` started for a result, clicks its row and hands the choice back. */
    public <T extends Activity> void pick(Activity from, Class<T> picker, int row) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        waitUntil(picker.getSimpleName() + " to be started", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        T list = open(picker, request);
        View rows = list.findViewById(R.id.accountListView);
        if (rows instanceof ListView) {
            waitUntil("the accounts", () -> ((ListView) rows).getAdapter() != null);
            clickRow((ListView) rows, row, 0);
        } else {
            clickItem(list.findViewById(R.id.cardsListView), row, R.id.cardImageLy);
        }
        ShadowActivity chosen = Shadows.shadowOf(list);
        shadow.receiveResult(request, chosen.getResultCode(), chosen.getResultIntent());
        runFor(50);
    }

    /** Waits for the alert with the message expected. */
    public static void alertSays(String expected) {
        String[] last = {null};
        try {
            waitUntil("the message: " + expected, () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView message = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
                last[0] = message == null ? null : message.getText().toString();
                return expected.equals(last[0]);
            });
        } catch (AssertionError e) {
            assertEquals(expected, last[0]);
        }
    }

    public static void select(Spinner spinner, int position) {
        waitUntil("the choices", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        runFor(50);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        View v = screen.findViewById(id);
        v.performClick();
        runFor(50);
    }

    public CardHandlers.Data cards() {
        return server.bank.part("cards", CardHandlers.Data.class);
    }
}
