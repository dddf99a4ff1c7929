/*
 * Drives the new-customer onboarding screens end to end against the in-process test server. The
 * flow runs from Home through the e-mail and mobile codes and the identity verification page, then
 * through the personal, work and address forms to the success screen. mobileNumber() is the common
 * start that both tests reuse. Each step clicks a button, and next() returns the screen that click
 * started. Codes are read back from server.lastOtp under a key made of the address or number and
 * the flow name. The first test ends by checking the customer record the server kept.
 */
package com.bratavik.mobile.ocrnew;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.home.Home;
import com.bratavik.ws.datatransfer.ocr.OCRReqDT;
import com.google.android.material.textfield.TextInputLayout;
import com.solvania.sdk.VerificationPage;
import com.solvania.sdk.activities.ShuftiVerifyActivityOnsite;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.Map;

import bankserver.Bank;
import bankserver.OnboardingHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OnboardingTest extends AppTest {

    /**
     * Sets the text on the view directly, so the field's text watchers run as if the user typed
     * it. The id must belong to a TextView, or the cast fails.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void choose(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // Lets the app run briefly after the selection, so the spinner's selection listener acts
        // before the next choose or click.
        runFor(100);
    }

    /** From the app's start to the mobile number, with the e-mail verified. */
    private _03_MobileNumber mobileNumber() {
        // Each call starts again from a fresh Home, so a test can use it after other steps, as
        // theCodesAndTheMobileNumberAreChecked does after its e-mail checks.
        Home home = startApp();
        home.findViewById(R.id.openNewAccount).performClick();
        GetStarted start = next(home, GetStarted.class);
        start.findViewById(R.id.nextBTN).performClick();
        _01_EmailAddress email = next(start, _01_EmailAddress.class);
        type(email, R.id.emailET, "rana.saleh@mail.example");
        email.findViewById(R.id.nextBTN).performClick();
        _02_EmailVerificationCode emailCode = next(email, _02_EmailVerificationCode.class);
        // The code is read under the e-mail address joined to the flow name with a bar; the mobile
        // code below uses the same key shape.
        type(emailCode, R.id.otpET, server.lastOtp("rana.saleh@mail.example|onboarding"));
        emailCode.findViewById(R.id.nextBTN).performClick();
        return next(emailCode, _03_MobileNumber.class);
    }

    @Test
    public void aNewCustomerOpensAnAccount() throws Exception {
        _03_MobileNumber mobile = mobileNumber();
        type(mobile, R.id.mobileNumET, "791234567");
        mobile.findViewById(R.id.nextBTN).performClick();
        _04_VerificationCode code = next(mobile, _04_VerificationCode.class);
        // The key is the typed 791234567 with 962 in front, 962791234567, so the app sends the
        // number with that prefix. The final assertion checks the same full number as kept.mobile.
        type(code, R.id.otpET, server.lastOtp("962791234567|onboarding"));
        code.findViewById(R.id.nextBTN).performClick();
        // The app sends no client id to the verification service: the SDK ends at once, unsent.
        assertTrue(next(code, ShuftiVerifyActivityOnsite.class).isFinishing());
        // Nothing reached the server's verification record from that first run, which ended at
        // once.
        assertTrue(server.verification.verifications.isEmpty());

        // open starts the SDK screen again from the code screen. send then submits the fields and
        // the three photo entries, and the document number given here is what the personal form
        // must show.
        ShuftiVerifyActivityOnsite sdk = VerificationPage.open(this, code);
        VerificationPage.send(sdk, Map.of("first_name", "Rana", "last_name", "Saleh", "document_number", "9921000005",
                        "dob", "1992-06-30", "expiry_date", "2031-01-31"),
                Map.of("document", VerificationPage.photo(sdk, "front"), "additional_proof", VerificationPage.photo(sdk, "back"),
                        "face", VerificationPage.photo(sdk, "face")));

        _05_OCRPersonalDetails personal = next(code, _05_OCRPersonalDetails.class);
        // Waits for the titles adapter, since the list is filled later and setSelection on an
        // empty spinner selects nothing.
        waitUntil("the titles", () -> ((Spinner) personal.findViewById(R.id.titleFlagSpinner)).getAdapter() != null);
        // The national number is filled in from the verification result, 9921000005, as sent
        // above.
        assertEquals("9921000005", ((TextView) personal.findViewById(R.id.nationalNumTxt)).getText().toString());
        type(personal, R.id.arabicNameTxt, "رنا سالم صالح");
        type(personal, R.id.arabicFirstNameTxt, "رنا");
        type(personal, R.id.arabicSurnameTxt, "صالح");
        ((RadioGroup) personal.findViewById(R.id.genderRG)).check(R.id.femaleRG);
        type(personal, R.id.birthPlaceTxt, "Amman");
        type(personal, R.id.mothersNameTxt, "Huda");
        type(personal, R.id.idNumTxt, "ABC12345");
        type(personal, R.id.mobileNumTxt, "791234567");
        type(personal, R.id.emailTxt, "rana.saleh@mail.example");
        choose(personal, R.id.titleFlagSpinner, 2);
        personal.findViewById(R.id.onBoardingStepOneBTN).performClick();

        _06_OCREmployeeDetails work = next(personal, _06_OCREmployeeDetails.class);
        choose(work, R.id.professionSpinner, 1);
        choose(work, R.id.provinceSpinner, 1);
        choose(work, R.id.districtSpinner, 1);
        ((RadioGroup) work.findViewById(R.id.transferRG)).check(R.id.interRB);
        work.findViewById(R.id.onBoardingStepTwoBTN).performClick();

        _07_OCRAddressDetails address = next(work, _07_OCRAddressDetails.class);
        // Checking interRB on the work screen puts "1" into the request's external transfer field,
        // which reaches the address screen as the DT extra.
        assertEquals("1", ((OCRReqDT) address.getIntent().getSerializableExtra("DT")).getExternalTransfer());
        // More than one entry means the branch list has loaded, so position 1 exists for choose
        // below.
        waitUntil("the branches", () -> ((Spinner) address.findViewById(R.id.branchLocatorSpinner)).getCount() > 1);
        // All four address fields get the same text, because they only need to be filled.
        for (int field : new int[]{R.id.cityTxt, R.id.streetNameTxt, R.id.nearestLandmarkTxt, R.id.addressLineOneTxt}) {
            type(address, field, "Rainbow street 12");
        }
        choose(address, R.id.branchLocatorSpinner, 1);
        address.findViewById(R.id.onBoardingStepThreeBTN).performClick();

        ONBSucc done = next(address, ONBSucc.class);
        // The customer number shown on the success screen is used to find the server's record.
        // get() throws if no record matches, which fails the test.
        String customerNo = ((TextView) done.findViewById(R.id.SequenceNumber)).getText().toString();
        Bank.Customer kept = server.bank.<OnboardingHandlers.Data>part("onboarding", OnboardingHandlers.Data.class)
                .customers.stream().filter(c -> c.customerNo.equals(customerNo)).findFirst().get();
        // The dob sent as 1992-06-30 is kept as 30/06/1992, and the mobile is kept with its 962
        // prefix.
        assertEquals("9921000005 962791234567 30/06/1992", kept.natNum + " " + kept.mobile + " " + kept.birthDate);
    }

    @Test
    public void theCodesAndTheMobileNumberAreChecked() {
        Home home = startApp();
        home.findViewById(R.id.openNewAccount).performClick();
        GetStarted start = next(home, GetStarted.class);
        start.findViewById(R.id.nextBTN).performClick();
        _01_EmailAddress email = next(start, _01_EmailAddress.class);
        // Submitting an empty address sets the layout's error and starts no screen.
        email.findViewById(R.id.nextBTN).performClick();
        assertEquals(email.getString(R.string.empty_field_vali), ((TextInputLayout) email.findViewById(R.id.emailLay)).getError().toString());
        // An address without a dot after the @ is refused with an alert naming it, and no next
        // screen is started after the alert is dismissed.
        type(email, R.id.emailET, "rana.saleh@mail");
        email.findViewById(R.id.nextBTN).performClick();
        assertEquals("No e-mail can be sent to rana.saleh@mail.", alertMessage());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(Shadows.shadowOf(email).getNextStartedActivity());

        // Starts again from Home to test the mobile part.
        _03_MobileNumber mobile = mobileNumber();
        // The server treats 790000001 as an existing customer's number, and the last step relies
        // on that.
        type(mobile, R.id.mobileNumET, "790000001");
        mobile.findViewById(R.id.nextBTN).performClick();
        _04_VerificationCode code = next(mobile, _04_VerificationCode.class);
        String sent = server.lastOtp("962790000001|onboarding");
        // Picks a code that differs from the one sent: 000000, or 111111 if 000000 was the code
        // sent.
        type(code, R.id.otpET, sent.equals("000000") ? "111111" : "000000");
        code.findViewById(R.id.nextBTN).performClick();
        assertEquals("The code is wrong.", alertMessage());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);

        // The number is a customer's: the app sends the user back to Home.
        type(code, R.id.otpET, sent);
        code.findViewById(R.id.nextBTN).performClick();
        // Waits because the refusal arrives only after the server answers. The message begins with
        // a fixed phrase and may go on after it.
        waitUntil("the refusal", () -> alertMessage().startsWith("This mobile number belongs to a customer"));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // next asserts that Home is started once the alert is dismissed.
        next(code, Home.class);
    }
}
