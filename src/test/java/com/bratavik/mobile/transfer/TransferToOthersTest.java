/*
 * Drives the three transfers to other people from Transfer menu positions 1, 2 and 3: inside the
 * bank, to a local bank and abroad. Each test picks the debit account and a saved beneficiary and
 * types an amount. The local and foreign transfers also take a currency, a charge type and a
 * purpose. The inside-bank and foreign transfers are confirmed with the code the test server holds
 * as sent by SMS, read back through lastOtp, while the local one takes the transfer password. The
 * checks cover the charges shown, the reference, the debit balance, the retry after a wrong code
 * and saving a beneficiary read from a QR code.
 */
package com.bratavik.mobile.transfer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.TransferPurpose;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.dashboard.AccountsDashboard;

import bankserver.BeneficiaryHandlers;

import org.junit.Test;
import org.robolectric.Shadows;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

public class TransferToOthersTest extends TransferAppTest {

    /**
     * The debit account at picker position 0; it starts at 5230.450.
     */
    private static final String DAILY = "0001/1001001/400/0001/001";

    @Test
    public void transfersInsideTheBankToABeneficiaryWithTheCodeBySms() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // Menu position 1 opens the transfer inside the bank.
        TransferInsideTheBank form = fromMenu(dashboard, dashboard.transferButton, 1, TransferInsideTheBank.class);
        pick(form, form.findViewById(R.id.fromAccountLay), AccountsList.class, R.id.accountListView, 0);
        pick(form, form.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 0);
        type(form, R.id.amountTView, "50");
        TransferInsideTheBankConf conf = click(form, R.id.transferInsideTheBankConf, TransferInsideTheBankConf.class);
        // Reads the code only once the confirmation screen is open, so the latest code the server
        // holds for this customer's transfers is the one for this transfer.
        type(conf, R.id.traPassET, server.lastOtp("SAMI|transfer"));
        TransferInsideTheBankSuccess done = click(conf, R.id.insideBankTransferSucc, TransferInsideTheBankSuccess.class);
        assertEquals("FT700001", text(done, R.id.transactionReferenceTv));
        // 5230.450 − 50 = 5180.450 on the debit account.
        assertEquals(new BigDecimal("5180.450"), server.bank.account(DAILY).balance);
        assertEquals(new BigDecimal("990.000"), server.bank.account("0002/1001002/400/0001/001").balance);
    }

    @Test
    public void transfersToALocalBankWithItsCharges() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // Position 2 is the local transfer, confirmed with the transfer password rather than a
        // code.
        TransferLocal form = fromMenu(dashboard, dashboard.transferButton, 2, TransferLocal.class);
        pick(form, form.findViewById(R.id.fromAccountLay), AccountsList.class, R.id.accountListView, 0);
        pick(form, form.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 0);
        // The currency at list position 1 and, below, the charge type at position 1 decide how the
        // charge is added.
        select(form, R.id.currencyList, 1);
        type(form, R.id.amountTView, "200");
        select(form, R.id.chargeTypeList, 1);
        pick(form, form.findViewById(R.id.transferPurposeLay), TransferPurpose.class, R.id.accountListView, 0);
        TransferLocalConf conf = click(form, R.id.localTransferConf, TransferLocalConf.class);
        // 200 plus the charge gives the 201.000 total debit that the confirmation shows.
        assertEquals("201.000", text(conf, R.id.totalDebitedChargesTV));
        type(conf, R.id.traPassET, "Tr@2468");
        TransferLocalSuccess done = click(conf, R.id.internationalTransferSucc, TransferLocalSuccess.class);
        assertEquals("FT700001", text(done, R.id.transactionReferenceTv));
        // 5230.450 − 201.000 = 5029.450, so the debit includes the charge.
        assertEquals(new BigDecimal("5029.450"), server.bank.account(DAILY).balance);
    }

    @Test
    public void transfersAbroadInTheBeneficiarysCurrency() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // Position 3 is the transfer abroad.
        TransferInternational form = fromMenu(dashboard, dashboard.transferButton, 3, TransferInternational.class);
        pick(form, form.findViewById(R.id.fromAccountLay), AccountsList.class, R.id.accountListView, 0);
        pick(form, form.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 0);
        // The currency at position 3 makes the 100 typed an amount in that currency rather than in
        // the debit account's.
        select(form, R.id.currencyList, 3);
        type(form, R.id.amountTView, "100");
        select(form, R.id.chargeTypeList, 1);
        pick(form, form.findViewById(R.id.transferPurposeLay), TransferPurpose.class, R.id.accountListView, 0);
        TransferInternationalConf conf = click(form, R.id.internationalTransferConf, TransferInternationalConf.class);
        // For 100 in the chosen currency the total debit shown is 99.000, charges included.
        assertEquals("99.000", text(conf, R.id.totalDebitedChargesTV));
        type(conf, R.id.traPassET, server.lastOtp("SAMI|transfer"));
        TransferInternationalSuccess done = click(conf, R.id.internationalTransferSucc, TransferInternationalSuccess.class);
        assertEquals("FT700001", text(done, R.id.transactionReferenceTv));
        // 5230.450 − 99.000 = 5131.450, so the server debits exactly the confirmed total.
        assertEquals(new BigDecimal("5131.450"), server.bank.account(DAILY).balance);
    }

    @Test
    public void refusesAWrongCodeBySms() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        TransferInsideTheBank form = fromMenu(dashboard, dashboard.transferButton, 1, TransferInsideTheBank.class);
        pick(form, form.findViewById(R.id.fromAccountLay), AccountsList.class, R.id.accountListView, 0);
        pick(form, form.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 0);
        type(form, R.id.amountTView, "50");
        TransferInsideTheBankConf conf = click(form, R.id.transferInsideTheBankConf, TransferInsideTheBankConf.class);
        String code = server.lastOtp("SAMI|transfer");
        // Types whichever of two fixed codes differs from the real one, so the code is wrong
        // whatever the server issued.
        type(conf, R.id.traPassET, code.equals("123456") ? "654321" : "123456");
        // performClick, because the refusal keeps this screen open and no new one starts.
        conf.findViewById(R.id.insideBankTransferSucc).performClick();
        waitUntil("the refusal", () -> text(conf, R.id.errorMessagesTxt).equals("The code sent by SMS is wrong."));
        // The balance is unchanged: a wrong code moves nothing.
        assertEquals(new BigDecimal("5230.450"), server.bank.account(DAILY).balance);
    }

    @Test
    public void offersSubmitAgainAfterAWrongCodeBySmsAndTransfersWithTheRightOne() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        TransferInsideTheBank form = fromMenu(dashboard, dashboard.transferButton, 1, TransferInsideTheBank.class);
        pick(form, form.findViewById(R.id.fromAccountLay), AccountsList.class, R.id.accountListView, 0);
        pick(form, form.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 0);
        type(form, R.id.amountTView, "50");
        TransferInsideTheBankConf conf = click(form, R.id.transferInsideTheBankConf, TransferInsideTheBankConf.class);
        String code = server.lastOtp("SAMI|transfer");
        type(conf, R.id.traPassET, code.equals("123456") ? "654321" : "123456");
        conf.findViewById(R.id.insideBankTransferSucc).performClick();
        waitUntil("the refusal", () -> text(conf, R.id.errorMessagesTxt).equals("The code sent by SMS is wrong."));
        // The submit button stays visible so that the right code can be sent from the same screen.
        assertEquals(View.VISIBLE, conf.findViewById(R.id.insideBankTransferSucc).getVisibility());
        // The code issued before the wrong try is still accepted.
        type(conf, R.id.traPassET, code);
        click(conf, R.id.insideBankTransferSucc, TransferInsideTheBankSuccess.class);
        // The two attempts together debit 50 only once.
        assertEquals(new BigDecimal("5180.450"), server.bank.account(DAILY).balance);
    }

    @Test
    public void offersSubmitAgainAfterAWrongCodeBySmsForATransferAbroad() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        TransferInternational form = fromMenu(dashboard, dashboard.transferButton, 3, TransferInternational.class);
        pick(form, form.findViewById(R.id.fromAccountLay), AccountsList.class, R.id.accountListView, 0);
        pick(form, form.findViewById(R.id.beneficiaryLay), Beneficiaries.class, R.id.beneficiaryListView, 0);
        select(form, R.id.currencyList, 3);
        type(form, R.id.amountTView, "100");
        select(form, R.id.chargeTypeList, 1);
        pick(form, form.findViewById(R.id.transferPurposeLay), TransferPurpose.class, R.id.accountListView, 0);
        TransferInternationalConf conf = click(form, R.id.internationalTransferConf, TransferInternationalConf.class);
        String code = server.lastOtp("SAMI|transfer");
        type(conf, R.id.traPassET, code.equals("123456") ? "654321" : "123456");
        // The same retry flow, on the foreign transfer's confirmation screen with its own submit
        // button.
        conf.findViewById(R.id.internationalTransferSucc).performClick();
        waitUntil("the refusal", () -> text(conf, R.id.errorMessagesTxt).equals("The code sent by SMS is wrong."));
        assertEquals(View.VISIBLE, conf.findViewById(R.id.internationalTransferSucc).getVisibility());
        type(conf, R.id.traPassET, code);
        click(conf, R.id.internationalTransferSucc, TransferInternationalSuccess.class);
        // The two attempts together debit 99.000 only once.
        assertEquals(new BigDecimal("5131.450"), server.bank.account(DAILY).balance);
    }

    @Test
    public void savesABeneficiaryReadFromAQrCodeWhenAskedTo() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        TransferInsideTheBank form = fromMenu(dashboard, dashboard.transferButton, 1, TransferInsideTheBank.class);
        pick(form, form.findViewById(R.id.fromAccountLay), AccountsList.class, R.id.accountListView, 0);
        // Counts the customer's saved beneficiaries first, so the final check holds whatever
        // number the server starts with.
        int saved = BeneficiaryHandlers.list(server.bank, "1001001", "1").size();
        // Hands the form the text a QR scan returns, under request code 333, as if the scanning
        // activity had finished successfully.
        Shadows.shadowOf(form).callOnActivityResult(333, Activity.RESULT_OK,
                new Intent().putExtra("result", "IIBQB1234_____Layla Nasser_____0002/1001002/400/0001/001"));
        // Lets the form handle that result before the save box is ticked and the amount typed.
        runFor(100);
        ((CheckBox) form.findViewById(R.id.saveBenef)).setChecked(true);
        type(form, R.id.amountTView, "50");
        TransferInsideTheBankConf conf = click(form, R.id.transferInsideTheBankConf, TransferInsideTheBankConf.class);
        type(conf, R.id.traPassET, server.lastOtp("SAMI|transfer"));
        click(conf, R.id.insideBankTransferSucc, TransferInsideTheBankSuccess.class);
        // There is exactly one more beneficiary after a transfer made with saveBenef ticked.
        assertEquals(saved + 1, BeneficiaryHandlers.list(server.bank, "1001001", "1").size());
    }
}
