/*
 * Shows the confirmation screen for a new cheque book request and sends it. onCreate reads the fee
 * response and the fee request from the launching intent, fills the summary views, and decides
 * which rows, fee text and authentication controls are visible. Submission goes through
 * submitRequest, either from the submit button with the typed password or an empty string, or from
 * onAuthenticationSuccessful with a device string plus the stored biometric token. submitRequest
 * merges fields from the fee request, the intent extras and the session, then posts them. On error
 * code "0" it opens ChequeBookRequestSucc with the sent request and display extras; otherwise it
 * shows the error inline.
 */
package com.bratavik.mobile.chequebook;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.an.biometric.BiometricManager;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookSuccReqDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is to Confirm cheque book request details
 */

public class ChequeBookRequestConf extends BIOTemplateManger {
    public SessionManager sessionManager;
    public IButton backButton, submitButton;
    /**
     * Fee request taken from the "DT" extra; submitRequest copies the account number, cheque book
     * code and count from it, so onCreate must have set it first.
     */
    private ChequeBookFeesReqDT cheqDt;
    private String accountNum;
    private LinearLayout receiverNameLayout, collectionBranchLayout, chequeBookTypeLayout;
    private TextView chequeBookTypeTv, errorMessagesTxt;
    /**
     * Value passed to submitRequest by the submit button: the typed text when OTP is required,
     * otherwise an empty string.
     */
    private String transferPasswordStr;
    public HashMap<String, String> sessionDetails;
    private static final String TAG = "ChequeBookRequestConf";
    /**
     * Fee response taken from the "ChequeDT" extra; its OTP flag chooses the authentication path,
     * and its commission drives the fee text here and the "Fees" extra for the success screen.
     */
    public ChequeBookFeesRespDT feesResponse;

    public ChequeBookRequestConf() {
        super(R.layout.cheque_book_requst_conf, R.string.Page_title_chq_book_req);
    }

    public void submitRequest(String transferPassword) {

        /**
         * CREATING PROGRESS DIALOG TO SHOW LOADING.
         */
        final ProgressDialog progress = new ProgressDialog(this);
        // Non-cancelable, so only the callback paths below close the loading dialog.
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();
        final ChequeBookSuccReqDT chequeBookSuccReqDT = new ChequeBookSuccReqDT();
        final SessionManager session = new SessionManager(getApplicationContext());
        final HashMap<String, String> sh = session.getSessionDetails();

        chequeBookSuccReqDT.setLang(sh.get("language"));
        chequeBookSuccReqDT.setClientId(sh.get("clientID"));
        chequeBookSuccReqDT.setAccountNumber(cheqDt.getAccountNumber());
        chequeBookSuccReqDT.setChequeBookCode(cheqDt.getChequeBookCode());
        chequeBookSuccReqDT.setNumOfChequeBookTxt(cheqDt.getNumOfChequeBookTxt());
        // These three values come straight from the launching intent, so any missing extra is sent
        // as null.
        chequeBookSuccReqDT.setChequeBookModelFlag(getIntent().getStringExtra("specialForm"));
        chequeBookSuccReqDT.setReceiverName(getIntent().getStringExtra("receiverName"));
        chequeBookSuccReqDT.setBranchCode(getIntent().getStringExtra("branchCode"));
        chequeBookSuccReqDT.setTraPassword(transferPassword);
        // The same function name is passed to authMethod below, together with the endpoint path.
        chequeBookSuccReqDT.setFunctionName("M01CHQ10");

        // The cast requires authMethod to return a ChequeBookSuccReqDT; the returned object, not
        // the one built above, is sent and later handed to the success screen.
        ChequeBookSuccReqDT chequeBookSuccReqDTT = (ChequeBookSuccReqDT) new MyRetrofit(this).authMethod(chequeBookSuccReqDT, "chqBooks/newRequest", "M01CHQ10");
        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).chequeBookRequest(chequeBookSuccReqDTT);
        Log.e(TAG, "submit:cheSuccDt " + chequeBookSuccReqDTT.toString());
        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse: " + response.body());
                            // Intent to Success activity
                            final Intent intent = new Intent(getApplicationContext(), ChequeBookRequestSucc.class);
                            final Bundle bundle = new Bundle();
                            // The sent request travels as the serializable "DT" extra; the success
                            // screen reads the cheque count and the receiver name from it.
                            bundle.putSerializable("DT", chequeBookSuccReqDTT);
                            intent.putExtras(bundle);
                            intent.putExtra("ACCOUNT_DESC", getIntent().getStringExtra("ACCOUNT_DESC"));
                            intent.putExtra("chequeBookDesc", getIntent().getStringExtra("chequeBookDesc"));
                            intent.putExtra("branchName", getIntent().getStringExtra("branchName"));
                            intent.putExtra("errorMessage", response.body().getErrorMessage());
                            intent.putExtra("accountNumber", getIntent().getStringExtra("accountNumber"));
                            intent.putExtra("specialForm", getIntent().getStringExtra("specialForm"));
                            intent.putExtra("receiverName", getIntent().getStringExtra("receiverName"));
                            // The commission is forwarded as a string, and the success screen
                            // shows it only when it is non-null and not "0".
                            intent.putExtra("Fees", feesResponse.getCommission());
                            intent.putExtra("showBranchesFlag", getIntent().getBooleanExtra("showBranchesFlag", false));
                            startActivity(intent);

                        } else {
                            // A null server message is shown as an empty string rather than as the
                            // text "null".
                            errorMessagesTxt.setText(response.body().getErrorMessage() == null ? "" : response.body().getErrorMessage());
                            progress.dismiss();
                        }
                    } else {
                        progress.dismiss();
                        errorMessagesTxt.setText(R.string.responseIsNull);
                        CustomDialog.showDialogFields(ChequeBookRequestConf.this, R.string.responseIsNull);
                    }
                    // This check also closes the dialog after the success branch, which starts the
                    // next activity without dismissing it.
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    // Any exception while handling the body, including a null error code, ends
                    // with the same null-response message, shown inline and in a dialog.
                    errorMessagesTxt.setText(R.string.responseIsNull);
                    CustomDialog.showDialogFields(ChequeBookRequestConf.this, R.string.responseIsNull);
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                CustomDialog.showDialogFields(ChequeBookRequestConf.this, R.string.connectionError);
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    @Override
    public void onAuthenticationSuccessful() {
        // Builds a fixed-width device string: the ANDROID_ID is cut to at most 100 characters and
        // passed to ResourceUtility.lPad with width 100 and a space filler, and Build.BRAND is
        // treated the same way with width 40.
        String android_id = Settings.Secure.getString(ChequeBookRequestConf.this.getContentResolver(), Settings.Secure.ANDROID_ID);
        android_id = ResourceUtility.lPad(android_id.length() >= 100 ? android_id.substring(0, 100) : android_id, 100, " ");
        String deviceName = Build.BRAND;
        deviceName = ResourceUtility.lPad(deviceName.length() >= 40 ? deviceName.substring(0, 40) : deviceName, 40, " ");
        // For example, a 16-character id and a 7-character brand are kept whole and go to lPad
        // with widths 100 and 40; the padded results follow the fixed marker prefix.
        String deviceInfo = "#*BNK!--BIO--!APP*#" + android_id + deviceName;
        // Every "=" is stripped from the stored token before it is appended, so "abc==" becomes
        // "abc"; the whole string takes the place of the password argument of submitRequest.
        submitRequest(deviceInfo + sessionDetails.get("BiometricToken").replaceAll("=", ""));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get User session data
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        LinearLayout passwordLayout = (LinearLayout) findViewById(R.id.passwordLayout);
        submitButton = (IButton) findViewById(R.id.chequeBookSucc);

        receiverNameLayout = (LinearLayout) findViewById(R.id.receiverNameLayout);
        collectionBranchLayout = (LinearLayout) findViewById(R.id.collectionBranchLayout);
        chequeBookTypeLayout = (LinearLayout) findViewById(R.id.chequeBookTypeLayout);
        chequeBookTypeTv = (TextView) findViewById(R.id.chequeBookTypeTv);

        final TextView accountName = (TextView) findViewById(R.id.accountNameTV);
        final TextView accountNumber = (TextView) findViewById(R.id.accountNumberTV);
        final TextView chequeBookType = (TextView) findViewById(R.id.chequeBookTV);
        final TextView noOfChequeBook = (TextView) findViewById(R.id.NoOfChequeBookTV);
        final TextView collectionBranch = (TextView) findViewById(R.id.collectionBranchTV);
        final TextView receiverName = (TextView) findViewById(R.id.receiverNameTV);

        // Both extras are cast without checks, and the log line and later calls dereference
        // feesResponse and cheqDt, so the launcher has to supply both.
        feesResponse = (ChequeBookFeesRespDT) getIntent().getSerializableExtra("ChequeDT");
        Log.e(TAG, "onCreate: cbdt is " + feesResponse.toString());
        cheqDt = (ChequeBookFeesReqDT) getIntent().getSerializableExtra("DT");

        accountName.setText(getIntent().getStringExtra("ACCOUNT_DESC"));
        accountNum = getIntent().getStringExtra("accountNumber");
        accountNumber.setText(getIntent().getStringExtra("accountNumber"));
        chequeBookType.setText(getIntent().getStringExtra("chequeBookDesc"));
        noOfChequeBook.setText((cheqDt.getNumOfChequeBookTxt()));
        collectionBranch.setText(getIntent().getStringExtra("branchName"));
        receiverName.setText(getIntent().getStringExtra("receiverName"));

        // Hide Layouts depending on Coming data
        if (getIntent().getStringExtra("branchName") == null) {
            collectionBranchLayout.setVisibility(View.GONE);
        }
        if (!getIntent().getBooleanExtra("showBranchesFlag", false)) {
            receiverNameLayout.setVisibility(View.GONE);
        }
        // Either check alone hides the receiver row, so it stays visible only when
        // showBranchesFlag is true and the receiver name is non-empty.
        if (getIntent().getStringExtra("receiverName") == null || getIntent().getStringExtra("receiverName").equals("")) {
            receiverNameLayout.setVisibility(View.GONE);
        }
        // A null specialForm hides the type row; "0" reads as normal form, and any other value
        // reads as special form.
        if (getIntent().getStringExtra("specialForm") == null) {
            chequeBookTypeLayout.setVisibility(View.GONE);
        } else {
            if (getIntent().getStringExtra("specialForm").equals("0")) {
                chequeBookTypeTv.setText(R.string.normal_form);
            } else {
                chequeBookTypeTv.setText(R.string.special_form);
            }
        }

        RelativeLayout feesLayout = findViewById(R.id.feesLay);
        TextView feesTV = findViewById(R.id.feesAmountTV);
        // The fee row starts hidden and is shown only for a non-null commission other than "0".
        // With commission "5", the text is msgChequeFees1, "5" and msgChequeFees2 joined by
        // spaces.
        feesLayout.setVisibility(View.GONE);

        if (feesResponse.getCommission() != null && !feesResponse.getCommission().equalsIgnoreCase("0")) {
            feesLayout.setVisibility(View.VISIBLE);
            feesTV.setText(getResources().getString(R.string.msgChequeFees1) + " " + feesResponse.getCommission() + " " + getResources().getString(R.string.msgChequeFees2));
        }


        Log.e(TAG, "onCreate: cbdt.getOtpFlag()" + feesResponse.getOtpFlag());
        // When OTP is required and a non-empty biometric token is stored, the password entry and
        // submit button are hidden and the biometric layout is the way to submit. Without a token,
        // the password field is shown with the OTP label and a hint button.
        if (feesResponse.getOtpFlag()) {
            if (sessionDetails.get("BiometricToken") != null && !Objects.equals(sessionDetails.get("BiometricToken"), "")) {
                traPassLayout.setVisibility(View.GONE);
                biometricLayout.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                otpHintButton.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
            } else {
                traPassLayout.setVisibility(View.VISIBLE);
                biometricLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
                traPassLayout.setHint(getString(R.string.otp_password_label));
                // This local lookup shadows the inherited otpHintButton that the other branch
                // hides.
                ImageButton otpHintButton = findViewById(R.id.otpHint);
                otpHintButton.setVisibility(View.VISIBLE);
                otpHintButton.setOnClickListener(view -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.otp_hint);
                    builder.setMessage(R.string.otp_hint_desc);
                    builder.setNegativeButton(R.string.ok, (dialog, id) -> dialog.cancel());
                    builder.show();
                });
            }
        } else {
            // Without OTP the whole password section is hidden, and the submit button sends an
            // empty password.
            passwordLayout.setVisibility(View.GONE);
        }


        backButton = (IButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        submitButton.setOnClickListener(v -> {

            if (feesResponse.getOtpFlag()) {
                // An empty field stops submission and shows the mandatory-password message both
                // inline and in a dialog.
                if (traPassEditText.getText() == null || traPassEditText.length() <= 0) {
                    errorMessagesTxt.setText(R.string.transferPasswordMandatory);
                    CustomDialog.showDialogFields(ChequeBookRequestConf.this, R.string.transferPasswordMandatory);
                    return;
                }
                transferPasswordStr = traPassEditText.getText().toString();
            } else if (!feesResponse.getOtpFlag()) {
                transferPasswordStr = "";
            }


            submitRequest(transferPasswordStr);
        });

        biometricLayout.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        // A new biometric prompt is built on each tap, and this activity is passed
                        // to authenticate as its callback target.
                        biometricManager = new BiometricManager.BiometricBuilder(ChequeBookRequestConf.this)
                                .setTitle(ChequeBookRequestConf.this.getString(R.string.biometric_authentication))
                                .setSubtitle(ChequeBookRequestConf.this.getString(R.string.biometric_title_transfer))
                                .setDescription(ChequeBookRequestConf.this.getString(R.string.biometric_description))
                                .setNegativeButtonText(ChequeBookRequestConf.this.getString(R.string.biometric_negative_button_text))
                                .build();
                        biometricManager.authenticate(ChequeBookRequestConf.this);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.finish();
    }
}
