/*
 * Registers an IVR PIN from the More menu. A code sent to the customer, or a fingerprint where
 * biometric transfers are switched on, leads to the screen where the PIN is typed twice. start()
 * waits until the screen has loaded, and codeSent() then presses next to reach the code screen.
 * The PIN the server keeps for USER is read back through BankingHandlers.holdings.
 */
package com.bratavik.mobile.registerIVR;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.more.BankingSteps;

import com.goodiebag.pinview.Pinview;

import org.junit.Test;

import bankserver.BankingHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RegisterToIVRTest extends BankingSteps {

    private _01_RegisterToIVR start(AccountsDashboard dashboard) {
        _01_RegisterToIVR start = fromMore(dashboard, R.string.page_title_ivr, _01_RegisterToIVR.class);
        // The next button turning enabled marks the IVR state as loaded, so the click that follows
        // acts.
        waitUntil("the IVR state", () -> start.findViewById(R.id.nextBTN).isEnabled());
        assertEquals(start.getString(R.string.ivr_register_hint), text(start, R.id.hintTV));
        return start;
    }

    private _02_ConfirmOTP codeSent() {
        _01_RegisterToIVR start = start(login(AccountsDashboard.class));
        click(start, R.id.nextBTN);
        return next(start, _02_ConfirmOTP.class);
    }

    /**
     * Types the PIN and its repeat into the two Pinviews and submits.
     */
    private static void pin(_03_SetIVR screen, String pin, String again) {
        ((Pinview) screen.findViewById(R.id.ivrPin)).setValue(pin);
        ((Pinview) screen.findViewById(R.id.ivrConfPin)).setValue(again);
        click(screen, R.id.nextBTN);
    }

    @Test
    public void confirmedCodeSetsTheIvrPin() {
        _02_ConfirmOTP confirm = codeSent();
        ((Pinview) confirm.findViewById(R.id.pinView)).setValue(server.lastOtp(USER + "|M01IVR10"));
        click(confirm, R.id.nextBTN);
        _03_SetIVR set = next(confirm, _03_SetIVR.class);
        // Entries that differ are refused with ivr_pass_err_2, and the screen stays open for
        // another try.
        pin(set, "4821", "4812");
        assertEquals(set.getString(R.string.ivr_pass_err_2), refusal());
        pin(set, "4821", "4821");
        waitUntil("the success", () -> set.findViewById(R.id.doneBTN).isShown());
        assertEquals(set.getString(R.string.ivr_succ_msg), text(set, R.id.successMsgTxt));
        // The server keeps the PIN exactly as typed.
        assertEquals("4821", BankingHandlers.holdings(server.bank, USER).ivrPin);
    }

    @Test
    public void aFingerprintStandsForTheCodeOnceBiometricTransfersAreSwitchedOn() {
        _01_RegisterToIVR start = start(loginWithBiometricTransfers());
        // With biometric transfers on, the fingerprint stands in for the code screen and leads
        // straight to setting the PIN.
        confirmByFingerprint(start, R.id.nextBTN);
        _03_SetIVR set = next(start, _03_SetIVR.class);
        pin(set, "4821", "4821");
        waitUntil("the success", () -> set.findViewById(R.id.doneBTN).isShown());
        assertEquals("4821", BankingHandlers.holdings(server.bank, USER).ivrPin);
    }

    @Test
    public void aFingerprintIsRefusedWhereBiometricTransfersWereNotSwitchedOn() {
        _01_RegisterToIVR start = start(loginWithoutBiometricTransfers());
        confirmByFingerprint(start, R.id.nextBTN);
        // Without biometric transfers, the fingerprint is refused as a wrong code and no screen is
        // started.
        assertEquals("The code is wrong.", refusal());
        assertNull(org.robolectric.Shadows.shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void wrongCodeIsRefused() {
        _02_ConfirmOTP confirm = codeSent();
        String code = server.lastOtp(USER + "|M01IVR10");
        ((Pinview) confirm.findViewById(R.id.pinView)).setValue(code.equals("000000") ? "111111" : "000000");
        click(confirm, R.id.nextBTN);
        assertEquals("The code is wrong.", refusal());
        // No PIN is kept after the refusal.
        assertNull(BankingHandlers.holdings(server.bank, USER).ivrPin);
    }
}
