/*
 * Lets a user pay a merchant by scanning a QR code: the scan, the decode and the payment check
 * each go to the backend. The scan button checks camera permission and opens QRScanner (request
 * 333); the raw text comes back in onActivityResult and goes to decodeQrCode. A successful decode
 * stores qrDecodeResult, fills the merchant fields, presets amount and calls checkOTP. The account
 * box fetches accounts and opens AccountsList (request 100) for the debit account. Submit runs
 * validation, which recomputes amount with the tip or fee, and then qrPaymentValidation, which on
 * success opens QRPaymentConf.
 */
package com.bratavik.mobile.iburaq;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.instantpay.ManageSendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.ManageSendPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentRespDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <h1>QR Payment</h1>
 * <p>
 * This activity holds the functionality of scanning the QR code for payment and sending it to the backend
 */
public class QRPayment extends TemplateMng {

    private static final String TAG = "QRPayment";

    private LinearLayout dataLayout;
    private AccountBox fromAccountLay;
    private TextView merchantNameTxt;
    private TextView merchantTypeTxt;
    private TextView merchantAliasTxt;
    private TextView refNumTxt;
    private TextView transAmoutTxt;
    private TextView transFeesTxt;
    private TextView transPurposeTxt;
    private TextView amountTxt;
    private IButton scanQRBTN;
    private LinearLayout scanLayout;
    private IButton submitBTN;
    private IButton backBtn;
    /**
     * Decoded QR data from the server; set only by a successful decodeQrCode and read by
     * validation, qrPaymentValidation and the confirmation screen.
     */
    private com.bratavik.mobile.iburaq.QrDecoderRespDT qrDecodeResult;
    private RadioButton smsRB, emailRB, bothRB;
    private RadioGroup otpRG;
    private LinearLayout otpOptionsLinear;
    private ITextView otpMessage;
    /**
     * OTP delivery type sent with the payment: "0" SMS, "1" email, "2" both; qrPaymentValidation
     * overrides it with "3" when a biometric token is stored.
     */
    private String otpOption;
    private ImageButton otpHint;
    /**
     * Set by checkOTP from the server; the delivery choices appear only when this is true and no
     * biometric token is stored.
     */
    private boolean otpOptionsFlag;
    /**
     * Whether SMS and email delivery are available, from checkOTP; they are passed on to
     * QRPaymentConf.
     */
    private boolean smsFlag, emailFlag;
    private TableRow tipsRow;
    private LinearLayout tipsLayout;
    private MaterialButton oneJdBTN, twoJdsBTN, threeJdsBTN, otherBTN, noTipBTN;
    private EditText otherAmtTipET;
    private TextView tipWithCurrLabel;
    /**
     * User-chosen tip as a decimal string; always parseable by Double.parseDouble, because every
     * writer stores either a preset, "0" or text that has just parsed.
     */
    private String tip = "0";
    /**
     * Amount sent in the payment request; first the QR transaction amount, then replaced by
     * validation with the amount plus tip or fee.
     */
    private String amount = null;
    /**
     * Accounts from the last manageSendPayment reply, copied into an ArrayList so it can travel as
     * a Serializable extra.
     */
    private List<AccountDT> accountList;

    /**
     * The layout and page title go to TemplateMng; otpOption starts at "0" to match the SMS
     * choice.
     */
    public QRPayment() {
        super(R.layout.qr_payment, R.string.page_title_cliq_qr_payment);
        otpOption = "0";
    }

    /**
     * Binds every view field by id; onCreate calls it right after super.onCreate, before attaching
     * any listener, because each listener below uses these fields.
     */
    private void initView() {
        dataLayout = findViewById(R.id.dataLayout);
        fromAccountLay = findViewById(R.id.fromAccountLay);
        merchantNameTxt = findViewById(R.id.merchantNameTxt);
        merchantTypeTxt = findViewById(R.id.merchantTypeTxt);
        merchantAliasTxt = findViewById(R.id.merchantAliasTxt);
        refNumTxt = findViewById(R.id.refNumTxt);
        transAmoutTxt = findViewById(R.id.transAmoutTxt);
        transFeesTxt = findViewById(R.id.transFeesTxt);
        transPurposeTxt = findViewById(R.id.transPurposeTxt);
        amountTxt = findViewById(R.id.amountTxt);
        submitBTN = findViewById(R.id.submitBTN);
        backBtn = findViewById(R.id.backBtn);
        smsRB = findViewById(R.id.smsRB);
        emailRB = findViewById(R.id.emailRB);
        bothRB = findViewById(R.id.bothRB);
        otpRG = findViewById(R.id.otpRG);
        otpOptionsLinear = findViewById(R.id.otp_options_layout);
        otpMessage = findViewById(R.id.otpOptionError);
        tipsRow = findViewById(R.id.tipsRow);
        tipsLayout = findViewById(R.id.tipsLayout);
        oneJdBTN = findViewById(R.id.oneJdBTN);
        twoJdsBTN = findViewById(R.id.twoJdsBTN);
        threeJdsBTN = findViewById(R.id.threeJdsBTN);
        otherBTN = findViewById(R.id.otherBTN);
        noTipBTN = findViewById(R.id.noTipBTN);
        otherAmtTipET = findViewById(R.id.otherAmtTipET);
        tipWithCurrLabel = findViewById(R.id.tipWithCurrLabel);
        scanQRBTN = findViewById(R.id.scanQRBTN);
        scanLayout = findViewById(R.id.scanLayout);
    }

    /**
     * Sets up the account picker, the OTP radio group, the five tip buttons with their free-text
     * field, and the scan, submit and back buttons. The tip buttons act as one exclusive group:
     * each click sets tip and repaints all five.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));
        fromAccountLay.setBorder(R.drawable.bottom_border);
        // A tap on the account box loads the customer's accounts from the server before the picker
        // list opens.
        fromAccountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleCreditTransferData();
            }
        });
        // Looks the same radio group up again into a local variable that shadows the field; both
        // refer to the same view.
        RadioGroup otpRG = findViewById(R.id.otpRG);
        // Maps the checked button to the OTP type code; this also runs when checkOTP checks a
        // button programmatically.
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
        // No tip is highlighted at start so that the screen matches the initial tip value of "0".
        noTipBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.myPrimaryColor));
        noTipBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
        // Each preset handler stores its own tip value, gives its button the filled primary tint
        // with white text, resets the other four to transparent with primary text, and hides the
        // free-amount field.
        noTipBTN.setOnClickListener(v -> {
            tip = "0";
            noTipBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.myPrimaryColor));
            noTipBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
            oneJdBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            oneJdBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            twoJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            twoJdsBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            threeJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            threeJdsBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            otherBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            otherBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            otherAmtTipET.setVisibility(View.GONE);
        });
        oneJdBTN.setOnClickListener(v -> {
            tip = "1";
            oneJdBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.myPrimaryColor));
            oneJdBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
            twoJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            twoJdsBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            threeJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            threeJdsBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            otherBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            otherBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            noTipBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            noTipBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            otherAmtTipET.setVisibility(View.GONE);
        });
        twoJdsBTN.setOnClickListener(v -> {
            tip = "2";
            twoJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.myPrimaryColor));
            twoJdsBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
            oneJdBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            oneJdBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            threeJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            threeJdsBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            otherBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            otherBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            noTipBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            noTipBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            otherAmtTipET.setVisibility(View.GONE);
        });
        threeJdsBTN.setOnClickListener(v -> {
            tip = "3";
            threeJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.myPrimaryColor));
            threeJdsBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
            oneJdBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            oneJdBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            twoJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            twoJdsBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            otherBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            otherBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            noTipBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            noTipBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            otherAmtTipET.setVisibility(View.GONE);
        });
        // "Other" resets tip to "0" and shows the free-amount field; tip changes only when the
        // user types in that field.
        otherBTN.setOnClickListener(v -> {
            tip = "0";
            otherBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.myPrimaryColor));
            otherBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
            oneJdBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            oneJdBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            twoJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            twoJdsBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            threeJdsBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            threeJdsBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            noTipBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.transparent));
            noTipBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            otherAmtTipET.setVisibility(View.VISIBLE);
        });
        otherAmtTipET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the typed text as tip only if it parses as a double, so later parsing in
            // validation cannot fail on it. For example "2.5" is stored as is, while "." or "abc"
            // throws NumberFormatException and tip falls back to "0"; an empty field also gives
            // "0".
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    try {
                        Double.parseDouble(s.toString());
                        tip = s.toString();
                    } catch (NumberFormatException e) {
                        tip = "0";
                    }
                } else {
                    tip = "0";
                }
            }
        });
        scanQRBTN.setOnClickListener((View.OnClickListener) v -> showCamera());
        // validation must run first because it computes amount, which qrPaymentValidation sends;
        // the request goes out only when an account is selected.
        submitBTN.setOnClickListener(v -> {
            if (validation()) {
                qrPaymentValidation();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the payment-check request from the session, the selected account, the computed
     * amount, the OTP type and nearly every decoded QR field, then sends it asynchronously. A
     * progress dialog that cannot be cancelled blocks the screen until a reply or failure arrives.
     * On errorCode "0" it opens QRPaymentConf with the response ("DT"), this request ("req"), the
     * decoded QR ("QR") and the SMS and email flags from checkOTP.
     */
    private void qrPaymentValidation() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(this);
        // authMethod takes the empty request, the service path and the function code and returns
        // the request object, which is cast back to SendPaymentReqDT before its fields are filled.
        SendPaymentReqDT requestDT = (SendPaymentReqDT) retrofit.authMethod(new SendPaymentReqDT(), "instantPayment/validateSendPayment", "M11QRP10");
        requestDT.setBranchCode(userDetails.get("branchCode"));
        requestDT.setDebitAccount(fromAccountLay.getAccountNumberTView().toString());
        // amount was just set by validation, so it reflects the tip or fee rule of the decoded QR.
        requestDT.setTraAmount(amount.trim());
        requestDT.setTraCurr(qrDecodeResult.getTransactionCurrency());
        requestDT.setIpsBenefName(qrDecodeResult.getMerchantName());
        requestDT.setIpsBenefAdd(qrDecodeResult.getCountryCode() + " " + qrDecodeResult.getMerchantCity());
        requestDT.setPaymentDet(qrDecodeResult.getBillNumber());
        requestDT.setOtpType(otpOption);
        // A stored, non-empty biometric token replaces the chosen OTP type with "3", whatever
        // radio button is checked.
        if (userDetails.get("BiometricToken") != null && !userDetails.get("BiometricToken").equals("")) {
            requestDT.setOtpType("3");
        }
        requestDT.setIpsBenefType("0");
        requestDT.setTraPurchasFlag("2");//fixed
        requestDT.setQrMemberId(qrDecodeResult.getAcquirerMemberIDInIPS());
        requestDT.setQrFlag("1");
        requestDT.setQrCodeRefId(qrDecodeResult.getReferenceLabel());
        requestDT.setQrMerchantId(qrDecodeResult.getMerchantID());
        requestDT.setQrVOFC(qrDecodeResult.getTipConvenienceIndicator());
        // For indicator "01" the fixed value sent is the user's tip run through Double, so a tip
        // of "2" goes out as "2.0"; for any other indicator it is the fixed value from the QR.
        requestDT.setQrVOFCFixed("01".equalsIgnoreCase(qrDecodeResult.getTipConvenienceIndicator()) ? String.valueOf(Double.parseDouble(tip)) : qrDecodeResult.getValueOfConvenienceFixed());
        requestDT.setQrVOFCPercentage(qrDecodeResult.getValueOfPercentageTip());
        requestDT.setQrCountryCode(qrDecodeResult.getCountryCode());
        requestDT.setQrMerchantCity(qrDecodeResult.getMerchantCity());
        requestDT.setQrLocation(qrDecodeResult.getLocation());
        requestDT.setQrDateandTime(qrDecodeResult.getDateAndTime());
        requestDT.setQrBillNumber(qrDecodeResult.getBillNumber());
        requestDT.setQrMobileNumber(qrDecodeResult.getMobileNumber());
        requestDT.setQrStoreLabel(qrDecodeResult.getStoreLabel());
        requestDT.setQrLoyaltyNumber(qrDecodeResult.getLoyaltyNumber());
        requestDT.setQrCustomerLabel(qrDecodeResult.getCustomerLabel());
        requestDT.setQrTerminalLabel(qrDecodeResult.getTerminalLabel());
        requestDT.setQrVerificationCode(qrDecodeResult.getVerificationCode());
        // result holds the raw scanned text from onActivityResult, so the server gets the original
        // QR string along with the decoded fields.
        requestDT.setQrValue(result);
        requestDT.setQrMerchantChannel(qrDecodeResult.getMerchantChannel());
        requestDT.setQrAddLangTemp(qrDecodeResult.getAdditionalConsumerData());
        requestDT.setQrTaxId(qrDecodeResult.getMerchantTaxID());
        requestDT.setFunctionName("M11QRP10");
        requestDT.setMerchantCategoryCode(qrDecodeResult.getMerchantCategoryCode());
        requestDT.setQrPstCd(qrDecodeResult.getPostalCode());
        requestDT.setCustomerNo(userDetails.get("customerNumber"));
        requestDT.setClientId(userDetails.get("clientID"));
        Call<SendPaymentRespDT> call = MyRetrofit.getInstance().create(this).validateSendPayment(requestDT);
        Log.e(TAG, "qrPaymentValidation: req is " + requestDT);
        call.enqueue(new Callback<SendPaymentRespDT>() {
            @Override
            public void onFailure(@NonNull Call<SendPaymentRespDT> call, @NonNull Throwable t) {
                if (dialog.isShowing())
                    dialog.dismiss();
                CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<SendPaymentRespDT> call, @NonNull Response<SendPaymentRespDT> response) {
                // Exceptions here show the general error; the progress dialog has already been
                // dismissed, so it does not stay on screen.
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    // Success requires a body whose errorCode is "0"; a missing body shows the
                    // connection error, and otherwise the server's own message is shown.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(QRPayment.this, QRPaymentConf.class);
                        Bundle extras = new Bundle();
                        extras.putSerializable("DT", response.body());
                        extras.putSerializable("req", requestDT);
                        extras.putSerializable("QR", qrDecodeResult);
                        intent.putExtras(extras);
                        intent.putExtra("smsFlag", smsFlag);
                        intent.putExtra("emailFlag", emailFlag);
                        startActivity(intent);
                    } else {
                        dialog.dismiss();
                        CustomDialog.showDialogError(QRPayment.this,
                                response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (dialog.isShowing())
                        dialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
                }

            }
        });
    }

    /**
     * Returns false only when no debit account is chosen, and shows or clears the box's error
     * message. It also recomputes amount from qrDecodeResult, which only a successful decode sets,
     * whatever the account result. With an empty or unknown indicator amount keeps the transaction
     * amount from decodeQrCode. Because amount is rebuilt from the QR each time, pressing submit
     * twice does not add the tip twice.
     */
    private boolean validation() {
        boolean isValid = true;
        double tipinpercentage;
        String amountWithPercentageTip;
        if (fromAccountLay.getAccountNumberTView().length() <= 0) {
            fromAccountLay.setErrorMsg(getString(R.string.accountNumberMandatory));
            isValid = false;
        } else {
            fromAccountLay.setErrorMsg(null);
        }
        if (qrDecodeResult.getTipConvenienceIndicator() != null && !qrDecodeResult.getTipConvenienceIndicator().equalsIgnoreCase("")) {
            switch(qrDecodeResult.getTipConvenienceIndicator()){
                // User tip added to the transaction amount: "10.5" plus tip "2" gives 12.5, stored
                // as "12.5".
                case "01":
                    double addTips = Double.parseDouble(qrDecodeResult.getTransactionAmount()) + Double.parseDouble(tip);
                    amount = Double.toString(addTips);
                    break;
                // Fixed fee from the QR added to the transaction amount: "0.25" plus "10" gives
                // "10.25".
                case "02":
                    double amountWithFixedFee = Double.parseDouble(qrDecodeResult.getValueOfConvenienceFixed()) + Double.parseDouble(qrDecodeResult.getTransactionAmount());
                    amount = Double.toString(amountWithFixedFee);
                    break;
                // Percentage of the transaction amount added on top: 5 percent of "20" is 0.05 *
                // 20 = 1.0, so amount becomes "21.0".
                case "03":
                    tipinpercentage = ((Double.parseDouble(qrDecodeResult.getValueOfPercentageTip())/100) * Double.parseDouble(qrDecodeResult.getTransactionAmount()));
                    amountWithPercentageTip = Double.toString(Double.parseDouble(qrDecodeResult.getTransactionAmount()) + tipinpercentage);
                    amount = amountWithPercentageTip;
                    break;
            }
        }
        return isValid;
    }

    /**
     * Handles two results, both only when the child returned RESULT_OK: request 333 carries the
     * scanned text under "result", which is kept in the result field and decoded; request 100
     * carries the picked account under "DT", whose number and English description fill the account
     * box.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 333) {
                Log.e(TAG, "onActivityResult:  + da, " + data.getStringExtra("result"));
                result = data.getStringExtra("result");
                if (result != null) {
                    decodeQrCode(result);
                }
            } else if (requestCode == 100) {
                AccountPickerDT dt = (AccountPickerDT) data.getSerializableExtra("DT");
                fromAccountLay.setAccountNumberTView(dt.getAccountNumber());
                fromAccountLay.setAccountNameTView(dt.getDesEng());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Raw scanned QR text from QRScanner; kept so qrPaymentValidation can send it as the QR value.
     */
    private String result;

    /**
     * Request code 1 is the camera permission asked for by showCamera. If granted, the scanner
     * opens with request 333, as in the granted path of showCamera; if denied or the result is
     * empty, a toast is shown and the screen is left.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this, QRScanner.class);
                    startActivityForResult(intent, 333);
                } else {
                    Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
                    super.onBackPressed();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Sends the scanned text with the session's branch, customer, client id and language to the QR
     * decode service. On errorCode "0" it hides the scan layout, shows the data layout, stores the
     * response as qrDecodeResult, fills the merchant, reference, amount, fee and purpose fields,
     * presets amount and then asks for the OTP options. Any other reply shows the read-QR error.
     */
    public void decodeQrCode(String scaningCode) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(this);
        com.bratavik.mobile.iburaq.dt.QrDecoderReqDT qrReq = new com.bratavik.mobile.iburaq.dt.QrDecoderReqDT();
        qrReq.setBranchCode(userDetails.get("branchCode"));
        qrReq.setCustomerNo(userDetails.get("customerNumber"));
        qrReq.setFunName("M11QRP10");
        // Language code "2" is sent when the stored locale contains "ar", otherwise "1".
        qrReq.setLang(userDetails.get("languageLocal").contains("ar") ? "2" : "1");
        qrReq.setClientId(userDetails.get("clientID"));
        qrReq.setScanningCode(scaningCode);
        com.bratavik.mobile.iburaq.dt.QrDecoderReqDT retrofitReq = (com.bratavik.mobile.iburaq.dt.QrDecoderReqDT) retrofit.authMethod(qrReq, "cas/cas-qrcode", "M11QRP10");
        MyRetrofit.getInstance().create(this).getQrScan(retrofitReq).enqueue(new Callback<com.bratavik.mobile.iburaq.QrDecoderRespDT>() {
            @Override
            public void onFailure(@NonNull Call<com.bratavik.mobile.iburaq.QrDecoderRespDT> call, @NonNull Throwable t) {
                if (dialog.isShowing())
                    dialog.dismiss();
                CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<com.bratavik.mobile.iburaq.QrDecoderRespDT> call, @NonNull Response<com.bratavik.mobile.iburaq.QrDecoderRespDT> response) {
                try {
                    if (dialog.isShowing())
                        dialog.dismiss();
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        dataLayout.setVisibility(View.VISIBLE);
                        scanLayout.setVisibility(View.GONE);
                        qrDecodeResult = response.body();
                        merchantNameTxt.setText(response.body().getMerchantName());
                        merchantTypeTxt.setText(response.body().getMerchantCategoryCode());
                        merchantAliasTxt.setText(response.body().getMerchantName());
                        refNumTxt.setText(response.body().getBillNumber());
                        transAmoutTxt.setText(response.body().getTransactionAmount());
                        // The tip indicator picks the display: "01" hides the fee row and shows
                        // the tip buttons with a currency label, "02" shows the fixed fee, "03"
                        // shows the percentage. An empty or null indicator shows a fee of "0", and
                        // any other value leaves the fee text as it was.
                        if (response.body().getTipConvenienceIndicator() != null && !response.body().getTipConvenienceIndicator().equalsIgnoreCase("")) {
                            switch (response.body().getTipConvenienceIndicator()) {
                                case "01":
                                    tipsRow.setVisibility(View.GONE);
                                    tipsLayout.setVisibility(View.VISIBLE);
                                    tipWithCurrLabel.setText(getString(R.string.transaction_tip_curr, response.body().getTransactionCurDesc()));
                                    break;
                                case "02":
                                    transFeesTxt.setText(response.body().getValueOfConvenienceFixed());
                                    break;
                                case "03":
                                    transFeesTxt.setText(response.body().getValueOfPercentageTip());
                                    break;
                            }
                        } else {
                            transFeesTxt.setText("0");
                        }
                        transPurposeTxt.setText(response.body().getPurposeOfTransaction());
                        // amount starts as the plain transaction amount, so it is set even when
                        // validation's switch leaves it unchanged.
                        amountTxt.setText(response.body().getTransactionAmount());
                        amount = response.body().getTransactionAmount();

                        // The OTP options are fetched only after a successful decode, so the
                        // delivery choices appear together with the payment details.
                        checkOTP();

                    } else {
                        dialog.dismiss();
                        CustomDialog.showDialogError(QRPayment.this,
                                getResources().getString(R.string.readQRCodeError));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * If the camera permission is missing and Android says a rationale should be shown, it shows a
     * toast and leaves the screen without asking. Otherwise it requests the permission with code
     * 1, which onRequestPermissionsResult handles. With the permission already granted it opens
     * QRScanner directly with request 333.
     */
    public void showCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, R.string.cameraPermissionIsNeeded, Toast.LENGTH_LONG).show();
                super.onBackPressed();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            Intent intent = new Intent(this, QRScanner.class);
            startActivityForResult(intent, 333);
        }
    }

    /**
     * Fetches the customer's accounts from the manageSendPayment service while a blocking progress
     * dialog is shown. On errorCode "0" it copies them into accountList and opens AccountsList
     * with request 100, tagged "SendPayment", and onActivityResult reads the pick. Failures show
     * the server message, the connection error or the general error.
     */
    private void SingleCreditTransferData() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(this);
        ManageSendPaymentReqDT reqDT = (ManageSendPaymentReqDT) retrofit.authMethod(new ManageSendPaymentReqDT(), "instantPayment/manageSendPayment", "M11QRP10");
        reqDT.setBranchCode(userDetails.get("branchCode"));
        reqDT.setFunctionName("M11QRP10");
        reqDT.setCustomerNo(userDetails.get("customerNumber"));
        reqDT.setClientId(userDetails.get("clientID"));
        Call<ManageSendPaymentRespDT> call = MyRetrofit.getInstance().create(this).manageSendPayment(reqDT);
        Log.e(TAG, "getCasUsers: req is " + reqDT.toString());
        call.enqueue(new Callback<ManageSendPaymentRespDT>() {
            @Override
            public void onFailure(@NonNull Call<ManageSendPaymentRespDT> call, @NonNull Throwable t) {
                if (dialog.isShowing())
                    dialog.dismiss();
                CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<ManageSendPaymentRespDT> call, @NonNull Response<ManageSendPaymentRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        if (dialog.isShowing())
                            dialog.dismiss();
                        accountList = new ArrayList<>();
                        accountList.addAll(response.body().getAccountList());
                        Intent intent = new Intent(QRPayment.this, AccountsList.class);
                        Bundle extras = new Bundle();
                        // accountList is an ArrayList, which implements Serializable, so the cast
                        // holds for the bundle.
                        extras.putSerializable("AccountListForSingleCreditTransfer", (Serializable) accountList);
                        intent.putExtra("CalledFrom", "SendPayment");
                        intent.putExtras(extras);
                        startActivityForResult(intent, 100);
                    } else {
                        dialog.dismiss();
                        CustomDialog.showDialogError(QRPayment.this,
                                response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    if (dialog.isShowing())
                        dialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
                    }
                }

            }
        });
    }

    /**
     * Asks the OTP service which delivery channels the customer has and whether the choice page
     * applies, and stores the SMS and email flags for the confirmation screen. It shows no
     * progress dialog. The radio group appears only when the page applies and no biometric token
     * is stored.
     */
    private void checkOTP() {
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        OtpPageReqDT reqDT = new OtpPageReqDT();
        reqDT.setLang(userDetails.get("language"));
        reqDT.setClientId(userDetails.get("clientID"));
        reqDT.setCustomerNo(userDetails.get("customerNumber"));
        reqDT.setFunctionName("M11QRP10");
        reqDT.setBranchCode(userDetails.get("branchCode"));
        OtpPageReqDT dt = (OtpPageReqDT) myRetrofit.authMethod(reqDT, "otp/checkOtpPage", "M11QRP10");
        retrofit2.Call<OtpPageRespDT> call = MyRetrofit.getInstance().create(this).checkOneTimePasswordPage(dt);
        call.enqueue(new Callback<OtpPageRespDT>() {
            @Override
            public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        otpOptionsFlag = response.body().isOtpPageFlag();
                        smsFlag = response.body().isMobileFlag();
                        emailFlag = response.body().isMailFlag();
                        if (otpOptionsFlag && (userDetails.get("BiometricToken") == null || userDetails.get("BiometricToken").equals(""))) {
                            otpOptionsLinear.setVisibility(View.VISIBLE);
                            // The masked phone number and email fill the option labels; a null
                            // mask becomes a single space.
                            smsRB.setText(getString(R.string.sms_option, (response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask())));
                            emailRB.setText(getString(R.string.email_option, (response.body().getMailAddressMask() == null ? " " : response.body().getMailAddressMask())));
                            otpMessage.setText(response.body().getErrorMessage());
                            // Without email, the email and both options are disabled and SMS is
                            // checked if mobile is available, so otpOption is "0".
                            if (!emailFlag) {
                                emailRB.setEnabled(false);
                                bothRB.setEnabled(false);
                                if (response.body().isMobileFlag()) {
                                    smsRB.setChecked(true);
                                    otpOption = "0";
                                }
                            }
                            // Without SMS, the SMS and both options are disabled and email is
                            // checked if mail is available, giving "1". If neither channel exists,
                            // all but email stay usable and otpOption keeps its earlier value.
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
        });
    }
}
