/*
 * Shows one bank account's details screen. It takes the account passed in the launching intent,
 * asks the server for that account's details and latest transactions, and fills the header, the
 * detail panel, the IBAN views and a short transaction list from the reply. ibanNumber, currDesc
 * and transactionDTList are shared state set by that reply and read later by the share, QR,
 * quick-action menu and list-click handlers. The quick-action dialog passes the tapped label to
 * menuSelector, which either opens a transfer, QR or rename screen with the account's data or
 * sends a request to deliver the IBAN.
 */
package com.bratavik.mobile.accountdetails;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListTransactionHistory;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.more.RenameAccount;
import com.bratavik.mobile.transactionhistory.TransactionDetails;
import com.bratavik.mobile.transactionhistory.TransactionHistoryTab;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.mobile.transfer.TransferInternational;
import com.bratavik.mobile.transfer.TransferLocal;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.ssc.SSCReqDT;
import com.bratavik.ws.datatransfer.ssc.SSCRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionAccountRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;
import com.bratavik.ws.datatransfer.transaction.TransactionReqDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each network call shows its own progress dialog that the user cannot cancel and dismisses it in
 * its response or failure handler.
 */
public class AccountDetails extends TemplateMng {

    public static final String ACC_TYPE_ITEM_ID = "accountType";
    public static final String ACC_NUM_ID = "accountNum";
    public static final String IBAN_ITEM_ID = "IBAN";
    /**
     * Used as both the key and the value of an extra on the between-accounts transfer intent.
     */
    public static final String POSITION = "positionFrom";
    private static final String TAG = "AccountDetails";
    /**
     * Set from the "DT" intent extra in onCreate; every request and every intent built here reads
     * the account number from it, so the launching screen must supply it.
     */
    private AccountDT accountDT = null;
    private ITextView accNumtxt, availableBalance;
    private String[] authResult;

    /**
     * Starts empty and is replaced by the server's IBAN when the details reply arrives, which may
     * set it to null; the share and QR handlers send whatever it holds when tapped, and
     * showMenuDialog uses it to pick the menu.
     */
    private String ibanNumber = "";

    private ImageButton shareButton;

    /**
     * Currency description from the last successful details reply, passed on to the transaction
     * details screen; empty until then.
     */
    private String currDesc = "";
    private List<TransactionDT> transactionDTList;
    private ListView list;
    private ITextView accountNumberTxtView;
    private ITextView accountTypeTxtView;
    private ITextView availableBalanceTxt;
    private ITextView currentBalanceTxt;
    private ITextView accountNicknameTxt;
    private ITextView openingDateTxt;
    private ITextView branchNameTxt;
    private ITextView accountStatusTV;
    private TextView ibanText;
    private TextView ibanText1;
    private LinearLayout IBANLayoutInsideDetails;

    public AccountDetails() {
        super(R.layout.account_deails_activity, R.string.Page_title_account_details, true, "Account");
    }

    /**
     * Requests the account's details and its latest five transactions for accountDT, using the
     * language, client and customer numbers stored in the session. On success it fills every
     * detail view and the transaction list; otherwise it shows the server's error text or a
     * connection error.
     */
    private void getTransactionList() {

        final ProgressDialog progressDialog = new ProgressDialog(AccountDetails.this);
        // The dialog cannot be cancelled, so the screen stays blocked until one of the callbacks
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // Reads the session values once; the request below copies three of them by key.
        final HashMap<String, String> sessionDetails = new SessionManager(this).getSessionDetails();

        TransactionReqDT transactionReqDT = new TransactionReqDT();
        transactionReqDT.setLang(sessionDetails.get("language"));
        transactionReqDT.setClientId(sessionDetails.get("clientID"));
        transactionReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        transactionReqDT.setDebitAccount(accountDT.getAccountNumber());
        transactionReqDT.setTraFilter("1");
        // Matches the "5" shown in the last-transactions caption set in onCreate.
        transactionReqDT.setNumOfTransaction("5");

        MyRetrofit myRetrofit = new MyRetrofit(this);
        // The call below sends the object that authMethod returns, not transactionReqDT itself.
        TransactionReqDT m = (TransactionReqDT) myRetrofit.authMethod(transactionReqDT,
                "accountsNew/getAccountDetails", "");

        MyRetrofit.getInstance().create(AccountDetails.this).getTransactionList(m).enqueue(new Callback<TransactionAccountRespDT>() {
            @Override
            public void onResponse(@NonNull Call<TransactionAccountRespDT> call, @NonNull final Response<TransactionAccountRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(AccountDetails.this, getString(R.string.responseIsNull));

                    } else {

                        // The code is compared as text, ignoring case. A null code throws here and
                        // lands in the catch below, which only logs it, while the finally still
                        // dismisses the dialog.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            accNumtxt.setText(response.body().getAccountNumber());
                            accountNumberTxtView.setText(response.body().getAccountNumber());
                            accountTypeTxtView.setText(response.body().getAccountDesc());

                            // Each balance is null-checked before trim, so a missing value shows
                            // as an empty string instead of throwing.
                            availableBalance.setText(response.body().getAvailableBalance() == null ?
                                    "" : response.body().getAvailableBalance().trim());
                            ibanNumber = response.body().getIbanBban();
                            accountStatusTV.setText(response.body().getAccountStatus());


                            // Worked example: a balance of " 100.50 " with currency "USD" shows as
                            // "100.50 USD"; a null balance gives " USD".
                            currentBalanceTxt.setText((response.body().getCrentBal() == null ?
                                    "" : response.body().getCrentBal().trim())
                                    + " " + response.body().getCurrencyDesc());

                            ibanText.setText(ibanNumber == null ? "" : ibanNumber);
                            ibanText1.setText(ibanNumber == null ? "" : ibanNumber);
                            // The IBAN row is hidden when no IBAN came back, and nothing in this
                            // class shows it again.
                            if(ibanNumber==null||ibanNumber.equals(""))
                                IBANLayoutInsideDetails.setVisibility(View.GONE);


                            availableBalanceTxt.setText((response.body().getAvailableBalance() == null ?
                                    "" : response.body().getAvailableBalance().trim()) + " " + response.body().getCurrencyDesc());
                            accountNicknameTxt.setText(response.body().getAccountNickname());
                            openingDateTxt.setText(response.body().getOpeningDate());
                            branchNameTxt.setText(response.body().getBranchName());
                            accountNicknameTxt.setText(accountDT.getDesEng());
                            currDesc = response.body().getCurrencyDesc();


                            transactionDTList = response.body().getAccountTransactionDt();
                            // the first returned entry is not shown in the list
                            if (list != null) {
                                if (transactionDTList.size() > 0)
                                    transactionDTList.remove(0);
                            }


                            Log.e("Test", "onPostExecute: " + transactionDTList.toString());

                            // The adapter wraps the same list object that transactionDTList holds,
                            // so a clicked row's position indexes that field directly.
                            MyListTransactionHistory myListTransactionHistory = new MyListTransactionHistory
                                    (AccountDetails.this, transactionDTList);
                            list.setAdapter(myListTransactionHistory);
                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(AccountDetails.this, response.body().getErrorMessage());

                        }
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                } finally {
                    // This runs on every path, including the error branch that has already
                    // dismissed the dialog, so the isShowing check avoids a second dismiss.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TransactionAccountRespDT> call, @NonNull Throwable t) {
                // A network failure closes the dialog before the connection-error dialog appears.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogFields(AccountDetails.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });


    }

    /**
     * Asks the server to send the account's IBAN. The function code and the session's branch code
     * are added after authMethod has returned the object to send, and the result is shown to the
     * user either way.
     */
    private void sendIban() {

        final ProgressDialog progressDialog = new ProgressDialog(AccountDetails.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        final HashMap<String, String> sessionDetails = new SessionManager(this).getSessionDetails();

        SSCReqDT sscReqDT = new SSCReqDT();
        sscReqDT.setAccountNo(accountDT.getAccountNumber());

        MyRetrofit myRetrofit = new MyRetrofit(this);
        SSCReqDT m = (SSCReqDT) myRetrofit.authMethod(sscReqDT, "SendIbanReqDT", "M01BAL40");
        // These are set on the object returned by authMethod, because that object is what the call
        // below sends.
        m.setFunctionName("M01BAL40");
        m.setBranchCode(sessionDetails.get("branchCode"));

        MyRetrofit.getInstance().create(this).sendIban(m).enqueue(new Callback<SSCRespDT>() {
            @Override
            public void onResponse(@NonNull Call<SSCRespDT> call, @NonNull final Response<SSCRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(AccountDetails.this, getString(R.string.responseIsNull));

                    } else {

                        Log.e(TAG, "onResponse: " + response.body().toString());
                        // Both branches show the server's error message in a dialog; only the
                        // second one dismisses the progress dialog first.
                        if (response.body().getErrorCode().equals(0)) {
                            CustomDialog.showDialogError(AccountDetails.this, response.body().getErrorMessage());

                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(AccountDetails.this, response.body().getErrorMessage());
                        }
                    }
                    // Dismisses the dialog on the first branch and does nothing when the second
                    // branch has already done it.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SSCRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogFields(AccountDetails.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Sums each row's measured height plus the dividers between rows and sets the total as the
     * list's fixed height. For example, three rows of 60px with 2px dividers give 180 + 2 × 2 =
     * 184. Each row view is created fresh from the adapter, with no recycled view.
     */
    public void justifyListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter adapter = listView.getAdapter();

        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified constraints, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }


        ViewGroup.LayoutParams par = listView.getLayoutParams();
        par.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(par);
        listView.requestLayout();
    }

    /**
     * Maps a menu label back to an action by comparing it with string resources in the current
     * locale, so a label acts only when it equals one of these strings exactly.
     */
    public void menuSelector(String selectedItem) {
        Intent intent = null;
        String descEn = accountDT.getDesEng();
        String accountNumber = accountDT.getAccountNumber();
        if (selectedItem.equals(getResources().getString(R.string.QRCode))) {
            Log.e(TAG, "menuSelector0:M01MON35 ");
            intent = new Intent(this, QRCode.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("AccountNumber", accountNumber);
            intent.putExtra("IBAN", ibanNumber);
            intent.putExtra("AccountDesc", descEn);

        } else if (selectedItem.equals(getResources().getString(R.string.Page_title_trans_my_account))) {
            intent = new Intent(this, TransferBetweenMyAccount.class);
            intent.putExtra("addAccountFromQuickAction", true);
            intent.putExtra("AccountDesc", descEn);
            intent.putExtra("AccountNumber", accountNumber);
            intent.putExtra("currDesc", accountDT.getCurrencyDesc());
            Log.e("", "currDesc :accountDT " + accountDT.getCurrencyDesc());
            intent.putExtra(POSITION, POSITION);
            intent.putExtra("currencyCode", accountDT.getCurrencyCode());
            Log.e("", "CURRENCY_CODE :accountDT " + accountDT.getCurrencyCode());
        } else if (selectedItem.equals(getResources().getString(R.string.Page_title_trans_inside_bank))) {
            intent = new Intent(this, TransferInsideTheBank.class);
            intent.putExtra("addAccountFromQuickAction", true);
            intent.putExtra("AccountDesc", descEn);
            intent.putExtra("AccountNumber", accountNumber);
            Log.e("", "CURRENCY_CODE :accountDT.getCurrencyCode() " + accountDT.getCurrencyCode());
            intent.putExtra("currencyCode", accountDT.getCurrencyCode());
            intent.putExtra("currencyDesc", accountDT.getCurrencyDesc());
        } else if (selectedItem.equals(getResources().getString(R.string.Page_title_local_trans))) {
            intent = new Intent(this, TransferLocal.class);
            intent.putExtra("addAccountFromQuickAction", true);
            intent.putExtra("AccountDesc", descEn);
            intent.putExtra("AccountNumber", accountNumber);
            intent.putExtra("currencyCode", accountDT.getCurrencyCode());
        } else if (selectedItem.equals(getResources().getString(R.string.Page_title_international_trans))) {
            intent = new Intent(this, TransferInternational.class);
            intent.putExtra("addAccountFromQuickAction", true);
            intent.putExtra("AccountDesc", descEn);
            intent.putExtra("AccountNumber", accountNumber);
            intent.putExtra("currencyCode", accountDT.getCurrencyCode());
        } else if (selectedItem.equals(getResources().getString(R.string.Page_title_rename_account))) {
            intent = new Intent(this, RenameAccount.class);
            intent.putExtra("addAccountFromQuickAction", true);
            intent.putExtra("AccountDesc", descEn);
            intent.putExtra("AccountNumber", accountNumber);
            // The rename screen gets an empty currency code.
            intent.putExtra("currencyCode", "");
        } else if (selectedItem.equals(getResources().getString(R.string.menu_send_iban))) {
            // Sending the IBAN opens no screen, so it returns before the shared flags and
            // startActivity.
            sendIban();
            return;
        } else {
            // An unrecognised label does nothing; returning here also keeps intent non-null for
            // the lines below.
            return;
        }
        // Every branch that reaches this point has set intent, and these flags apply to every
        // screen opened from the menu.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);


    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ITextView toolbarTitle = (ITextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.Page_title_account_details);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // getTransactionList and every handler below read accountDT, so this extra has to be
        // present.
        accountDT = (AccountDT) getIntent().getSerializableExtra("DT");

        // Gives the list-click guard an empty list until the reply replaces it.
        transactionDTList = new ArrayList<>();
        ITextView lastTransactionTv = (ITextView) findViewById(R.id.lastTransactionTv);
        lastTransactionTv.setText(getString(R.string.theLastTraVal, "5"));
        // This only queues the request. The response handler writes to view fields that are looked
        // up further down in this method, so those lookups have to stay in onCreate.
        getTransactionList();

        accNumtxt = (ITextView) findViewById(R.id.accountNumberTxt);
        availableBalance = (ITextView) findViewById(R.id.availableAmountTxt);
        ImageButton QRBtn = (ImageButton) findViewById(R.id.QRBtn);
        ImageButton chart = (ImageButton) findViewById(R.id.chartBtn);
        ImageButton info = (ImageButton) findViewById(R.id.infoBtn);
        Button lessBtn = (IButton) findViewById(R.id.lessBtn);
        ITextView transactionHistoryBtn = (ITextView) findViewById(R.id.transactionHistoryBtn);

        final ImageButton quickActionBtn = (ImageButton) findViewById(R.id.quickActionBtn);
        final LinearLayout accountDetailsLayout = (LinearLayout) findViewById(R.id.accountDetailsLy);

        accountStatusTV = (ITextView) findViewById(R.id.accountStatusTV);
        currentBalanceTxt = (ITextView) findViewById(R.id.transAmtTxt);
        availableBalanceTxt = (ITextView) findViewById(R.id.transDateTxt);
        branchNameTxt = (ITextView) findViewById(R.id.branchNameTxt);
        accountNicknameTxt = (ITextView) findViewById(R.id.accountNicknameTxtView);
        openingDateTxt = (ITextView) findViewById(R.id.openingDateTxtView);

        list = (ListView) findViewById(R.id.accountDetailsListView);

        ibanText = (TextView) findViewById(R.id.ibanText);
        ibanText1 = (TextView) findViewById(R.id.ibanText1);

        shareButton = (ImageButton) findViewById(R.id.shareButton);
        IBANLayoutInsideDetails = (LinearLayout) findViewById(R.id.IBANLayout1);

        accountTypeTxtView = (ITextView) findViewById(R.id.accountTypeTxtView);
        accountNumberTxtView = (ITextView) findViewById(R.id.accountNumberTxtView);

        shareButton.setOnClickListener(e -> {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Shares the IBAN as it stands when tapped, which is still empty before the reply
            // arrives.
            String shareBody = ibanNumber;
            String shareSub = "Subject Here";
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via"));


        });
        transactionHistoryBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);


        QRBtn.setOnClickListener(e -> {
            Intent intent = new Intent(AccountDetails.this, QRCode.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("AccountNumber", accountDT.getAccountNumber());
            intent.putExtra("AccountDesc", accountDT.getDesEng());
            intent.putExtra("IBAN", ibanNumber);
            startActivity(intent);
        });

        chart.setOnClickListener(e -> {
            Intent intent = new Intent(AccountDetails.this, Charts.class);
            intent.putExtra("AccountNumber", accountDT.getAccountNumber());
            startActivity(intent);
        });

        // Toggles the details panel between shown and gone; lessBtn below only hides it.
        info.setOnClickListener(e -> {
            accountDetailsLayout.setVisibility(
                    accountDetailsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        quickActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuDialog();
            }
        });

        lessBtn.setOnClickListener(e -> {
            accountDetailsLayout.setVisibility(View.GONE);
        });

        transactionHistoryBtn.setOnClickListener(e -> {
            Intent intent = new Intent(AccountDetails.this, TransactionHistoryTab.class);
            intent.putExtra("AccountNum", accountDT.getAccountNumber());
            intent.putExtra("CurrDesc", accountDT.getCurrencyCode());
            intent.putExtra("DesEng", accountDT.getDesEng());
            startActivity(intent);
        });


        list.setOnItemClickListener((parent, view, position, id) -> {

            // Ignores clicks until the reply has filled the list.
            if (transactionDTList != null && transactionDTList.size() > 0) {
                TransactionDT transactionDT = transactionDTList.get(position);
                Intent intent = new Intent(AccountDetails.this, TransactionDetails.class);
                Bundle args = new Bundle();
                args.putSerializable("DT", transactionDT);
                intent.putExtra("AccountNum", accountDT.getAccountNumber());
                intent.putExtra("CurrDesc", currDesc);
                intent.putExtras(args);
                startActivity(intent);
            }

        });

    }

    /**
     * Builds a quick-action dialog from one of two string arrays, chosen by whether an IBAN is
     * known, and passes the tapped label to menuSelector.
     */
    public void showMenuDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View customTitle = View.inflate(this, R.layout.custom_header_dialog, null);

        builder.setCustomTitle(customTitle);


        int array;

        // A null or empty IBAN selects the array without IBAN actions.
        if (ibanNumber != null && ibanNumber.length() > 0)
            array = R.array.acc_quick_actions;
        else
            array = R.array.acc_quick_actions_without_iban;

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(AccountDetails.this,
                R.layout.select_dialog_item, getResources().getStringArray(array));

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String strName = arrayAdapter.getItem(which);
                Log.e(TAG, "onClick: strItem" + strName);
                menuSelector(strName);
            }
        });

        builder.show();
    }

}
