/*
 * Covers loyalty points: redeeming them to an account or to a card, the points statement and
 * expired points. loyalty() opens the loyalty screen from the cards menu, waits for the points to
 * load and checks what they are worth. Each test goes on from there with started() or next() and
 * reads the server's card and account records to see the points and balances change.
 */
package com.bratavik.mobile.loyalty;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.creditcard.CardScreens;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoyaltyTest extends CardScreens {

    private MainLoyaltyActivity loyalty() {
        MainLoyaltyActivity main = cardsMenu(2, MainLoyaltyActivity.class);
        // The points arrive after the screen opens, so their text is waited for before the amount
        // is checked.
        waitUntil("the points", () -> ((TextView) main.findViewById(R.id.numberOfPointsTxt)).length() > 0);
        // 125.000 JOD for the 12500 points is 0.01 JOD a point; the redemptions below keep that
        // rate.
        assertEquals("125.000 JOD", ((TextView) main.findViewById(R.id.equivalentAmountTV)).getText().toString());
        return main;
    }

    @Test
    public void redeemsPointsToAnAccountAndListsThem() {
        MainLoyaltyActivity main = loyalty();
        click(main, R.id.redeemToAccountBtn);
        RedeemToAccount redeem = next(main, RedeemToAccount.class);
        click(redeem, R.id.fromAccountLay);
        pick(redeem, AccountsList.class, 0);
        type(redeem, R.id.numberOfPointsET, "20000");
        click(redeem, R.id.redeemBtn);
        // 20000 is more than the 12500 held, so an alert comes up instead of the confirmation, and
        // the same field is typed again.
        alertSays("You have 12500 points only.");
        type(redeem, R.id.numberOfPointsET, "1000");
        click(redeem, R.id.redeemBtn);
        RedeemToAccountConfirmation conf = started(redeem, RedeemToAccountConfirmation.class);
        // 1000 points at 0.01 JOD each give 10.000 JOD.
        assertEquals("10.000 JOD", ((TextView) conf.findViewById(R.id.creditAmountTxt)).getText().toString());
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.submitBtn);
        started(conf, RedeemToAccountSuccess.class);
        assertEquals("5240.450", server.bank.account("0001/1001001/400/0001/001").balance.toPlainString());
        // 12500 - 1000 leaves 11500 points.
        assertEquals(11500, cards().loyalty.get(0).points);

        click(main, R.id.loyaltyPointStatementBtn);
        PointsStatement statement = next(main, PointsStatement.class);
        ListView list = statement.findViewById(R.id.transactionListView);
        waitUntil("the statement", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aWrongPasswordIsTypedAgainOnTheSameConfirmation() {
        MainLoyaltyActivity main = loyalty();
        click(main, R.id.redeemToAccountBtn);
        RedeemToAccount redeem = next(main, RedeemToAccount.class);
        click(redeem, R.id.fromAccountLay);
        pick(redeem, AccountsList.class, 0);
        type(redeem, R.id.numberOfPointsET, "1000");
        click(redeem, R.id.redeemBtn);
        RedeemToAccountConfirmation conf = started(redeem, RedeemToAccountConfirmation.class);
        type(conf, R.id.traPassET, "wrong");
        click(conf, R.id.submitBtn);
        alertSays("The transfer password is wrong.");
        // After a wrong password the submit button stays visible, so the same confirmation can be
        // used for the retry.
        assertEquals(View.VISIBLE, conf.findViewById(R.id.submitBtn).getVisibility());
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.submitBtn);
        started(conf, RedeemToAccountSuccess.class);
        assertEquals(11500, cards().loyalty.get(0).points);
    }

    @Test
    public void redeemsPointsToACreditCard() {
        MainLoyaltyActivity main = loyalty();
        click(main, R.id.redeemToCardBtn);
        RedeemToCard redeem = next(main, RedeemToCard.class);
        click(redeem, R.id.fromCardLy);
        pick(redeem, CardSelect.class, 0);
        type(redeem, R.id.numberOfPointsET, "500");
        click(redeem, R.id.redeemBtn);
        RedeemToCardConfirmation conf = started(redeem, RedeemToCardConfirmation.class);
        type(conf, R.id.traPassET, "wrong");
        click(conf, R.id.submitBtn);
        alertSays("The transfer password is wrong.");
        // The wrong password leaves all 12500 points in place.
        assertEquals(12500, cards().loyalty.get(0).points);

        // Pressing redeem again on the card screen starts a new confirmation instead of reusing
        // the first one.
        click(redeem, R.id.redeemBtn);
        RedeemToCardConfirmation again = started(redeem, RedeemToCardConfirmation.class);
        type(again, R.id.traPassET, "Tr@2468");
        click(again, R.id.submitBtn);
        started(again, RedeemToCardSuccess.class);
        // 12500 - 500 leaves 12000 points.
        assertEquals(12000, cards().loyalty.get(0).points);
        assertEquals("415.500", cards().credit.get(0).outstanding.toPlainString());
    }

    @Test
    public void listsTheExpiredPointsOfAPeriod() {
        MainLoyaltyActivity main = loyalty();
        click(main, R.id.expiredPointsBtn);
        ExpiredPointsStatement expired = next(main, ExpiredPointsStatement.class);
        click(expired, R.id.fromDate);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePickerDialog months start at 0, so this is 1 January 2026.
        picker.updateDate(2026, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ListView list = expired.findViewById(R.id.transactionListView);
        waitUntil("the expired points", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
    }
}
