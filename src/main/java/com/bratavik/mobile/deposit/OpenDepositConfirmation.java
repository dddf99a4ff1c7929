/*
 * Shows a read-only summary of a time deposit entered on an earlier screen, then sends the final
 * submit request once the user confirms. onCreate binds the views, reads the validation request
 * object from the intent extras and fills the summary. It then picks a confirmation mode from the
 * session: biometric when a non-empty BiometricToken is stored, otherwise a typed password or
 * one-time code. Both modes end in OpenTimeDeposit, which merges session values, the validation
 * object and intent extras into one request and enqueues it. On success the extras and the
 * response go to OpenDepositSuccess; on refusal or network failure an error dialog appears.
 */
package com.bratavik.mobile.deposit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.an.biometric.BiometricManager;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositSubmitReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositSumbitRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositValidationReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base class supplies traPassLayout, traPassEditText, biometricLayout, otpHintButton and
 * biometricManager, which this class shows, hides and wires but does not declare; the base
 * constructor gets this screen's layout and title.
 */
public class OpenDepositConfirmation extends BIOTemplateManger {

    private static final String TAG = "OpenDepositConfirmation";
    public SessionManager sessionManager;
    /**
     * Filled once in onCreate; onAuthenticationSuccessful reads BiometricToken from this copy,
     * while OpenTimeDeposit asks a new SessionManager for fresh details.
     */
    public HashMap<String, String> sessionDetails;

    private LinearLayout startingDateLay, depositPeriodLay, depositTypeLay, investFlagLy, maturityDateLy, profitPayPeriodLay
            , profitPayLay, renewalOFlagLay, periodTypeLay,
    currencyLay, depositAccountLy, initMatDateLy, depositAmountLay;
    private TextView investFlagTv, depositTypeTv, depositPeriodEd, currencyTv, accumulativeProfitTv, profitPeriodPayTv, profitPayAccountTv,
            profitPayAccountDescTv, renewalOFlagTv, depositAmountTv, initMatDateTV, depositAccountTv,
    depositAccountDescTv, depositPeriodTv, maturityDateTV, startingDateTView;
    /**
     * Read from the intent in onCreate. It supplies the invest flag, deposit type, currency code,
     * period type and renewal option to the submit request, and its deposit type picks the
     * profit-payment label, so it must be set before constructScreen or OpenTimeDeposit runs.
     */
    private IslamicDepositValidationReqDT islamicDepositValidationReqDT;
    private IButton submitBtn, backBtn;
    private TextView errorMessagesTxt;
    /**
     * Error text shown under the password field when submit is pressed with the field empty;
     * onCreate sets it to the one-time-code hint or the transfer-password string depending on
     * OtpFlag.
     */
    private String paswordLabel;

    public OpenDepositConfirmation() {
        super(R.layout.activity_deposit_confirmation, R.string.Page_title_time_deposit);
    }

    /**
     * bioAuth is either the typed password or code, or the biometric string built in
     * onAuthenticationSuccessful, and goes through MyBase.encode before entering the request. The
     * progress dialog cannot be cancelled while the call is pending, and every callback branch,
     * including the catch, dismisses it.
     */
    public void OpenTimeDeposit(String bioAuth) {
        final String functionCode = "M01ITD10";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> sh = new SessionManager(this).getSessionDetails();
        // authMethod receives a new request, an endpoint path and the function code, and its
        // result is cast back to the submit type, so a different return type would throw here; the
        // customer fields are set on the returned object afterwards.
        IslamicDepositSubmitReqDT request = (IslamicDepositSubmitReqDT) new MyRetrofit(this).
                authMethod(new IslamicDepositSubmitReqDT(), "islamicTimeDeposit/validation", functionCode);
        request.setClientId(sh.get("clientID"));
        request.setCustomerNo(sh.get("customerNumber"));
        request.setBranchCode(sh.get("branchCode"));

        // Codes come from the validation object, while the user-entered values (source account,
        // amount, dates, period length, profit account) come from intent extras, so both sources
        // are combined in this one request.
        request.setInvestFlag(islamicDepositValidationReqDT.getInvestFlag());
        request.setDepositType(islamicDepositValidationReqDT.getDepositType());
        request.setTdCurrCode((islamicDepositValidationReqDT.getTdCurrCode()));
        request.setFromAccount((getIntent().getStringExtra("AccountNumber")));
        request.setTraAmount(getIntent().getStringExtra("amountTIED"));
        request.setStartingDate(getIntent().getStringExtra("startingDate"));
        request.setPeriodType(islamicDepositValidationReqDT.getPeriodType());
        request.setPeriodValue(getIntent().getStringExtra("depositPeriod"));
        request.setRenewalOption(islamicDepositValidationReqDT.getRenewalOption());
        request.setProfitAccount(getIntent().getStringExtra("payProfitAccount"));
        request.setTraPassword(MyBase.encode(bioAuth));
        request.setMatDate(getIntent().getStringExtra("maturityDate"));
        request.setInitiatlMatDate(getIntent().getStringExtra("initMatDate"));

        // A non-empty BiometricToken marks the request with OTP type "3"; with no token or an
        // empty one, this method does not set the OTP type.
        if (sh.get("BiometricToken") != null && !sh.get("BiometricToken").equals("")) {
            request.setOtpType("3");
        }
        request.setFunctionName(functionCode);

        Log.e(TAG, "OpenTimeDeposit: REQUEST " + functionCode);
        // enqueue returns at once, so the submit click hides its button right after this method
        // returns, before any callback has run.
        MyRetrofit.getInstance().create(this).islamicTimeDepositSubmit(request).enqueue(new Callback<IslamicDepositSumbitRespDT>() {
            @Override
            public void onResponse(@NonNull Call<IslamicDepositSumbitRespDT> call, @NonNull Response<IslamicDepositSumbitRespDT> response) {
                try {
                    // A null body, which Retrofit also gives for a non-success HTTP status, is
                    // handled like a refused submission: error dialog, dialog dismissed, submit
                    // button possibly shown again.
                    if (response.body() == null) {
                        CustomDialog.
                                showDialogError(OpenDepositConfirmation.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        showSubmitAgain();
                    } else {

                        // Only an error code of "0", compared ignoring case, counts as success;
                        // any other code shows the server's own error message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, " OpenTimeDeposit onResponse: RESPONSE" + response.body());

                            Intent openDepositSuccess = new Intent(OpenDepositConfirmation.this, OpenDepositSuccess.class);
                            openDepositSuccess.putExtra("investFlagDesc", getIntent().getStringExtra("investFlagDesc"));
                            openDepositSuccess.putExtra("depositTypeDesc", getIntent().getStringExtra("depositTypeDesc"));
                            openDepositSuccess.putExtra("currencyDesc", getIntent().getStringExtra("currencyDesc"));
                            openDepositSuccess.putExtra("periodTypeDesc", getIntent().getStringExtra("periodTypeDesc"));
                            openDepositSuccess.putExtra("depositPeriod", getIntent().getStringExtra("depositPeriod"));
                            // Recomputed rather than copied from the incoming depositPeriodDesc
                            // extra: deposit type "1" gives the quarterly label and any other
                            // value, such as "2", the at-maturity label, matching what
                            // constructScreen showed.
                            openDepositSuccess.putExtra("depositPeriodDesc", islamicDepositValidationReqDT.getDepositType().equals("1") ? getString(R.string.quarterly) : getString(R.string.at_maturity));
                            openDepositSuccess.putExtra("AccountNumber", getIntent().getStringExtra("AccountNumber"));
                            openDepositSuccess.putExtra("startingDate", getIntent().getStringExtra("startingDate"));
                            openDepositSuccess.putExtra("renewalFlag", getIntent().getStringExtra("renewalFlag"));
                            openDepositSuccess.putExtra("amountTIED", getIntent().getStringExtra("amountTIED"));
                            openDepositSuccess.putExtra("payProfitAccount", getIntent().getStringExtra("payProfitAccount"));
                            openDepositSuccess.putExtra("maturityDate", getIntent().getStringExtra("maturityDate"));
                            openDepositSuccess.putExtra("initMatDate", getIntent().getStringExtra("initMatDate"));

                            // The whole response object travels as a Serializable extra next to
                            // the string extras, so the success screen gets both the user's inputs
                            // and the server's result.
                            Bundle extras = new Bundle();
                            extras.putSerializable("IslamicDepositSumbitRespDT", response.body());
                            openDepositSuccess.putExtras(extras);
                            startActivity(openDepositSuccess);
                        } else {
                            progressDialog.dismiss();
                            Log.e(TAG, "onResponse: error" + response.body().getErrorCode());
                            CustomDialog.showDialogError(OpenDepositConfirmation.this, response.body().getErrorMessage());
                            showSubmitAgain();
                        }
                    }
                    // On success the dialog is still open here and is closed now; the error
                    // branches already dismissed it, and the isShowing check keeps it from being
                    // dismissed twice.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception while handling the body, such as from a missing error code, is
                    // only logged and the dialog dismissed; unlike the other failure paths this
                    // one does not call showSubmitAgain.
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<IslamicDepositSumbitRespDT> call, @NonNull Throwable t) {
                // Covers network and conversion failures, with the same recovery as a refused
                // submission.
                progressDialog.dismiss();
                CustomDialog.showDialogError(OpenDepositConfirmation.this, getString(R.string.connectionError));
                showSubmitAgain();
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });

    }

    /**
     * Each summary row follows one rule: when its intent extra is missing the whole row is set
     * GONE, otherwise its text view shows the extra. An empty string still counts as present and
     * gives an empty row. The views must already be bound by initialization.
     */
    public void constructScreen() {

        if (getIntent().getStringExtra("investFlagDesc") == null)
            investFlagLy.setVisibility(View.GONE);
        else
            investFlagTv.setText(getIntent().getStringExtra("investFlagDesc"));

        if (getIntent().getStringExtra("depositTypeDesc") == null)
            depositTypeLay.setVisibility(View.GONE);
        else
            depositTypeTv.setText(getIntent().getStringExtra("depositTypeDesc"));

        if (getIntent().getStringExtra("currencyDesc") == null)
            currencyLay.setVisibility(View.GONE);
        else
            currencyTv.setText(getIntent().getStringExtra("currencyDesc"));


        // The period-type description goes into depositPeriodTv, which sits inside periodTypeLay.
        if (getIntent().getStringExtra("periodTypeDesc") == null)
            periodTypeLay.setVisibility(View.GONE);
        else
            depositPeriodTv.setText(getIntent().getStringExtra("periodTypeDesc"));

        // The extra only decides whether the row is visible; the text comes from the validation
        // object's deposit type, "1" giving the quarterly string resource and anything else the
        // at-maturity one.
        if (getIntent().getStringExtra("depositPeriodDesc") == null)
            profitPayPeriodLay.setVisibility(View.GONE);
        else
            profitPeriodPayTv.setText(islamicDepositValidationReqDT.getDepositType().equals("1") ? R.string.quarterly : R.string.at_maturity);

        if (getIntent().getStringExtra("AccountNumber") == null)
            depositAccountLy.setVisibility(View.GONE);
        else {
            // If AccountNumberDesc is missing, setText receives null and the description view is
            // left empty while the number still shows.
            depositAccountTv.setText(getIntent().getStringExtra("AccountNumber"));
            depositAccountDescTv.setText(getIntent().getStringExtra("AccountNumberDesc"));
        }

        if (getIntent().getStringExtra("startingDate") == null)
            startingDateLay.setVisibility(View.GONE);
        else
            startingDateTView.setText(getIntent().getStringExtra("startingDate"));

        if (getIntent().getStringExtra("renewalFlag") == null)
            renewalOFlagLay.setVisibility(View.GONE);
        else
            renewalOFlagTv.setText(getIntent().getStringExtra("renewalFlag"));


        if (getIntent().getStringExtra("amountTIED") == null)
            depositAmountLay.setVisibility(View.GONE);
        else
            depositAmountTv.setText(getIntent().getStringExtra("amountTIED"));

        if (getIntent().getStringExtra("payProfitAccount") == null)
            profitPayLay.setVisibility(View.GONE);
        else {
            profitPayAccountTv.setText(getIntent().getStringExtra("payProfitAccount"));
            profitPayAccountDescTv.setText(getIntent().getStringExtra("payProfitAccountDesc"));
        }

        if (getIntent().getStringExtra("maturityDate") == null)
            maturityDateLy.setVisibility(View.GONE);
        else
            maturityDateTV.setText(getIntent().getStringExtra("maturityDate"));

        if (getIntent().getStringExtra("initMatDate") == null)
            initMatDateLy.setVisibility(View.GONE);
        else
            initMatDateTV.setText(getIntent().getStringExtra("initMatDate"));
    }

    /**
     * Binds every view by id; it must run after super.onCreate has set the layout and before
     * constructScreen or any listener uses these fields, or they stay null.
     */
    public void initialization() {
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        profitPayLay = findViewById(R.id.profitPayLay);
        depositAccountLy = findViewById(R.id.depositAccountLy);
        depositPeriodLay = findViewById(R.id.depositPeriodLay);
        periodTypeLay = findViewById(R.id.periodTypeLay);
        currencyLay = findViewById(R.id.currencyLay);
        depositTypeLay = findViewById(R.id.depositTypeLay);
        investFlagLy = findViewById(R.id.investFlagLy);
        depositAmountLay = (findViewById(R.id.depositAmountLay));
        maturityDateLy = findViewById(R.id.maturityDateLy);
        profitPayPeriodLay = findViewById(R.id.profitPayPeriodLay);
        startingDateLay = findViewById(R.id.startingDateLay);
        renewalOFlagLay = findViewById(R.id.renewalOFlagLay);
        initMatDateLy = findViewById(R.id.initMatDateLy);
        investFlagTv = findViewById(R.id.investFlagTv);
        currencyTv = findViewById(R.id.currencyTv);
        depositAccountTv = findViewById(R.id.depositAccountTv);
        depositAccountDescTv = findViewById(R.id.depositAccountDescTv);
        depositTypeTv = findViewById(R.id.depositTypeTv);
        depositPeriodTv = findViewById(R.id.depositPeriodTv);
        submitBtn = findViewById(R.id.submitBtn);
        depositPeriodEd = findViewById(R.id.depositPeriodEd);
        depositAmountTv = findViewById(R.id.depositAmountTv);
        startingDateTView = findViewById(R.id.startingDateMessageTView);
        maturityDateTV = findViewById(R.id.maturityDateTV);
        startingDateTView = findViewById(R.id.startingDateMessageTView);
        profitPeriodPayTv = findViewById(R.id.profitPeriodPayTv);
        profitPayAccountTv = findViewById(R.id.profitPayAccountTv);
        renewalOFlagTv = findViewById(R.id.renewalOFlagTv);
        initMatDateTV = findViewById(R.id.initMatDateTV);
        profitPayAccountDescTv = findViewById(R.id.profitPayAccountDescTv);
        backBtn = findViewById(R.id.backBtn);
        submitBtn = findViewById(R.id.submitBtn);
    }

    @Override
    public void onAuthenticationSuccessful() {
        // ANDROID_ID is capped at 100 characters: a 16-character id is kept whole, and only an id
        // of 100 or more characters is cut to its first 100.
        String uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        uuid = uuid.length() >= 100 ? uuid.substring(0, 100) : uuid;
        String model = Build.BRAND;
        // The string built from here is the credential passed to OpenTimeDeposit in place of a
        // typed password. It is this fixed prefix, then the device id and the brand each passed to
        // lPad with widths 100 and 40 and a space, then the stored biometric token with every "="
        // removed, so "ab==" becomes "ab".
        String deviceModel = "#*ICS!--BIO--!FS*#";

        deviceModel += ResourceUtility.lPad(uuid, 100, " ");
        // The brand is capped at 40 characters, the same way the id was capped at 100.
        model = model.length() >= 40 ? model.substring(0, 40) : model;
        deviceModel += ResourceUtility.lPad(model, 40, " ");
        Log.e(TAG, "onAuthenticationSuccessful");
        deviceModel += sessionDetails.get("BiometricToken").replaceAll("=", "");

        // A successful biometric check submits at once; this mode has no visible submit button.
        OpenTimeDeposit(deviceModel);
    }

    /**
     * Shows the submit button again after a failed request, only when the password field is in use.
     */
    private void showSubmitAgain() {
        // In biometric mode the password row is hidden, so the button stays hidden and a retry
        // goes through the biometric row again.
        if (traPassLayout.getVisibility() == View.VISIBLE) {
            submitBtn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the layout exists before initialization binds views; the
        // validation object is read before constructScreen because the profit-payment row depends
        // on it.
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();
        initialization();

        islamicDepositValidationReqDT = (IslamicDepositValidationReqDT) getIntent()
                .getExtras().getSerializable("IslamicDepositValidationReqDT");

        constructScreen();
        backBtn.setOnClickListener(view -> onBackPressed());

        submitBtn.setOnClickListener(view -> {
            // An empty field shows paswordLabel as its error and takes focus instead of sending a
            // request.
            if (traPassEditText.getText().length() <= 0) {
                traPassLayout.setError(paswordLabel);
                traPassEditText.requestFocus();
            } else {
                OpenTimeDeposit(traPassEditText.getText().toString());
                // The button is hidden while the request is in progress, so the same submission
                // cannot be started again from it; it is shown again when the bank refuses it or
                // cannot be reached.
                submitBtn.setVisibility(View.GONE);
            }

        });

        // A stored non-empty BiometricToken switches the screen to biometric mode: the password
        // row, submit button and OTP hint are hidden, and tapping biometricLayout starts
        // authentication, whose success arrives in onAuthenticationSuccessful.
        if (sessionDetails.get("BiometricToken") != null && !sessionDetails.get("BiometricToken").equals("")) {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
            otpHintButton.setVisibility(View.GONE);
            biometricLayout.setOnClickListener(view -> {
                // A new manager is built on each tap with this screen's titles and texts, and
                // authenticate receives this activity, which gets the success callback.
                biometricManager = new BiometricManager.
                        BiometricBuilder(OpenDepositConfirmation.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();

                //start authentication
                biometricManager.authenticate(OpenDepositConfirmation.this);
            });

        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);

            // OtpFlag, false when absent, selects a one-time-code prompt with a help dialog;
            // otherwise the field asks for the transaction password.
            if (getIntent().getBooleanExtra("OtpFlag", false)) {
                otpHintButton.setVisibility(View.VISIBLE);//then otpHintButton will be shown
                paswordLabel = getString(R.string.otp_hint_desc);
                traPassLayout.setHint(getResources().getString(R.string.otp_password_label));
                otpHintButton.setOnClickListener(view -> {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(OpenDepositConfirmation.this);
                    alertDialog.setTitle(R.string.otp_password_label);
                    alertDialog.setMessage(R.string.otp_hint_desc);
                    // The dialog only explains the code, and its single button just closes it.
                    alertDialog.setNegativeButton(R.string.ok, (dialog, id) -> dialog.cancel());
                    alertDialog.show();
                });
            } else {
                traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
                paswordLabel = getString(R.string.transferConfirmCancel);
            }

        }

    }
}
