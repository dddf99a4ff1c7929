package com.bratavik.mobile.chequebook;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.more.BankingSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import bankserver.BankingHandlers;
import bankserver.ChequeHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChequeBookTest extends BankingSteps {

    /** From the dashboard to the request form, with an account, a book type and the count typed. */
    private ChequeBookRequestTabActivity form(String books) {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        click(dashboard, R.id.chqBook);
        ChequeBookRequestTabActivity tabs = next(dashboard, ChequeBookRequestTabActivity.class);
        waitUntil("the request form", () -> tabs.findViewById(R.id.fromAccountLay) != null);
        click(tabs, R.id.fromAccountLay);
        pick(tabs, AccountsList.class, 0);
        choose(tabs, R.id.chequeBookList, "25 leaves");
        type(tabs, R.id.NoOfChequeBookTxt, books);
        click(tabs, R.id.submitBtn);
        return tabs;
    }

    private ChequeHandlers.ChequeRequest request() {
        return BankingHandlers.holdings(server.bank, USER).chequeRequests.get(0);
    }

    @Test
    public void requestPaysItsFeesAndIsCancelledFromTheFollowUp() {
        ChequeBookRequestTabActivity tabs = form("2");
        ChequeBookRequestConf conf = next(tabs, ChequeBookRequestConf.class);
        assertTrue(text(conf, R.id.feesAmountTV).contains("5.000"));
        type(conf, R.id.traPassET, server.lastOtp(USER + "|cheque book"));
        click(conf, R.id.chequeBookSucc);
        ChequeBookRequestSucc done = next(conf, ChequeBookRequestSucc.class);
        assertEquals("Pending", request().status);
        assertEquals(new BigDecimal("5225.450"), sami().accounts.get(0).balance);

        click(done, R.id.backBtn);
        ChequeBookRequestTabActivity again = next(done, ChequeBookRequestTabActivity.class);
        ((androidx.viewpager.widget.ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitUntil("the follow-up", () -> again.findViewById(R.id.chequeBookFollowUpListView) != null);
        ListView pending = again.findViewById(R.id.chequeBookFollowUpListView);
        waitUntil("the pending request", () -> pending.getAdapter() != null);
        assertEquals("0010010010001", ((TextView) pending.getAdapter().getView(0, null, pending).findViewById(R.id.textV1)).getText().toString());
        clickRow(pending, 0, R.id.cancelBtn);
        waitUntil("the code box", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.traPassET) != null);
        AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.traPassET)).setText(server.lastOtp(USER + "|cheque book cancel"));
        box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Your cheque book request is cancelled and its fees refunded.", refusal());
        assertEquals("Cancelled", request().status);
        assertEquals(new BigDecimal("5230.450"), sami().accounts.get(0).balance);
    }

    @Test
    public void wrongCodeOrCountIsRefused() {
        ChequeBookRequestTabActivity tabs = form("9");
        assertEquals("You may ask for one to five cheque books.", refusal());
        type(tabs, R.id.NoOfChequeBookTxt, "1");
        click(tabs, R.id.submitBtn);
        ChequeBookRequestConf conf = next(tabs, ChequeBookRequestConf.class);
        String code = server.lastOtp(USER + "|cheque book");
        type(conf, R.id.traPassET, code.equals("000000") ? "111111" : "000000");
        click(conf, R.id.chequeBookSucc);
        waitUntil("the refusal", () -> text(conf, R.id.errorMessagesTxt).equals("The code is wrong."));
        assertTrue(BankingHandlers.holdings(server.bank, USER).chequeRequests.isEmpty());
    }
}
