/*
 * Tests turning on biometric transfers with the code sent by SMS: the right code records a
 * biometric device and sets the session detail TransfersBiometric to "true", while a wrong one is
 * refused and records none.
 */
package com.bratavik.mobile.more;

import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class BiometricTest extends BankingSteps {

    @Test
    public void codeBySmsEnablesBiometricTransfers() {
        AccountsDashboard dashboard = loginWithBiometricTransfers();
        assertNotNull(sami().biometricDevice);
        assertEquals("true", new SessionManager(dashboard).getSessionDetails().get("TransfersBiometric"));
    }

    @Test
    public void wrongCodeIsRefused() {
        EnableBiometricOTP screen = offerBiometricTransfers();
        String code = server.lastOtp(USER + "|biometric");
        // Picks a code that cannot match the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        typeBiometricCode(screen, code.equals("000000") ? "111111" : "000000");
        assertEquals("The code is wrong.", refusal());
        assertNull(sami().biometricDevice);
    }
}
