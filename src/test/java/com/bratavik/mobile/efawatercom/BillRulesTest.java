/*
 * Checks the rules the bill screens and the server enforce: a wrong transaction password, partial
 * amounts being typed, an already settled bill, a monthly bill's period and amount range, and a
 * second registration of the same bill. The inquiry helper prepares the screen up to the service
 * choice, and payScreen searches, opens the first bill and sets the JOD account. Inline errors are
 * read through error, and the server's refusals through refusal.
 */
package com.bratavik.mobile.efawatercom;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratavik.mobile.R;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

public class BillRulesTest extends BillScreens {

    /**
     * Picks the category at the given position, the first biller and service 1, and leaves the
     * billing number for the caller.
     */
    EfawaterComInquiry inquiry(int category) {
        EfawaterComInquiry inquiry = eSadad(1, EfawaterComInquiry.class);
        inquiry.findViewById(R.id.categoryLay).performClick();
        pick(inquiry, Category.class, c -> chooseRow(c, R.id.listView, category));
        inquiry.findViewById(R.id.billerCodeLay).performClick();
        pick(inquiry, Billers.class, b -> chooseRow(b, R.id.listView, 0));
        Spinner services = inquiry.findViewById(R.id.serviceTypeList);
        waitUntil("the services", () -> services.getAdapter() != null);
        services.setSelection(1);
        return inquiry;
    }

    /** From the inquiry's list, the payment screen of its bill with an account chosen. */
    EfawaterComPayBills payScreen(EfawaterComInquiry inquiry) {
        click(inquiry, R.id.searchBillsBtn);
        EfawaterComInquiryList bills = next(inquiry, EfawaterComInquiryList.class);
        tapRow(bills.findViewById(R.id.billsListView), 0);
        EfawaterComPayBills pay = next(bills, EfawaterComPayBills.class);
        chooseAccount(pay, pay.findViewById(R.id.accountLay), JOD_ACCOUNT);
        return pay;
    }

    /**
     * Reads the inline error text that the screens show without a dialog.
     */
    static String error(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.errorMessagesTxt)).getText().toString();
    }

    @Test
    public void aWrongTransactionPasswordPaysNothing() {
        EfawaterComInquiry inquiry = inquiry(0);
        type(inquiry, R.id.billingNoTView, "44001234");
        EfawaterComPayBills pay = payScreen(inquiry);
        click(pay, R.id.submitBtn);
        EfawaterComPayBillsConf conf = next(pay, EfawaterComPayBillsConf.class);
        type(conf, R.id.traPassET, "Wrong@1");
        click(conf, R.id.doneBtn);
        assertEquals("The transaction password is wrong.", refusal());
        // A refused password leaves the balance at 5230.450.
        assertEquals(new BigDecimal("5230.450"), balance(JOD_ACCOUNT));

        // The password can be typed again on the same screen.
        assertEquals(View.VISIBLE, conf.findViewById(R.id.doneBtn).getVisibility());
        type(conf, R.id.traPassET, TRANSFER_PASSWORD);
        click(conf, R.id.doneBtn);
        next(conf, EfawaterComPayBillsSucc.class);
        // After the retry, exactly one payment of 64.000 is taken: 5230.450 - 64.000 = 5165.950.
        assertEquals(new BigDecimal("5165.950"), balance(JOD_ACCOUNT));
    }

    @Test
    public void aPartPaymentBeingTypedKeepsItsTotal() {
        EfawaterComInquiry inquiry = inquiry(2);
        type(inquiry, R.id.billingNoTView, "0791234567");
        EfawaterComPayBills pay = payScreen(inquiry);
        TextView total = pay.findViewById(R.id.totalAmountTxt);
        // A lone "." counts as zero and gives "0.000", and ".5" gives "0.500", so the total keeps
        // updating while a decimal is half typed.
        type(pay, R.id.paidAmountTxt, ".");
        assertEquals("0.000", total.getText().toString());
        type(pay, R.id.paidAmountTxt, ".5");
        assertEquals("0.500", total.getText().toString());
    }

    @Test
    public void aSettledBillIsNotPaidAgain() {
        // The bill is settled on the server before the inquiry, so the payment screen sees a zero
        // due amount.
        bills().dueBills.get(0).due = BigDecimal.ZERO;
        EfawaterComInquiry inquiry = inquiry(0);
        type(inquiry, R.id.billingNoTView, "44001234");
        EfawaterComPayBills pay = payScreen(inquiry);
        click(pay, R.id.submitBtn);
        // The screen refuses the settled bill inline and never reaches confirmation.
        assertEquals("This bill is already settled", error(pay));
    }

    @Test
    public void aMonthlyBillNeedsItsMonthAndAPartWithinItsLimits() {
        EfawaterComInquiry inquiry = inquiry(1);
        type(inquiry, R.id.billingNoTView, "77005678");
        click(inquiry, R.id.searchBillsBtn);
        // This biller's bills need a month and year, and searching without them gives
        // duration_date_mandatory.
        assertEquals(inquiry.getString(R.string.duration_date_mandatory), error(inquiry));

        Spinner years = inquiry.findViewById(R.id.yearList);
        // The bill's period is set to the year at spinner position 3 with month 11, matching the
        // selections made next, so that the search finds the bill.
        bills().dueBills.get(1).period = years.getItemAtPosition(3) + "-11";
        ((Spinner) inquiry.findViewById(R.id.monthList)).setSelection(11);
        years.setSelection(3);
        EfawaterComPayBills pay = payScreen(inquiry);
        // A part payment of 2 lies outside the bill's allowed range, so submitting gives
        // msgAmountOutOfRange.
        type(pay, R.id.paidAmountTxt, "2");
        click(pay, R.id.submitBtn);
        assertEquals(pay.getString(R.string.msgAmountOutOfRange), error(pay));
    }

    @Test
    public void aBillIsRegisteredOnce() {
        RegisteredBills registered = eSadad(2, RegisteredBills.class);
        click(registered, R.id.addNewBillsTV);
        EfawaterComRegNewBills form = next(registered, EfawaterComRegNewBills.class);
        form.findViewById(R.id.categoryLay).performClick();
        pick(form, Category.class, c -> chooseRow(c, R.id.listView, 0));
        form.findViewById(R.id.billerCodeLay).performClick();
        pick(form, Billers.class, b -> chooseRow(b, R.id.listView, 0));
        Spinner services = form.findViewById(R.id.serviceTypeList);
        waitUntil("the services", () -> services.getAdapter() != null);
        services.setSelection(1);
        // This number is the same as the bill already registered under another nickname.
        type(form, R.id.billingNoTView, "44001234");
        type(form, R.id.billNicknameTView, "Again");
        click(form, R.id.submitBtn);
        // The refusal comes from the server after a delay, so the inline error is awaited before
        // it is compared.
        waitUntil("the refusal", () -> !error(form).isEmpty());
        assertEquals("This bill is already registered as Home electricity.", error(form));
        // The refused registration leaves the customer with only the one existing bill.
        assertEquals(1, bills().registered.get("1001001").size());
    }
}
