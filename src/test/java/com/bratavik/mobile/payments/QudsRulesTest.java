/*
 * Checks the refusals on the Quds screens: each biller's number rules, a wrong code, a wrong
 * transfer password and top-up amounts. Field errors are read from the TextInputLayout with
 * error(), and server refusals come through refusal(). Where a payment is refused, the test also
 * checks that the JOD account and the invoice are unchanged.
 */
package com.bratavik.mobile.payments;

import com.bratavik.mobile.R;
import com.goodiebag.pinview.Pinview;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class QudsRulesTest extends QudsScreens {

    /**
     * Returns the layout's error text, or null when none is set. The id must belong to a
     * TextInputLayout.
     */
    static CharSequence error(android.app.Activity screen, int layoutId) {
        return ((TextInputLayout) screen.findViewById(layoutId)).getError();
    }

    @Test
    public void eachBillerChecksItsNumber() {
        QudsNumberValidator jawal = biller(R.id.jawaalBillerLay);
        // Seven digits, one fewer than the 99123456 the payment test accepts, give the
        // mobile_number error on the Jawal layout.
        type(jawal, R.id.jawalPhoneNumberText, "9912345");
        click(jawal, R.id.continueBtn);
        assertEquals(jawal.getString(R.string.mobile_number), error(jawal, R.id.jawalPhoneNumberLayout));

        QudsNumberValidator hadara = biller(R.id.hadaraBillerLay);
        // Ten digits, one fewer than the Hadara number accepted in the payment test, fail on the
        // phone layout.
        type(hadara, R.id.phoneNumbeTxt, "0229876543");
        click(hadara, R.id.continueBtn);
        assertEquals(hadara.getString(R.string.mobile_number), error(hadara, R.id.phoneNumberLayout));

        QudsNumberValidator paltel = biller(R.id.paltelBillerLay);
        type(paltel, R.id.phoneNumbeTxt, "02291234567");
        click(paltel, R.id.continueBtn);
        // The line number passes, so the only error is the empty ID.
        assertNull(error(paltel, R.id.phoneNumberLayout));
        assertEquals(paltel.getString(R.string.empty_field_vali), error(paltel, R.id.idNumberLayout));
        // An ID that does not match the line passes the screen's checks and is refused by the
        // server.
        type(paltel, R.id.idNumberTxt, "900000000");
        click(paltel, R.id.continueBtn);
        assertEquals("The ID number does not match this line.", refusal());
    }

    @Test
    public void aWrongCodeOpensNoBills() {
        QudsNumberValidator number = biller(R.id.jawaalBillerLay);
        type(number, R.id.jawalPhoneNumberText, "99123456");
        click(number, R.id.continueBtn);
        QudsBillsPaymentsOTP otp = next(number, QudsBillsPaymentsOTP.class);
        // The key joins USER, the biller name and the full number JAWAL. The wait makes sure the
        // code was sent before it is read.
        waitUntil("the code", () -> server.lastOtp(USER + "|jawal|" + JAWAL) != null);
        // Uses 000000, or 111111 if 000000 was the code sent, so the value always differs from the
        // real code.
        String wrong = server.lastOtp(USER + "|jawal|" + JAWAL).equals("000000") ? "111111" : "000000";
        ((Pinview) otp.findViewById(R.id.pinview)).setValue(wrong);
        click(otp, R.id.continueBtn);
        assertEquals("The code is wrong.", refusal());
    }

    @Test
    public void aWrongTransferPasswordPaysNoInvoice() {
        QudsNumberValidator number = biller(R.id.paltelBillerLay);
        type(number, R.id.phoneNumbeTxt, "02291234567");
        type(number, R.id.idNumberTxt, "901234567");
        click(number, R.id.continueBtn);
        payFirst(next(number, QudsBillsPaymentsList.class), "Wrong@1");
        assertEquals("The transfer password is wrong.", refusal());
        // The refused payment leaves the account at 5230.450 and the invoice unpaid.
        assertEquals(new BigDecimal("5230.450"), balance(JOD_ACCOUNT));
        assertFalse(bills().paltel.get(0).paid);
    }

    @Test
    public void aTopUpIsTenAtLeast() {
        QudsPayments quds = eSadad(3, QudsPayments.class);
        click(quds, R.id.jawaalBillerLay);
        QudsJawalPayment jawal = next(quds, QudsJawalPayment.class);
        click(jawal, R.id.two);
        QudsBalanceTopUp topUp = next(jawal, QudsBalanceTopUp.class);
        type(topUp, R.id.phoneNumbeTxt, "9123456");
        // An amount of 5 is refused with the minimum hint.
        topUp.amountTxt.setText("5");
        click(topUp, R.id.continueBtn);
        assertEquals(topUp.getString(R.string.min_top_up_amount_hint), error(topUp, R.id.amountLayout));
    }

    @Test
    public void aTopUpAmountOfOnlyAPointCanBeCorrected() {
        QudsPayments quds = eSadad(3, QudsPayments.class);
        click(quds, R.id.jawaalBillerLay);
        QudsJawalPayment jawal = next(quds, QudsJawalPayment.class);
        click(jawal, R.id.two);
        QudsBalanceTopUp topUp = next(jawal, QudsBalanceTopUp.class);
        type(topUp, R.id.phoneNumbeTxt, "9123456");
        // A lone point gets the same minimum hint, and the test goes on. Entering 12 afterwards
        // clears the error.
        topUp.amountTxt.setText(".");
        click(topUp, R.id.continueBtn);
        assertEquals(topUp.getString(R.string.min_top_up_amount_hint), error(topUp, R.id.amountLayout));
        topUp.amountTxt.setText("12");
        click(topUp, R.id.continueBtn);
        assertNull(error(topUp, R.id.amountLayout));
    }
}
