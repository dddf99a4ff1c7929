/*
 * Drives the money-transfer tabs from the hub through the screens a user sees and checks the
 * server's records afterwards. Each test opens the tabs with openTransfers, then follows a row
 * into its details. Two paths are covered: following up a sent payment, and returning part of a
 * received one. A screen is only read after next has handed over the activity that the previous
 * click started. Later tests filter the received list by dates, and refresh both lists across a
 * screen rotation while the server answers or is stopped.
 */
package com.bratavik.mobile.iburaq;

import android.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;

import org.junit.Test;

import bankserver.CliqHubHandlers;

import static org.junit.Assert.assertEquals;

public class SingleCreditTransferTest extends CliqHubTestSupport {

    /**
     * Every test starts here: the hub's send-money button starts the tab activity, and next
     * returns that started screen so the tabs can be read.
     */
    private SingleCreditTransferTabActivity openTransfers() {
        CliqMainAjib hub = openHub();
        hub.findViewById(R.id.sendMoneyBTN).performClick();
        return next(hub, SingleCreditTransferTabActivity.class);
    }

    @Test
    public void followsUpASentPayment() {
        SingleCreditTransferTabActivity tabs = openTransfers();
        // Tab 0 holds the follow-up list of sent payments. Its first row opens the outward details
        // of the payment to Nour Salem.
        row(tabs, tabList(tabs, 0, SingleCreditTransferFollowUp.class), 0).performClick();
        SingleCreditTransferOutwardHistoryDetails details = next(tabs, SingleCreditTransferOutwardHistoryDetails.class);
        assertEquals("Nour Salem", text(details, R.id.benefNameText));
        details.findViewById(R.id.getCreditConfBTN).performClick();
        // The confirmation button asks the server for the payment's state, and the answer is shown
        // as the text of an alert.
        assertEquals("Payment JOIPS92: Pending.", alertMessage());
    }

    @Test
    public void returnsPartOfAReceivedPayment() {
        SingleCreditTransferTabActivity tabs = openTransfers();
        // Tab 1 is the received-money list. Its first row is the payment from Omar Khalil of Arab
        // Bank.
        row(tabs, tabList(tabs, 1, SingleCreditTransferRecievedMoney.class), 0).performClick();
        SingleCreditTransferHistoryDetails details = next(tabs, SingleCreditTransferHistoryDetails.class);
        assertEquals("Omar Khalil", text(details, R.id.payerNameText));
        assertEquals("Arab Bank", text(details, R.id.payerBankNameText));
        details.findViewById(R.id.returnPaymentBTN).performClick();

        SingleCreditTransferReturnPayment back = next(details, SingleCreditTransferReturnPayment.class);
        ((Spinner) back.findViewById(R.id.refundReasonSpinner)).setSelection(2);
        type(back, R.id.refundedAmtText, "25");
        back.findViewById(R.id.nextBTN).performClick();
        SingleCreditTransferReturnPaymentConf conf = next(back, SingleCreditTransferReturnPaymentConf.class);
        // The confirmation screen takes the last code the server sent, so the return is authorised
        // without a refusal.
        conf.traPassEditText.setText(lastCode());
        conf.findViewById(R.id.submitBTN).performClick();

        SingleCreditTransferReturnPaymentSucc succ = next(conf, SingleCreditTransferReturnPaymentSucc.class);
        assertEquals("25.000 JOD are returned to Omar Khalil.", text(succ, R.id.errorMessagesTxt));
        // The account falls by the 25 returned, from 5230.450 (the balance that the refusal tests
        // in other classes leave on this account) to 5205.450.
        assertEquals("5205.450", balance("0001/1001001/400/0001/001").toPlainString());
        // Index 0 is the received payment and index 2 is the new return, so the return is the
        // third record. The received payment is marked "4" and points to the return through
        // relRef.
        CliqHubHandlers.Payment received = hub().payments.get(0);
        CliqHubHandlers.Payment returned = hub().payments.get(2);
        assertEquals("4", received.status);
        assertEquals(returned.id, received.relRef);
        assertEquals("JO71ARAB1180000000001234567890", returned.payeeIban);
    }

    @Test
    public void aReturnNeedsAnAmountNoMoreThanThePayment() {
        SingleCreditTransferTabActivity tabs = openTransfers();
        row(tabs, tabList(tabs, 1, SingleCreditTransferRecievedMoney.class), 0).performClick();
        SingleCreditTransferHistoryDetails details = next(tabs, SingleCreditTransferHistoryDetails.class);
        details.findViewById(R.id.returnPaymentBTN).performClick();
        SingleCreditTransferReturnPayment back = next(details, SingleCreditTransferReturnPayment.class);
        ((Spinner) back.findViewById(R.id.refundReasonSpinner)).setSelection(2);
        waitUntil("the reason", () -> true);
        type(back, R.id.refundedAmtText, "");
        back.findViewById(R.id.nextBTN).performClick();
        answer(back.getString(R.string.wrong_returned_amount));
        type(back, R.id.refundedAmtText, "40.5");
        back.findViewById(R.id.nextBTN).performClick();
        answer(back.getString(R.string.wrong_returned_amount));
        // Both the empty amount and 40.5 are refused before any request, so no return is added and
        // the list keeps its two payments.
        assertEquals(2, hub().payments.size());
    }

    /** Filters the received money from one date to another: the list holds what the server finds. */
    private static void filter(SingleCreditTransferTabActivity tabs, RecyclerView list, String from, String to) {
        // The filter button belongs to the received-money fragment's view, and it opens the date
        // dialog that latestDialog then returns.
        fragment(tabs, SingleCreditTransferRecievedMoney.class).getView().findViewById(R.id.filterBtn).performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((TextView) dialog.findViewById(R.id.fromDateText)).setText(from);
        ((TextView) dialog.findViewById(R.id.toDateText)).setText(to);
        // The adapter is cleared first, so the wait below ends only when the filter's answer sets
        // a new one, not on the old list.
        list.setAdapter(null);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the filtered list", () -> list.getAdapter() != null);
    }

    @Test
    public void filtersTheReceivedMoneyByDate() {
        SingleCreditTransferTabActivity tabs = openTransfers();
        RecyclerView list = tabList(tabs, 1, SingleCreditTransferRecievedMoney.class);
        // The first row is only asked for, not clicked, so the list has loaded before the first
        // filter replaces it.
        row(tabs, list, 0);
        // Dates are day/month/year. The first week of December finds nothing, and the rest of the
        // month finds the one received payment.
        filter(tabs, list, "01/12/2026", "07/12/2026");
        assertEquals(0, list.getAdapter().getItemCount());
        filter(tabs, list, "08/12/2026", "31/12/2026");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A pull to refresh of the lists, then the screen turns before the answers come: once they are answers, once failures. */
    @Test
    public void theListsAnswerAfterTheScreenTurns() {
        SingleCreditTransferTabActivity tabs = openTransfers();
        row(tabs, tabList(tabs, 1, SingleCreditTransferRecievedMoney.class), 0);
        // Both lists ask the server, and the activity is recreated before the answers come. The
        // answers must then reach the recreated screen without throwing.
        refresh(tabs);
        SingleCreditTransferTabActivity turned = recreate(tabs);
        waitForAnswers();
        // With the server stopped, the second refresh and rotation get failures instead of
        // answers. The test passes as long as neither round throws.
        server.stop();
        refresh(turned);
        recreate(turned);
        waitForAnswers();
    }

    /**
     * Reloads both tabs' lists through their fragments with the same argument.
     */
    private static void refresh(SingleCreditTransferTabActivity tabs) {
        ((SingleCreditTransferFollowUp) fragment(tabs, SingleCreditTransferFollowUp.class)).loadPayments("1");
        ((SingleCreditTransferRecievedMoney) fragment(tabs, SingleCreditTransferRecievedMoney.class)).loadPayments("1");
    }
}
