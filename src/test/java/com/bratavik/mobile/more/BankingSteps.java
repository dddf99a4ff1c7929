package com.bratavik.mobile.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.OptionsMenu;
import com.bratavik.mobile.design.TemplateMng;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import bankserver.Bank;

import static org.junit.Assert.assertTrue;

/** Steps the tests of deposits, loans, cheque books and settings share. */
public abstract class BankingSteps extends AppTest {

    public Bank.Customer sami() {
        return server.bank.customerByUser(USER);
    }

    /** Opens the More menu of the bottom bar and clicks the item with the text given. */
    public <T extends Activity> T fromMore(TemplateMng from, int text, Class<T> expected) {
        from.menuButton.performClick();
        OptionsMenu menu = next(from, OptionsMenu.class);
        String[] titles = menu.getIntent().getStringArrayExtra("titles");
        int position = Arrays.asList(titles).indexOf(from.getString(text));
        assertTrue("the More menu has " + from.getString(text), position >= 0);
        clickRow(menu.findViewById(R.id.optionsMenuLV), position, R.id.optionLayout);
        return next(menu, expected);
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the entry of a spinner (or any adapter view) at the position, as a tap would. */
    public static void select(Activity screen, int id, int position) {
        AdapterView<?> view = screen.findViewById(id);
        waitUntil("the list of " + screen.getResources().getResourceEntryName(id),
                () -> view.getAdapter() != null && view.getAdapter().getCount() > position);
        runFor(100);
        view.setSelection(position);
        runFor(100);
        waitForAnswers();
    }

    /** Selects the entry of a list that shows the text given. */
    public static void choose(Activity screen, int id, String text) {
        AdapterView<?> view = screen.findViewById(id);
        waitUntil("the list of " + screen.getResources().getResourceEntryName(id),
                () -> view.getAdapter() != null && view.getAdapter().getCount() > 1);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (texts(view.getAdapter().getView(i, null, view)).contains(text)) {
                select(screen, id, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + screen.getResources().getResourceEntryName(id));
    }

    /**
     * In a picker that `from` opened for a result (the accounts, currencies or branches list),
     * taps the row at the position and hands the picker's result back to `from`.
     */
    public <T extends Activity> T pick(Activity from, Class<T> picker, int position) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        waitUntil(picker.getSimpleName() + " to be started", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.peekNextStartedActivityForResult();
        T list = next(from, picker);
        ListView rows = list.findViewById(listId(list));
        waitUntil("the rows of " + picker.getSimpleName(), () -> rows.getAdapter() != null && rows.getAdapter().getCount() > position);
        View row = rows.getAdapter().getView(position, null, rows);
        rows.performItemClick(row, position, position);
        ShadowActivity pickerShadow = Shadows.shadowOf(list);
        shadow.receiveResult(started.intent, pickerShadow.getResultCode(), pickerShadow.getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static int listId(Activity list) {
        for (int id : new int[]{R.id.accountListView, R.id.listView}) {
            if (list.findViewById(id) instanceof ListView) {
                return id;
            }
        }
        throw new AssertionError("no list in " + list);
    }

    /** The message of the alert that shows next (progress dialogs aside); the alert is closed. */
    public static String refusal() {
        waitUntil("an alert", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
        });
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.dismiss();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** Taps a date field and picks the date in the calendar it opens. */
    public static void date(Activity screen, int id, int year, int month, int day) {
        click(screen, id);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    /** The text a view shows. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The intent `from` started last, without opening it. */
    public static Intent started(Activity from) {
        waitUntil("a screen to be started", () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return Shadows.shadowOf(from).peekNextStartedActivity();
    }
}
