/*
 * Covers loan inquiry and the quick loan offer against the bank server, using BankingSteps for
 * clicks, picks, text reads and alert capture. quickLoanInto logs in, waits for the dashboard to
 * show the offer, chooses the account and stops at the confirmation. The two quick loan tests
 * therefore start from the same screen and differ only in the transfer password.
 */
package com.bratavik.mobile.loans;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.loans.loans.LoanDetails;
import com.bratavik.mobile.loans.loans.LoanInquiry;
import com.bratavik.mobile.loans.loans.LoanInstallments;
import com.bratavik.mobile.loans.loans.QuickLoan;
import com.bratavik.mobile.loans.loans.QuickLoanConf;
import com.bratavik.mobile.loans.loans.QuickLoanSuccess;
import com.bratavik.mobile.more.BankingSteps;

import org.junit.Test;

import java.math.BigDecimal;

import bankserver.BankingHandlers;
import bankserver.LoanHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class LoansTest extends BankingSteps {

    @Test
    public void loanInquiryShowsDetailsAndInstallments() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        click(dashboard, R.id.loanInquiry);
        LoanInquiry inquiry = next(dashboard, LoanInquiry.class);
        ListView loans = inquiry.findViewById(R.id.listLoanInquiry);
        // The adapter can be set before it holds the single loan, so the wait checks the count as
        // well.
        waitUntil("the loans", () -> loans.getAdapter() != null && loans.getAdapter().getCount() == 1);
        clickRow(loans, 0, 0);
        LoanDetails details = next(inquiry, LoanDetails.class);
        waitUntil("the details", () -> text(details, R.id.referenceKeyTV).equals("LN0001"));
        assertEquals("1,500.000 JOD", text(details, R.id.totalAmountToBeSettledTV));
        assertEquals("1", text(details, R.id.numberOfArrearsInstallmentsTV));
        click(details, R.id.installmentsBtn);
        LoanInstallments installments = next(details, LoanInstallments.class);
        ListView rows = installments.findViewById(R.id.listLoanInstallment);
        // The installments screen loads its rows after it opens; the wait passes only once all six
        // are listed.
        waitUntil("the installments", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6);
    }

    /**
     * account is the row position in the accounts picker that the loan is paid into.
     */
    private QuickLoanConf quickLoanInto(int account) {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // The offer button shows only once the offer has arrived from the server, so it cannot be
        // clicked before this.
        waitUntil("the quick loan offer", () -> dashboard.findViewById(R.id.quickLoanBt).getVisibility() == View.VISIBLE);
        click(dashboard, R.id.quickLoanBt);
        QuickLoan offer = next(dashboard, QuickLoan.class);
        assertEquals("2,000.000", text(offer, R.id.loanAmountTV));
        click(offer, R.id.accountBox);
        // pick taps the row in the accounts picker and hands its result back to the offer screen.
        pick(offer, AccountsList.class, account);
        click(offer, R.id.nextBt);
        return next(offer, QuickLoanConf.class);
    }

    @Test
    public void quickLoanPaysIntoTheAccountAndIsListed() {
        QuickLoanConf conf = quickLoanInto(0);
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.confirmBt);
        QuickLoanSuccess done = next(conf, QuickLoanSuccess.class);
        // Index 1 is the new loan, added after the one loan the customer already had (the
        // wrong-password test still sees a size of 1).
        LoanHandlers.Loan loan = BankingHandlers.holdings(server.bank, USER).loans.get(1);
        assertEquals(loan.refKey, text(done, R.id.referenceNumberTV));
        // BigDecimal.equals compares scale too, so the balance must keep three decimals here.
        assertEquals(new BigDecimal("7205.450"), sami().accounts.get(0).balance);
        // The offer is used up on the server, which is why the dashboard then hides the quick loan
        // button.
        assertNull(BankingHandlers.holdings(server.bank, USER).quickLoan);

        click(done, R.id.backBt);
        AccountsDashboard dashboard = next(done, AccountsDashboard.class);
        RecyclerView accounts = dashboard.findViewById(R.id.accountsList);
        waitUntil("the accounts", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, dashboard.findViewById(R.id.quickLoanBt).getVisibility());
    }

    @Test
    public void quickLoanNeedsTheTransferPassword() {
        QuickLoanConf conf = quickLoanInto(0);
        type(conf, R.id.traPassET, "Tr@1111");
        click(conf, R.id.confirmBt);
        assertEquals("The transfer password is wrong.", refusal());
        // A wrong password adds no loan.
        assertEquals(1, BankingHandlers.holdings(server.bank, USER).loans.size());
    }
}
