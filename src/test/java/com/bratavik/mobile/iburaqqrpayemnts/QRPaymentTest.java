/*
 * Pays a merchant by a scanned QR code. start logs in, grants the camera permission and opens the
 * payment screen. scan types the code into the scanner screen and passes the scanner's result
 * back, which Robolectric does not do on its own. confirmation waits for the decoded data, picks
 * the first account and moves on to the confirmation screen.
 */
package com.bratavik.mobile.iburaqqrpayemnts;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.iburaq.QRScanner;
import com.bratavik.mobile.iburaqRegistration.CliqScreens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QRPaymentTest extends CliqScreens {

    /** Nour Coffee's code: 8.500 JOD and a fixed fee of 0.500, to its CliQ alias NOURCOFFEE. */
    static final String QR = "00020101021226450006JOCLIQ0110NOURCOFFEE0208BRTVJOA00305M100152045812530340054058.500"
            + "55020256050.5005802JO5911Nour Coffee6005Amman62250106B-77810504R1230703T0163048340";

    /** The QR payment screen, after login. */
    private QRPayment start() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // The camera permission is granted before opening, so the scanner button is not stopped by
        // a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return open(QRPayment.class, new Intent(dashboard, QRPayment.class));
    }

    /** Scans the code with the scanner's stand-in. */
    private QRPayment scan(QRPayment qr, String code) {
        qr.findViewById(R.id.scanQRBTN).performClick();
        QRScanner scanner = next(qr, QRScanner.class);
        ((TextView) scanner.findViewById(R.id.qrScannerText)).setText(code);
        scanner.findViewById(R.id.qrScannerDoneBTN).performClick();
        Shadows.shadowOf(qr).receiveResult(scanner.getIntent(), Shadows.shadowOf(scanner).getResultCode(),
                Shadows.shadowOf(scanner).getResultIntent());
        return qr;
    }

    private QRPaymentConf confirmation(QRPayment qr) {
        // The data layout becomes visible only once the code is decoded, so no account is picked
        // before that.
        waitUntil("the decoded code", () -> qr.findViewById(R.id.dataLayout).getVisibility() == View.VISIBLE);
        qr.findViewById(R.id.fromAccountLay).performClick();
        pick(qr, AccountsList.class, R.id.accountListView, 0);
        qr.findViewById(R.id.submitBTN).performClick();
        return next(qr, QRPaymentConf.class);
    }

    @Test
    public void paysTheMerchantOfAScannedCode() {
        QRPaymentConf conf = confirmation(scan(start(), QR));
        assertEquals("Nour Coffee", ((TextView) conf.findViewById(R.id.merchantNameTxt)).getText().toString());
        // The total is the code's 8.500 plus its 0.500 fee.
        assertEquals("9.000 JOD", ((TextView) conf.findViewById(R.id.totalDebtAmtTxt)).getText().toString());
        conf.traPassEditText.setText("Tr@2468");
        conf.findViewById(R.id.submitBTN).performClick();
        QRPaymentSucc succ = next(conf, QRPaymentSucc.class);
        assertTrue(((TextView) succ.findViewById(R.id.succRefNumTxt)).getText().toString().startsWith("JOIPS"));
        // The payer's account falls from 5230.450 to 5221.450, and the merchant's account rises
        // from 940.000 by the 9.000 total.
        assertEquals(new BigDecimal("5221.450"), server.bank.account("0001/1001001/400/0001/001").balance);
        assertEquals(new BigDecimal("949.000"), server.bank.account("0002/1001002/400/0001/001").balance);
    }

    @Test
    public void refusesADamagedCodeAndAWrongPassword() {
        // Changing only the amount in the text makes the code fail to decode, and the screen shows
        // its read error.
        QRPayment qr = scan(start(), QR.replace("8.500", "9.500"));
        assertEquals(qr.getString(R.string.readQRCodeError), refusal());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        QRPaymentConf conf = confirmation(scan(qr, QR));
        conf.traPassEditText.setText("Tr@0000");
        conf.findViewById(R.id.submitBTN).performClick();
        assertEquals("The code is wrong.", refusal());
        // A wrong transfer password is refused and leaves the balance unchanged.
        assertEquals(new BigDecimal("5230.450"), server.bank.account("0001/1001001/400/0001/001").balance);
    }
}
