/*
 * Tests the murabaha screens reached from the More menu. The single listed murabaha opens its
 * details with formatted amounts, and the installments button then lists three installments.
 */
package com.bratavik.mobile.murabaha;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.more.BankingSteps;
import com.bratavik.mobile.more.ListInstallment;
import com.bratavik.mobile.more.MurabahaDetails;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MurabahaTest extends BankingSteps {

    /**
     * Clicks a view inside a RecyclerView row without that row being laid out on screen. It asks
     * the adapter for a new view holder of the position's view type, binds it to the position,
     * then clicks the view found by id in that holder.
     */
    private static void clickItem(RecyclerView list, int position, int viewId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.findViewById(viewId).performClick();
    }

    @Test
    public void murabahaListShowsDetailsAndInstallments() {
        com.bratavik.mobile.more.Murabaha list = fromMore(login(AccountsDashboard.class), R.string.murabaha, com.bratavik.mobile.more.Murabaha.class);
        RecyclerView rows = list.findViewById(R.id.murabhaList);
        // The adapter can still be null before the list loads, so it is checked before the item
        // count.
        waitUntil("the murabaha", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        clickItem(rows, 0, R.id.cardViewMur);
        MurabahaDetails details = next(list, MurabahaDetails.class);
        assertEquals("3,000.000", text(details, R.id.financeAmt));
        assertEquals("3,270.000", text(details, R.id.murAmtText));
        click(details, R.id.intallBTN);
        ListInstallment installments = next(details, ListInstallment.class);
        RecyclerView due = installments.findViewById(R.id.installRV);
        waitUntil("the installments", () -> due.getAdapter() != null && due.getAdapter().getItemCount() == 3);
    }
}
