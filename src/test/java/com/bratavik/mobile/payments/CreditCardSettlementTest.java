/*
 * Settles a credit card from the JOD account through the Bills menu. confirm() goes from login to
 * the confirmation screen and checks that each screen shows the card's type and balance from CARD.
 * The tests then enter a password and check the account balance and, on success, the amount owed
 * on the card.
 */
package com.bratavik.mobile.payments;

import android.widget.Spinner;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.efawatercom.BillScreens;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CreditCardSettlementTest extends BillScreens {

    /** From the Bills button: the card, an account of its currency and the amount chosen; the confirmation. */
    CreditCardSettlementConf confirm(String amount) {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        CreditCardSettlement screen = fromMenu(dashboard, dashboard.billButton, 2, CreditCardSettlement.class);
        Spinner cards = screen.findViewById(R.id.creditCardList);
        // Waits for more than one entry so that position 1 exists for setSelection.
        waitUntil("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 1);
        cards.setSelection(1);
        click(screen, R.id.accountLay);
        pick(screen, AccountsListCardSettlement.class, list -> chooseRow(list, R.id.accountListView, 0));
        // texts collects the shown texts of the whole window, and containsAll checks for both CARD
        // strings.
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(CARD));
        type(screen, R.id.creditAmount, amount);
        click(screen, R.id.submitCreditCardSettlement);
        CreditCardSettlementConf conf = next(screen, CreditCardSettlementConf.class);
        assertTrue(texts(conf.getWindow().getDecorView()).containsAll(CARD));
        return conf;
    }

    /** The card's type and balance, which the form, the confirmation and the success screen show. */
    static final List<String> CARD = List.of("Visa Classic", "450.000");

    @Test
    public void settlesTheCardFromAnAccount() {
        CreditCardSettlementConf conf = confirm("150");
        type(conf, R.id.traPassET, PASSWORD);
        click(conf, R.id.submitCreditCardSettlement);
        CreditCardSettlementSucc done = next(conf, CreditCardSettlementSucc.class);
        assertTrue(texts(done.getWindow().getDecorView()).contains("150 JOD"));
        assertTrue(texts(done.getWindow().getDecorView()).containsAll(CARD));
        // The account drops by the 150 paid, from 5230.450 to 5080.450.
        assertEquals(new BigDecimal("5080.450"), balance(JOD_ACCOUNT));
        // compareTo ignores scale. The amount owed is 300 after the 150 payment, which is the
        // 450.000 shown less 150.
        assertEquals(0, new BigDecimal("300").compareTo(bills().creditCards.get(0).owed));
    }

    @Test
    public void aWrongPasswordSettlesNothing() {
        CreditCardSettlementConf conf = confirm("150");
        // The confirmation expects PASSWORD, so TRANSFER_PASSWORD is refused here and the balance
        // stays at 5230.450.
        type(conf, R.id.traPassET, TRANSFER_PASSWORD);
        click(conf, R.id.submitCreditCardSettlement);
        assertEquals("The password is wrong.", refusal());
        assertEquals(new BigDecimal("5230.450"), balance(JOD_ACCOUNT));
    }
}
