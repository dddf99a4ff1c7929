/*
 * Tests cardless withdrawals on the tabbed screen opened from the dashboard's menu: sending one to
 * a beneficiary, then resending its code and cancelling it from the inquiry tab. It also covers
 * adding and deleting cardless beneficiaries and the refusals when a function is denied or the
 * amount breaks the ATM's rule. Tabs are reached through the fragment helper, and rows act through
 * rowAction, which waits for the row before tapping. Balances are read from the bank model, and
 * codes from the server's last one-time password for a key.
 */
package com.bratavik.mobile.cardless;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.transfer.TransferAppTest;

import org.junit.Test;

import bankserver.BeneficiaryHandlers;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class CardlessTest extends TransferAppTest {

    /**
     * The beneficiary's mobile number, used both in the one-time-password key and in the expected
     * SMS message.
     */
    private static final String RAMI = "962790000011";

    private AcoTabActivity open() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        AcoTabActivity tabs = fromMenu(dashboard, dashboard.menuButton, 6, AcoTabActivity.class);
        // The tabs' fragments come up after the activity does, so the test waits for the send
        // button before touching them.
        waitUntil("the tabs", () -> tabs.findViewById(R.id.cardLessConf) != null);
        return tabs;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(AcoTabActivity tabs, Class<T> type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Clicks a row of a tab's list and the menu item, then says yes: the answer's alert. */
    private static String rowAction(ListView list, int row, int item) {
        // Waits until the list holds more rows than the index, so clickRow never asks for a row
        // that isn't there yet.
        waitUntil("the rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        clickRow(list, row, 0);
        choose(item);
        return yes();
    }

    @Test
    public void sendsAWithdrawalToABeneficiaryThenResendsItsCodeAndCancelsIt() {
        AcoTabActivity tabs = open();
        pick(tabs, tabs.findViewById(R.id.accountLay), CardLessAccountsList.class, R.id.accountListView, 0);
        // Choosing the beneficiary radio button is what makes the beneficiary row appear to pick
        // from.
        tabs.findViewById(R.id.benRadioButton).performClick();
        pick(tabs, tabs.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 0);
        type(tabs, R.id.amountTView, "50");
        CardLessConf conf = click(tabs, R.id.cardLessConf, CardLessConf.class);
        type(conf, R.id.traPassET, "Tr@2468");
        CardLessSucc done = click(conf, R.id.cardLessSucc, CardLessSucc.class);
        // The one-time-password key is the mobile number, "|cardless|" and the reference shown on
        // the success screen.
        String key = RAMI + "|cardless|" + text(done, R.id.referenceNumberTV);
        String code = server.lastOtp(key);
        assertEquals(code, text(done, R.id.passwordNumberTV));
        assertEquals(new BigDecimal("5179.950"), server.bank.account("0001/1001001/400/0001/001").balance);

        ((ViewPager) tabs.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Switching to page 2 builds the inquiry fragment, so the test runs the looper before
        // reading its list.
        runFor(100);
        ListView payments = fragment(tabs, FragmentInquiry.class).listView;
        // Menu item 1 resends the code: the alert names the mobile number, and the server's last
        // code for the key must then differ.
        assertEquals("A new code is sent by SMS to " + RAMI + ".", rowAction(payments, 0, 1));
        assertNotEquals(code, server.lastOtp(key));
        // Menu item 2 cancels; the balance then rises by the 50 withdrawn, from 5179.950 to
        // 5229.950.
        rowAction(payments, 0, 2);
        assertEquals(new BigDecimal("5229.950"), server.bank.account("0001/1001001/400/0001/001").balance);
    }

    @Test
    public void cancelsNoWithdrawalForACustomerWithoutTheRightToCancel() {
        AcoTabActivity tabs = open();
        pick(tabs, tabs.findViewById(R.id.accountLay), CardLessAccountsList.class, R.id.accountListView, 0);
        tabs.findViewById(R.id.benRadioButton).performClick();
        pick(tabs, tabs.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 0);
        type(tabs, R.id.amountTView, "50");
        CardLessConf conf = click(tabs, R.id.cardLessConf, CardLessConf.class);
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.cardLessSucc, CardLessSucc.class);
        // The denial is added only after the withdrawal went through, so it blocks the cancel
        // alone.
        server.bank.customerByUser(USER).deniedFunctions.add("M11CPO60");

        ((ViewPager) tabs.findViewById(R.id.viewPager)).setCurrentItem(2);
        runFor(100);
        ListView payments = fragment(tabs, FragmentInquiry.class).listView;
        waitUntil("the rows", () -> payments.getAdapter() != null && payments.getAdapter().getCount() > 0);
        clickRow(payments, 0, 0);
        choose(2);
        assertEquals("This service is not available to you.", message());
        assertEquals(new BigDecimal("5179.950"), server.bank.account("0001/1001001/400/0001/001").balance);
    }

    @Test
    public void addsAndDeletesABeneficiary() {
        AcoTabActivity tabs = open();
        NewBeneficiaryCardLess add = click(tabs, R.id.fab, NewBeneficiaryCardLess.class);
        type(add, R.id.benNameET, "Huda Haddad");
        type(add, R.id.mobileNumET, "962790000022");
        type(add, R.id.verifyMobileNumET, "962790000022");
        // Adding returns to a fresh tab activity, so the wait for its fragments is needed again.
        AcoTabActivity again = click(add, R.id.addBenBtn, AcoTabActivity.class);
        waitUntil("the tabs", () -> again.findViewById(R.id.cardLessConf) != null);
        ListView list = fragment(again, FragmentBeneficiaries.class).listView;
        // Two rows: the beneficiary already there and the one just added.
        waitUntil("both beneficiaries", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("The beneficiary is deleted.", rowAction(list, 0, 1));
        assertEquals(1, BeneficiaryHandlers.cardlessBeneficiaries(server.bank, USER).size());
    }

    @Test
    public void deletesNoBeneficiaryForACustomerWithoutTheRightToDelete() {
        // Here the denial comes before the screen opens, since the delete is the only request it
        // should block.
        server.bank.customerByUser(USER).deniedFunctions.add("M11CPO10");
        ListView list = fragment(open(), FragmentBeneficiaries.class).listView;
        waitUntil("the rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        clickRow(list, 0, 0);
        choose(1);
        assertEquals("This service is not available to you.", message());
        assertEquals(1, BeneficiaryHandlers.cardlessBeneficiaries(server.bank, USER).size());
    }

    @Test
    public void refusesAnAmountThatTheAtmCannotPay() {
        AcoTabActivity tabs = open();
        pick(tabs, tabs.findViewById(R.id.accountLay), CardLessAccountsList.class, R.id.accountListView, 0);
        // 52 is not a multiple of 5, so the app refuses it before any confirmation screen.
        type(tabs, R.id.amountTView, "52");
        tabs.findViewById(R.id.cardLessConf).performClick();
        assertEquals("A cardless withdrawal is a multiple of 5 JOD, up to 500 JOD.", message());
    }
}
