/*
 * Presents a quick-loan offer and collects the account that will receive it. The offer comes in as
 * the "QuickLoanRespDt" extra and fills the summary fields once in `onCreate`. Tapping the account
 * box opens `AccountsList` with request code 100, and `onActivityResult` writes the picked account
 * back into the box. The next button validates the chosen account with the server. On an accepted
 * reply it opens `QuickLoanConf`, passing the OTP flag, the unchanged offer, and the account
 * number and name shown in the box. The session map loaded in `onCreate` supplies the branch code
 * to the validation request.
 */
package com.bratavik.mobile.loans.loans;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.loans.loans.dt.QuickLaonInfoRespDT;
import com.bratavik.mobile.loans.loans.dt.ValidateQuickLaonRespDT;
import com.bratavik.mobile.loans.loans.dt.ValidateQuickLoanReqDT;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuickLoan extends TemplateMng {
    private static final String TAG ="QuickLoan" ;
    /**
     * Each of these is filled once from the offer. The four currency views all show the same
     * `getCurDesc` value.
     */
    private TextView loanAmountTV, installmentAmountTv, numberOfInstalmentsTv, firstInstallmentDateTV, exeTotalFeesTv, exeFeesCurrencyTView, installmentFeesCurrencyTView, installmentFeesTView, installmentAmountCurrencyTView, loanAmountCurrencyTView;
    private AccountBox accountBox;
    private Button nextBt;
    /**
     * Read by the account box click listener to build the account list. It is set only when the
     * intent carries the offer extra.
     */
    private QuickLaonInfoRespDT quickLoanResp;
    /**
     * Loaded in `onCreate` before any button can trigger `validateQuickLoan`, which reads
     * "branchCode" from it.
     */
    private HashMap<String, String> user;
    public SessionManager sessionManager;
    private AccountPickerDT accountDT;

    public QuickLoan() {
        super(R.layout.activity_quick_loan, R.string.quickLoanPageTitle);
    }

    /**
     * Binds every view field. It is called from `onCreate` after `super.onCreate` and before any
     * field is read or given a listener.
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
        nextBt=findViewById(R.id.nextBt);
    }


    /**
     * Sends the validation request under a loading dialog the user cannot cancel. On an accepted
     * reply it moves to the confirmation screen. Otherwise it shows the server's error message or
     * a connection error. The `finally` block guarantees the dialog is dismissed on every response
     * path.
     */
    public void validateQuickLoan(){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();
        ValidateQuickLoanReqDT validateQuickLoanReqDT = new ValidateQuickLoanReqDT();
        // Language code "2" is sent when the device's default locale is right-to-left, and "1"
        // otherwise.
        validateQuickLoanReqDT.setLang(MyLocale.isRTL(Locale.getDefault())?"2":"1");
        // The object returned by `authMethod` is cast and used from here on. The branch, OTP type
        // and account are set on it, not on the request built above.
        ValidateQuickLoanReqDT authReq = (ValidateQuickLoanReqDT) new MyRetrofit(this).authMethod(validateQuickLoanReqDT, "quick-islamic-loan/validate", "M01QLN10");
        Log.e(TAG, "getQuickLoanInfo:user.get(SessionManager.BRA_CODE) "+ user.get("branchCode"));
        authReq.setBranchCode(user.get("branchCode"));
        authReq.setOtpType("2");
        // The credit account is whatever the account box's number getter returns, converted with
        // `toString`.
        authReq.setCreditAccount(accountBox.getAccountNumberTView().toString());
        MyRetrofit.getInstance().create(this).validateQuickLoan(authReq).enqueue(new Callback<ValidateQuickLaonRespDT>() {

            @Override
            public void onFailure(@NonNull Call<ValidateQuickLaonRespDT> call, @NonNull Throwable t) {
                Log.e("QuickLoan", "onFailure getMessage: "+t.getMessage());

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                CustomDialog.showDialogError(QuickLoan.this, getResources().getString(R.string.connectionError));
            }

            @Override
            public void onResponse(@NonNull Call<ValidateQuickLaonRespDT> call, @NonNull Response<ValidateQuickLaonRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Codes "0" and "9208" both lead to the confirmation screen. Any other
                        // code shows the `errorMessage` the server sent.
                        if (response.body().getErrorCode().equals("0")
                                 || response.body().getErrorCode().equals("9208")) {
                            Intent intentToNext = new Intent(QuickLoan.this, QuickLoanConf.class);
                            intentToNext.putExtra("otpFlag",response.body().getOtpFlag());
                            // Forwards the offer exactly as received, so the confirmation screen
                            // can show the same figures without another request.
                            intentToNext.putExtra("QuickLoanRespDt",getIntent().getSerializableExtra("QuickLoanRespDt"));
                            // The confirmation screen reads this back as a string extra and sends
                            // it as the credit account when submitting.
                            intentToNext.putExtra("accountNumber", accountBox.getAccountNumberTView());
                            intentToNext.putExtra("accountName", accountBox.getAccountNameTView());
                            startActivity(intentToNext);
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            CustomDialog.showDialogError(QuickLoan.this, response.body().getErrorMessage());
                        }

                    } else {

                        CustomDialog.showDialogError(QuickLoan.this, getResources().getString(R.string.connectionError));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    CustomDialog.showDialogError(QuickLoan.this, getResources().getString(R.string.connectionError));

                } finally {
                    // Runs after every outcome, including the success branch that has just started
                    // the next activity, so the dialog never stays open.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 100 with `RESULT_OK` updates the box. The picked account
        // arrives as an `AccountPickerDT` under "DT". Its English description becomes the name,
        // and the hint is cleared so it no longer shows beside the chosen account.
        if (requestCode==100 && resultCode==Activity.RESULT_OK){
            accountDT =(AccountPickerDT) data.getExtras().getSerializable("DT");
            accountBox.setAccountNumberTView(accountDT.getAccountNumber());
            accountBox.setAccountNameTView(accountDT.getDesEng());
            accountBox.setHint("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        user = sessionManager.getSessionDetails();

        init();
        // Without the offer extra, the summary fields stay empty and `quickLoanResp` stays null.
        if (getIntent()!=null && getIntent().getSerializableExtra("QuickLoanRespDt")!=null){

            quickLoanResp = (QuickLaonInfoRespDT) getIntent().getSerializableExtra("QuickLoanRespDt");
            loanAmountTV.setText(quickLoanResp.getPaymentAmt().toString().trim());
            installmentAmountTv.setText(quickLoanResp.getInstallmentAmt().toString().trim());
            numberOfInstalmentsTv.setText(quickLoanResp.getNoOfInstallments().toString());
            firstInstallmentDateTV.setText(quickLoanResp.getFirstInsDate().toString());
            exeTotalFeesTv.setText(quickLoanResp.getExeTotFees().toString().trim());
            exeFeesCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
            installmentFeesCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
            // On this screen the installment fees field shows the offer's `getSetTotOut` value.
            installmentFeesTView.setText(quickLoanResp.getSetTotOut().toString().trim());
            installmentAmountCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
            loanAmountCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
        }


        accountBox.setHint(getResources().getString(R.string.selectAccountNumber));
        accountBox.setArrowImageView(getDrawable(R.drawable.ic_down_arrow_));
        accountBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToNext = new Intent(QuickLoan.this, AccountsList.class);
                Bundle bundle = new Bundle();
                // Passes the offer's credit account list, and tags the call with
                // "QuickLoanAccountDT" in "CalledFrom". The chosen account comes back through
                // `onActivityResult` with request code 100.
                bundle.putSerializable("QuickLoanAccountDT", (Serializable) quickLoanResp.getCreditAcct());
                intentToNext.putExtra("CalledFrom", "QuickLoanAccountDT");

                intentToNext.putExtras(bundle);
                startActivityForResult(intentToNext,100);
            }
        });
        nextBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An account number that is null or blank blocks validation and shows the
                // account-mandatory message instead.
                if (accountBox.getAccountNumberTView()!=null && !accountBox.getAccountNumberTView().toString().trim().isEmpty()) {
                    validateQuickLoan();
                }else {
                    CustomDialog.showDialogError(QuickLoan.this, getString(R.string.accountNumberMandatory));
                }
            }
        });

    }
}
