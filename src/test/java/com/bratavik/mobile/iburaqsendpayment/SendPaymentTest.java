/*
 * Sends CliQ payments by alias, IBAN and wallet, and checks the server's balances and records
 * afterwards. start opens the payment screen, waits for the wallet and purpose lists, picks an
 * account and chooses the way to pay. The next overload sets the amount and a purpose, and returns
 * the confirmation screen. confirm enters the server's last payment code and returns the success
 * message. The tests also cover aliases that are refused on the screen, aliases the server does
 * not know, and an alias changed after its lookup.
 */
package com.bratavik.mobile.iburaqsendpayment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.iburaqRegistration.CliqScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SendPaymentTest extends CliqScreens {

    /** The phone's address book. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has the columns the caller asks for, and every query gets the same row: a
            // name, then a number. A projection without exactly two columns makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Layla Nasser", "+962 79-000-0002"});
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

    private BigDecimal balance(String account) {
        return server.bank.account(account).balance;
    }

    /** The payment screen with its lists loaded, the account at the row picked and the way chosen. */
    private SendPayment start(int account, int way) {
        SendPayment send = cliqMenu(0, SendPayment.class);
        Spinner wallets = send.findViewById(R.id.walletBicList);
        waitUntil("the lists", () -> wallets.getAdapter() != null && ((Spinner) send.findViewById(R.id.paymentPurposeList)).getAdapter() != null);
        send.findViewById(R.id.fromAccountLay).performClick();
        pick(send, AccountsList.class, R.id.accountListView, account);
        send.findViewById(way).performClick();
        return send;
    }

    private SendPaymentConf next(SendPayment send, String amount) {
        ((TextView) send.findViewById(R.id.amountEditText)).setText(amount);
        ((Spinner) send.findViewById(R.id.paymentPurposeList)).setSelection(1);
        runFor(100);
        send.findViewById(R.id.nextBtn).performClick();
        return next(send, SendPaymentConf.class);
    }

    private String confirm(SendPaymentConf conf) {
        ((TextView) conf.findViewById(R.id.traPassET)).setText(server.lastOtp("SAMI|cliq-payment"));
        conf.findViewById(R.id.confBtn).performClick();
        // The success screen is reached only when the code matches, so a wrong code fails here in
        // next rather than returning.
        return ((TextView) next(conf, SendPaymentSucc.class).findViewById(R.id.errorMessagesTxt)).getText().toString();
    }

    @Test
    public void paysTheMobileAliasOfAContact() {
        // The contacts list reads this provider once it is registered under the contacts authority
        // and the permission is granted.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SendPayment send = start(0, R.id.byProxyBTN);
        send.findViewById(R.id.contactsBTN).performClick();
        ContactsListCliq contacts = next(send, ContactsListCliq.class);
        RecyclerView list = contacts.findViewById(R.id.lstContacts);
        runFor(100);
        list.getChildAt(0).performClick();
        // The contact picker's result is handed back by hand, as scan does in the QR tests.
        Shadows.shadowOf(send).receiveResult(contacts.getIntent(), Shadows.shadowOf(contacts).getResultCode(),
                Shadows.shadowOf(contacts).getResultIntent());
        // The spaces and dash of the contact's number are removed.
        assertEquals("+962790000002", ((TextView) send.findViewById(R.id.proxyValueEditText)).getText().toString());
        ((Spinner) send.findViewById(R.id.proxyTypeList)).setSelection(1);
        runFor(100);
        send.findViewById(R.id.nextBtn).performClick();
        // After the alias lookup, the fields layout shows the alias's account, and only then can
        // the amount be set.
        waitUntil("the alias's account", () -> send.findViewById(R.id.fieldsLay).isShown());
        SendPaymentConf conf = next(send, "25");
        assertEquals("Layla Nasser", ((TextView) conf.findViewById(R.id.beneficiaryNameTv)).getText().toString());
        assertEquals("Your CliQ payment of 25.000 JOD to Layla Nasser was sent. Reference FT700001.", confirm(conf));
        // The payer's account falls from 5230.450 by 25, and the payee's account rises from
        // 940.000 to 965.000.
        assertEquals(new BigDecimal("5205.450"), balance("0001/1001001/400/0001/001"));
        assertEquals(new BigDecimal("965.000"), balance("0002/1001002/400/0001/001"));
    }

    @Test
    public void paysAnIbanFromADollarAccount() {
        SendPayment send = start(1, R.id.byIBANBTN);
        ((TextView) send.findViewById(R.id.IBANInputEditText)).setText("JO25BRTV0020000000020010010004");
        SendPaymentConf conf = next(send, "10");
        // Account row 1 is the dollar account, so 10 JOD costs 14.085 USD. That is taken from
        // 1200.000 USD, leaving 1185.915, while the payee gets 10 JOD.
        assertEquals("14.085 USD", ((TextView) conf.findViewById(R.id.equivalentAmountTView)).getText().toString());
        confirm(conf);
        assertEquals(new BigDecimal("1185.915"), balance("0001/1001001/840/0002/001"));
        assertEquals(new BigDecimal("950.000"), balance("0002/1001002/400/0001/001"));
    }

    @Test
    public void paysAWallet() {
        SendPayment send = start(0, R.id.byWalletBTN);
        ((Spinner) send.findViewById(R.id.walletBicList)).setSelection(1);
        ((TextView) send.findViewById(R.id.IBANInputEditText)).setText("0791234567");
        confirm(next(send, "5"));
        assertEquals(new BigDecimal("5225.450"), balance("0001/1001001/400/0001/001"));
        // A wallet payment records the wallet number typed in the IBAN field as the creditor
        // account.
        assertEquals("0791234567", cliq().payments.get(0).creditorAccount);
    }

    /** The error a malformed alias of the type at the position gets on Next, once no request (and its progress box) went out. */
    private static String refusedAlias(SendPayment send, int type, String value) {
        ((Spinner) send.findViewById(R.id.proxyTypeList)).setSelection(type);
        ((TextView) send.findViewById(R.id.proxyValueEditText)).setText(value);
        runFor(100);
        send.findViewById(R.id.nextBtn).performClick();
        // No dialog is showing, so the alias was refused before any request went out.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        return String.valueOf(((TextInputLayout) send.findViewById(R.id.proxyValueLayout)).getError());
    }

    @Test
    public void refusesAMalformedMobileOrEmailAliasBeforeAnyRequest() {
        SendPayment send = start(0, R.id.byProxyBTN);
        // The mobile number must be in the form with +962; a local 079 number gets the format
        // error.
        assertEquals(send.getString(R.string.mobile_number_format), refusedAlias(send, 1, "0790000002"));
        assertEquals(send.getString(R.string.emailHint), refusedAlias(send, 3, "layla.at.mail"));
    }

    @Test
    public void refusesAnUnknownAliasAndAWrongCode() {
        SendPayment send = start(0, R.id.byProxyBTN);
        ((Spinner) send.findViewById(R.id.proxyTypeList)).setSelection(2);
        ((TextView) send.findViewById(R.id.proxyValueEditText)).setText("NOBODY");
        runFor(100);
        send.findViewById(R.id.nextBtn).performClick();
        assertEquals("No account is registered with CliQ for this alias.", refusal());
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // an alias linked to two accounts: its default one is chosen
        ((TextView) send.findViewById(R.id.proxyValueEditText)).setText("OMARK");
        send.findViewById(R.id.nextBtn).performClick();
        waitUntil("the alias's accounts", () -> send.findViewById(R.id.beneficiaryBankLayout).isShown());
        SendPaymentConf conf = next(send, "7");
        assertEquals("JO12ARAB1100000000001234567890", conf.accountId);
        ((TextView) conf.findViewById(R.id.traPassET)).setText("000000");
        conf.findViewById(R.id.confBtn).performClick();
        assertEquals("The code is wrong.", refusal());
        // The wrong code leaves the payer's balance at 5230.450.
        assertEquals(new BigDecimal("5230.450"), balance("0001/1001001/400/0001/001"));
    }

    @Test
    public void looksUpAnAliasChangedAfterItsLookupAgain() {
        SendPayment send = start(0, R.id.byProxyBTN);
        ((Spinner) send.findViewById(R.id.proxyTypeList)).setSelection(2);
        ((TextView) send.findViewById(R.id.proxyValueEditText)).setText("OMARK");
        runFor(100);
        send.findViewById(R.id.nextBtn).performClick();
        waitUntil("the alias's accounts", () -> send.findViewById(R.id.beneficiaryBankLayout).isShown());
        ((TextView) send.findViewById(R.id.proxyValueEditText)).setText("NOURCOFFEE");
        send.findViewById(R.id.nextBtn).performClick();
        waitUntil("the new alias's account", () -> send.findViewById(R.id.fieldsLay).isShown()
                && !send.findViewById(R.id.beneficiaryBankLayout).isShown());
        assertEquals("JO25BRTV0020000000020010010004", next(send, "7").accountId);
    }
}
