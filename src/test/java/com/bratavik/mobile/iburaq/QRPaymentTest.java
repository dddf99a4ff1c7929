package com.bratavik.mobile.iburaq;

import android.Manifest;

import com.bratavik.mobile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import bankserver.CliqHubHandlers;

import static org.junit.Assert.assertEquals;

public class QRPaymentTest extends CliqHubTestSupport {

    /** A merchant's code: Layla Bakery, 7.500 JOD to Layla's account, bill INV-3391. */
    static final String BAKERY = "00020101021226660007JO.CLIQ0130JO25BRTV00200000000200100100040208BRTVJOAX0305M0042"
            + "52045812530340054057.5005802JO5912Layla Bakery6005Amman62120108INV-339163048057";

    /** The QR payment screen with the code scanned: the scanner stand-in hands the typed text back. */
    private QRPayment scan(String code) {
        CliqMainAjib hub = openHub();
        hub.findViewById(R.id.QRPaymentBTN).performClick();
        QRPayment screen = next(hub, QRPayment.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.scanQRBTN).performClick();
        ShadowActivity.IntentForResult started = startedForResult(screen, QRScanner.class);
        QRScanner scanner = open(QRScanner.class, started.intent);
        type(scanner, R.id.qrScannerText, code);
        scanner.findViewById(R.id.qrScannerDoneBTN).performClick();
        Shadows.shadowOf(screen).receiveResult(started.intent, Shadows.shadowOf(scanner).getResultCode(), Shadows.shadowOf(scanner).getResultIntent());
        return screen;
    }

    @Test
    public void paysTheMerchantOfAScannedCode() {
        QRPayment screen = scan(BAKERY);
        waitUntil("the decoded code", () -> text(screen, R.id.merchantNameTxt).equals("Layla Bakery"));
        assertEquals("INV-3391", text(screen, R.id.refNumTxt));
        screen.findViewById(R.id.fromAccountLay).performClick();
        pickAccount(screen, 0);
        screen.findViewById(R.id.submitBTN).performClick();

        QRPaymentConf conf = next(screen, QRPaymentConf.class);
        assertEquals("7.500 JOD", text(conf, R.id.totalDebtAmtTxt));
        conf.traPassEditText.setText(lastCode());
        conf.findViewById(R.id.submitBTN).performClick();

        QRPaymentSucc succ = next(conf, QRPaymentSucc.class);
        CliqHubHandlers.Payment paid = hub().payments.get(hub().payments.size() - 1);
        assertEquals(paid.id, text(succ, R.id.succRefNumTxt));
        assertEquals("5222.950", balance("0010010010001").toPlainString());
        assertEquals("947.500", balance("0020010010004").toPlainString());
        assertEquals("1", paid.qr);
    }

    @Test
    public void aCodeChangedAfterItWasMadeIsRefused() {
        QRPayment screen = scan(BAKERY.replace("Layla Bakery", "Layla Bakerz"));
        answer(screen.getString(R.string.readQRCodeError));
        assertEquals(2, hub().payments.size());
    }
}
