/*
 * Confirmation step of the quick-loan flow. It redisplays the offer and the chosen account from
 * the extras set by `QuickLoan`. The "otpFlag" extra switches the secret field between an OTP
 * prompt, with a hint button, and a transaction-password prompt. The `passwordLabel` field carries
 * the matching "required" message to the confirm handler. Confirming submits the loan with the
 * entered secret encoded by `MyBase`. A reply with code "0" opens `QuickLoanSuccess`, passing the
 * offer, the account and the returned reference number.
 */
package com.bratavik.mobile.loans.loans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.loans.loans.dt.QuickLaonInfoRespDT;
import com.bratavik.mobile.loans.loans.dt.SubmitQuickLoanReqDT;
import com.bratavik.mobile.loans.loans.dt.SubmitQuickLoanRespDT;
import com.bratavik.mobile.ui.AccountBox;

import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickLoanConf extends TemplateMng {
    private static final String TAG ="QuickLoanConf" ;
    private TextView loanAmountTV, installmentAmountTv, numberOfInstalmentsTv, firstInstallmentDateTV, exeTotalFeesTv, exeFeesCurrencyTView, installmentFeesCurrencyTView, installmentFeesTView, installmentAmountCurrencyTView, loanAmountCurrencyTView;
    private AccountBox accountBox;
    private TextInputLayout transLayout;
    private ImageButton otpHint;
    private TextInputEditText transET;
    private Button confirmBt;
    private QuickLaonInfoRespDT quickLoanResp;
    private HashMap<String, String> user;
    public SessionManager sessionManager;
    /**
     * Set in `onCreate` according to the OTP flag. The confirm button shows it as the field error
     * when nothing has been entered.
     */
    private String passwordLabel;

    public QuickLoanConf() {
        super(R.layout.activity_quick_loan_conf, R.string.quickLoanPageTitle);
    }

    /**
     * Binds all views. It must run before `onCreate` fills them or attaches the confirm and hint
     * listeners.
     */
    private void init() {
        installmentFeesTView= findViewById(R.id.installmentFeesTView);
        loanAmountTV = findViewById(R.id.loanAmountTV);
        installmentAmountTv = findViewById(R.id.installmentAmountTv);
        numberOfInstalmentsTv = findViewById(R.id.numberOfInstalmentsTv);
        firstInstallmentDateTV = findViewById(R.id.firstInstallmentDateTV);
        exeTotalFeesTv = findViewById(R.id.exeTotalFeesTv);
        installmentFeesCurrencyTView = findViewById(R.id.installmentFeesCurrencyTView);
        exeFeesCurrencyTView = findViewById(R.id.exeFeesCurrencyTView);
        accountBox = findViewById(R.id.accountBox);
        installmentAmountCurrencyTView = findViewById(R.id.installmentAmountCurrencyTView);
        loanAmountCurrencyTView = findViewById(R.id.loanAmountCurrencyTView);
        transLayout = findViewById(R.id.layoutTraPass);
        otpHint = findViewById(R.id.otpHint);
        transET = findViewById(R.id.traPassET);
        confirmBt =findViewById(R.id.confirmBt);
    }


    /**
     * Submits the loan under a loading dialog the user cannot cancel. Only error code "0" moves on
     * to the success screen. Other codes show the server's message, and a null body, an exception
     * or a network failure shows a connection error. The `finally` block dismisses the dialog on
     * every response path.
     */
    public void submitQuickLoan(){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();
        SubmitQuickLoanReqDT submitQuickLoanReqDT = new SubmitQuickLoanReqDT();
        // Language code "2" is sent when the device's default locale is right-to-left, and "1"
        // otherwise.
        submitQuickLoanReqDT.setLang(MyLocale.isRTL(Locale.getDefault())?"2":"1");
        // The cast return value of `authMethod` is the object sent. The branch, account and
        // secrets are set on it.
        SubmitQuickLoanReqDT authReq = (SubmitQuickLoanReqDT) new MyRetrofit(this).authMethod(submitQuickLoanReqDT, "quick-islamic-loan/submit", "M01QLN10");
        Log.e(TAG, "getQuickLoanInfo:user.get(SessionManager.BRA_CODE) "+ user.get("branchCode"));
        authReq.setBranchCode(user.get("branchCode"));
        // Read as a string extra. `QuickLoan` stored it from the account box's number getter.
        authReq.setCreditAccount(getIntent().getStringExtra("accountNumber"));
        // The same entered text is encoded and sent both as `otpPass` and as `password`, so the
        // request carries it whichever prompt mode was shown.
        authReq.setOtpPass(MyBase.encode(transET.getText().toString()));
        authReq.setPassword(MyBase.encode(transET.getText().toString()));

        MyRetrofit.getInstance().create(this).submitQuickLoan(authReq).enqueue(new Callback<SubmitQuickLoanRespDT>() {

            @Override
            public void onFailure(@NonNull Call<SubmitQuickLoanRespDT> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure getMessage: "+t.getMessage());
                CustomDialog.showDialogError(QuickLoanConf.this, getResources().getString(R.string.connectionError));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(@NonNull Call<SubmitQuickLoanRespDT> call, @NonNull Response<SubmitQuickLoanRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equals("0")) {
                            Intent intentToNext = new Intent(QuickLoanConf.this, QuickLoanSuccess.class);
                            intentToNext.putExtra("QuickLoanRespDt",getIntent().getSerializableExtra("QuickLoanRespDt"));
                            intentToNext.putExtra("accountNumber",getIntent().getStringExtra("accountNumber"));
                            intentToNext.putExtra("accountName",getIntent().getStringExtra("accountName"));
                            // The reference number comes from this reply. The offer, account
                            // number and name are forwarded unchanged from this screen's own
                            // intent.
                            intentToNext.putExtra("referenceNumber", response.body().getRefNumber());
                            startActivity(intentToNext);
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            CustomDialog.showDialogError(QuickLoanConf.this, response.body().getErrorMessage());
                        }

                    } else {

                        CustomDialog.showDialogError(QuickLoanConf.this, getResources().getString(R.string.connectionError));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    CustomDialog.showDialogError(QuickLoanConf.this, getResources().getString(R.string.connectionError));

                } finally {
                    // Dismisses the dialog after every outcome, including the success path that
                    // has already started the next screen.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        user = sessionManager.getSessionDetails();
        init();
        // All the filling, the prompt choice and the confirm listener happen only when the offer
        // extra is present. Without it, the confirm button has no listener.
        if (getIntent()!=null && getIntent().getSerializableExtra("QuickLoanRespDt")!=null){

            quickLoanResp = (QuickLaonInfoRespDT) getIntent().getSerializableExtra("QuickLoanRespDt");
            loanAmountTV.setText(quickLoanResp.getPaymentAmt().toString().trim());
            installmentAmountTv.setText(quickLoanResp.getInstallmentAmt().toString().trim());
            numberOfInstalmentsTv.setText(quickLoanResp.getNoOfInstallments().toString());
            firstInstallmentDateTV.setText(quickLoanResp.getFirstInsDate().toString());
            exeTotalFeesTv.setText(quickLoanResp.getExeTotFees().toString().trim());
            exeFeesCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
            installmentFeesCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
            // On this screen the installment fees field shows the offer's `getExeTotFees` value.
            installmentFeesTView.setText(quickLoanResp.getExeTotFees().toString().trim());
            installmentAmountCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
            loanAmountCurrencyTView.setText(quickLoanResp.getCurDesc().toString());

            accountBox.setAccountNameTView(getIntent().getStringExtra("accountName"));
            accountBox.setAccountNumberTView(getIntent().getStringExtra("accountNumber"));

            // The "otpFlag" extra must be present, or this call throws. Any casing of "true"
            // selects OTP mode, which shows the hint button and uses the OTP label and hint text.
            if (getIntent().getStringExtra("otpFlag").equalsIgnoreCase("true")){
                otpHint.setVisibility(View.VISIBLE);
                passwordLabel=getString(R.string.otp_hint_desc);
                transLayout.setHint(getResources().getString(R.string.otp_password_label));

                otpHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(QuickLoanConf.this);
                        alertDialog.setTitle(R.string.otp_password_label);
                        alertDialog.setMessage(R.string.otp_hint_desc);

                        // The only button closes the hint dialog without any other action.
                        alertDialog.setNegativeButton(R.string.ok, (dialog, which) -> {
                            dialog.cancel();
                        });
                        alertDialog.show();
                    }
                });
            }else {
                // Any other flag value selects the transaction-password hint and its mandatory
                // message.
                transLayout.setHint(getResources().getString(R.string.transPassword_hint));
                passwordLabel=getString(R.string.transferPasswordMandatory);
            }

            confirmBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any non-empty text, even whitespace alone, is accepted and submitted. Empty
                    // input only sets `passwordLabel` as the field error.
                    if (transET.getText().toString() != null && transET.getText().toString().length()>0) {
                        submitQuickLoan();
                    }else {
                        transLayout.setError(passwordLabel);
                    }
                }
            });
        }


    }
}
