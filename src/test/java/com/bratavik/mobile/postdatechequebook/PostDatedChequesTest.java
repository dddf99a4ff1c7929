/*
 * Searches post-dated cheques from the More menu by period and status, then opens one cheque's
 * details. search() sets both dates, chooses Pending as the status and presses search. One test
 * checks the single cheque of a two-month period, and the other a period entered backwards.
 */
package com.bratavik.mobile.postdatechequebook;

import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.more.BankingSteps;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PostDatedChequesTest extends BankingSteps {

    private PostDateChequeBook search(int fromYear, int fromMonth, int toYear, int toMonth) {
        PostDateChequeBook search = fromMore(login(AccountsDashboard.class), R.string.tabPostDate, PostDateChequeBook.class);
        date(search, R.id.fromDateTV, fromYear, fromMonth, 1);
        // Day 28 exists in every month, so any month can end the period.
        date(search, R.id.toDateTV, toYear, toMonth, 28);
        choose(search, R.id.chequeStatusList, "Pending");
        click(search, R.id.searchPstDatBtn);
        return search;
    }

    @Test
    public void pendingChequesOfThePeriodAreListedWithTheirDetails() {
        PostDateChequeBook search = search(2026, 12, 2027, 1);
        PostDateChequeList list = next(search, PostDateChequeList.class);
        ListView rows = list.findViewById(R.id.postDateListView);
        // Exactly one pending cheque falls in the period.
        assertEquals(1, rows.getAdapter().getCount());
        clickRow(rows, 0, 0);
        PostDateBookRequestData cheque = next(list, PostDateBookRequestData.class);
        assertEquals("100234", text(cheque, R.id.chequeNumberTV));
        assertEquals("750.000", text(cheque, R.id.transactionAmtTV));
        assertEquals("Pending", text(cheque, R.id.processStatusTV));
    }

    @Test
    public void periodEndingBeforeItStartsIsRefused() {
        PostDateChequeBook search = search(2027, 1, 2026, 12);
        // A period that ends before it starts stays on the search screen and shows the
        // invalidDateRange text.
        assertEquals(search.getString(R.string.invalidDateRange), text(search, R.id.errorMessagesTxt));
    }
}
