package com.bratavik.mobile.more;

import android.Manifest;
import android.hardware.fingerprint.FingerprintManager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import bankserver.BankingHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BiometricTest extends BankingSteps {

    /** A device with an enrolled fingerprint: after login the dashboard offers biometric transfers. */
    private EnableBiometricOTP offerAndSendCode() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        FingerprintManager fingerprints = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager shadow = Shadow.extract(fingerprints);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
        EnableTransfersBiometric offer = next(login(AccountsDashboard.class), EnableTransfersBiometric.class);
        click(offer, R.id.addBiometricBTN);
        return next(offer, EnableBiometricOTP.class);
    }

    private void typeCode(EnableBiometricOTP screen, String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < boxes.length; i++) {
            type(screen, boxes[i], code.substring(i, i + 1));
        }
        click(screen, R.id.addBiometricBTN);
    }

    @Test
    public void codeBySmsEnablesBiometricTransfers() {
        EnableBiometricOTP screen = offerAndSendCode();
        typeCode(screen, server.lastOtp(USER + "|biometric"));
        next(screen, EnableTransfersBiometricSucc.class);
        assertTrue(BankingHandlers.holdings(server.bank, USER).transfersBiometric);
        assertEquals("true", new SessionManager(screen).getSessionDetails().get("TransfersBiometric"));
    }

    @Test
    public void wrongCodeIsRefused() {
        EnableBiometricOTP screen = offerAndSendCode();
        String code = server.lastOtp(USER + "|biometric");
        typeCode(screen, code.equals("000000") ? "111111" : "000000");
        assertEquals("The code is wrong.", refusal());
        assertEquals(false, BankingHandlers.holdings(server.bank, USER).transfersBiometric);
    }
}
