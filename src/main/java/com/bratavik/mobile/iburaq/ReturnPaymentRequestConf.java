/*
 * Confirms the user's acceptance or rejection of a received request to pay and submits it to the
 * server. onCreate reads the request, the earlier charge calculation and the indicator from the
 * launching intent, fills the summary rows, and picks either biometric or typed-password
 * confirmation. Both paths end in submitRejAppReqToPay: the Next button passes the typed text, and
 * a successful biometric prompt passes the string built in onAuthenticationSuccessful. A good
 * response opens ReturnPaymentRequestSucc with the request, indicator, reason and both responses,
 * so requestToPay, indicator, dt and resp must be set in onCreate before either path fires.
 */
package com.bratavik.mobile.iburaq;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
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
import com.bratavik.ws.datatransfer.instantpay.CalRequestToPayReqDT;
import com.bratavik.ws.datatransfer.instantpay.CalRequestToPayRespDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPay;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The password field, its layout, the biometric layout and biometricManager used below are
 * inherited from BIOTemplateManger, and onAuthenticationSuccessful overrides an inherited method.
 */
public class ReturnPaymentRequestConf extends BIOTemplateManger {

    private IButton nextBTN, clearBtn;
    private TextView refNumText, paymentDateText, receptDetailsText, debitAccText, requestAmtText, excRateText, equivalentAmtText, bankCommissionTxt,
            exchangeChargesTxt, VATChargesTxt, totChgTxt, totalAmtTxt, rejectReasonText;
    private ImageButton otpHint;
    /**
     * Optional summary rows; onCreate only ever switches them to VISIBLE, so a row whose value is
     * missing keeps the visibility set in the layout.
     */
    private LinearLayout six, seven, twenty, twentyOne, twentyTwo, eight, nine, ten;
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;
    public RequestToPay requestToPay;
    public String indicator;// "2" marks a rejection
    /**
     * Chosen rejection reason, loaded from the intent only when indicator is "2"; otherwise it
     * stays null and is forwarded as null to the success screen.
     */
    private TextTabDT dt;

    /**
     * Error text for an empty password field: the OTP hint when OTP applies, otherwise the
     * transferConfirmCancel string; it is never set on the biometric path, where the Next button
     * that reads it is hidden.
     */
    private String paswordLabel;
    /**
     * Charge calculation passed in as "DT"; it fills the amount rows here and is forwarded
     * unchanged as "old_DT" so the success screen shows the same figures.
     */
    private CalRequestToPayRespDT resp;

    public ReturnPaymentRequestConf() {
        super(R.layout.return_payment_request_conf, R.string.recieved_requests);
    }

    private void initView() {
        refNumText = findViewById(R.id.refNumText);
        paymentDateText = findViewById(R.id.requestDateText);
        debitAccText = findViewById(R.id.debitAccText);
        receptDetailsText = findViewById(R.id.receptDetailsText);
        requestAmtText = findViewById(R.id.requestAmtText);
        excRateText = findViewById(R.id.excRateText);
        equivalentAmtText = findViewById(R.id.equivalentAmtText);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        exchangeChargesTxt = findViewById(R.id.exchangeChargesTxt);
        VATChargesTxt = findViewById(R.id.VATChargesTxt);
        totChgTxt = findViewById(R.id.totChgTxt);
        totalAmtTxt = findViewById(R.id.totalAmtTxt);
        six = findViewById(R.id.six);
        seven = findViewById(R.id.seven);
        twenty = findViewById(R.id.twenty);
        twentyOne = findViewById(R.id.twentyOne);
        twentyTwo = findViewById(R.id.twentyTwo);
        eight = findViewById(R.id.eight);
        nine = findViewById(R.id.nine);
        clearBtn = findViewById(R.id.clearBtn);
        nextBTN = findViewById(R.id.nextBTN);
        otpHint = findViewById(R.id.otpHint);
        rejectReasonText = findViewById(R.id.rejectReasonText);
        ten = findViewById(R.id.ten);

    }

    /**
     * Sends the accept or reject instruction asynchronously; traPass is the typed password or OTP,
     * or the biometric string, and is encoded by MyBase.encode either way. The non-cancelable
     * progress dialog blocks the screen until a callback dismisses it.
     */
    private void submitRejAppReqToPay(RequestToPay requestToPay, String traPass, String indicator) {
        final ProgressDialog progressDialog = new ProgressDialog(ReturnPaymentRequestConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> sessionDetails = new SessionManager(this).getSessionDetails();
        CalRequestToPayReqDT req = (CalRequestToPayReqDT) new MyRetrofit(this).authMethod(new CalRequestToPayReqDT(), "requestToPay/submitRejAppReqToPay", "M11RTP20");
        req.setBranchCode(sessionDetails.get("branchCode"));
        req.setInstructionId(requestToPay.getInstructionId());
        req.setRtpOperationType(indicator);
        req.setFunctionName("M11RTP20");
        req.setOtpPass(MyBase.encode(traPass));
        // Only a rejection carries the reason code and tab entry; onCreate loads dt under the same
        // test.
        if (indicator.equals("2")) {
            req.setRejectionMotivesCode(dt.getUserCode1());
            req.setRejectionMotivesTabEnt(dt.getTabEng());
        }
        req.setClientId(sessionDetails.get("clientID"));
        Call<CalRequestToPayRespDT> call = MyRetrofit.getInstance().create(this).submitRejAppReqToPay(req);
        call.enqueue(new Callback<CalRequestToPayRespDT>() {

            @Override
            public void onResponse(@NonNull Call<CalRequestToPayRespDT> call, @NonNull Response<CalRequestToPayRespDT> response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    // A missing body shows the connection error; otherwise an error code of "0" or
                    // "" proceeds to the success screen and any other code shows the server's
                    // message. A null error code throws inside the try and ends in the general
                    // error dialog.
                    if (response.body() == null || (!response.body().getErrorCode().equals("0") && !response.body().getErrorCode().equals(""))) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(ReturnPaymentRequestConf.this,
                                response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    } else {
                        // The success screen takes its amounts from old_DT, the calculation shown
                        // here, and only its message from DT, the submit response.
                        Intent requestToPaySucc = new Intent(ReturnPaymentRequestConf.this, ReturnPaymentRequestSucc.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("old_DT", resp);
                        bundle.putSerializable("DT", response.body());
                        requestToPaySucc.putExtra("RequestToPay", requestToPay);
                        requestToPaySucc.putExtra("indicator", indicator);
                        requestToPaySucc.putExtra("selectedReason", dt);
                        requestToPaySucc.putExtras(bundle);
                        startActivity(requestToPaySucc);
                    }
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                } catch (Exception exp) {
                    // Any exception while handling the response, including from starting the next
                    // screen, shows the general error instead of crashing.
                    exp.printStackTrace();
                    CustomDialog.showDialogError(ReturnPaymentRequestConf.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CalRequestToPayRespDT> call, @NonNull Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(ReturnPaymentRequestConf.this, getString(R.string.generalError));
            }
        });

    }

    /**
     * Builds the credential sent in place of a password: the fixed prefix, ANDROID_ID fitted to
     * 100 characters, Build.BRAND fitted to 40, then the stored BiometricToken with every "="
     * removed. Each part is cut to its width first, so lPad never receives a longer value; a
     * 16-character id is padded to 100, and a 50-character brand is cut to its first 40.
     */
    @Override
    public void onAuthenticationSuccessful() {
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id.length() >= 100) {
            android_id = android_id.substring(0, 100);
        }
        String mPadded_android_id = ResourceUtility.lPad(android_id, 100, " ");
        String model = Build.BRAND;
        if (model.length() >= 40) {
            model = model.substring(0, 40);
        }
        String mPadded_android_model = ResourceUtility.lPad(model, 40, " ");

        String combined = "#*ICS!--BIO--!FS*#" + mPadded_android_id + mPadded_android_model;
        Log.e("TAG", "onAuthenticationSuccessful: sh.getString(\"BIOToken\", \"\")");
        // onCreate offers the biometric prompt only when BiometricToken is non-empty.
        combined = combined + sessionDetails.get("BiometricToken").replaceAll("=", "");
        submitRejAppReqToPay(requestToPay, combined, indicator);

    }

    /**
     * initView must run before any text is set; the RequestToPay and DT extras are required, since
     * their fields are read without null checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();
        initView();
        indicator = getIntent().getStringExtra("indicator");
        requestToPay = (RequestToPay) getIntent().getSerializableExtra("RequestToPay");

        resp = (CalRequestToPayRespDT) getIntent().getSerializableExtra("DT");
        refNumText.setText(requestToPay.getInstructionId());
        paymentDateText.setText(requestToPay.getReqDate());
        debitAccText.setText(requestToPay.getAcctNum());
        receptDetailsText.setText(requestToPay.getBenfName() + " " + requestToPay.getBenfIban());
        requestAmtText.setText(requestToPay.getTraAmountOriginal().trim() + " " + requestToPay.getTraCurDesc());
        if (indicator.equals("2")) {
            dt = (TextTabDT) getIntent().getSerializableExtra("selectedReason");
            ten.setVisibility(View.VISIBLE);
            rejectReasonText.setText(dt.getDescription());
        }
        // Exchange rate and equivalent amount rows appear whenever their values are non-empty,
        // whatever the amount.
        if (resp.getExchangeRate() != null && !resp.getExchangeRate().equals("")) {
            six.setVisibility(View.VISIBLE);
            excRateText.setText(resp.getExchangeRate());
        }
        if (resp.getPayAmount() != null && !resp.getPayAmount().equals("")) {
            seven.setVisibility(View.VISIBLE);
            equivalentAmtText.setText(resp.getPayAmount().trim() + " " + resp.getDebCurDesc());
        }

        // Charge rows additionally need a positive amount: commas are stripped before parsing, so
        // "1,250.00" becomes 1250.0 and is shown with the charge currency, while "0.00" leaves the
        // row untouched.
        if (resp.getComChgAmount() != null && !resp.getComChgAmount().equalsIgnoreCase("")) {
            if (Double.parseDouble(resp.getComChgAmount().replaceAll(",", "")) > 0) {
                twenty.setVisibility(View.VISIBLE);
                bankCommissionTxt.setText(resp.getComChgAmount().trim() + " " + resp.getChgCurDesc());
            }
        }
        if (resp.getExhChgAmount() != null && !resp.getExhChgAmount().equalsIgnoreCase("")) {
            if (Double.parseDouble(resp.getExhChgAmount().replaceAll(",", "")) > 0) {
                twentyOne.setVisibility(View.VISIBLE);
                exchangeChargesTxt.setText(resp.getExhChgAmount().trim() + " " + resp.getChgCurDesc());
            }
        }
        if (resp.getVatChgAmount() != null && !resp.getVatChgAmount().equalsIgnoreCase("")) {
            if (Double.parseDouble(resp.getVatChgAmount().replaceAll(",", "")) > 0) {
                twentyTwo.setVisibility(View.VISIBLE);
                VATChargesTxt.setText(resp.getVatChgAmount().trim() + " " + resp.getChgCurDesc());
            }
        }
        if (resp.getRtpTotChgAmt() != null && !resp.getRtpTotChgAmt().equalsIgnoreCase("")) {
            if (Double.parseDouble(resp.getRtpTotChgAmt().replaceAll(",", "")) > 0) {
                eight.setVisibility(View.VISIBLE);
                totChgTxt.setText(resp.getRtpTotChgAmt() + " " + resp.getChgCurDesc());
            }
        }
        if (resp.getRtpTotAmt() != null && !resp.getRtpTotAmt().equals("")) {
            nine.setVisibility(View.VISIBLE);
            totalAmtTxt.setText(resp.getRtpTotAmt() + " " + resp.getChgCurDesc());
        }
        boolean smsFlag = getIntent().getBooleanExtra("smsFlag", false);
        boolean emailFlag = getIntent().getBooleanExtra("emailFlag", false);

        // A stored, non-empty BiometricToken switches to biometric-only confirmation, hiding the
        // password field, Next button and OTP hint.
        if (sessionDetails.get("BiometricToken") != null && !Objects.equals(sessionDetails.get("BiometricToken"), "")) {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            nextBTN.setVisibility(View.GONE);
            otpHint.setVisibility(View.GONE);
        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            nextBTN.setVisibility(View.VISIBLE);
            // OTP applies only when the previous screen reported SMS or email delivery and the
            // calculation response has its OTP flag set; the field hint and empty-field error then
            // describe an OTP, and the info button explains it.
            if ((smsFlag || emailFlag) && resp.isOtpFlag()) {
                otpHint.setVisibility(View.VISIBLE);
                paswordLabel = getString(R.string.otp_hint_desc);

                traPassLayout.setHint(getResources().getString(R.string.otp_password_label));
                otpHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReturnPaymentRequestConf.this);
                        builder.setTitle(R.string.otp_password_label);
                        builder.setMessage(R.string.otp_hint_desc);

                        builder.setNegativeButton(R.string.ok, (dialogInterface, i) -> dialogInterface.cancel());
                        builder.show();

                    }
                });
            } else {
                traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
                paswordLabel = getString(R.string.transferConfirmCancel);
            }
        }

        // The biometric manager is rebuilt on every tap; authenticate gets this activity as its
        // callback, so success lands in onAuthenticationSuccessful.
        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                biometricManager = new BiometricManager.BiometricBuilder(ReturnPaymentRequestConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();
                biometricManager.authenticate(ReturnPaymentRequestConf.this);
            }
        });

        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows paswordLabel as the error and refocuses it; any non-empty
                // text is sent as typed, without trimming.
                if (traPassEditText.getText().length() > 0) {

                    String traPass = traPassEditText.getText().toString();
                    submitRejAppReqToPay(requestToPay, traPass, indicator);
                } else {
                    traPassLayout.setError(paswordLabel);
                    traPassEditText.requestFocus();
                }
            }
        });


        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button leaves the screen through normal back navigation rather than
                // clearing input.
                onBackPressed();
            }
        });

    }
}
