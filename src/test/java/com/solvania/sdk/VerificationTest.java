/*
 * Runs the identity verification SDK from the app's home screen against the test verification
 * service. The host first starts a session with empty credentials, as the app does.
 * VerificationPage then reopens the SDK with test credentials, sends the service's form with
 * photos and follows its redirect. Each result the SDK reports is merged into answer, from which
 * tests read the event, response or error before checking what the server recorded.
 */
package com.solvania.sdk;

import android.content.DialogInterface;
import android.content.Intent;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.home.Home;
import com.solvania.sdk.activities.ShuftiVerifyActivityOnsite;
import com.solvania.sdk.storage.DataHolder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VerificationTest extends AppTest {

    /**
     * Filled by the SDK's listener through putAll and kept for the whole test, so later steps wait
     * for a particular value rather than just a key.
     */
    private final Map<String, String> answer = new HashMap<>();

    /** The host asks for a verification of an ID card and a face, with no credentials, as the app does. */
    private Home verify(String reference) throws Exception {
        Home home = startApp();
        JSONObject request = new JSONObject().put("reference", reference).put("country", "JO").put("language", "EN")
                .put("document", new JSONObject().put("supported_types", new JSONArray().put("id_card")).put("backside_proof_required", "1"))
                .put("face", new JSONObject());
        JSONObject credentials = new JSONObject().put("auth_type", "basic_auth").put("client_Id", "").put("secret_key", "");
        Shuftipro.getInstance().shuftiproVerification(request, credentials, new JSONObject().put("captureEnabled", true), home, answer::putAll);
        return home;
    }

    @Test
    public void theServiceVerifiesAnIdentityFromItsPage() throws Exception {
        Home home = verify("REF-1");
        // Reopens the SDK with test credentials, since the empty ones from verify are refused.
        ShuftiVerifyActivityOnsite sdk = VerificationPage.open(this, home);
        VerificationPage.send(sdk, Map.of("first_name", "Rana", "last_name", "Saleh", "document_number", "9921000005",
                        "dob", "1992-06-30", "expiry_date", "2031-01-31"),
                Map.of("document", VerificationPage.photo(sdk, "front"), "additional_proof", VerificationPage.photo(sdk, "back"),
                        "face", VerificationPage.photo(sdk, "face")));
        // The answer comes only after the redirect is handled, so the test waits for the response
        // key.
        waitUntil("the answer", () -> answer.containsKey("response"));
        assertEquals("verification.accepted", answer.get("event"));
        JSONObject response = new JSONObject(answer.get("response"));
        assertEquals("9921000005", response.getJSONObject("verification_data").getJSONObject("document").getString("document_number"));
        assertTrue(response.getJSONObject("proofs").getJSONObject("face").getString("proof_frame").endsWith("/proof/REF-1/face"));
        // The server recorded the same accepted event under the reference the host sent.
        assertEquals("verification.accepted", server.verification.verifications.get("REF-1").event);
        assertTrue(sdk.isFinishing());
    }

    @Test
    public void aMissingCredentialOrPhotoIsRefusedAndTheCustomerMayCancel() throws Exception {
        Home home = verify("REF-2");
        // With empty credentials the SDK finishes at once and reports the missing client id, and
        // the service records no verification.
        assertTrue(next(home, ShuftiVerifyActivityOnsite.class).isFinishing());
        assertEquals("The client id is missing.", answer.get("error"));
        assertTrue(server.verification.verifications.isEmpty());

        ShuftiVerifyActivityOnsite sdk = VerificationPage.open(this, home);
        // Only the front photo is sent, so additional_proof is missing and the service declines.
        VerificationPage.send(sdk, Map.of("document_number", "9921000005"), Map.of("document", VerificationPage.photo(sdk, "front")));
        // Waits on the event's value, because answer still holds the keys of the earlier step.
        waitUntil("the answer", () -> "verification.declined".equals(answer.get("event")));
        assertEquals("The additional_proof photo is missing.", answer.get("declined_reason"));

        // Starts a new session; the SDK is then reopened from the first home, since
        // VerificationPage takes the session from DataHolder.
        verify("REF-3");
        sdk = VerificationPage.open(this, home);
        // Backing out asks for confirmation, and the positive button cancels the verification.
        sdk.onBackPressed();
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("verification.cancelled", answer.get("event"));
        assertTrue(sdk.isFinishing());
    }

    @Test
    public void theSdkReopenedWithoutItsSessionClosesInsteadOfCrashing() throws Exception {
        // After the process died the SDK is restored without the session that its host had left.
        java.lang.reflect.Field held = DataHolder.class.getDeclaredField("instance");
        // Clearing the holder's static instance leaves the SDK with no session to read.
        held.setAccessible(true);
        held.set(null, null);
        // The SDK finishes instead of crashing, and no verification reaches the server.
        assertTrue(open(ShuftiVerifyActivityOnsite.class, new Intent()).isFinishing());
        assertTrue(server.verification.verifications.isEmpty());
    }
}
