/*
 * Pays Quds bills and tops up a Jawal line from the JOD account, checking the amount taken and the
 * server's bill or line. Each path starts from QudsScreens.biller or the E-SADAD menu. Jawal and
 * Hadara need a code sent to the number before the bill list opens, while Paltel takes the line
 * and ID number instead. The refusal tests show the account at 5230.450 when nothing is paid, and
 * each drop below is measured from that.
 */
package com.bratavik.mobile.payments;

import com.bratavik.mobile.R;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QudsPaymentTest extends QudsScreens {

    @Test
    public void paysAJawalBillOnceTheNumbersCodeIsEntered() {
        QudsNumberValidator number = biller(R.id.jawaalBillerLay);
        // Eight digits are accepted here, while QudsRulesTest shows seven refused.
        type(number, R.id.jawalPhoneNumberText, "99123456");
        click(number, R.id.continueBtn);
        QudsBillsPaymentsOTP otp = next(number, QudsBillsPaymentsOTP.class);
        // The code is looked up under the full number JAWAL, which the success screen also shows
        // for the typed 99123456.
        enterCode(otp, JAWAL, "jawal");
        QudsBillsPaymentsConf conf = payFirst(next(otp, QudsBillsPaymentsList.class), TRANSFER_PASSWORD);
        QudsBillsPaymentSucc done = next(conf, QudsBillsPaymentSucc.class);
        assertTrue(shows(done, JAWAL));
        // 85.50 ILS and the 1.00 ILS fee at 0.188
        assertEquals(new BigDecimal("5214.188"), balance(JOD_ACCOUNT));
        assertTrue(bills().jawal.get(0).paid);
    }

    @Test
    public void paysAHadaraInvoiceOnceTheNumbersCodeIsEntered() {
        QudsNumberValidator number = biller(R.id.hadaraBillerLay);
        type(number, R.id.phoneNumbeTxt, "02298765432");
        click(number, R.id.continueBtn);
        QudsBillsPaymentsOTP otp = next(number, QudsBillsPaymentsOTP.class);
        enterCode(otp, "02298765432", "hadara");
        QudsBillsPaymentsConf conf = payFirst(next(otp, QudsBillsPaymentsList.class), TRANSFER_PASSWORD);
        QudsBillsPaymentSucc done = next(conf, QudsBillsPaymentSucc.class);
        assertTrue(shows(done, "120.00 ILS"));
        // The drop is 22.748, which is 121 ILS at 0.188: the 120.00 shown plus 1.00, as on the
        // Jawal bill.
        assertEquals(new BigDecimal("5207.702"), balance(JOD_ACCOUNT));
        assertTrue(bills().hadara.get(0).paid);
    }

    @Test
    public void paysAPaltelInvoiceOfTheLineAndId() {
        QudsNumberValidator number = biller(R.id.paltelBillerLay);
        type(number, R.id.phoneNumbeTxt, "02291234567");
        type(number, R.id.idNumberTxt, "901234567");
        click(number, R.id.continueBtn);
        // Paltel goes straight to the bill list, with no code screen.
        QudsBillsPaymentsConf conf = payFirst(next(number, QudsBillsPaymentsList.class), TRANSFER_PASSWORD);
        QudsBillsPaymentSucc done = next(conf, QudsBillsPaymentSucc.class);
        assertTrue(shows(done, "02291234567"));
        // The account drops by 12.276 from 5230.450.
        assertEquals(new BigDecimal("5218.174"), balance(JOD_ACCOUNT));
        assertTrue(bills().paltel.get(0).paid);
    }

    @Test
    public void topsUpAJawalLine() {
        QudsPayments quds = eSadad(3, QudsPayments.class);
        click(quds, R.id.jawaalBillerLay);
        QudsJawalPayment jawal = next(quds, QudsJawalPayment.class);
        // Button two leads to the top-up, whereas biller() uses button one for bills.
        click(jawal, R.id.two);
        QudsBalanceTopUp topUp = next(jawal, QudsBalanceTopUp.class);
        // Waits for the loading dialogs to close so the account list is ready to choose from.
        loaded();
        chooseAccount(topUp, topUp.findViewById(R.id.fromAccountLay), JOD_ACCOUNT);
        type(topUp, R.id.phoneNumbeTxt, "9123456");
        topUp.amountTxt.setText("20");
        click(topUp, R.id.continueBtn);
        QudsBalanceTopUpConf conf = next(topUp, QudsBalanceTopUpConf.class);
        type(conf, R.id.transferPasswordTV, TRANSFER_PASSWORD);
        click(conf, R.id.continueBtn);
        QudsBalanceTopUpSucc done = next(conf, QudsBalanceTopUpSucc.class);
        assertTrue(shows(done, JAWAL));
        // The 20 ILS top-up and the 1.00 fee at 0.188 take 3.948.
        assertEquals(new BigDecimal("5226.502"), balance(JOD_ACCOUNT));
        // The line's balance is kept under the full number JAWAL, even though 9123456 was typed,
        // and stands at 32 after the top-up.
        assertEquals(0, new BigDecimal("32").compareTo(bills().jawalLines.get(JAWAL)));
    }
}
