/*
 * Logs in through AppTest and reads back both screens. Each test waits on one field before
 * checking the rest, because the fields fill in only after the server answers.
 */
package com.bratavik.mobile.more;

import android.content.Intent;
import android.widget.TextView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.kyc.stepper.TabSample;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The customer's details as the bank holds them: Personal details from the More menu, and the KYC
 * screen of the more package, whose edit button opens the KYC steps with the bank's lists.
 */
public class PersonalDetailsTest extends AppTest {

    /**
     * Reads a TextView's current text by id. It is called inside waitUntil to poll fields that
     * fill in later.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCustomersDetailsAsTheBankHoldsThem() {
        // The e-mail is changed on the server's customer record before login, so seeing the new
        // value proves the screen shows what the server holds.
        server.bank.customerByUser(USER).email = "sami@changed.example";
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // fromMenu gets the dashboard's menu button and position 2, and must land on
        // PersonalDetails.
        PersonalDetails details = fromMenu(dashboard, dashboard.menuButton, 2, PersonalDetails.class);
        // Nationality is the field waited on. Once it shows, the other fields are checked right
        // away.
        waitUntil("the details", () -> text(details, R.id.nationalityTxt).equals("Jordanian"));
        assertEquals("Sami Haddad", text(details, R.id.userNameTxt));
        assertEquals("9861000001", text(details, R.id.natNumTxt));
        assertEquals("sami@changed.example", text(details, R.id.userEmailTxt));
        assertEquals("962790000001", text(details, R.id.mobileNumTxt));
        assertEquals("96265000001", text(details, R.id.tellNumberTxt));
        assertEquals("12 Zahran Street, Amman, Jordan", text(details, R.id.addressTxt));
    }

    @Test
    public void theKycScreenShowsTheRecordAndItsEditOpensTheStepsWithTheBanksLists() {
        login(AccountsDashboard.class);
        // KYC is opened directly with an empty intent, after login, rather than through a menu.
        KYC kyc = open(KYC.class, new Intent());
        waitUntil("the record", () -> text(kyc, R.id.professionTxt).equals("Engineer"));
        assertEquals("Zahran Street", text(kyc, R.id.streetTxt));
        assertEquals("0001 Main branch", text(kyc, R.id.branchTxt));

        kyc.findViewById(R.id.editKYCBtn).performClick();
        TabSample stepper = next(kyc, TabSample.class);
        // The stepper receives the bank's lists as a serializable extra under KYCList and the
        // current record under KYCInfo. The test expects exactly 4 titles in those lists.
        KycListsRespDT lists = (KycListsRespDT) stepper.getIntent().getSerializableExtra("KYCList");
        assertEquals(4, lists.getTitles().size());
        assertTrue(stepper.getIntent().getSerializableExtra("KYCInfo") != null);
    }
}
