package com.bratavik.mobile.iburaqRegistration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.ListView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.dashboard.OptionsMenu;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import bankserver.CliqHandlers;

/** What the CliQ tests share: the CLIQ menu from the app's start, and a picker's answer handed back. */
public abstract class CliqScreens extends AppTest {

    /** Logs in, opens Transfer -> CliQ and clicks the CLIQ menu item at the position. */
    public <T extends Activity> T cliqMenu(int position, Class<T> expected) {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        OptionsMenu cliq = fromMenu(dashboard, dashboard.transferButton, 6, OptionsMenu.class);
        clickRow(cliq.findViewById(R.id.optionsMenuLV), position, R.id.optionLayout);
        return next(cliq, expected);
    }

    /** Opens the screen that `from` started for a result, clicks its list row, and hands the answer back. */
    public void pick(Activity from, Class<? extends Activity> picker, int listId, int row) {
        Activity child = next(from, picker);
        ListView list = child.findViewById(listId);
        waitUntil("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        clickRow(list, row, 0);
        Shadows.shadowOf(from).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
    }

    /** The message of the refusal shown once the server has answered (not the progress box). */
    public static String refusal() {
        waitUntil("a refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return alertMessage();
    }

    public CliqHandlers.Cliq cliq() {
        return server.bank.part("cliq", CliqHandlers.Cliq.class);
    }
}
