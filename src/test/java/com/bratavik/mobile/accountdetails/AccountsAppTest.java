package com.bratavik.mobile.accountdetails;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;

/**
 * What the tests of accounts, history and workflow share: the dashboard's account rows, opened
 * by a tap or swiped for their menu, and the list items of a dialog.
 */
public abstract class AccountsAppTest extends AppTest {

    public static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** The dashboard's row of the account at the position, once the accounts have arrived. */
    public static View accountRow(AccountsDashboard dashboard, int position) {
        RecyclerView list = dashboard.findViewById(R.id.accountsList);
        waitUntil("the accounts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        runFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs in and opens the account at the position from the dashboard's list. */
    public AccountDetails openAccount(int position) {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        accountRow(dashboard, position).performClick();
        AccountDetails details = next(dashboard, AccountDetails.class);
        waitUntil("the account's movements", () -> ((ListView) details.findViewById(R.id.accountDetailsListView)).getAdapter() != null);
        return details;
    }


    /** Clicks the item of the list dialog on top that shows the text. */
    public static void clickDialogItem(String text) {
        ListView items = ((AlertDialog) latestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (texts(items.getAdapter().getView(i, null, items)).contains(text)) {
                items.performItemClick(null, i, i);
                runFor(100);
                return;
            }
        }
        throw new AssertionError("no item " + text + " in the dialog");
    }
}
