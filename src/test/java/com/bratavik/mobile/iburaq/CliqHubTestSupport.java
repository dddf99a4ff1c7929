package com.bratavik.mobile.iburaq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.dashboard.OptionsMenu;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import bankserver.Bank;
import bankserver.CliqHubHandlers;

import static org.junit.Assert.assertEquals;

/** What the CliQ hub's tests share: the way to the hub, the account picker, list rows, the server's state. */
public abstract class CliqHubTestSupport extends AppTest {

    /** Login, then Transfer menu -> CLIQ -> the CliQ hub. */
    protected CliqMainAjib openHub() {
        return openHub(USER, PASSWORD);
    }

    protected CliqMainAjib openHub(String user, String password) {
        AccountsDashboard dashboard = next(typeLogin(startApp(), user, password), AccountsDashboard.class);
        OptionsMenu cliq = fromMenu(dashboard, dashboard.transferButton, 6, OptionsMenu.class);
        clickRow(cliq.findViewById(R.id.optionsMenuLV), 4, R.id.optionLayout);
        return next(cliq, CliqMainAjib.class);
    }

    /** Picks the row of the account list that the caller opened for a result, and hands it back. */
    protected void pickAccount(Activity caller, int row) {
        ShadowActivity shadow = Shadows.shadowOf(caller);
        ShadowActivity.IntentForResult started = startedForResult(caller, AccountsList.class);
        AccountsList list = open(AccountsList.class, started.intent);
        ListView view = list.findViewById(R.id.accountListView);
        view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
        shadow.receiveResult(started.intent, Shadows.shadowOf(list).getResultCode(), Shadows.shadowOf(list).getResultIntent());
    }

    /** The screen of the class that the caller started last for a result, once it is started. */
    protected static ShadowActivity.IntentForResult startedForResult(Activity caller, Class<? extends Activity> type) {
        ShadowActivity shadow = Shadows.shadowOf(caller);
        waitUntil(type.getSimpleName(), () -> shadow.peekNextStartedActivityForResult() != null
                && shadow.peekNextStartedActivityForResult().intent.getComponent().getClassName().equals(type.getName()));
        shadow.getNextStartedActivity();
        return shadow.getNextStartedActivityForResult();
    }

    /** The row at the position of a list, laid out, once the list holds it. */
    protected static View row(Activity screen, RecyclerView list, int position) {
        waitUntil("the list's rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the tab whose fragment is of the type, once the tab is shown. */
    protected static RecyclerView tabList(FragmentActivity tabs, int page, Class<? extends Fragment> type) {
        ((ViewPager) tabs.findViewById(R.id.viewPager)).setCurrentItem(page);
        waitUntil(type.getSimpleName(), () -> fragment(tabs, type) != null && fragment(tabs, type).getView() != null);
        return fragment(tabs, type).getView().findViewById(R.id.historyRV);
    }

    protected static Fragment fragment(FragmentActivity tabs, Class<? extends Fragment> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** Chooses the item at the position of the menu dialog that shows (an answer may show above it). */
    protected static void choose(int position) {
        ListView[] menu = new ListView[1];
        waitUntil("a menu", () -> {
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d instanceof AlertDialog && ((AlertDialog) d).getListView() != null) {
                    menu[0] = ((AlertDialog) d).getListView();
                }
            }
            return menu[0] != null;
        });
        ListView items = menu[0];
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        waitUntil("the choice", () -> true);
    }

    /** Checks the message that the screen shows for the server's answer, and closes it. */
    protected static void answer(String expected) {
        waitUntil("the answer", () -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals(expected, alertMessage());
        latestDialog().dismiss();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected String lastCode() {
        return server.lastOtp(USER + "|cliqHub");
    }

    protected CliqHubHandlers.Hub hub() {
        return server.bank.part("cliqHub", CliqHubHandlers.Hub.class);
    }

    protected BigDecimal balance(String account) {
        return server.bank.account(account).balance;
    }

    protected Bank.Account account(String number) {
        return server.bank.account(number);
    }
}
