/*
 * Seeds the server's CliQ payments and checks which of them the history screen lists, and in what
 * order. The helper gives every payment the same amount and remarks, so the rows differ only by
 * reference, day, direction and name. 1001001 is the logged-in customer's number: as debtor the
 * payment is outward, as creditor it is inward.
 */
package com.bratavik.mobile.iburaqRegistration;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.time.LocalDate;

import bankserver.CliqHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CliqTransactionHistoryTest extends CliqScreens {

    private void payment(String reference, LocalDate day, String debtor, String creditor, String name) {
        CliqHandlers.Payment p = new CliqHandlers.Payment();
        p.reference = reference;
        // The day and a fixed time make an ISO date-time, such as 2026-12-08T10:15:00.
        p.time = day + "T10:15:00";
        p.debtorNo = debtor;
        p.creditorNo = creditor;
        p.creditorName = name;
        p.amount = new BigDecimal("12.500");
        p.remarks = "Dinner";
        cliq().payments.add(p);
    }

    @Test
    public void listsTheLastMonthsPaymentsInAndOut() {
        payment("FT1", LocalDate.now().minusDays(3), "1001002", "1001001", "Sami Haddad");
        payment("FT2", LocalDate.now().minusDays(1), "1001001", null, "Omar Khalil");
        // Two months back falls outside the month the screen covers, so it is not listed.
        payment("FT3", LocalDate.now().minusMonths(2), "1001001", null, "Omar Khalil");
        // Debtor 1001002 with no creditor belongs to another customer and is left out.
        payment("FT4", LocalDate.now(), "1001002", null, "Omar Khalil");
        CliqTransactionHistory history = cliqMenu(3, CliqTransactionHistory.class);
        RecyclerView list = history.findViewById(R.id.transactionList);
        waitUntil("the payments", () -> list.getAdapter() != null);
        // The rows are bound only after the adapter is set, so the short run lets them be drawn
        // before texts reads them.
        runFor(100);
        assertEquals(2, list.getAdapter().getItemCount());
        // newest first; the one before the month and another customer's are left out
        String shown = String.join("|", texts(list));
        assertTrue(shown, shown.matches("Omar Khalil\\|12.500 JOD\\|Accepted\\|Outward payment\\|.*\\|FT2\\|.*\\|Inward payment\\|.*\\|FT1\\|Dinner"));
    }
}
