/*
 * Tests the BLC transfer flow from the dashboard's transfer menu: fill the tab's form, confirm
 * with the transfer password, and see the account debited in the bank model. They also cover the
 * success screen's Done button, started on its own with hand-made extras, and the tab's history
 * search over a date range. The history tests set both ends of a period through the private date
 * helper before searching.
 */
package com.bratavik.mobile.blc;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.TransferPurpose;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.transfer.TransferAppTest;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfRespDT;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

public class BlcTest extends TransferAppTest {

    private BlcTabActivity open() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // Item 4 of the transfer button's menu is the BLC tab.
        return fromMenu(dashboard, dashboard.transferButton, 4, BlcTabActivity.class);
    }

    @Test
    public void sendsABlcTransferInTheReceivingBanksCurrency() {
        BlcTabActivity tab = open();
        pick(tab, tab.findViewById(R.id.acc_box), AccountsList.class, R.id.accountListView, 0);
        pick(tab, tab.findViewById(R.id.transferPurposeLay), TransferPurpose.class, R.id.accountListView, 0);
        // Spinners are chosen by position, not by value, so a change in any spinner's order
        // changes what these tests send.
        select(tab, R.id.beneficiaryCountrySpinner, 4);
        select(tab, R.id.beneficiaryBankSpinner, 1);
        select(tab, R.id.currencySpinner, 1);
        select(tab, R.id.chargeTypeSpinner, 1);
        select(tab, R.id.beneficiaryTypeSpinner, 1);
        type(tab, R.id.ibanEt, "SA4420000001234567891234");
        type(tab, R.id.amountTView, "1000");
        type(tab, R.id.beneficiaryNameEt, "Omar Saleh");
        type(tab, 2, "King Fahd Road");
        // Next sends nothing until the purpose's English name, asked for after the pick, has come:
        // pressed again until it sends, as a user would.
        waitUntil("Next to send", () -> {
            tab.findViewById(R.id.Next).performClick();
            return ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        // Next is only reached once the loop above has seen the progress dialog, so the
        // confirmation screen follows that send.
        BlcActivityConf conf = next(tab, BlcActivityConf.class);
        // The 1000 typed in the chosen currency is shown here as the total debited, in JOD.
        assertEquals("197.000 JOD", text(conf, R.id.totalDebiteTV));
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.submit, BlcActivitySuccess.class);
        // The balance is read straight from the bank model, so this proves the debit was booked
        // and not just shown.
        assertEquals(new BigDecimal("5033.450"), server.bank.account("0001/1001001/400/0001/001").balance);
    }

    @Test
    public void takesTheTransferPasswordAgainAfterAWrongOne() {
        BlcTabActivity tab = open();
        pick(tab, tab.findViewById(R.id.acc_box), AccountsList.class, R.id.accountListView, 0);
        pick(tab, tab.findViewById(R.id.transferPurposeLay), TransferPurpose.class, R.id.accountListView, 0);
        select(tab, R.id.beneficiaryCountrySpinner, 4);
        select(tab, R.id.beneficiaryBankSpinner, 1);
        select(tab, R.id.currencySpinner, 1);
        select(tab, R.id.chargeTypeSpinner, 1);
        select(tab, R.id.beneficiaryTypeSpinner, 1);
        type(tab, R.id.ibanEt, "SA4420000001234567891234");
        type(tab, R.id.amountTView, "1000");
        type(tab, R.id.beneficiaryNameEt, "Omar Saleh");
        type(tab, 2, "King Fahd Road");
        waitUntil("Next to send", () -> {
            tab.findViewById(R.id.Next).performClick();
            return ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        BlcActivityConf conf = next(tab, BlcActivityConf.class);
        type(conf, R.id.traPassET, "Tr@1357");
        // A plain click: a wrong password keeps the confirmation screen, so there is no next
        // screen to wait for.
        conf.findViewById(R.id.submit).performClick();
        assertEquals("The transfer password is wrong.", message());
        // Submit stays visible after the refusal, so a second try is possible on the same screen.
        assertEquals(View.VISIBLE, conf.findViewById(R.id.submit).getVisibility());
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.submit, BlcActivitySuccess.class);
        // The same balance as the first test, so the wrong attempt debited nothing and the right
        // one debited once.
        assertEquals(new BigDecimal("5033.450"), server.bank.account("0001/1001001/400/0001/001").balance);
    }

    @Test
    public void doneOnTheSuccessScreenReturnsToTheBlcForm() {
        login(AccountsDashboard.class);
        // A hand-made answer with error code 0 lets the success screen open without sending a
        // transfer.
        BLCTransferConfRespDT answer = new BLCTransferConfRespDT();
        answer.setErrorCode("0");
        answer.setPaymentAmountFormatted("1,000.00");
        Intent intent = new Intent().putExtra("ConfirmObjectReq", new BLCTransferConfReqDT())
                .putExtra("ConfirmObjectResp", answer).putExtra("DT", answer);
        click(open(BlcActivitySuccess.class, intent), R.id.doneBtn, BlcTabActivity.class);
    }

    /**
     * Opens the date picker behind a view, sets the date and confirms; Android's month is
     * zero-based, so 0 is the first month and 11 the last. runFor(50) lets the picker's callback
     * write the date back to the view before the next step.
     */
    private static void date(int id, BlcTabActivity tab, int year, int month, int day) {
        tab.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(50);
    }

    @Test
    public void showsTheHistoryOfAPeriodAndATransfersDetails() {
        BlcTabActivity tab = open();
        date(R.id.fromDateTView, tab, 2026, 0, 1);
        date(R.id.toDateTView, tab, 2026, 11, 31);
        ListOfBlcTransactionHistory history = click(tab, R.id.searchBtn, ListOfBlcTransactionHistory.class);
        // Row 0 of the history opens its details, which must match the stored transfer's reference
        // and beneficiary.
        clickRow(history.findViewById(R.id.transactionList), 0, 0);
        BlcStatementDetails details = next(history, BlcStatementDetails.class);
        assertEquals("BLC700001", text(details, R.id.referenceNumberTxt));
        assertEquals("Omar Saleh", text(details, R.id.beneficiaryNameTxt));
    }

    @Test
    public void findsNothingInAPeriodWithoutTransfers() {
        BlcTabActivity tab = open();
        date(R.id.fromDateTView, tab, 2020, 0, 1);
        date(R.id.toDateTView, tab, 2020, 11, 31);
        // A plain click, since an empty period gives only a message and no history screen.
        tab.findViewById(R.id.searchBtn).performClick();
        assertEquals("No BLC transfers were found.", message());
    }
}
