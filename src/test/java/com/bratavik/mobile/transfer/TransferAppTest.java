package com.bratavik.mobile.transfer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratavik.mobile.AppTest;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * What the tests of transfers, beneficiaries, BLC and cardless withdrawal share: a field that
 * opens a picker for a result (the row picked there and the result handed back), typed fields,
 * spinners, and the alerts that ask a question or bring the server's answer.
 */
public abstract class TransferAppTest extends AppTest {

    /** Clicks the field, opens the picker it starts, clicks the row of its list and hands the result back. */
    public <T extends Activity> T pick(Activity from, View field, Class<T> picker, int listId, int row) {
        field.performClick();
        waitUntil(picker.getSimpleName() + " to be started",
                () -> Shadows.shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        T screen = open(picker, started.intent);
        ListView list = screen.findViewById(listId);
        waitUntil("the rows of " + picker.getSimpleName(),
                () -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        clickRow(list, row, 0);
        waitUntil(picker.getSimpleName() + " to answer", screen::isFinishing);
        Shadows.shadowOf(from).callOnActivityResult(started.requestCode,
                Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        runFor(100);
        return screen;
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen started next, of the expected class. */
    public <T extends Activity> T click(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        return next(from, expected);
    }

    /** True when the dialog on top is an alert (not a progress dialog) other than the one given. */
    private static boolean alertOnTop(Dialog not) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != not && d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing();
    }

    /** The alert on top once it shows, not a progress dialog. */
    public static AlertDialog alert() {
        waitUntil("an alert", () -> alertOnTop(null));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The message of the alert (not a progress dialog) that shows once the server's answer has arrived. */
    public static String message() {
        alert();
        return alertMessage();
    }

    /** Says yes to the alert on top and returns the message of the alert that answers it. */
    public static String yes() {
        AlertDialog question = alert();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the answer", () -> alertOnTop(question));
        return alertMessage();
    }

    /** Clicks the item at the position of the list that the alert on top offers. */
    public static void choose(int position) {
        ListView list = alert().getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        runFor(50);
    }

    /** Chooses the item at the position of a spinner, as a tap in its list would. */
    public static void select(Activity screen, int id, int position) {
        Spinner spinner = screen.findViewById(id);
        waitUntil("the items of a list", () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        runFor(50);
        waitForAnswers();
    }
}
