/*
 * Robolectric tests of CliQ request-to-pay. They send a request to a contact's mobile number
 * alias, choose a purpose of a category, view a sent request, pay or reject a received one, and
 * check that screen turns during list reloads crash nothing. Each test opens the request tabs from
 * the hub, drives the forms with the shared helpers, then checks the request or the balances on
 * the hub's server. Contacts is a content provider that the contacts test registers under the
 * contacts authority, so the app's contact list reads its two fixed rows. Sent requests sit on tab
 * 1 of the tab screen and received ones on tab 2.
 */
package com.bratavik.mobile.iburaq;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.google.gson.Gson;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import bankserver.CliqHubHandlers;

import static org.junit.Assert.assertEquals;

public class RequestToPayTest extends CliqHubTestSupport {

    /**
     * Layla's IBAN as the server stores it for customer 1001002.
     */
    private static final String LAYLA_IBAN = "JO25BRTV0020000000020010010004";

    /**
     * Logs in, presses the hub's request money button and returns the tab screen it starts.
     */
    private CreatePaymentRequestTabActivity openRequests() {
        CliqMainAjib hub = openHub();
        hub.findViewById(R.id.reqMoneyBTN).performClick();
        return next(hub, CreatePaymentRequestTabActivity.class);
    }

    /** The phone's contacts, as the contacts provider gives them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes the caller's projection, and each row fills it by position with
            // five values, so the projection must have five columns in the order these rows use.
            MatrixCursor cursor = new MatrixCursor(projection);
            // This number has a dash and a space; the test expects it read as 00962790000002, with
            // the separators dropped and the leading 0 replaced by 00962.
            cursor.addRow(new Object[]{1, "Layla Nasser", null, "079-000 0002", 11});
            // Already digits only; expected as 00962797071234.
            cursor.addRow(new Object[]{2, "Hani Saleh", null, "0797071234", 12});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void requestsMoneyFromAContactByMobileNumberAlias() {
        // Registers Contacts under the contacts authority so queries the app makes there reach it.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        // Granted before the contact list opens, since that screen reads the contacts provider.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        CreatePaymentRequestTabActivity tabs = openRequests();
        tabs.findViewById(R.id.fromAccountLay).performClick();
        pickAccount(tabs, 0);
        ((Spinner) tabs.findViewById(R.id.aliasTypeSpinner)).setSelection(1);
        // Alias type 1 is expected to show the contacts button, and the wait holds until it does.
        waitUntil("the alias type", () -> tabs.findViewById(R.id.contactsBTN).getVisibility() == View.VISIBLE);
        tabs.findViewById(R.id.contactsBTN).performClick();
        ShadowActivity.IntentForResult started = startedForResult(tabs, ContactsList.class);
        ContactsList contacts = open(ContactsList.class, started.intent);
        RecyclerView list = contacts.findViewById(R.id.lstContacts);
        // Row 1 is Hani Saleh, whose 0797071234 becomes 00962797071234.
        assertEquals("00962797071234", ((TextView) row(contacts, list, 1).findViewById(R.id.phoneNumber)).getText().toString());
        // Clicking Layla's row sets the contact list's result, which is then handed back to the
        // tabs.
        row(contacts, list, 0).performClick();
        Shadows.shadowOf(tabs).receiveResult(started.intent, Shadows.shadowOf(contacts).getResultCode(), Shadows.shadowOf(contacts).getResultIntent());
        // 079-000 0002 arrives as 00962790000002, the form used for the mobile alias.
        assertEquals("00962790000002", text(tabs, R.id.aliasValueTxt));
        type(tabs, R.id.amountTxt, "25");
        type(tabs, R.id.paymentNarrTxt, "Taxi");
        tabs.findViewById(R.id.nextBTN).performClick();

        CreatePaymentRequestConf conf = next(tabs, CreatePaymentRequestConf.class);
        // The server resolves the alias to Layla Nasser before the request is sent.
        assertEquals("Layla Nasser", text(conf, R.id.aliasDebtorNameTxt));
        conf.traPassEditText.setText(lastCode());
        conf.findViewById(R.id.submitsBTN).performClick();

        CreatePaymentRequestSucc succ = next(conf, CreatePaymentRequestSucc.class);
        CliqHubHandlers.PayRequest sent = hub().requests.get(hub().requests.size() - 1);
        assertEquals(sent.id, text(succ, R.id.refNumTxt));
        assertEquals("1001002", sent.debtorNo);
        assertEquals(LAYLA_IBAN, sent.debtorIban);
        // A new request is stored with status 7.
        assertEquals("7", sent.status);
        // The amount 25 is kept with three decimals.
        assertEquals("25.000", sent.amount.toPlainString());
    }

    @Test
    public void requestsMoneyForAPurposeOfTheSecondCategory() {
        // Category 2, and purpose 21 whose userCode1 of 2 ties it to that category, are added to
        // the hub before login so the form loads both.
        hub().categories.add(new Gson().fromJson("{tabEng: '2', description: 'Business'}", TextTabDT.class));
        hub().purposes.add(new Gson().fromJson("{tabEng: '21', description: 'Invoice', userCode1: '2'}", TextTabDT.class));
        CreatePaymentRequestTabActivity tabs = openRequests();
        tabs.findViewById(R.id.fromAccountLay).performClick();
        pickAccount(tabs, 0);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.paymentCategorySpinner).getVisibility());
        ((Spinner) tabs.findViewById(R.id.paymentCategorySpinner)).setSelection(2);
        Spinner purposes = tabs.findViewById(R.id.payPurposeSpinner);
        // The purpose spinner shows only after a category is chosen, and must hold two entries for
        // this one; the assertions below prove that position 2 of the categories gives category 2.
        waitUntil("the purposes of the category", () -> purposes.getVisibility() == View.VISIBLE && purposes.getAdapter().getCount() == 2);
        // Position 1 is expected to give purpose 21.
        purposes.setSelection(1);
        ((Spinner) tabs.findViewById(R.id.aliasTypeSpinner)).setSelection(1);
        waitUntil("the alias type", () -> tabs.findViewById(R.id.contactsBTN).getVisibility() == View.VISIBLE);
        // The alias is typed straight in, in the form a contact would give.
        type(tabs, R.id.aliasValueTxt, "00962790000002");
        type(tabs, R.id.amountTxt, "40");
        tabs.findViewById(R.id.nextBTN).performClick();

        CreatePaymentRequestConf conf = next(tabs, CreatePaymentRequestConf.class);
        conf.traPassEditText.setText(lastCode());
        conf.findViewById(R.id.submitsBTN).performClick();
        next(conf, CreatePaymentRequestSucc.class);
        CliqHubHandlers.PayRequest sent = hub().requests.get(hub().requests.size() - 1);
        assertEquals("2", sent.category);
        assertEquals("21", sent.purpose);
    }

    @Test
    public void showsASentRequestAndItsDetails() {
        CreatePaymentRequestTabActivity tabs = openRequests();
        // The first row of the sent list opens its details.
        row(tabs, tabList(tabs, 1, CreatePaymentRequestFollowUpSentRequests.class), 0).performClick();
        PaymentRequestOutwardHistoryDetails details = next(tabs, PaymentRequestOutwardHistoryDetails.class);
        assertEquals("RTP89", text(details, R.id.refNumText));
        assertEquals("Omar Khalil", text(details, R.id.payerNameText));
        // The status shows as a word, here Rejected, next to the reason given.
        assertEquals("Rejected", text(details, R.id.statusText));
        assertEquals("Not expected", text(details, R.id.rejectReasonTxt));
    }

    @Test
    public void paysAReceivedRequest() {
        CreatePaymentRequestTabActivity tabs = openRequests();
        row(tabs, tabList(tabs, 2, CreatePaymentRequestReceivedRequests.class), 0).findViewById(R.id.approveBTN).performClick();
        ReturnPaymentRequest pay = next(tabs, ReturnPaymentRequest.class);
        // The request amount shows with three decimals and its currency.
        assertEquals("18.500 JOD", text(pay, R.id.requestAmtText));
        pay.findViewById(R.id.nextBTN).performClick();
        ReturnPaymentRequestConf conf = next(pay, ReturnPaymentRequestConf.class);
        conf.traPassEditText.setText(lastCode());
        conf.findViewById(R.id.nextBTN).performClick();

        ReturnPaymentRequestSucc succ = next(conf, ReturnPaymentRequestSucc.class);
        assertEquals("You paid the request RTP90.", text(succ, R.id.errorMessagesTxt));
        // 5230.450 less 18.500 leaves 5211.950.
        assertEquals("5211.950", balance("0001/1001001/400/0001/001").toPlainString());
        // Layla's account gains the 18.500 and reaches 958.500.
        assertEquals("958.500", balance("0002/1001002/400/0001/001").toPlainString());
        // Status 1 marks the request as paid.
        assertEquals("1", hub().requests.get(1).status);
    }

    @Test
    public void rejectsAReceivedRequestFromItsDetails() {
        CreatePaymentRequestTabActivity tabs = openRequests();
        row(tabs, tabList(tabs, 2, CreatePaymentRequestReceivedRequests.class), 0).performClick();
        PaymentRequestInwardHistoryDetails details = next(tabs, PaymentRequestInwardHistoryDetails.class);
        assertEquals("Concert tickets", text(details, R.id.paymentDetailsText));
        details.findViewById(R.id.rejectBTN).performClick();
        ReturnPaymentRequest reject = next(details, ReturnPaymentRequest.class);
        ((Spinner) reject.findViewById(R.id.rejectReasonSpinner)).setSelection(2);
        // The reason at position 2 is expected to be Not expected, which the success screen shows.
        reject.findViewById(R.id.nextBTN).performClick();
        ReturnPaymentRequestConf conf = next(reject, ReturnPaymentRequestConf.class);
        conf.traPassEditText.setText(lastCode());
        conf.findViewById(R.id.nextBTN).performClick();

        ReturnPaymentRequestSucc succ = next(conf, ReturnPaymentRequestSucc.class);
        assertEquals("Not expected", text(succ, R.id.rejectReasonText));
        // Status 3 marks the request as rejected, and no money moves: the balance stays at
        // 5230.450.
        assertEquals("3", hub().requests.get(1).status);
        assertEquals("5230.450", balance("0001/1001001/400/0001/001").toPlainString());
    }

    /** A pull to refresh of both request lists, then the screen turns before the answers come: once they are answers, once failures. */
    @Test
    public void theRequestListsAnswerAfterTheScreenTurnsCrashNothing() {
        CreatePaymentRequestTabActivity tabs = openRequests();
        // Waits for the received list's first row, so the tab fragments are in place before
        // refresh looks them up.
        row(tabs, tabList(tabs, 2, CreatePaymentRequestReceivedRequests.class), 0);
        refresh(tabs);
        // The recreated activity replaces tabs, so the first refresh's answers come back to
        // fragments whose screen is gone.
        CreatePaymentRequestTabActivity turned = recreate(tabs);
        waitForAnswers();
        // With the server stopped, the second refresh's calls fail, so the failure path after a
        // turn is tested too.
        server.stop();
        refresh(turned);
        recreate(turned);
        waitForAnswers();
    }

    /**
     * Finds each list's fragment by type and reloads it directly with the argument "1", as a pull
     * to refresh does; a fragment that is not found gives a null pointer.
     */
    private static void refresh(CreatePaymentRequestTabActivity tabs) {
        ((CreatePaymentRequestFollowUpSentRequests) fragment(tabs, CreatePaymentRequestFollowUpSentRequests.class)).loadHistory("1");
        ((CreatePaymentRequestReceivedRequests) fragment(tabs, CreatePaymentRequestReceivedRequests.class)).loadRequests("1");
    }
}
