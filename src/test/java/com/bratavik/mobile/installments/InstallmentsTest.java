/*
 * Drives the card installment flow through four numbered screens: from the cards menu to the
 * card's transactions, a period, the confirmation and the success screen. It then checks the
 * server's card record. Each screen is reached with started() from the one before it, so the calls
 * must follow the order in which the screens open.
 */
package com.bratavik.mobile.installments;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.creditcard.CardScreens;
import com.bratavik.mobile.creditcard.Cards;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class InstallmentsTest extends CardScreens {

    @Test
    public void turnsACardTransactionIntoInstallments() {
        Cards cards = cardsMenu(1, Cards.class);
        // Position 5 of the card options list is the entry that opens the installment screens, so
        // the test depends on that order.
        clickItem(cards.findViewById(R.id.cardOptionsRv), 5);
        _1_CreateInstallment transactions = started(cards, _1_CreateInstallment.class);
        RecyclerView list = transactions.findViewById(R.id.allowedPaymentsList);
        // The adapter is set only once the transactions arrive, so the item count is read after
        // this wait.
        waitUntil("the card's transactions", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        clickItem(list, 0, R.id.mainLayout);

        _2_CreateInstallmentPeriod periods = started(transactions, _2_CreateInstallmentPeriod.class);
        // The six-month period sits at position 1: the success screen and the stored
        // installmentPeriod both read 6 afterwards.
        clickItem(periods.findViewById(R.id.monthlyInstallmentsList), 1, R.id.installmentItemCV);
        _3_CreateInstallmentConf conf = started(periods, _3_CreateInstallmentConf.class);
        assertEquals("45.417 per month", ((TextView) conf.findViewById(R.id.amountPerMonthTV)).getText().toString());
        assertEquals("1.5%", ((TextView) conf.findViewById(R.id.flatRateTV)).getText().toString());
        click(conf, R.id.payBtn);
        _4_CreateInstallmentSucc done = started(conf, _4_CreateInstallmentSucc.class);
        assertEquals("6", ((TextView) done.findViewById(R.id.repaymentPeriodTV)).getText().toString());

        // The change is checked on the server side too: the first card's first transaction now
        // holds the period, and toPlainString keeps the three decimals of the outstanding amount.
        assertEquals(Integer.valueOf(6), cards().credit.get(0).transactions.get(0).installmentPeriod);
        assertEquals("423.500", cards().credit.get(0).outstanding.toPlainString());
    }
}
