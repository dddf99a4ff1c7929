/*
 * Drives the KYC screens through small helpers: step waits for the stepper to host a given
 * fragment in its kycEmpty container, type and pick fill fields, and onward presses next and lets
 * the app run. Tests change the bank server's customer and KYC records before login and read them
 * afterwards to see what was saved or refused. A step is fetched again after each onward, because
 * the container may hold a different fragment by then.
 */
package com.bratavik.mobile.kyc;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.kyc.fragment._1_BasicInfo;
import com.bratavik.mobile.kyc.fragment._2_ResidAddress;
import com.bratavik.mobile.kyc.fragment._3_PersInfo;
import com.bratavik.mobile.kyc.fragment._5_inancialInfo;
import com.bratavik.mobile.kyc.fragment._8_FATCA;
import com.bratavik.mobile.kyc.stepper.TabSample;

import org.junit.Test;

import bankserver.Bank;
import bankserver.KycHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The KYC update step by step: from the dashboard's KYC prompt through KYC, the stepper's eight
 * steps and the server's update, then the saved answer shown by "Update your information".
 */
public class KycUpdateTest extends AppTest {

    /** The step the stepper shows, once its view is made. */
    static Fragment step(TabSample stepper, Class<?> expected) {
        // Both the type and a made view are required, because the fragment can be attached before
        // its view exists, and type or pick would then meet a null view.
        waitUntil(expected.getSimpleName(), () -> {
            Fragment f = stepper.getSupportFragmentManager().findFragmentById(R.id.kycEmpty);
            return expected.isInstance(f) && f.getView() != null;
        });
        // Looked up again because the fragment found inside the lambda cannot be returned from it.
        return stepper.getSupportFragmentManager().findFragmentById(R.id.kycEmpty);
    }

    /**
     * Writes the text straight into the field of the step's view, without moving the stepper on.
     */
    static void type(Fragment step, int id, String text) {
        ((TextView) step.getView().findViewById(id)).setText(text);
    }

    /** The next button of the stepper. */
    static void onward(TabSample stepper) {
        stepper.findViewById(R.id.nextBtn).performClick();
        // runFor(100) gives the work posted by the click a chance to run before the next call.
        runFor(100);
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the item at the position of a list field, as a tap on it would. */
    static void pick(Fragment step, int id, int position) {
        AutoCompleteTextView field = step.getView().findViewById(id);
        // The listener is called directly with no parent or row view, so only the position
        // matters; it is passed both as position and as id.
        field.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    @Test
    public void updatesTheKycStepByStepFromTheDashboardPromptAndShowsTheSavedAnswerNextTime() {
        Bank.Customer sami = server.bank.customerByUser(USER);
        // A warning of "2" makes the dashboard open KYC with the review prompt; after the update
        // the test expects "0".
        sami.kycWarning = "2";
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        KYC kyc = next(dashboard, KYC.class);
        assertTrue(alertMessage().startsWith("Please review your information"));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Sami Khalil Haddad", text(kyc, R.id.cusFullNameEnTxt));

        kyc.findViewById(R.id.editKYCBtn).performClick();
        TabSample stepper = next(kyc, TabSample.class);
        Fragment s = step(stepper, _1_BasicInfo.class);
        type(s, R.id.emailTxt, "sami@new.example");
        onward(stepper);
        s = step(stepper, _2_ResidAddress.class);
        type(s, R.id.streetTxt, "Mecca Street");
        pick(s, R.id.accommodationTypeSpinner, 1);
        onward(stepper);
        s = step(stepper, _3_PersInfo.class);
        pick(s, R.id.educationStatusSpinner, 3);
        onward(stepper);
        // Two presses: the fourth step is passed through unchanged before the financial step.
        onward(stepper);
        s = step(stepper, _5_inancialInfo.class);
        type(s, R.id.annualSalaryTxt, "30000");
        // Three presses take the stepper from step five past steps six and seven to the FATCA
        // step, the eighth.
        for (int i = 0; i < 3; i++) {
            onward(stepper);
        }
        s = step(stepper, _8_FATCA.class);
        ((android.widget.CheckBox) s.getView().findViewById(R.id.confirmCheckBox)).setChecked(true);
        onward(stepper);
        // The alert after the last step asks for confirmation; its positive button sends the
        // update to the bank.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the bank's answer", () -> "Your information has been updated.".contentEquals(
                org.robolectric.Shadows.shadowOf((android.app.AlertDialog) latestDialog()).getTitle()));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        AccountsDashboard after = next(stepper, AccountsDashboard.class);

        assertEquals("sami@new.example", sami.email);
        assertEquals("0", sami.kycWarning);
        MainKYC main = fromMenu(after, after.menuButton, 4, MainKYC.class);
        // The record is loaded after the screen opens, so the street is waited for; the other
        // fields are read once it shows. "Rented" and the degree are the entries picked at
        // positions 1 and 3.
        waitUntil("the saved answer", () -> text(main, R.id.streetTxt).equals("Mecca Street"));
        assertEquals("Rented", text(main, R.id.accommodationTypeTxt));
        assertEquals("Master's degree or higher", text(main, R.id.educatoinStatusTxt));
        assertEquals("sami@new.example", text(main, R.id.emailTxt));
        assertEquals("30000", text(main, R.id.annualSalaryTxt));
        // The issue date was never typed, so it still shows the server's stored value.
        assertEquals("15/04/2019", text(main, R.id.idIssueDateTxt));
    }

    @Test
    public void theStepsCatchWhatIsMissingAndTheBankRefusesAnExpiredId() throws Exception {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        MainKYC main = fromMenu(dashboard, dashboard.menuButton, 4, MainKYC.class);
        waitUntil("the record", () -> text(main, R.id.idExpiryDateTxt).equals("14/04/2029"));
        main.findViewById(R.id.editKYCBtn).performClick();
        TabSample stepper = next(main, TabSample.class);
        Fragment s = step(stepper, _1_BasicInfo.class);
        type(s, R.id.mobilePhoneTxt, "");
        onward(stepper);
        // An empty mobile number sets an error on the field, and the stepper stays on the same
        // fragment instance.
        assertEquals(stepper.getString(R.string.empty_field_vali), ((TextView) s.getView().findViewById(R.id.mobilePhoneTxt)).getError());
        assertTrue(step(stepper, _1_BasicInfo.class) == s);

        type(s, R.id.mobilePhoneTxt, "962790000009");
        // An expiry date in the past is accepted by the steps: seven presses reach FATCA, and only
        // the bank refuses it.
        type(s, R.id.idExpiryDateTxt, "01-01-2020");
        for (int i = 0; i < 7; i++) {
            onward(stepper);
        }
        s = step(stepper, _8_FATCA.class);
        s.getView().findViewById(R.id.radio_yes).performClick();
        onward(stepper);
        // "Yes" on FATCA stops the stepper with one message, and "no" without the confirm box
        // ticked stops it with another, so both checks come before anything is sent.
        assertEquals(stepper.getString(R.string.FATCHADefineMsg), alertMessage());
        s.getView().findViewById(R.id.radio_no).performClick();
        onward(stepper);
        assertEquals(stepper.getString(R.string.confirmAuthData), alertMessage());

        ((android.widget.CheckBox) s.getView().findViewById(R.id.confirmCheckBox)).setChecked(true);
        onward(stepper);
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the refusal", () -> alertMessage().startsWith("Your ID document expired on 01/01/2020."));
        // After the refusal the server keeps the old mobile number and expiry date.
        assertEquals("962790000001", server.bank.customerByUser(USER).mobile);
        assertEquals("14/04/2029", KycHandlers.kycData(server.bank, server.bank.customerByUser(USER)).getMainDocExpDate());
    }

    @Test
    public void datesStoredInAnotherFormAreShownAndKeptAsTheyAre() {
        KycHandlers.KycData kycData = server.bank.part("kyc", KycHandlers.KycData.class);
        com.google.gson.JsonObject rec = kycData.customers.get(server.bank.customerByUser(USER).customerNo);
        // The stored dates are rewritten with dashes and dots before login, so the screens get
        // them in a form other than the slashes used elsewhere.
        rec.addProperty("idIssueDate", "15-04-2019");
        rec.addProperty("mainDocExpDate", "14.04.2029");
        rec.addProperty("dateOfBirth", "03-07-1986");
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        MainKYC main = fromMenu(dashboard, dashboard.menuButton, 4, MainKYC.class);
        waitUntil("the record", () -> text(main, R.id.idExpiryDateTxt).equals("14.04.2029"));
        main.findViewById(R.id.editKYCBtn).performClick();
        TabSample stepper = next(main, TabSample.class);
        Fragment s = step(stepper, _1_BasicInfo.class);
        assertEquals("15-04-2019", ((TextView) s.getView().findViewById(R.id.idIssueDateTxt)).getText().toString());
        onward(stepper);
        // The stepper passes the record to the next step as the "KYCInfo" argument, and the dates
        // it carries are unchanged from what was stored.
        com.bratavik.ws.datatransfer.kyc.KycRespDT sent = (com.bratavik.ws.datatransfer.kyc.KycRespDT)
                step(stepper, _2_ResidAddress.class).getArguments().getSerializable("KYCInfo");
        assertEquals("15-04-2019|14.04.2029|03-07-1986",
                sent.getIdIssueDate() + "|" + sent.getMainDocExpDate() + "|" + sent.getDateOfBirth());
    }

    @Test
    public void theMoreMenuOffersTheUpdateOnlyWhenTheBankAllowsIt() {
        // Denying this function code leaves the update out of the More menu. The titles then match
        // the main_menu_new_without_kyc array in length.
        server.bank.customerByUser(USER).deniedFunctions.add("M03KYC10");
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        dashboard.menuButton.performClick();
        // The menu's intent is peeked, not opened, so its titles extra is read without starting
        // the menu screen.
        String[] titles = org.robolectric.Shadows.shadowOf(dashboard).peekNextStartedActivity().getStringArrayExtra("titles");
        assertEquals(dashboard.getResources().getStringArray(R.array.main_menu_new_without_kyc).length, titles.length);
        assertFalse(java.util.Arrays.asList(titles).contains(dashboard.getString(R.string.menu_update_your_info)));
    }
}
