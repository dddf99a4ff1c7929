/*
 * Shows one received request-to-pay and lets the user approve it (indicator "3") or reject it with
 * a reason, then asks the server for the charges before moving on. onCreate binds the views,
 * starts the asynchronous OTP-page check and fills the screen from the intent's "DT" request.
 * checkOTP's callback fills in smsFlag, emailFlag and otpOption. The radio group and reject-reason
 * spinner also change the screen's state, and submitRejAppReqToPay reads all of it. A successful
 * charge calculation opens ReturnPaymentRequestConf with the response, the request, both OTP
 * flags, the indicator and the selected reason.
 */
package com.bratavik.mobile.iburaq;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.instantpay.CalRequestToPayReqDT;
import com.bratavik.ws.datatransfer.instantpay.CalRequestToPayRespDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPay;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnPaymentRequest extends TemplateMng {
    private static final String TAG = "ReturnPaymentRequest";

    private TextView refNumText, paymentDateText, debitAccText, receptDetailsText, requestAmtText;
    private IButton clearBtn, nextBTN;
    private RadioButton smsRB, emailRB,bothRB;
    private ITextView otpMessage;
    private RadioGroup otpRG;
    /**
     * otpOption holds the OTP channel code sent as otpType: "0" SMS, "1" e-mail, "2" both. It
     * starts at "0" and changes through the radio group or when checkOTP finds only one channel
     * usable.
     */
    private String rejectReasonCode, otpOption = "0";
    /**
     * A copy of the intent's reason list with a hint item at index 0, so spinner positions index
     * it directly.
     */
    private ArrayList<TextTabDT> rejectReasonList;
    /**
     * Both flags come from the OTP-page response and are forwarded to the confirmation screen.
     * They stay false if that call fails or has not returned yet.
     */
    private boolean smsFlag, emailFlag;
    /**
     * ten is made visible only on the reject path, where the reason spinner lives.
     */
    private LinearLayout otpOptionsLinear ,ten;
    private boolean otpOptionsFlag;
    /**
     * The reject reason currently selected in the spinner. It is a different object from the local
     * RequestToPay also named dt, and it stays null on the approve path.
     */
    private TextTabDT dt;

    private Spinner rejectReasonSpinner;
    public ReturnPaymentRequest() {
        super(R.layout.return_payment_request, R.string.recieved_requests);
    }

    /**
     * Sends the OTP-page request asynchronously. onCreate goes on without waiting, so the flags
     * and radio states are set only later, when the callback runs.
     */
    private void checkOTP() {
        HashMap<String, String> sessionData;
        sessionData = new SessionManager(ReturnPaymentRequest.this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(ReturnPaymentRequest.this);
        OtpPageReqDT otpPageReqDT = new OtpPageReqDT();
        otpPageReqDT.setLang(sessionData.get("language"));
        otpPageReqDT.setClientId(sessionData.get("clientID"));
        otpPageReqDT.setCustomerNo(sessionData.get("customerNumber"));
        otpPageReqDT.setFunctionName("M11RTP20");
        otpPageReqDT.setBranchCode(sessionData.get("branchCode"));
        // The filled request goes through authMethod with the endpoint path and function code, and
        // the returned object, cast back, is what gets sent.
        OtpPageReqDT authReq = (OtpPageReqDT) myRetrofit.authMethod(otpPageReqDT, "otp/checkOtpPage", "M11RTP20");
        Call<OtpPageRespDT> call = MyRetrofit.getInstance().create(ReturnPaymentRequest.this).checkOneTimePasswordPage(authReq);

        call.enqueue(new Callback<OtpPageRespDT>() {
            @Override
            public void onResponse(@NonNull Call<OtpPageRespDT> call, @NonNull Response<OtpPageRespDT> response) {

                try {
                    // Only error code "0" is handled. Any other code, or a null body, leaves the
                    // OTP options hidden. A null error code throws inside the try and ends up in
                    // the catch.
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        otpOptionsFlag = response.body().isOtpPageFlag();
                        smsFlag = response.body().isMobileFlag();
                        emailFlag = response.body().isMailFlag();

                        // The channel choice appears only when the server asks for it and no
                        // biometric token is stored. With a token, submission sends otpType "3"
                        // anyway.
                        if (otpOptionsFlag && (sessionData.get("BiometricToken") == null || sessionData.get("BiometricToken").equals(""))) {
                            otpOptionsLinear.setVisibility(View.VISIBLE);
                            // A null mask becomes a single space, so the format string never shows
                            // the text "null".
                            smsRB.setText(getString(R.string.sms_option,
                                    response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask()));
                            emailRB.setText(getString(R.string.email_option,
                                    response.body().getMailAddressMask() == null ? " " : response.body().getMailAddressMask()));
                            otpMessage.setText(response.body().getErrorMessage());
                            // Example: mailFlag false and mobileFlag true disable e-mail and both,
                            // check SMS and set otpOption "0". If both flags are false, all three
                            // buttons are disabled, none is checked and otpOption keeps its
                            // earlier value.
                            if (!emailFlag) {
                                emailRB.setEnabled(false);
                                bothRB.setEnabled(false);
                                if (response.body().isMobileFlag()) {
                                    smsRB.setChecked(true);
                                    otpOption = "0";
                                }
                            }
                            if (!smsFlag) {
                                smsRB.setEnabled(false);
                                smsRB.setChecked(false);
                                bothRB.setEnabled(false);
                                if (response.body().isMailFlag()) {
                                    emailRB.setChecked(true);
                                    otpOption = "1";
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                // On a network failure only a general error is shown. The options stay hidden and
                // the flags stay false.
                CustomDialog.showDialogError(ReturnPaymentRequest.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Must run before anything else in onCreate or checkOTP's callback touches these fields, since
     * they are all looked up here.
     */
    private void initView() {
        refNumText = (TextView) findViewById(R.id.refNumText);
        paymentDateText = (TextView) findViewById(R.id.requestDateText);
        debitAccText = (TextView) findViewById(R.id.debitAccText);
        receptDetailsText = (TextView) findViewById(R.id.receptDetailsText);
        requestAmtText = (TextView) findViewById(R.id.requestAmtText);
        clearBtn = (IButton) findViewById(R.id.clearBtn);
        nextBTN = (IButton) findViewById(R.id.nextBTN);
        smsRB = (RadioButton) findViewById(R.id.smsRB);
        emailRB = (RadioButton) findViewById(R.id.emailRB);
        bothRB = (RadioButton) findViewById(R.id.bothRB);
        otpRG = (RadioGroup) findViewById(R.id.otpRG);
        otpOptionsLinear = (LinearLayout) findViewById(R.id.otp_options_layout);
        otpMessage = (ITextView) findViewById(R.id.otpOptionError);
        rejectReasonSpinner = (Spinner) findViewById(R.id.rejectReasonSpinner);
        ten = (LinearLayout) findViewById(R.id.ten);
    }

    /**
     * indicator is sent as the operation type. The non-cancelable progress dialog blocks the
     * screen until the callback closes it.
     */
    private void submitRejAppReqToPay(final RequestToPay dt, final String indicator) {
        final ProgressDialog progressDialog = new ProgressDialog(ReturnPaymentRequest.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> sessionData;
        sessionData = new SessionManager(ReturnPaymentRequest.this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(ReturnPaymentRequest.this);
        CalRequestToPayReqDT calRequestToPayReqDT = (CalRequestToPayReqDT) myRetrofit.authMethod(new CalRequestToPayReqDT(), "requestToPay/calculateChargesReqToPay", "M11RTP20");

        calRequestToPayReqDT.setBranchCode(sessionData.get("branchCode"));
        calRequestToPayReqDT.setInstructionId(dt.getInstructionId());
        calRequestToPayReqDT.setFunctionName("M11RTP20");
        calRequestToPayReqDT.setRtpOperationType(indicator);
        calRequestToPayReqDT.setOtpType(otpOption);

        // For a rejection, the reason comes from the field this.dt, the spinner selection, because
        // the parameter dt shadows it and is the RequestToPay itself.
        if (indicator.equals("2")) {
            calRequestToPayReqDT.setRejectionMotivesCode(this.dt.getUserCode1());
            calRequestToPayReqDT.setRejectionMotivesTabEnt((this.dt.getTabEng()));
        }

        // A stored biometric token replaces whatever OTP channel the user picked with type "3".
        if (sessionData.get("BiometricToken") != null && !sessionData.get("BiometricToken").equals("")) {
            calRequestToPayReqDT.setOtpType("3");
        }
        calRequestToPayReqDT.setClientId(sessionData.get("clientID"));

        Call<CalRequestToPayRespDT> call = MyRetrofit.getInstance().create(ReturnPaymentRequest.this).calculateChargesReqToPay(calRequestToPayReqDT);
        call.enqueue(new Callback<CalRequestToPayRespDT>() {
            @Override
            public void onResponse(@NonNull Call<CalRequestToPayRespDT> call, @NonNull Response<CalRequestToPayRespDT> response) {
                try {
                    // The dialog is closed first on every path, so the later isShowing check finds
                    // it already gone.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(ReturnPaymentRequest.this, com.bratavik.mobile.iburaq.ReturnPaymentRequestConf.class);
                        Bundle b = new Bundle();
                        // The charge response travels in the Bundle under "DT". The original
                        // request, the flags, the indicator and the selected reason, which is null
                        // when approving, go in as separate extras.
                        b.putSerializable("DT", response.body());
                        intent.putExtra("RequestToPay", dt);
                        intent.putExtra("smsFlag", smsFlag);
                        intent.putExtra("emailFlag", emailFlag);
                        intent.putExtra("indicator",indicator );
                        intent.putExtra("selectedReason", ReturnPaymentRequest.this.dt);
                        intent.putExtras(b);
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        // A null body means no usable reply, so a connection error is shown.
                        // Otherwise the server's own message is shown.
                        CustomDialog.showDialogError(ReturnPaymentRequest.this, (response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage()));
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CalRequestToPayRespDT> call, @NonNull Throwable t) {
                // On a transport failure the dialog is closed and a general error is shown, and
                // the user stays on this screen.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(ReturnPaymentRequest.this, getString(R.string.generalError));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // checkOTP is started right after the views are bound. Its result can arrive at any point
        // after this method returns.
        super.onCreate(savedInstanceState);
        initView();
        checkOTP();
        // Both extras are required: a missing "DT" or "indicator" throws when the fields below are
        // filled in.
        final RequestToPay dt = (RequestToPay) getIntent().getSerializableExtra("DT");
        final String indicator = getIntent().getStringExtra("indicator");

        refNumText.setText(dt.getInstructionId());
        paymentDateText.setText(dt.getReqDate());
        debitAccText.setText(dt.getAcctNum());
        receptDetailsText.setText(dt.getBenfName() + " " + dt.getBenfIban());
        // The amount is trimmed before the currency description is appended. For example, " 150.00
        // " with description "X" shows "150.00 X".
        requestAmtText.setText(dt.getTraAmountOriginal().trim() + " " + dt.getTraCurDesc());

        // "3" shows Approve with no reason list. Any other value shows Reject, the reason section,
        // and needs the "rejectReason" extra, because copying a null list throws.
        if (indicator.equals("3")) {
            nextBTN.setText(getString(R.string.approve));
        } else {
            nextBTN.setText(getString(R.string.reject));
            ten.setVisibility(View.VISIBLE);
            rejectReasonList = new ArrayList<>((ArrayList<TextTabDT>) getIntent().getSerializableExtra("rejectReason"));
            // Placeholder entry shown first in the reject reason spinner
            TextTabDT hintItem = new TextTabDT();
            hintItem.setDescription(getString(R.string.reject_reason_hint));
            // Inserted at index 0 so the spinner opens on the hint. This changes a copy of the list
            // taken from the intent, and every real reason moves one position down.
            rejectReasonList.add(0, hintItem);
            final MyTextTabNewListAdapter adapter = new MyTextTabNewListAdapter(ReturnPaymentRequest.this, rejectReasonList);
            rejectReasonSpinner.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            rejectReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes the list with its hint, so picking 0 stores the hint as
                    // the reason. With three intent reasons the spinner has four entries, and
                    // position 2 is the intent's second reason.
                    ReturnPaymentRequest.this.dt = rejectReasonList.get(i);
                    Log.e(TAG, "onItemSelected:dt  " + ReturnPaymentRequest.this.dt);
                    // rejectReasonCode is only checked for null when Reject is tapped. The code
                    // actually submitted comes from this.dt.
                    rejectReasonCode = ReturnPaymentRequest.this.dt.getTabEng();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        // Maps each radio id to its channel code. Any other id leaves otpOption unchanged.
        otpRG.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.smsRB:
                    otpOption = "0";
                    break;
                case R.id.emailRB:
                    otpOption = "1";
                    break;
                case R.id.bothRB:
                    otpOption = "2";
                    break;
            }
        });

        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only indicator "2" requires a chosen reason before submitting. For "3" the
                // reason section is hidden.
                if (indicator.equals("2"))
                    if (rejectReasonCode == null) {
                        CustomDialog.showDialogError(ReturnPaymentRequest.this, getString(R.string.reject_reason_hint));
                        return;
                    }
                // Submits the RequestToPay from the intent, not the selected reason, together with
                // the indicator.
                submitRejAppReqToPay(dt, indicator);
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button just leaves the screen the way Back does, without sending
                // anything.
                onBackPressed();
            }
        });
    }
}
