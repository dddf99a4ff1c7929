/*
 * Collects a transfer between two of the customer's own accounts and sends it to the server for
 * confirmation. The user picks a debit account and then a credit account through an account-list
 * screen started for result. Each pick fills an account box, records a currency
 * description-to-code pair and rebuilds the currency spinner. The credit pick also returns flags
 * that choose between list-based and free-text remarks and can reveal the currency row. Confirming
 * checks the inputs, builds the request from session values and the form, and posts it
 * asynchronously; on error code "0" it opens the confirmation screen with the server response and
 * the values shown here.
 */
package com.bratavik.mobile.transfer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferBetweenMyAccount extends TemplateMng {

    private static final String TAG = "TransferBetweenMyAccoun";
    /* ui var */
    private TextInputEditText amountTView, remarkTxt;
    private TextInputLayout amountLayout;
    /**
     * Remark text used when remarks come from the list. It is set from the selected entry's
     * description, or is empty when that entry has a null code.
     */
    private String remarkTxtStr;
    private TextView errorMessagesTxt;
    private AccountBox fromAccountLay, toAccountLay;
    private Spinner remarkSpinner;

    /*non ui var */
    private Map<String, String> currency;
    /**
     * Flags returned by the credit-account picker. "1" in secCodeRemark means the remark comes
     * from the list, and "1" in secCodeCurrList reveals the currency row. Both stay null until a
     * credit account is picked.
     */
    private String secCodeCurrList, secCodeRemark;
    /**
     * fromCurrencyCode is the debit account's currency and is only handed to the confirmation
     * screen. selectedCurrCode is the currency the request sends: it starts as the debit currency
     * and then follows the currency spinner. The two descriptions feed fillCurrArray.
     */
    private String fromCurrencyCode, selectedCurrCode, fromCurrDesc, toCurrDesc;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Position of the chosen debit account as reported by the picker. It is sent back to the
     * picker on each launch, and -1 means no account has been chosen yet.
     */
    private int positionFrom = -1;
    private String amount;
    private ArrayList<TextTabAllParamsDT> ramarkList;
    private LinearLayout remarksLL, currencyLL;
    private RelativeLayout remarksRL;
    /**
     * remarkCode is the code of the selected list remark. A null or empty code blocks confirmation
     * when list remarks are required.
     */
    private String selectedCurrDesc, remarkCode;

    /**
     * Hands the layout and page title resources to the base class, which sets up the screen before
     * onCreate looks up views.
     */
    public TransferBetweenMyAccount() {
        super(R.layout.tra_bet_acc_activity, R.string.Page_title_trans_my_account, "transfer");
    }


    /**
     * Rebuilds the currency spinner from the debit and credit currency descriptions. Null
     * descriptions are treated as empty and skipped, and the credit description is added only when
     * it differs from the debit one, so the list holds zero, one or two entries. For example,
     * debit "US Dollar" and credit "Euro" give two entries, while two "Euro" descriptions give
     * one.
     */
    private void fillCurrArray() {
        spinnerAdapter.clear();
        spinnerAdapter.notifyDataSetChanged();

        fromCurrDesc = (fromCurrDesc == null) ? "" : fromCurrDesc;
        toCurrDesc = (toCurrDesc == null) ? "" : toCurrDesc;

        if (!fromCurrDesc.equals("")) {

            spinnerAdapter.add(fromCurrDesc);

            spinnerAdapter.notifyDataSetChanged();
        }

        if (!toCurrDesc.equals(fromCurrDesc)) {

            if (!toCurrDesc.equals("")) {
                spinnerAdapter.add(toCurrDesc);

                spinnerAdapter.notifyDataSetChanged();

            }
        }
        // Clearing the credit description means a later call made after only a new debit pick
        // lists just the debit currency, matching the emptied credit box.
        toCurrDesc = null;
    }


    /**
     * Shows a blocking progress dialog, builds the confirmation request and enqueues it. The
     * callback closes the dialog and either opens the confirmation screen or shows the server's
     * message. The confirm button's handler checks the amount and accounts before calling this.
     */
    private void transferBetweenMyAccountConf(String amount, String fromAccount, String toAccount, String remark) {

        final ProgressDialog progressDialog = new ProgressDialog(TransferBetweenMyAccount.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // >>>>>>>>>>>>>>>>>>>>>>> get session value <<<<<<<<<<<<<<<<<<<<<<<<
        SessionManager session = new SessionManager(TransferBetweenMyAccount.this);

        // The session map supplies the language, client id, customer number and biometric token
        // keys read below.
        HashMap<String, String> user = session.getSessionDetails();
        // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        TransBetAccountConfReqDT transBetAccountConfReqDT = new TransBetAccountConfReqDT();

        transBetAccountConfReqDT.setLang(user.get("language"));
        transBetAccountConfReqDT.setClientId(user.get("clientID"));
        transBetAccountConfReqDT.setCustomerNo(user.get("customerNumber"));

        // Account numbers and the amount go through MyBase.encode, while the currency code and
        // remark are set as they are.
        transBetAccountConfReqDT.setDebitAccount(MyBase.encode(fromAccount));
        transBetAccountConfReqDT.setCreditAccount(MyBase.encode(toAccount));
        transBetAccountConfReqDT.setTransferAmount(MyBase.encode(amount));
        transBetAccountConfReqDT.setTransferCurrency(selectedCurrCode);
        transBetAccountConfReqDT.setRemarks(remark);

        Log.e(TAG, "transferBetweenMyAccountConf: user.get(SessionManager.BIO_TOKEN) present " + (user.get("BiometricToken") != null));
        // A non-empty biometric token switches the request's OTP type to "3"; otherwise the OTP
        // type is left unset.
        if (user.get("BiometricToken") != null && !user.get("BiometricToken").equals(""))
            transBetAccountConfReqDT.setOtpType("3"); // enable biometric


        MyRetrofit myRetrofit = new MyRetrofit(TransferBetweenMyAccount.this);

        Log.e(TAG, "transferBetweenMyAccountConf: transBetAccountConfReqDT " + transBetAccountConfReqDT);

        // The request is passed through authMethod with this endpoint path, and the returned
        // object, not the original, becomes the call body.
        TransBetAccountConfReqDT encTransBetAccountConfReqDT = (TransBetAccountConfReqDT) myRetrofit.authMethod(transBetAccountConfReqDT, "newTransfers/traBetweenMyAccountConf", "");

        Call<TransBetAccountConfRespDT> call = MyRetrofit.getInstance().create(this).transferBetweenMyAccountConf(encTransBetAccountConfReqDT);
        call.enqueue(new Callback<TransBetAccountConfRespDT>() {
            @Override
            public void onFailure(Call<TransBetAccountConfRespDT> call, Throwable t) {

                // On network failure the dialog is dismissed and a connection error is shown. The
                // form keeps its values, so the user can press confirm again.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CustomDialog.showDialogError(TransferBetweenMyAccount.this, getResources().getString(R.string.connectionError));

                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());

            }

            @Override
            public void onResponse(Call<TransBetAccountConfRespDT> call, Response<TransBetAccountConfRespDT> response) {

                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(TransferBetweenMyAccount.this, getResources().getString(R.string.responseIsNull));

                    } else {
                        // Error code "0" means success; any other code shows the server's message
                        // in the error text view. A null error code throws here and ends in the
                        // catch block, which only closes the dialog.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            TransBetAccountConfRespDT traBetAccountConfRespDT = response.body();

                            Intent intent = new Intent(TransferBetweenMyAccount.this, TransferBetweenMyAccountConf.class);
                            Bundle bundle = new Bundle();

                            bundle.putSerializable("TraDT", traBetAccountConfRespDT);
                            intent.putExtras(bundle);

                            // The confirmation screen receives this form's display values
                            // alongside the serialized response. The currency code it gets is the
                            // debit account's, not the spinner choice.
                            intent.putExtra("fromAccountName", fromAccountLay.getAccountNameTView().toString());

                            intent.putExtra("fromAccountNumber", fromAccountLay.getAccountNumberTView().toString());
                            intent.putExtra("toAccountName", toAccountLay.getAccountNameTView().toString());
                            intent.putExtra("toAccountNumber", toAccountLay.getAccountNumberTView().toString());
                            intent.putExtra("currencyCode", fromCurrencyCode);
                            intent.putExtra("transferAmount", amountTView.getText().toString());
                            intent.putExtra("currencyDesc", selectedCurrDesc);

                            startActivity(intent);

                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            errorMessagesTxt.setText(response.body().getErrorMessage());
                        }
                    }

                    // Closes the dialog on every path that does not throw, including after
                    // starting the confirmation screen and after a null body.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                } catch (Exception e) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    e.printStackTrace();
                }


            }
        });
    }


    /**
     * Checks only that the amount field is non-empty. On failure it shows the error on the amount
     * layout and focuses the field. Account and remark checks live in the confirm button's
     * handler.
     */
    private Boolean validation() {
        Boolean isValid = true;

        if (amountTView.getText().length() <= 0) {
            amountLayout.setError(getResources().getString(R.string.transferAmountMandatory));
            amountTView.setFocusable(true);
            amountTView.requestFocus();
            isValid = false;
        }

        return isValid;
    }

    /**
     * Handles results from the account picker: code 100 is the debit account and code 101 the
     * credit account. Results other than RESULT_OK, or results without a "DT" extra, leave the
     * form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 100) {
                if (data.getSerializableExtra("DT") != null) {

                    AccountDT accountDT = (AccountDT) data.getSerializableExtra("DT");

                    // A new debit account reveals the credit box and empties it. A credit account
                    // chosen against the old debit account is therefore dropped, and the confirm
                    // check then asks for a new one.
                    fromAccountLay.setAccountNumberTView(accountDT.getAccountNumber());
                    fromAccountLay.setAccountNameTView(accountDT.getDesEng());
                    fromCurrencyCode = accountDT.getCurrencyCode();
                    // Both the stored debit currency and the request currency reset to the new
                    // account's currency, discarding any earlier spinner choice.
                    selectedCurrCode = accountDT.getCurrencyCode();
                    selectedCurrDesc = accountDT.getPreferCurDesc();

                    positionFrom = data.getIntExtra("positionFrom", -1);
                    toAccountLay.setVisibility(View.VISIBLE);
                    toAccountLay.setAccountNumberTView("");
                    toAccountLay.setAccountNameTView("");
                    errorMessagesTxt.setText("");

                    fromCurrDesc = accountDT.getCurrencyDesc();
                    // The description-to-code pair lets the currency spinner, which shows
                    // descriptions, map a selection back to a code.
                    currency.put(accountDT.getCurrencyDesc(), accountDT.getCurrencyCode());
                    fillCurrArray();

                }
            }
            if (requestCode == 101) {

                if (data.getSerializableExtra("DT") != null) {

                    AccountPickerDT accountDT = (AccountDT) data.getSerializableExtra("DT");

                    toAccountLay.setAccountNumberTView(accountDT.getAccountNumber());
                    toAccountLay.setAccountNameTView(accountDT.getDesEng());

                    errorMessagesTxt.setText("");

                    // The credit currency description is kept for fillCurrArray, which adds it to
                    // the list and then clears it.
                    toCurrDesc = accountDT.getCurrencyDesc();
                    currency.put(accountDT.getCurrencyDesc(), accountDT.getCurrencyCode());


                    // The picker returns the remark and currency flags with the credit account.
                    // They are applied only when both are present, so a missing one leaves the
                    // earlier visibility as it was.
                    secCodeCurrList = data.getStringExtra("secCodeCurrList");
                    secCodeRemark = data.getStringExtra("secCodeRemark");

                    Log.e(TAG, "onActivityResult: secCodeCurrList + secCodeRemark " + secCodeCurrList + " " + secCodeRemark);

                    if (secCodeRemark != null && secCodeCurrList != null) {
                        // "1" shows the remark list and hides the free-text remark; any other
                        // value does the reverse.
                        if (secCodeRemark.equals("1")) {
                            remarksLL.setVisibility(View.GONE);
                            remarksRL.setVisibility(View.VISIBLE);
                        } else {
                            remarksLL.setVisibility(View.VISIBLE);
                            remarksRL.setVisibility(View.GONE);
                        }

                        // The currency row is only made visible here; no code on this screen hides
                        // it again.
                        if (secCodeCurrList.equals("1")) {
                            currencyLL.setVisibility(View.VISIBLE);
                        }
                    }

                    fillCurrArray();

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ui var
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);

        // The debit account box opens the picker for accounts to be debited. The credit box is set
        // visible once a debit account is chosen.
        fromAccountLay = findViewById(R.id.fromAccountLay);
        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));

        toAccountLay = findViewById(R.id.toAccountLay);
        toAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        toAccountLay.setHint(getString(R.string.selectAccountNumber));

        // Maps currency descriptions to currency codes for every picked account. Entries
        // accumulate over picks and are never removed.
        currency = new HashMap<String, String>();

        remarksLL = (LinearLayout) findViewById(R.id.remarksLL);
        remarksRL = (RelativeLayout) findViewById(R.id.remarkslistRL);
        currencyLL = (LinearLayout) findViewById(R.id.currencyLL);


        fromAccountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TransferBetweenMyAccount.this, AccountsList.class);
                intent.putExtra("Link", "accountsToBeDebited/getAccounts");
                intent.putExtra("Method", "accountsToBeDebited");
                intent.putExtra("FromAccountSelected", true);
                intent.putExtra("positionFrom", positionFrom);
                // Request code 100 marks this result as the debit account in onActivityResult.
                startActivityForResult(intent, 100);

            }
        });


        toAccountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(TransferBetweenMyAccount.this, AccountsList.class);
                intent.putExtra("Link", "accountsToBeCredited/getAccounts");
                intent.putExtra("Method", "accountsToBeCredited");
                intent.putExtra("ToAccountSelected", true);
                // Sends the chosen debit account number and position along with request code 101,
                // which marks the result as the credit account.
                intent.putExtra("FromAccountNumber", fromAccountLay.getAccountNumberTView().toString());
                intent.putExtra("positionFrom", positionFrom);

                startActivityForResult(intent, 101);
            }
        });

        // get view
        amountTView = (TextInputEditText) findViewById(R.id.amountTView);
        amountLayout = (TextInputLayout) findViewById(R.id.amountLayout);

        remarkTxt = (TextInputEditText) findViewById(R.id.remarkTxt);

        Spinner currencyList = (Spinner) findViewById(R.id.currencyList);
        // The spinner starts empty and is filled only by fillCurrArray.
        spinnerAdapter = new ArrayAdapter<String>(TransferBetweenMyAccount.this, android.R.layout.simple_spinner_item,
                android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        currencyList.setAdapter(spinnerAdapter);

        currencyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The shown description is looked up in the currency map to get the code sent in
                // the request.
                selectedCurrCode = currency.get(parent.getItemAtPosition(position).toString());
                selectedCurrDesc = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // With no selection, falls back to the first entry for both the code and the
                // description.
                selectedCurrCode = currency.get(arg0.getItemAtPosition(0).toString());
                selectedCurrDesc = arg0.getItemAtPosition(0).toString();

            }
        });

        // set remark list
        ramarkList = ReadFromDB.getTextTabList("653", getResources().getString(R.string.selectRemark));

        remarkSpinner = (Spinner) findViewById(R.id.remarkSpinner);
        MyTextTabListAdapter txtTabListAdapter = new MyTextTabListAdapter(this, ramarkList);
        remarkSpinner.setAdapter(txtTabListAdapter);
        remarkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The list position indexes the same ramarkList given to the adapter, so the entry
                // and its code match what the spinner shows.
                TextTabAllParamsDT textTabModel = ramarkList.get(position);
                remarkCode = textTabModel.getTabEnt();
                // An entry with a null code leaves the remark text empty and keeps remarkCode
                // null, which the confirm handler rejects when list remarks are required.
                if (remarkCode != null) {
                    remarkTxtStr = textTabModel.getDescription();
                } else {
                    remarkTxtStr = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // >>>>>>> QuickAction >>>>>>>>>>>>>

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();

            // When started from a quick action, the debit account is prefilled from the extras.
            // Its currency is registered and listed, and the credit box is shown, just as when the
            // picker returns a debit account.
            if (bundle.getBoolean("addAccountFromQuickAction")) {

                fromAccountLay.setAccountNameTView(getIntent().getStringExtra("AccountDesc"));
                fromAccountLay.setAccountNumberTView(getIntent().getStringExtra("AccountNumber"));
                fromCurrencyCode = (getIntent().getStringExtra("currencyCode"));
                Log.e(TAG, "onCreate: getIntent().getStringExtra(\"currDesc\" " + getIntent().getStringExtra("currDesc"));
                Log.e(TAG, "onCreate: getIntent().getStringExtra(ConstantsParams.CURRENCY_CODE) " + getIntent().getStringExtra("currencyCode"));

                fromCurrDesc = (getIntent().getStringExtra("currDesc"));

                currency.put(getIntent().getStringExtra("currDesc"), getIntent().getStringExtra("currencyCode"));

                fillCurrArray();

                positionFrom = getIntent().getIntExtra("positionFrom", -1);
                toAccountLay.setVisibility(View.VISIBLE);
            }
        }
        // <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        // set listeners
        IButton clearBtn = (IButton) findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarts this screen. With CLEAR_TOP, an existing instance on the stack is
                // finished and recreated, so every field and selection starts from its default.
                Intent intent = new Intent(TransferBetweenMyAccount.this, TransferBetweenMyAccount.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        });

        IButton traBetMyAccountConf = (IButton) findViewById(R.id.traBetMyAccountConf);
        traBetMyAccountConf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Checks run in order and stop at the first failure: debit account, credit
                // account, a list remark with a non-null, non-empty code when secCodeRemark is
                // "1", then the amount via validation. Because of the first test in the remark
                // condition, the equals call is reached only with a non-null code.
                if (fromAccountLay.getAccountNumberTView().length() <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                } else if (toAccountLay.getAccountNumberTView().length() <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                } else if (("1".equals(secCodeRemark) && remarkCode == null)||("1".equals(secCodeRemark)&&remarkCode.equals(""))) {
                    errorMessagesTxt.setText(R.string.selectRemark);
                    CustomDialog.showDialogFields(TransferBetweenMyAccount.this, R.string.selectRemark);
                } else {
                    // The remark comes from the selected list entry when secCodeRemark is "1",
                    // otherwise from the free-text field.
                    String remark = "1".equals(secCodeRemark) ? remarkTxtStr : remarkTxt.getText().toString();
                    if (validation()) {
                        amount = amountTView.getText().toString();
                        // A leading dot gets a zero prefix in both the field and the value sent.
                        // replaceFirst treats "." as a regex matching the first character, which
                        // here is the dot, so ".5" becomes "0.5".
                        if (amount.startsWith(".")) {
                            amountTView.setText(amount.replaceFirst(".", "0."));
                            amount = amount.replaceFirst(".", "0.");
                        }
                        String fromAccount = fromAccountLay.getAccountNumberTView().toString();
                        String toAccount = toAccountLay.getAccountNumberTView().toString();

                        // The request is sent with the possibly rewritten amount and the account
                        // numbers as shown in the boxes.
                        transferBetweenMyAccountConf(amount, fromAccount, toAccount, remark);
                    }
                }
            }
        });

    }
}
