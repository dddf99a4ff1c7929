/*
 * Pays and registers bills through the E-SADAD screens with BillScreens' helpers. eSadad opens
 * menu item 0 for prepaid recharge, 1 for inquiry or 2 for registered bills. pick answers the
 * Category and Billers pickers, and chooseAccount sets the paying account. Results are checked
 * against the bills part of the test server and the JOD account's balance.
 */
package com.bratavik.mobile.efawatercom;

import android.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratavik.mobile.R;

import org.junit.Test;
import org.robolectric.Shadows;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BillPaymentTest extends BillScreens {

    /** Category, biller and service picked, the number typed: the inquiry's bill list. */
    EfawaterComInquiryList inquire(String category, String biller, String number) {
        EfawaterComInquiry inquiry = eSadad(1, EfawaterComInquiry.class);
        inquiry.findViewById(R.id.categoryLay).performClick();
        // The category and biller arguments are list positions given as strings, parsed for
        // chooseRow.
        pick(inquiry, Category.class, c -> chooseRow(c, R.id.listView, Integer.parseInt(category)));
        inquiry.findViewById(R.id.billerCodeLay).performClick();
        pick(inquiry, Billers.class, b -> chooseRow(b, R.id.listView, Integer.parseInt(biller)));
        Spinner services = inquiry.findViewById(R.id.serviceTypeList);
        // The service spinner fills only after a biller is chosen, so its adapter is awaited
        // before position 1 is set.
        waitUntil("the services", () -> services.getAdapter() != null);
        services.setSelection(1);
        type(inquiry, R.id.billingNoTView, number);
        click(inquiry, R.id.searchBillsBtn);
        return next(inquiry, EfawaterComInquiryList.class);
    }

    @Test
    public void paysTheBillAnInquiryFinds() {
        EfawaterComInquiryList bills = inquire("0", "0", "44001234");
        // The bill row carries its own click listener, so the row view itself is clicked.
        tapRow(bills.findViewById(R.id.billsListView), 0);
        EfawaterComPayBills pay = next(bills, EfawaterComPayBills.class);
        // The paid amount starts at the bill's due amount, 64.000.
        assertEquals("64.000", ((TextView) pay.findViewById(R.id.paidAmountTxt)).getText().toString());
        chooseAccount(pay, pay.findViewById(R.id.accountLay), JOD_ACCOUNT);
        click(pay, R.id.submitBtn);
        EfawaterComPayBillsConf conf = next(pay, EfawaterComPayBillsConf.class);
        type(conf, R.id.traPassET, TRANSFER_PASSWORD);
        click(conf, R.id.doneBtn);
        EfawaterComPayBillsSucc done = next(conf, EfawaterComPayBillsSucc.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("EL-2026-12"));
        // The balance is 5230.450 - 64.000 = 5165.950.
        assertEquals(new BigDecimal("5165.950"), balance(JOD_ACCOUNT));
        // The paid bill's due amount on the server drops to zero.
        assertEquals(0, bills().dueBills.get(0).due.signum());
    }

    @Test
    public void aRegisteredBillOpensItsInquiryAndItsPayment() {
        RegisteredBills registered = eSadad(2, RegisteredBills.class);
        chooseRow(registered, R.id.regBillsListView, 0);
        EfawaterComInquiryActivity inquiry = next(registered, EfawaterComInquiryActivity.class);
        TextView label = inquiry.findViewById(R.id.billingNumberlbl);
        // The label changes to the service's name for the billing number once the registered
        // bill's service is loaded.
        waitUntil("the service", () -> label.getText().toString().equals("Subscription number"));
        click(inquiry, R.id.searchBillsBtn);
        chooseRow(inquiry, R.id.billsListView, 0);
        // Choosing a bill row opens a dialog of actions, and item 0 leads to the payment screen.
        Shadows.shadowOf((AlertDialog) latestDialog()).clickOnItem(0);
        EfawaterComPayBills pay = next(inquiry, EfawaterComPayBills.class);
        assertEquals("EL-2026-12", ((TextView) pay.findViewById(R.id.billNoTxt)).getText().toString());
        // The payment screen is told through "fromReg" that it came from a registered bill.
        assertTrue(pay.getIntent().getBooleanExtra("fromReg", false));
    }

    @Test
    public void registersANewBill() {
        RegisteredBills registered = eSadad(2, RegisteredBills.class);
        click(registered, R.id.addNewBillsTV);
        EfawaterComRegNewBills form = next(registered, EfawaterComRegNewBills.class);
        form.findViewById(R.id.categoryLay).performClick();
        pick(form, Category.class, c -> chooseRow(c, R.id.listView, 2));
        form.findViewById(R.id.billerCodeLay).performClick();
        pick(form, Billers.class, b -> chooseRow(b, R.id.listView, 0));
        Spinner services = form.findViewById(R.id.serviceTypeList);
        waitUntil("the services", () -> services.getAdapter() != null);
        services.setSelection(1);
        type(form, R.id.billingNoTView, "0791234567");
        type(form, R.id.billNicknameTView, "My line");
        click(form, R.id.submitBtn);
        EfawaterComRegNewBillsSucc done = next(form, EfawaterComRegNewBillsSucc.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("My line"));
        // The customer's registered bills are keyed by "1001001". One bill was already registered,
        // so the new one is at index 1.
        assertEquals("0791234567", bills().registered.get("1001001").get(1).billingNo);
    }

    @Test
    public void paysAPrepaidRecharge() {
        PrePaidCard prepaid = eSadad(0, PrePaidCard.class);
        chooseAccount(prepaid, prepaid.findViewById(R.id.fromAccountLay), JOD_ACCOUNT);
        prepaid.findViewById(R.id.categoryLay).performClick();
        pick(prepaid, Category.class, c -> chooseRow(c, R.id.listView, 0));
        prepaid.findViewById(R.id.billerCodeLay).performClick();
        pick(prepaid, Billers.class, b -> chooseRow(b, R.id.listView, 0));
        Spinner services = prepaid.findViewById(R.id.serviceTypeList);
        waitUntil("the services", () -> services.getAdapter() != null);
        services.setSelection(1);
        Spinner denominations = prepaid.findViewById(R.id.denominationList);
        // Position 2 exists only once more than two denominations are loaded.
        waitUntil("the denominations", () -> denominations.getAdapter() != null && denominations.getAdapter().getCount() > 2);
        denominations.setSelection(2);
        type(prepaid, R.id.billingNoET, "0791234567");
        click(prepaid, R.id.submitBtn);
        PrePaidCardConf conf = next(prepaid, PrePaidCardConf.class);
        type(conf, R.id.traPassET, TRANSFER_PASSWORD);
        click(conf, R.id.nextBtn);
        PrePaidCardSucc done = next(conf, PrePaidCardSucc.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("0791234567"));
        // The recharge took 5230.450 - 5220.350 = 10.100 from the JOD account.
        assertEquals(new BigDecimal("5220.350"), balance(JOD_ACCOUNT));
    }
}
