/*
 * Walks the customer information pages that open after login when the customer's kycWarning is
 * "3": personal information, then contact details, then address. page() waits until the frame
 * holds the expected page with its view built. field(), click() and error() then act on that
 * page's views. The tests check the server's customer record once the last page is sent, or that
 * it is unchanged when a page refuses its input.
 */
package com.bratavik.mobile.customerinfo;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import bankserver.Bank;
import bankserver.KycHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The customer information update that the dashboard's KYC prompt opens: personal information,
 * contact details and address, sent to the bank in one update.
 */
public class CustomerInformationTest extends AppTest {

    /**
     * The server's record for the test user; open() sets it, and the tests read it back to see
     * what the update changed.
     */
    private Bank.Customer sami;

    /** Logs in with the bank asking for the customer information, and returns its screen. */
    private CustomerInformation open() {
        sami = server.bank.customerByUser(USER);
        // With kycWarning at "3", the dashboard starts CustomerInformation after login.
        sami.kycWarning = "3";
        return next(login(AccountsDashboard.class), CustomerInformation.class);
    }

    private static Fragment page(CustomerInformation screen, Class<?> expected) {
        waitUntil(expected.getSimpleName(), () -> {
            // Only the page in fragmentsFrame counts, and only once its view exists, since the
            // helpers below look up its views.
            Fragment f = screen.getSupportFragmentManager().findFragmentById(R.id.fragmentsFrame);
            return expected.isInstance(f) && f.getView() != null;
        });
        return screen.getSupportFragmentManager().findFragmentById(R.id.fragmentsFrame);
    }

    private static TextView field(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static void click(Fragment page, int id) {
        page.getView().findViewById(id).performClick();
    }

    private static CharSequence error(Fragment page, int layoutId) {
        // The error shown by the TextInputLayout wrapping a field, or null when it has none.
        return ((TextInputLayout) page.getView().findViewById(layoutId)).getError();
    }

    @Test
    public void updatesTheContactDetailsAndAddressFromTheDashboardPrompt() throws Exception {
        CustomerInformation screen = open();
        Fragment p = page(screen, _1_CustomerPersonalInfo.class);
        assertEquals("Sami Haddad", field(p, R.id.nameET).getText().toString());
        assertEquals("Engineer", field(p, R.id.professionET).getText().toString());
        click(p, R.id.nextBTN);

        p = page(screen, _2_CustomerContactDetails.class);
        // The edit control is clicked before the new email is typed.
        click(p, R.id.emailAddressEdit);
        field(p, R.id.emailAddressET).setText("sami.h@mail.example");
        click(p, R.id.nextBTN);

        p = page(screen, _3_CustomerAddressDetails.class);
        assertEquals("Zahran Street", field(p, R.id.strEngET).getText().toString());
        field(p, R.id.strEngET).setText("Mecca Street");
        field(p, R.id.strArbET).setText("شارع مكة");
        click(p, R.id.nextBTN);
        // After the address page is sent, the app returns to the dashboard, and only then is the
        // server checked.
        next(screen, AccountsDashboard.class);

        assertEquals("sami.h@mail.example", sami.email);
        // A finished update sets kycWarning to "0", so the prompt will not come back.
        assertEquals("0", sami.kycWarning);
        // The English and Arabic street names are stored separately in the bank's KYC data.
        assertEquals("Mecca Street", KycHandlers.kycData(server.bank, sami).getStreet());
        assertEquals("شارع مكة", KycHandlers.kycData(server.bank, sami).getOtherStreet());
    }

    @Test
    public void backLeavesTheScreenWhoseListsNeverCame() {
        sami = server.bank.customerByUser(USER);
        sami.kycWarning = "3";
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        ShadowActivity started = Shadows.shadowOf(dashboard);
        // Screens started before CustomerInformation are skipped, so the next one peeked at is the
        // prompt.
        waitUntil("the prompt", () -> {
            while (started.peekNextStartedActivity() != null && !CustomerInformation.class.getName()
                    .equals(started.peekNextStartedActivity().getComponent().getClassName())) {
                started.getNextStartedActivity();
            }
            return started.peekNextStartedActivity() != null;
        });
        // The server is stopped before the screen is created, so its lists never load;
        // waitForAnswers lets those failures be handled before back is pressed.
        server.stop();
        CustomerInformation screen = next(dashboard, CustomerInformation.class);
        waitForAnswers();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachPageCatchesWhatItMayNotSend() {
        CustomerInformation screen = open();
        Fragment p = page(screen, _1_CustomerPersonalInfo.class);
        // An ID expiry date already past must show id_expiry_error and keep the first page open.
        field(p, R.id.IdCardExpET).setText("01/01/2020");
        click(p, R.id.nextBTN);
        assertEquals(screen.getString(R.string.id_expiry_error), error(p, R.id.IdCardExpLay));
        field(p, R.id.IdCardExpET).setText("14/04/2029");
        click(p, R.id.nextBTN);

        p = page(screen, _2_CustomerContactDetails.class);
        field(p, R.id.emailAddressET).setText("not an address");
        click(p, R.id.nextBTN);
        assertEquals(screen.getString(R.string.email_vali), error(p, R.id.emailAddressLay));
        // The customer's current email is put back so the page moves on without a change.
        field(p, R.id.emailAddressET).setText(sami.email);
        click(p, R.id.nextBTN);

        p = page(screen, _3_CustomerAddressDetails.class);
        field(p, R.id.strEngET).setText("Mecca Street");
        click(p, R.id.nextBTN);
        runFor(200);
        // An English street name without an Arabic one is refused on the Arabic field. kycWarning
        // staying "3" shows that nothing was sent.
        assertEquals(screen.getString(R.string.english_arabic_fields_validation), error(p, R.id.strArbLay));
        assertEquals("3", sami.kycWarning);
    }
}
