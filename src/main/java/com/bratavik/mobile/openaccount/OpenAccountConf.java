/*
 * Shows the account-opening choices passed in by the previous screen's intent extras, asks for a
 * transfer password when required, and submits everything through a Retrofit call. onCreate fills
 * the summary and wires two buttons: Back returns to OpenAccount, and Confirm runs SubmitOpenAct
 * once the password check passes. The visibility of OTPLinear and moreInfo, set once in onCreate,
 * is read again later as state. OTPLinear decides whether a password is required, and moreInfo
 * decides whether the debit-account extras are forwarded. A successful reply opens
 * OpenAccountSuccess with the same display extras plus the server's message and new account
 * number; a failed reply shows its message inline.
 */
package com.bratavik.mobile.openaccount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenAccountConf extends TemplateMng {

    private static final String TAG = "OpenAccountConf";
    private String ledgerCode, currCode;
    private TextView errorMessagesTxt;
    private ScrollView scrollView;
    /**
     * The visibility set on these two layouts in onCreate is read again later, by the Confirm
     * click handler and by the response callback, so changing it elsewhere changes what gets
     * validated and forwarded.
     */
    private LinearLayout moreInfo, OTPLinear;

    /**
     * transferPasswordStr is filled only on a Confirm click while the password section is visible,
     * otherwise it stays null and is sent as null; account is set only when a "Key" extra is
     * present.
     */
    private String transferPasswordStr, account;

    public OpenAccountConf() {
        super(R.layout.open_account_conf, R.string.Page_title_openAccount);
    }

    private String languageCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scrollView = findViewById(R.id.scrollView);
        moreInfo = findViewById(R.id.moreInfo);
        OTPLinear = findViewById(R.id.OTPLinear);

        // A secCode of "1" shows the password section; any other value hides it, and Confirm then
        // submits without asking for a password.
        if (getIntent().getStringExtra("secCode").equals("1")) {
            //Checking SC Code
            OTPLinear.setVisibility(View.VISIBLE);
        } else {
            OTPLinear.setVisibility(View.GONE);
        }


        String checkMinAmount = getIntent().getStringExtra("checkMinAmount");

        ((ITextView) findViewById(R.id.branchDescTxt)).setText(getIntent().getStringExtra("branchDesc"));
        ((ITextView) findViewById(R.id.accountTypeTxt)).setText(getIntent().getStringExtra("ledgerDesc"));
        ((ITextView) findViewById(R.id.currencyDescTxt)).setText(getIntent().getStringExtra("currencyDesc"));
        ((ITextView) findViewById(R.id.languageDesceTxt)).setText(getIntent().getStringExtra("languageDesc"));
        // Any non-null "Key" marks an opening that draws on a debit account; append keeps the
        // label text the layout already holds and adds, for a minAmount of 100, "100 " followed by
        // the credit or debit currency description.
        if (getIntent().getStringExtra("Key") != null) {
            moreInfo.setVisibility(View.VISIBLE);
            ((ITextView) findViewById(R.id.creditAmtTxt)).append(getIntent().getStringExtra("minAmount") + " " + getIntent().getStringExtra("creditCurDesc"));
            ((ITextView) findViewById(R.id.debitAmtTxt)).append(getIntent().getStringExtra("minAmount") + " " + getIntent().getStringExtra("debitCurDesc"));
            ((ITextView) findViewById(R.id.exchangeRateTxt)).setText(getIntent().getStringExtra("exhRate"));
            account = getIntent().getStringExtra("debitAccount");
            ((ITextView) findViewById(R.id.fromAccountTxt)).setText(getIntent().getStringExtra("debitAccount"));
        }

        final TextInputLayout transferPasswordLayout = findViewById(R.id.transactionPasswordLayout);
        final TextInputEditText transferPasswordET = findViewById(R.id.transferPasswordET);


        IButton BackBtn = findViewById(R.id.backBtn);
        BackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP finishes this screen and anything above an existing OpenAccount in the
                // task, so Back returns to that screen instead of stacking a new copy.
                Intent intent = new Intent(getApplicationContext(), OpenAccount.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        IButton SuccessBtn = findViewById(R.id.successBtn);
        SuccessBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the section visible, an empty field sets the error on the layout, focuses
                // the input and returns before any request is built.
                if (OTPLinear.getVisibility() == View.VISIBLE) {
                    if (transferPasswordET.getText() != null && transferPasswordET.length() > 0) {
                        transferPasswordStr = transferPasswordET.getText().toString();
                    } else {
                        transferPasswordLayout.setError(getResources().getString(R.string.transferConfirmCancel));
                        transferPasswordET.setFocusable(true);
                        transferPasswordET.requestFocus();
                        return;
                    }
                }
                SubmitOpenAct();
            }
        });


    }


    /**
     * Builds the request from intent extras and the session, enqueues it asynchronously, and
     * decides in the callback whether to move to the success screen or stay with an error.
     */
    private void SubmitOpenAct() {

        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        // A non-cancelable dialog blocks input until one of the callbacks dismisses it, which
        // keeps Confirm from being tapped again mid-request.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        OpenAccountConfReqDT request = new OpenAccountConfReqDT();
        // authMethod receives the fresh request first, and its return value is cast back, so the
        // setters below fill whatever object it returns.
        request = (OpenAccountConfReqDT) new MyRetrofit(this).authMethod(request, "openAccount/submitOpenAct", "M01OAC10");
        // Only the debit account, client id and customer number pass through MyBase.encode; the
        // codes, password and minimum amount are sent as received.
        request.setDebitAccount(MyBase.encode(getIntent().getStringExtra("debitAccount")));
        request.setClientId(MyBase.encode(user.get("clientID")));
        request.setCustomerNo(MyBase.encode(user.get("customerNumber")));
        request.setLedgerCode(getIntent().getStringExtra("ledgerCode"));
        request.setBranchCode(getIntent().getStringExtra("branchCode"));
        request.setCurrencyCode(getIntent().getStringExtra("currencyCode"));
        request.setAcctStatLang(getIntent().getStringExtra("languageCode"));
        request.setTraPassword(transferPasswordStr);
        request.setMinAmt(getIntent().getStringExtra("minAmount"));
        request.setFunctionName("M01OAC10");
        // enqueue sends the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure back on the main thread, so the views can be touched there.
        Call<OpenAccountConfRespDT> call = MyRetrofit.getInstance().create(OpenAccountConf.this).submitOpenAct(request);
        call.enqueue(new Callback<OpenAccountConfRespDT>() {
            @Override
            public void onResponse(Call<OpenAccountConfRespDT> call, Response<OpenAccountConfRespDT> response) {
                try {
                    // Retrofit leaves the body null for non-2xx replies, among others; that case
                    // shows a dialog and stops here.
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenAccountConf.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        return;
                    }

                    // An errorCode of "0" in any letter case means success; any other code keeps
                    // the user on this screen.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Intent intent = new Intent(OpenAccountConf.this, OpenAccountSuccess.class);
                        intent.putExtra("branchDesc", getIntent().getStringExtra("branchDesc"));
                        intent.putExtra("currencyDesc", getIntent().getStringExtra("currencyDesc"));
                        intent.putExtra("ledgerDesc", getIntent().getStringExtra("ledgerDesc"));
                        intent.putExtra("languageDesc", getIntent().getStringExtra("languageDesc"));
                        intent.putExtra("errorMessage", response.body().getErrorMessage());
                        intent.putExtra("newAccountNumber", response.body().getSubAcctCode());
                        // moreInfo is visible only if this screen received a "Key", so the success
                        // screen gets the fixed "withAccount" key and the debit details in exactly
                        // that case.
                        if (moreInfo.getVisibility() == View.VISIBLE) {
                            intent.putExtra("Key", "withAccount");
                            intent.putExtra("minAmount", getIntent().getStringExtra("minAmount"));
                            intent.putExtra("debitAccount", account);
                            intent.putExtra("exhRate", getIntent().getStringExtra("exhRate"));
                            intent.putExtra("creditCurDesc", getIntent().getStringExtra("creditCurDesc"));
                            intent.putExtra("debitCurDesc", getIntent().getStringExtra("debitCurDesc"));
                        }
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        // Scrolling to the top brings the error text, placed above the form, into
                        // view.
                        scrollView.scrollTo(0, 0);
                    }
                    // On success the dialog is still showing here, while the error branch has
                    // already dismissed it; the isShowing check avoids a second dismiss.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenAccountConfRespDT> call, Throwable t) {
                // Transport failures, and replies that cannot be converted, close the dialog and
                // show a generic connection-error dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogFields(OpenAccountConf.this, R.string.connectionError);
            }
        });
    }
}
