/*
 * Runs a QR-code payment screen. The user scans a merchant code and the server decodes it. The
 * user then picks a debit account, optionally a tip and an OTP delivery channel, and the payment
 * is sent for validation before a confirmation screen opens. Control moves through activity
 * results: the camera path starts the scanner with request 333, whose text goes to
 * decodeScannedCode, and the account box starts the account list with request 100. Each server
 * call is built from session details, passed through MyRetrofit.authMethod and enqueued
 * asynchronously, and its callback updates fields shared across the screen. The decoded response,
 * the payable amount, the tip string and the OTP option are read later by qrPaymentValidation, so
 * a decode must have succeeded first.
 */
package com.bratavik.mobile.iburaqqrpayemnts;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.bratavik.mobile.iburaq.QRScanner;
import com.bratavik.mobile.iburaq.dt.QrDecoderReqDT;
import com.bratavik.mobile.iburaq.QrDecoderRespDT;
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

public class QRPayment extends TemplateMng {

    /**
     * result holds the raw scanned text, which is sent again as the QR value. amount starts null,
     * is seeded by a successful decode and is recomputed by validation at submit. tip is a numeric
     * string, "0" whenever no tip applies.
     */
    private String result, amount = null, tip = "0";
    private IButton scanQRBTN, backBtn, submitBTN;
    private AccountBox fromAccountLay;
    private TextView merchantNameTxt, merchantTypeTxt, merchantAliasTxt, refNumTxt, transAmoutTxt,
            transFeesTxt, tipWithCurrLabel, transPurposeTxt, amountTxt;
    private MaterialButton oneJdBTN, twoJdsBTN, threeJdsBTN, otherBTN, noTipBTN;
    private RadioButton smsRB, emailRB, bothRB;

    private LinearLayout dataLayout, scanLayout, tipsLayout, otpOptionsLinear;
    private EditText otherAmtTipET;
    /**
     * Set only by a successful decode response. validation and qrPaymentValidation both read it,
     * and it is forwarded whole to the confirmation screen.
     */
    private QrDecoderRespDT qrDecodeResult;
    private List<AccountDT> accountList;
    private ITextView otpMessage;
    private ImageButton otpHint;
    private RadioGroup otpRG;
    /**
     * Filled by the OTP page check. smsFlag and emailFlag are also passed as extras to the
     * confirmation screen.
     */
    private boolean otpOptionsFlag, smsFlag, emailFlag;
    /**
     * Starts at "0", the SMS choice. It is changed by the radio group listener, and by checkOTP
     * when only one channel is available.
     */
    private String otpOption ="0";
    private TableRow tipsRow;
    private SendPaymentRespDT dt;
    private static final String TAG = "QRPayment";

    /**
     * Only passes the layout and title to TemplateMng; all view wiring happens in onCreate.
     */
    public QRPayment() {
        super(R.layout.qr_payment, R.string.page_title_cliq_qr_payment);
    }

    /**
     * Fetches the customer's eligible accounts and opens AccountsList with them. The chosen
     * account comes back through onActivityResult under request code 100. A non-cancelable
     * progress dialog blocks input until a callback dismisses it.
     */
    private void SingleCreditTransferData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show(); // loading animation

        SessionManager sessionManager = new SessionManager(QRPayment.this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        // The object returned by authMethod is the one filled below and sent, so the cast must
        // match the request class passed in.
        ManageSendPaymentReqDT manageSRecBACD = (ManageSendPaymentReqDT)
                myRetrofit.authMethod(new ManageSendPaymentReqDT(), "instantPayment/manageSendPayment", "M11QRP10");

        manageSRecBACD.setBranchCode(sessionDetails.get("branchCode"));
        manageSRecBACD.setFunctionName("M11QRP10");
        manageSRecBACD.setCustomerNo(sessionDetails.get("customerNumber"));
        manageSRecBACD.setClientId(sessionDetails.get("clientID"));

        Call<ManageSendPaymentRespDT> call = MyRetrofit.getInstance().create(this).manageSendPayment(manageSRecBACD);
        call.enqueue(new Callback<ManageSendPaymentRespDT>() {
            @Override
            public void onFailure(@NonNull Call<ManageSendPaymentRespDT> call, @NonNull Throwable t) {
                // hide the progress dialog
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<ManageSendPaymentRespDT> call, @NonNull Response<ManageSendPaymentRespDT> response) {
                try {
                    // Only an error code of "0" counts as success. A null body shows the
                    // connection error, and any other code shows the server's own message.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        // A fresh list replaces any earlier one, so repeated taps on the account
                        // box never pile up accounts from previous calls.
                        accountList = new ArrayList<>();
                        accountList.addAll(response.body().getAccountList());

                        Intent myIntent = new Intent(QRPayment.this, AccountsList.class);
                        Bundle accountsBundle = new Bundle();
                        // Stored under the key AccountsList reads. The list and its elements must
                        // be serializable at runtime, or putting the bundle into the intent fails.
                        accountsBundle.putSerializable("AccountListForSingleCreditTransfer", (Serializable) accountList);

                        myIntent.putExtra("CalledFrom", "SendPayment");
                        myIntent.putExtras(accountsBundle);
                        // Request code 100 is the one onActivityResult matches to read back the
                        // chosen account.
                        startActivityForResult(myIntent, 100);
                    }else {
                        progressDialog.dismiss();
                        // show error message
                        CustomDialog.showDialogError(QRPayment.this, response.body() == null ? getResources().getString(R.string.connectionError)
                                : response.body().getErrorMessage());
                    }
                    // Runs after both branches. The isShowing guard keeps a second dismiss from
                    // acting on an already closed dialog.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The error dialog appears only if the progress dialog was still up. An
                    // exception thrown after the dismissals above is logged without a message to
                    // the user.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
                    }
                }
            }
        });
    }


    /**
     * Asks the server whether the OTP channel choice should be shown and which channels exist,
     * then configures the radio buttons to match. It runs after each successful decode and shows
     * no progress dialog.
     */
    private void checkOTP() {
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        // preparing request parameters
        MyRetrofit myRetrofit= new MyRetrofit(this);
        OtpPageReqDT otpPageReq = new OtpPageReqDT();
        otpPageReq.setLang(sessionDetails.get("language"));
        otpPageReq.setClientId(sessionDetails.get("clientID"));
        otpPageReq.setCustomerNo(sessionDetails.get("customerNumber"));
        otpPageReq.setFunctionName("M11QRP10");
        otpPageReq.setBranchCode(sessionDetails.get("branchCode"));
        // Unlike the other calls, authMethod is applied after the fields are set, and its returned
        // object replaces the local request that is then sent.
        otpPageReq = (OtpPageReqDT) myRetrofit.authMethod(otpPageReq, "otp/checkOtpPage", "M11QRP10");

        // calling the service
        Call<OtpPageRespDT> call = MyRetrofit.getInstance().create(this).checkOneTimePasswordPage(otpPageReq);

        // getting response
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
                        // Channel options are shown only when the server asks for them and no
                        // biometric token is stored. With a token this block changes nothing, and
                        // qrPaymentValidation sends type "3" instead of the chosen channel.
                        if (otpOptionsFlag && (sessionDetails.get("BiometricToken") == null
                                || sessionDetails.get("BiometricToken").equals(""))) {
                            otpOptionsLinear.setVisibility(View.VISIBLE);
                            // A null mask becomes a single space, so the format string still
                            // receives an argument.
                            smsRB.setText(getString(R.string.sms_option, response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask()));
                            emailRB.setText(getString(R.string.email_option, response.body().getMailAddressMask() == null ? " " : response.body().getMailAddressMask()));
                            otpMessage.setText(response.body().getErrorMessage());
                            // With email unavailable, the email and both options are disabled, and
                            // SMS is preselected when the mobile channel exists. For example,
                            // mobileFlag true and mailFlag false leaves SMS checked and otpOption
                            // "0".
                            if (!emailFlag) {
                                emailRB.setEnabled(false);
                                bothRB.setEnabled(false);
                                if(response.body().isMobileFlag()) {
                                    smsRB.setChecked(true);
                                    otpOption = "0";
                                }
                            }
                            // Mirrors the email case for SMS. If both flags are false, all three
                            // buttons end up disabled and otpOption keeps its previous value.
                            if (!smsFlag) {
                                smsRB.setEnabled(false);
                                smsRB.setChecked(false);
                                bothRB.setEnabled(false);
                                if(response.body().isMailFlag()) {
                                    emailRB.setChecked(true);
                                    otpOption = "1";
                                }
                            }
                        }
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
        });
    }

    /**
     * Binds every view field. It must run before onCreate touches any of them, since they are null
     * until then.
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
        bothRB =  findViewById(R.id.bothRB);
        otpRG = findViewById(R.id.otpRG);
        otpOptionsLinear = findViewById(R.id.otp_options_layout);
        otpMessage = findViewById(R.id.otpOptionError);

        // tips section
        tipsRow = findViewById(R.id.tipsRow);
        tipsLayout = findViewById(R.id.tipsLayout);
        oneJdBTN = findViewById(R.id.oneJdBTN);
        twoJdsBTN = findViewById(R.id.twoJdsBTN);
        threeJdsBTN = findViewById(R.id.threeJdsBTN);
        otherBTN= findViewById(R.id.otherBTN);
        noTipBTN= findViewById(R.id.noTipBTN);
        otherAmtTipET = findViewById(R.id.otherAmtTipET);
        tipWithCurrLabel = findViewById(R.id.tipWithCurrLabel);

        // before scanning layout
        scanQRBTN = findViewById(R.id.scanQRBTN);
        scanLayout = findViewById(R.id.scanLayout);
    }

    /**
     * Builds the validation request from the selected account, the amount computed by validation,
     * the tip, the OTP choice and the decoded QR fields. On success it opens QRPaymentConf with
     * the response, this request and the decoded QR object. Errors show the server message or the
     * connection error.
     */
    private void qrPaymentValidation() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show(); // loading animation

        SessionManager sessionManager = new SessionManager(QRPayment.this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        SendPaymentReqDT sendPaymentReq = (SendPaymentReqDT)
                myRetrofit.authMethod(new SendPaymentReqDT(), "instantPayment/validateSendPayment", "M11QRP10");

        // set here the values
        sendPaymentReq.setBranchCode(sessionDetails.get("branchCode"));
        // The account text is converted with toString. validation checks its length before this
        // method is reached from the submit button.
        sendPaymentReq.setDebitAccount(fromAccountLay.getAccountNumberTView().toString());
        // Whenever an indicator is present, this is the total computed by validation, not the raw
        // scanned amount.
        sendPaymentReq.setTraAmount(amount.trim());
        sendPaymentReq.setTraCurr(qrDecodeResult.getTransactionCurrency());
        sendPaymentReq.setIpsBenefName(qrDecodeResult.getMerchantName());
        sendPaymentReq.setIpsBenefAdd(qrDecodeResult.getCountryCode() + " " + qrDecodeResult.getMerchantCity());
        sendPaymentReq.setPaymentDet(qrDecodeResult.getBillNumber());
        sendPaymentReq.setOtpType(otpOption); // SMS=0, EMAIL=1, BOTH=2
        // A stored, non-empty biometric token overrides the chosen channel with type "3". This
        // matches the case in which checkOTP leaves the channel options hidden.
        if(sessionDetails.get("BiometricToken") !=null && !sessionDetails.get("BiometricToken").equals(""))
            sendPaymentReq.setOtpType("3");
        sendPaymentReq.setIpsBenefType("0");
        sendPaymentReq.setTraPurchasFlag("2");
        sendPaymentReq.setQrMemberId(qrDecodeResult.getAcquirerMemberIDInIPS());
        sendPaymentReq.setQrFlag("true");
        sendPaymentReq.setQrCodeRefId(qrDecodeResult.getReferenceLabel());
        sendPaymentReq.setQrMerchantId(qrDecodeResult.getMerchantID());
        sendPaymentReq.setQrVOFC(qrDecodeResult.getTipConvenienceIndicator());
        // For indicator "01" the user's tip is normalised through Double, so tip "2" is sent as
        // "2.0". For every other indicator the decoded fixed value is forwarded unchanged.
        sendPaymentReq.setQrVOFCFixed("01".equalsIgnoreCase(qrDecodeResult.getTipConvenienceIndicator()) ?
                                      String.valueOf(Double.parseDouble(tip)): qrDecodeResult.getValueOfConvenienceFixed());
        sendPaymentReq.setQrVOFCPercentage(qrDecodeResult.getValueOfPercentageTip());
        sendPaymentReq.setQrCountryCode(qrDecodeResult.getCountryCode());
        sendPaymentReq.setQrMerchantCity(qrDecodeResult.getMerchantCity());
        sendPaymentReq.setQrLocation(qrDecodeResult.getLocation());
        sendPaymentReq.setQrDateandTime(qrDecodeResult.getDateAndTime());
        sendPaymentReq.setQrBillNumber(qrDecodeResult.getBillNumber());
        sendPaymentReq.setQrMobileNumber(qrDecodeResult.getMobileNumber());
        sendPaymentReq.setQrStoreLabel(qrDecodeResult.getStoreLabel());
        sendPaymentReq.setQrLoyaltyNumber(qrDecodeResult.getLoyaltyNumber());
        sendPaymentReq.setQrCustomerLabel(qrDecodeResult.getCustomerLabel());
        sendPaymentReq.setQrTerminalLabel(qrDecodeResult.getTerminalLabel());
        sendPaymentReq.setQrVerificationCode(qrDecodeResult.getVerificationCode());
        sendPaymentReq.setQrValue(result); // raw data
        sendPaymentReq.setQrMerchantChannel(qrDecodeResult.getMerchantChannel());
        sendPaymentReq.setQrAddLangTemp(qrDecodeResult.getAdditionalConsumerData());
        sendPaymentReq.setQrTaxId(qrDecodeResult.getMerchantTaxID());
        sendPaymentReq.setFunctionName("M11QRP10");
        sendPaymentReq.setMerchantCategoryCode(qrDecodeResult.getMerchantCategoryCode());
        sendPaymentReq.setQrPstCd(qrDecodeResult.getPostalCode());
        sendPaymentReq.setCustomerNo(sessionDetails.get("customerNumber"));
        sendPaymentReq.setClientId(sessionDetails.get("clientID"));

        Call<SendPaymentRespDT> call = MyRetrofit.getInstance().create(this).validateSendPayment(sendPaymentReq);
        call.enqueue(new Callback<SendPaymentRespDT>() {
            @Override
            public void onFailure(@NonNull Call<SendPaymentRespDT> call, @NonNull Throwable t) {
                // hide the progress dialog
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<SendPaymentRespDT> call, @NonNull Response<SendPaymentRespDT> response) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // The dialog was already dismissed just above, so the later dismiss calls only
                    // matter if that first one was skipped.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent showConfViewIntent = new Intent(QRPayment.this, QRPaymentConf.class);
                        Bundle view_bundle = new Bundle();
                        // The response, the request and the decoded QR object all travel as
                        // Serializable extras, so their types must stay serializable.
                        // sendPaymentReq is captured by this callback and must stay effectively
                        // final.
                        view_bundle.putSerializable("DT", response.body());
                        view_bundle.putSerializable("req", sendPaymentReq);
                        view_bundle.putSerializable("QR", qrDecodeResult);
                        showConfViewIntent.putExtras(view_bundle);
                        showConfViewIntent.putExtra("smsFlag", smsFlag);
                        showConfViewIntent.putExtra("emailFlag", emailFlag);
                        startActivity(showConfViewIntent);
                    } else {
                        progressDialog.dismiss();
                        // show error message
                        CustomDialog.showDialogError(QRPayment.this, response.body() == null ? getResources().getString(R.string.connectionError)
                                : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {e.printStackTrace();}
            }
        });
    }

    /**
     * Returns false when no source account is chosen or the tip cannot be read as a number. As a
     * side effect it recomputes amount
     * from the tip or convenience indicator. With a null or empty indicator, amount stays the
     * scanned amount.
     */
    private boolean validation(){
        // Covers both the account check and the tip parse below; either one can turn it false.
        boolean sourceOk = true;

        // The error is set or cleared on every call, so choosing an account clears the message
        // left by an earlier submit.
        if (fromAccountLay.getAccountNumberTView().length() <= 0) {
            sourceOk = false;
            fromAccountLay.setErrorMsg(getString(R.string.accountNumberMandatory));
        } else fromAccountLay.setErrorMsg(null);

        if(qrDecodeResult.getTipConvenienceIndicator() !=null && !qrDecodeResult.getTipConvenienceIndicator().equalsIgnoreCase("")) {
            // Any indicator other than the three cases below leaves amount at the decoded amount.
            switch (qrDecodeResult.getTipConvenienceIndicator()){
                case "01":
                    try {
                        // Each case starts again from the decoded amount rather than from amount,
                        // so repeated submits never add the tip twice. For example, amount "10"
                        // and tip "2" give "12.0". A tip typed as "abc" throws, flags the tip
                        // field and leaves amount unchanged.
                        amount = Double.toString(Double.parseDouble(qrDecodeResult.getTransactionAmount()) + Double.parseDouble(tip));
                    } catch (NumberFormatException e) {
                        sourceOk = false;
                        otherAmtTipET.setError(getString(R.string.generalError));
                    }
                    break;
                case "02":
                    // Adds the fixed convenience value carried in the code, with no user tip
                    // involved. For example, "0.5" and "10" give "10.5".
                    amount = Double.toString(Double.parseDouble(qrDecodeResult.getValueOfConvenienceFixed()) + Double.parseDouble(qrDecodeResult.getTransactionAmount()));
                    break;
                case "03":
                    // Adds a percentage of the amount. With percentage "5" and amount "20",
                    // 5/100*20 = 1.0, so amount becomes "21.0".
                    double PerPercentageTaxVal = (Double.parseDouble(qrDecodeResult.getValueOfPercentageTip())/100) * Double.parseDouble(qrDecodeResult.getTransactionAmount());
                    amount = Double.toString((Double.parseDouble(qrDecodeResult.getTransactionAmount()) + PerPercentageTaxVal));
                    break;
            }
        }
        return  sourceOk;
    }

    /**
     * Routes results by request code: 333 from the scanner starts decoding of the returned text,
     * and 100 from the account list fills the account box. Results that are not RESULT_OK are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 333){
                // Kept in the field because qrPaymentValidation sends it again as the raw QR
                // value. A null extra skips decoding entirely.
                result = data.getStringExtra("result");
                if(result != null) decodeScannedCode(result);
            } else if (requestCode == 100) {
                AccountPickerDT accountPickerDT = (AccountPickerDT) data.getSerializableExtra("DT");
                fromAccountLay.setAccountNumberTView(accountPickerDT.getAccountNumber());
                // The English description is shown as the account name whatever the session
                // language.
                fromAccountLay.setAccountNameTView(accountPickerDT.getDesEng());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Wires every listener after initView. No network call happens until the user opens the
     * account list or scans a code.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));
        fromAccountLay.setBorder(R.drawable.bottom_border);
        fromAccountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleCreditTransferData();
            }
        });

        RadioGroup radioGrp = findViewById(R.id.otpRG);
        // Maps each radio id to the channel string that qrPaymentValidation sends as the OTP type.
        radioGrp.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.smsRB) otpOption = "0";
            else if (checkedId == R.id.emailRB) otpOption = "1";
            else if (checkedId == R.id.bothRB) otpOption = "2";
        });

        /* Start here amount Tips Section*/
        noTipBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.myPrimaryColor));
        noTipBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
        // No tip is the initial selection, styled as selected before any tap. Each of the five tip
        // buttons restyles all five, so exactly one looks selected, and every button except Other
        // hides the custom tip field.
        noTipBTN.setOnClickListener(view -> {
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

        oneJdBTN.setOnClickListener(view -> {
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

        twoJdsBTN.setOnClickListener(view -> {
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

        threeJdsBTN.setOnClickListener(view -> {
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

        // Other resets tip to "0" and reveals the input. From then on, tip follows the typed text
        // through the watcher below.
        otherBTN.setOnClickListener(view -> {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Typed text is copied without checks, so a non-numeric value fails later in
                // validation's parse. Clearing the field falls back to no tip.
                if(editable.length() !=0) tip = editable.toString();
                else tip = "0";
            }
        });
        /* Here End amount Tips Section*/

        scanQRBTN.setOnClickListener(view -> showCamera());

        // validation runs first because it computes the final amount that the request uses. When
        // it returns false, no request is sent.
        submitBTN.setOnClickListener(view -> {
            if(validation())
                qrPaymentValidation();
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Request code 1 matches the camera request made in showCamera. A grant opens the scanner
        // with 333, while a denial shows a message and leaves the screen through the parent's back
        // handling.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent cameraIntent = new Intent(QRPayment.this, QRScanner.class);
                startActivityForResult(cameraIntent, 333);
            }
            else {
                Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
                super.onBackPressed();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Sends the raw scanned text to the decoding service. On success it switches from the scan
     * layout to the data layout, fills the merchant and amount views, stores the response, seeds
     * amount and then calls checkOTP.
     */
    public void decodeScannedCode(String code) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show(); // loading animation

        SessionManager sessionManager = new SessionManager(QRPayment.this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        // preparing request parameters
        MyRetrofit myRetrofit = new MyRetrofit(this);
        QrDecoderReqDT qrDecoderReqDT = new QrDecoderReqDT();
        qrDecoderReqDT.setBranchCode(sessionDetails.get("branchCode"));
        qrDecoderReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        qrDecoderReqDT.setFunName("M11QRP10");
        // The session must hold languageLocal here. Otherwise the contains call fails before any
        // request is sent.
        qrDecoderReqDT.setLang(sessionDetails.get("languageLocal").contains("ar") ? "2" : "1");
        qrDecoderReqDT.setClientId(sessionDetails.get("clientID"));
        qrDecoderReqDT.setScanningCode(code);
        qrDecoderReqDT = (QrDecoderReqDT) myRetrofit.authMethod(qrDecoderReqDT, "cas/cas-qrcode", "M11QRP10");

        Call<QrDecoderRespDT> call = MyRetrofit.getInstance().create(this).getQrScan(qrDecoderReqDT);
        call.enqueue(new Callback<QrDecoderRespDT>() {
            @Override
            public void onFailure(@NonNull Call<QrDecoderRespDT> call, @NonNull Throwable t) {
                // hide the progress dialog
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(QRPayment.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<QrDecoderRespDT> call, @NonNull Response<QrDecoderRespDT> response) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        dataLayout.setVisibility(View.VISIBLE);
                        scanLayout.setVisibility(View.GONE);

                        qrDecodeResult = response.body();
                        merchantNameTxt.setText(response.body().getMerchantName());
                        merchantTypeTxt.setText(response.body().getMerchantCategoryCode());
                        merchantAliasTxt.setText(response.body().getMerchantName());
                        refNumTxt.setText(response.body().getBillNumber());
                        transAmoutTxt.setText(response.body().getTransactionAmount());

                        // handling for tip transaction amount
                        if(response.body().getTipConvenienceIndicator() ==null || response.body().getTipConvenienceIndicator().equalsIgnoreCase("")) transFeesTxt.setText("0");
                        else {
                            // Fixed and percentage indicators show their value in the fees field.
                            // For "03" that value is the percentage itself, for example "5", not
                            // the computed 1.0 on 20. "01" hides the fees row and shows the tip
                            // picker, labelled with the transaction currency.
                            switch (response.body().getTipConvenienceIndicator()) {
                                case "02": transFeesTxt.setText(response.body().getValueOfConvenienceFixed()); break;
                                case "03": transFeesTxt.setText(response.body().getValueOfPercentageTip()); break;
                                case "01":
                                    tipsRow.setVisibility(View.GONE);
                                    tipsLayout.setVisibility(View.VISIBLE);
                                    tipWithCurrLabel.setText(getString(R.string.transaction_tip_curr, response.body().getTransactionCurDesc()));
                                    break;
                            }
                        }
                        transPurposeTxt.setText(response.body().getPurposeOfTransaction());
                        amountTxt.setText(response.body().getTransactionAmount());
                        // Reset to the decoded amount on each scan. validation adds the tip or
                        // fees to it at submit.
                        amount = response.body().getTransactionAmount();
                        // OTP options are fetched only after a successful decode, so the channel
                        // choice is ready before the user can submit.
                        checkOTP();
                    }
                    else {
                        progressDialog.dismiss();
                        // A null body and any non-success code show the same read error, not the
                        // server's message.
                        CustomDialog.showDialogError(QRPayment.this, getResources().getString(R.string.readQRCodeError));
                    }
                } catch (Exception e) {e.printStackTrace();}
            }
        });
    }

    /**
     * With permission already granted, the scanner opens directly with request 333. Otherwise it
     * requests permission with code 1, answered in onRequestPermissionsResult, or, when a
     * rationale should be shown, it shows a message and leaves the screen.
     */
    public void showCamera() {
        int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, R.string.cameraPermissionIsNeeded, Toast.LENGTH_LONG).show();
                super.onBackPressed();
            }
            else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        }
        else {
            Intent cameraIntent = new Intent(QRPayment.this, QRScanner.class);
            startActivityForResult(cameraIntent, 333);
        }
    }
}
