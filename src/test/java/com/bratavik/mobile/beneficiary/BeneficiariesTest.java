/*
 * Drives the beneficiary screens and checks the results both on screen and in the test server's
 * bank model, read through BeneficiaryHandlers. Each test logs in, opens a beneficiary list
 * through the private list helper, then adds or deletes through the app's own forms and menus. The
 * add tests for inside-the-bank and local beneficiaries then open a transfer screen, so a new
 * entry counts only once the transfer offers it. Server checks read customer "1001001"'s list for
 * a type argument ("1" or "2") that the tests pass as they stand.
 */
package com.bratavik.mobile.beneficiary;

import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.Banks;
import com.bratavik.mobile.activities.Country;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.transfer.TransferAppTest;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.mobile.transfer.TransferLocal;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;

import org.junit.Test;

import bankserver.BeneficiaryHandlers;

import static org.junit.Assert.assertEquals;

public class BeneficiariesTest extends TransferAppTest {

    /** Logs in and opens the list of beneficiaries of the type at the position of BeneficiaryType. */
    private Beneficiaries list(AccountsDashboard dashboard, int type) {
        // Item 5 of the transfer button's menu opens the type screen, and the type argument picks
        // its row, so 0, 1 and 2 open different beneficiary forms further on.
        BeneficiaryType types = fromMenu(dashboard, dashboard.transferButton, 5, BeneficiaryType.class);
        clickRow(types.findViewById(R.id.accountListView), type, 0);
        Beneficiaries list = next(types, Beneficiaries.class);
        ListView rows = list.findViewById(R.id.beneficiaryListView);
        // The list's adapter is set only once the server's answer is in, so without this wait a
        // later tap could find no rows.
        waitUntil("the beneficiaries", () -> rows.getAdapter() != null);
        return list;
    }

    @Test
    public void addsABeneficiaryInsideTheBankThatTheTransferThenOffers() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        Beneficiaries list = list(dashboard, 0);
        NewBeneficiaryInsideTheBank form = click(list, R.id.add_benef_txt_view, NewBeneficiaryInsideTheBank.class);
        type(form, R.id.beneficiaryNickname, "Layla main");
        type(form, R.id.beneficiaryName, "Layla Nasser");
        form.findViewById(R.id.IBANnumberRadioButton).performClick();
        type(form, R.id.IBANNumText, "JO25BRTV0020000000020010010004");
        form.findViewById(R.id.acknowledgementCheckBox).performClick();
        click(form, R.id.addNewInsideTheBankBenef, NewBeneficiaryInsideTheBankSucc.class);

        TransferInsideTheBank transfer = fromMenu(dashboard, dashboard.transferButton, 1, TransferInsideTheBank.class);
        // Row 1 is the new beneficiary: it follows the one already in the list, and the server
        // list's index 1 holds the added entry in the next test.
        pick(transfer, transfer.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 1);
        // Only an IBAN was typed, yet the transfer shows an account number, so the server must
        // have filled the account in from the IBAN.
        assertEquals("0002/1001002/400/0001/001", text(transfer, R.id.beneficiaryNumberTextView));
    }

    @Test
    public void addsABeneficiaryInsideTheBankByItsAccountNumber() {
        Beneficiaries list = list(login(AccountsDashboard.class), 0);
        NewBeneficiaryInsideTheBank form = click(list, R.id.add_benef_txt_view, NewBeneficiaryInsideTheBank.class);
        type(form, R.id.beneficiaryNickname, "Layla");
        type(form, R.id.beneficiaryName, "Layla Nasser");
        // This radio button switches the form to five separate account-part fields, which the
        // server joins into the slash-separated number checked below.
        form.findViewById(R.id.AccountNumberRadioButton).performClick();
        type(form, R.id.branchCodeEditText, "2");
        type(form, R.id.custNumEditText, "1001002");
        type(form, R.id.currCodeEditText, "400");
        type(form, R.id.LedCodeEditText, "1");
        type(form, R.id.subCodeEditText, "1");
        form.findViewById(R.id.acknowledgementCheckBox).performClick();
        NewBeneficiaryInsideTheBankSucc done = click(form, R.id.addNewInsideTheBankBenef, NewBeneficiaryInsideTheBankSucc.class);
        assertEquals("0002/1001002/400/0001/001", text(done, R.id.accountNumberTxt));
        BeneficiaryDT added = BeneficiaryHandlers.list(server.bank, "1001001", "1").get(1);
        // The server keeps both forms: the joined account number from the typed parts and the IBAN
        // it pairs with that account.
        assertEquals("0002/1001002/400/0001/001", added.getBeneficiaryAccount());
        assertEquals("JO25BRTV0020000000020010010004", added.getIbanBbanNum());
    }

    @Test
    public void addsALocalBeneficiaryWithItsBankAndBranch() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        Beneficiaries list = list(dashboard, 1);
        NewBeneficiaryLocal form = click(list, R.id.add_benef_txt_view, NewBeneficiaryLocal.class);
        type(form, R.id.beneficiaryNickname, "Nour");
        type(form, R.id.beneficiaryName, "Nour Hamdan");
        type(form, R.id.benefAccountIBAN, "JO71NGBK0020000000000087654321");
        pick(form, form.findViewById(R.id.benefBankLay), Banks.class, R.id.accountListView, 0);
        select(form, R.id.swiftBraSpinner, 2);
        form.findViewById(R.id.acknowledgementCheckBox).performClick();
        click(form, R.id.addNewEnternationalBenef, NewBeneficiaryLocalSucc.class);

        TransferLocal transfer = fromMenu(dashboard, dashboard.transferButton, 2, TransferLocal.class);
        pick(transfer, transfer.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 1);
        assertEquals("Nour Hamdan", text(transfer, R.id.beneficiaryNameTextView));
    }

    @Test
    public void addsAnInternationalBeneficiaryWithItsCountryAndSwiftCode() {
        Beneficiaries list = list(login(AccountsDashboard.class), 2);
        NewBeneficiaryInternational form = click(list, R.id.add_benef_txt_view, NewBeneficiaryInternational.class);
        type(form, R.id.beneficiaryNickname, "Amir");
        type(form, R.id.beneficiaryName, "Amir Rahman");
        type(form, R.id.benefAccountIBAN, "SA0380000000608010167519");
        pick(form, form.findViewById(R.id.countryLay), Country.class, R.id.accountListView, 3);
        pick(form, form.findViewById(R.id.benefBankLay), Banks.class, R.id.accountListView, 1);
        // Unlike the other two forms, the international add goes straight back to the list, with
        // no success screen.
        click(form, R.id.addNewEnternationalBenef, Beneficiaries.class);
        BeneficiaryDT added = BeneficiaryHandlers.list(server.bank, "1001001", "2").get(1);
        // Country row 3 and bank row 1 are stored as the codes these asserts compare, not as the
        // names shown in the pickers.
        assertEquals("682", added.getCountry());
        assertEquals("DSBKSARI", added.getBankBIC());
    }

    @Test
    public void deletesABeneficiary() {
        Beneficiaries list = list(login(AccountsDashboard.class), 0);
        // Tapping the reference radio button of row 0 opens the row's menu, choice 1 asks to
        // delete, and yes() confirms and returns the alert's text.
        tapRow(list.findViewById(R.id.beneficiaryListView), 0, R.id.refNumberRB);
        choose(1);
        assertEquals("The beneficiary is deleted.", yes());
        assertEquals(0, BeneficiaryHandlers.list(server.bank, "1001001", "1").size());
    }

    @Test
    public void deletesNoBeneficiaryForACustomerWithoutTheRightToDelete() {
        Beneficiaries list = list(login(AccountsDashboard.class), 0);
        // The denied function is added after the list is already open, so only the delete request
        // meets the denial.
        server.bank.customerByUser(USER).deniedFunctions.add("M09REM40");
        tapRow(list.findViewById(R.id.beneficiaryListView), 0, R.id.refNumberRB);
        choose(1);
        assertEquals("This service is not available to you.", message());
        // The one beneficiary is still there, so the refusal came before any change.
        assertEquals(1, BeneficiaryHandlers.list(server.bank, "1001001", "1").size());
    }

    @Test
    public void refusesAnIbanThatNoAccountOfTheBankHas() {
        Beneficiaries list = list(login(AccountsDashboard.class), 0);
        NewBeneficiaryInsideTheBank form = click(list, R.id.add_benef_txt_view, NewBeneficiaryInsideTheBank.class);
        type(form, R.id.beneficiaryNickname, "Nobody");
        type(form, R.id.beneficiaryName, "No Body");
        form.findViewById(R.id.IBANnumberRadioButton).performClick();
        type(form, R.id.IBANNumText, "JO00BRTV0000000000000000000000");
        form.findViewById(R.id.acknowledgementCheckBox).performClick();
        // A plain click, not the click helper, since a refusal opens no next screen to wait for.
        form.findViewById(R.id.addNewInsideTheBankBenef).performClick();
        // The refusal text arrives asynchronously, so the test waits for it, and then checks that
        // the server list still holds just one entry.
        waitUntil("the refusal", () -> text(form, R.id.errorMessagesTxt).startsWith("No account of this bank"));
        assertEquals(1, BeneficiaryHandlers.list(server.bank, "1001001", "1").size());
    }
}
