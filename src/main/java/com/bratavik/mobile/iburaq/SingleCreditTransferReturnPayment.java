/*
 * Screen for returning all or part of a received instant payment. onCreate shows the payment
 * details from the IpsInquiryDT in the intent and starts an asynchronous OTP-page check that may
 * show SMS, email or both delivery options. It also links a seek bar and a text field that mirror
 * each other for the returned amount. The refund-reason spinner and the OTP radio group store the
 * user's choices in fields that the Next button reads. validation checks those fields;
 * returnInwardPayment then sends them to the server and, on error code "0", opens
 * SingleCreditTransferReturnPaymentConf with the response, the inquiry object, both flags and the
 * chosen reason.
 */
package com.bratavik.mobile.iburaq;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.instantpay.IpsInquiryDT;
import com.bratavik.ws.datatransfer.instantpay.ValidateInOutPaymentsReqDT;
import com.bratavik.ws.datatransfer.instantpay.ValidateInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleCreditTransferReturnPayment extends TemplateMng {

    private boolean emailFlag;
    private RadioButton bothRB;
    /**
     * otpOption holds the delivery code sent with the return request: "0" SMS, "1" email, "2"
     * both. The three refundReason fields are copied from whichever spinner row was last selected.
     */
    private String otpOption = "0", refundReasonCode, refundReasonDesc, refundReasonAbbv;
    /**
     * Set only by a successful checkOTP response; smsFlag and emailFlag are later passed to the
     * confirmation screen as extras.
     */
    private boolean smsFlag, otpOptionsFlag;
    /**
     * The spinner row last selected, forwarded as "selectedReason"; it stays null until the
     * spinner reports a selection.
     */
    private TextTabDT dt;

    private static final String TAG = "SingleCreditTransferRet";
    private SeekBar refundedAmtSeekBar;
    private TextInputEditText refundedAmtText;

    private TextView refNumText, paymentDateText, payerNameText, maxAmtText;
    private Spinner refundReasonSpinner;
    private ArrayList<TextTabDT> refundReasonList;
    private RadioButton smsRB, emailRB;
    private RadioGroup otpRG;
    private IButton clearBtn, nextBTN;
    private LinearLayout otpOptionsLinear;
    private ITextView otpMessage;

    public SingleCreditTransferReturnPayment() {
        super(R.layout.single_credit_transfers_return_payment, R.string.page_title_cliq_return_payment);
    }


    /**
     * Asks the server whether this function ("M11IPS20") needs an OTP page and which channels the
     * customer has. The call is asynchronous, so the radio buttons may change after onCreate has
     * finished.
     */
    private void checkOTP() {

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sks = sessionManager.getSessionDetails();
        OtpPageReqDT reqDt = new OtpPageReqDT();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        reqDt.setLang(sks.get("language"));
        reqDt.setClientId(sks.get("clientID"));
        reqDt.setCustomerNo(sks.get("customerNumber"));
        reqDt.setFunctionName("M11IPS20");
        reqDt.setBranchCode(sks.get("branchCode"));

        // Fields are set on reqDt before authMethod, and the object it returns is cast back and
        // sent.
        reqDt = (OtpPageReqDT) myRetrofit.authMethod(reqDt, "otp/checkOtpPage", "M11IPS20");

        MyRetrofit.getInstance().create(SingleCreditTransferReturnPayment.this).
                checkOneTimePasswordPage(reqDt).enqueue(new Callback<OtpPageRespDT>() {

            @Override
            public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                CustomDialog.showDialogError(SingleCreditTransferReturnPayment.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Any other error code, or a null body, leaves the OTP options hidden and
                        // the flags false.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            otpOptionsFlag = response.body().isOtpPageFlag();
                            smsFlag = response.body().isMobileFlag();
                            emailFlag = response.body().isMailFlag();

                            if (otpOptionsFlag) {
                                otpOptionsLinear.setVisibility(View.VISIBLE);
                                // A null mask is replaced by a single space so the format string
                                // still gets an argument.
                                smsRB.setText(getString(R.string.sms_option, (response.body().getMobileNumberMask() == null) ? " " : response.body().getMobileNumberMask()));
                                emailRB.setText(getString(R.string.email_option, (response.body().getMailAddressMask() != null) ? response.body().getMailAddressMask() : " "));

                                otpMessage.setText(response.body().getErrorMessage());

                                // Example: mobile on file but no email disables the email and both
                                // options, checks SMS and keeps otpOption at "0". If neither
                                // channel is available, nothing is checked and otpOption keeps its
                                // last value.
                                if (!emailFlag) {
                                    emailRB.setEnabled(false);
                                    bothRB.setEnabled(false);
                                    if (response.body().isMobileFlag()) {
                                        smsRB.setChecked(true);
                                        otpOption = "0";
                                    }
                                }

                                // Mirror of the email case; with email only, SMS is unchecked and
                                // otpOption becomes "1".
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
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }


    private void initView() {
        refundedAmtSeekBar = findViewById(R.id.refundedAmtSeekBar);
        payerNameText = (TextView) findViewById(R.id.payerNameText);
        paymentDateText = (TextView) findViewById(R.id.paymentDateText);
        refNumText = (TextView) findViewById(R.id.refNumText);
        maxAmtText = (TextView) findViewById(R.id.maxAmtText);
        refundedAmtText = (TextInputEditText) findViewById(R.id.refundedAmtText);
        smsRB = findViewById(R.id.smsRB);
        emailRB = findViewById(R.id.emailRB);
        bothRB = findViewById(R.id.bothRB);
        otpRG = findViewById(R.id.otpRG);
        otpOptionsLinear = findViewById(R.id.otp_options_layout);
        otpMessage = findViewById(R.id.otpOptionError);

        nextBTN = (IButton) findViewById(R.id.nextBTN);
        clearBtn = (IButton) findViewById(R.id.clearBtn);
        refundReasonSpinner = (Spinner) findViewById(R.id.refundReasonSpinner);
    }

    /**
     * Sends the chosen amount, reason code and OTP type for validation while a non-cancelable
     * progress dialog blocks the screen. The dialog is dismissed on every callback path.
     */
    private void returnInwardPayment(IpsInquiryDT ipsInquiryDT) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sks = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(SingleCreditTransferReturnPayment.this);
        ValidateInOutPaymentsReqDT reqDT = new ValidateInOutPaymentsReqDT();
        // Branch code, instruction id, amount, OTP type, reason and client id are set on the
        // object authMethod returns, after the auth call.
        reqDT = (ValidateInOutPaymentsReqDT) myRetrofit.authMethod(reqDT, "instantPayment/validateReturnInwardPayment", "M11IPS20");
        reqDT.setBranchCode(sks.get("branchCode"));
        reqDT.setInstructionId(ipsInquiryDT.getInstructionId());
        // The amount is sent exactly as typed, for example "12.50", not the whole-number seek bar
        // value.
        reqDT.setReturnPayAmt(refundedAmtText.getText().toString());
        reqDT.setOtpType(otpOption);
        reqDT.setReturnMotivesTabEnt(refundReasonCode);
        reqDT.setClientId(sks.get("clientID"));

        // A stored biometric token switches the OTP type to biometric
        if (sks.get("BiometricToken") != null && !sks.get("BiometricToken").equals(""))
            reqDT.setOtpType("3");

        MyRetrofit.getInstance().create(this).validateReturnInwardPayment(reqDT).
                enqueue(new Callback<ValidateInOutPaymentsRespDT>() {
                    @Override
                    public void onFailure(@NonNull Call<ValidateInOutPaymentsRespDT> call, @NonNull Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        CustomDialog.showDialogError(SingleCreditTransferReturnPayment.this, getString(R.string.generalError));
                    }

                    @Override
                    public void onResponse(@NonNull Call<ValidateInOutPaymentsRespDT> call, @NonNull Response<ValidateInOutPaymentsRespDT> response) {
                        try {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            // Only error code "0" moves on. The response body goes in the bundle
                            // under "DT", and the inquiry object, flags and selected reason go as
                            // separate extras.
                            if (response.body() != null && response.body().getErrorCode().equals("0")) {
                                Intent intent =
                                        new Intent(SingleCreditTransferReturnPayment.this, SingleCreditTransferReturnPaymentConf.class);

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("DT", response.body());
                                intent.putExtra("IpsInquiryDT", ipsInquiryDT);
                                intent.putExtra("smsFlag", smsFlag);
                                intent.putExtra("emailFlag", emailFlag);
                                intent.putExtra("selectedReason", dt);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // A null body shows the generic connection error; otherwise the
                                // server's own message is shown.
                                progressDialog.dismiss();
                                CustomDialog.showDialogError(SingleCreditTransferReturnPayment.this,
                                        response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                            }
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both checks always run, so a missing reason and a bad amount can each show a dialog before
     * false is returned.
     */
    private boolean validation(IpsInquiryDT ipsInquiryDT) {
        boolean isValid = true;
        // The code stays null until the user picks a row that carries one.
        if (refundReasonCode == null) {
            CustomDialog.showDialogError(SingleCreditTransferReturnPayment.this, getString(R.string.refund_reason_hint));
            isValid = false;
        }

        // Amounts are compared including fractions; text that is not a number is rejected
        double refundedAmt;
        try {
            refundedAmt = Double.parseDouble(refundedAmtText.getText().toString());
        } catch (NumberFormatException e) {
            refundedAmt = Double.NaN;
        }
        // Example: maximum "50.75" accepts "50.75" and rejects "50.8". NaN fails the <=
        // comparison, so the negated test rejects unparseable text.
        if (!(refundedAmt <= Double.parseDouble(ipsInquiryDT.getTraAmountNotFormatted()))) {
            CustomDialog.showDialogError(SingleCreditTransferReturnPayment.this, getString(R.string.wrong_returned_amount));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        checkOTP();

        // The "DT" extra is required; if it were absent, the first getter below would throw.
        final IpsInquiryDT ipsInquiryDT = (IpsInquiryDT) getIntent().getSerializableExtra("DT");

        refNumText.setText(ipsInquiryDT.getInstructionId());
        paymentDateText.setText(ipsInquiryDT.getTransDate());
        payerNameText.setText(ipsInquiryDT.getPayerName());
        maxAmtText.setText(ipsInquiryDT.getTraAmountNotFormatted() + " " + ipsInquiryDT.getTraCurDesc());
        // Pre-filled with the full amount so the default is a full return. The text watcher is
        // added later, so this setText does not move the seek bar.
        refundedAmtText.setText(ipsInquiryDT.getTraAmountNotFormatted());

        // The bar works in whole units. Example: "50.75" gives max 50 and progress 50.
        refundedAmtSeekBar.setMax((int) Double.parseDouble(ipsInquiryDT.getTraAmountNotFormatted()));
        refundedAmtSeekBar.setProgress((int) Math.floor(Double.parseDouble(ipsInquiryDT.getTraAmountNotFormatted())));

        refundedAmtSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser guard breaks the loop. The text watcher sets the progress from
                // code, which calls back here with fromUser false, so the text is not rewritten.
                if (fromUser)
                    refundedAmtText.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        refundedAmtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field, or text that is not yet a number, leaves the seek bar where it
                // was. Any other text is truncated to whole units for the bar, for example "12.9"
                // gives 12.
                if (editable.length() != 0) {
                    try {
                        refundedAmtSeekBar.setProgress((int) Double.parseDouble(editable.toString()));
                    } catch (NumberFormatException e) {
                        // partial input such as "." is left until it parses
                    }
                }
            }
        });

        // Same view as otpRG; selecting a button stores the matching code for returnInwardPayment.
        final RadioGroup radioLang = findViewById(R.id.otpRG);
        radioLang.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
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

        // The list extra is cast unchecked. Copying it into a new ArrayList throws if the extra is
        // missing, because the constructor does not accept null.
        refundReasonList = new ArrayList<>(
                (ArrayList<TextTabDT>) getIntent().getSerializableExtra("RefundList"));
        // A hint row is put at index 0 so the spinner starts on the prompt. A copy of the list
        // from the intent is changed, so every later position is shifted by one.
        TextTabDT textTabDT = new TextTabDT();
        textTabDT.setDescription(getString(R.string.refund_reason_hint));
        refundReasonList.add(0, textTabDT);

        MyTextTabNewListAdapter myTextTabNewListAdapter = new MyTextTabNewListAdapter(this, refundReasonList);
        refundReasonSpinner.setAdapter(myTextTabNewListAdapter);
        myTextTabNewListAdapter.notifyDataSetChanged();
        refundReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row, so selecting the prompt also copies its values into
                // these fields.
                dt =
                        refundReasonList.get(position);
                refundReasonCode = dt.getTabEng();
                refundReasonDesc = dt.getDescription();
                refundReasonAbbv = dt.getUserCode1();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return request is sent only when both checks pass; otherwise validation has
                // already shown its dialogs.
                if (validation(ipsInquiryDT))
                    returnInwardPayment(ipsInquiryDT);

            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button leaves the screen through normal back navigation rather than
                // resetting the fields.
                onBackPressed();
            }
        });

    }   // onCreate
}
