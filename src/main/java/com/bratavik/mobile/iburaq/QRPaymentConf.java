/*
 * Shows the confirmation screen for a QR merchant payment and, once the user authenticates, sends
 * the payment to the server. onCreate reads three serialized extras: the earlier send-payment
 * response, the earlier request and the decoded QR data. It fills the amount, fee and charge
 * fields from them and chooses between a biometric prompt and a typed password or OTP field,
 * depending on whether the session holds a biometric token. Both paths end in qrPaymentSubmit,
 * which copies fields from the same three objects into a new request and opens QRPaymentSucc when
 * the error code is "0".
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
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentRespDT;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRPaymentConf extends BIOTemplateManger {

    private static final String TAG = "QRPaymentConf";

    /**
     * Error text shown when the password field is submitted empty; onCreate sets it to either the
     * OTP hint text or the transaction-password text.
     */
    private String paswordLabel;
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;
    /**
     * Set once in onCreate from the "QR" extra and read again by qrPaymentSubmit when the request
     * is built.
     */
    private com.bratavik.mobile.iburaq.QrDecoderRespDT qrDecodeResult;
    /**
     * Set in onCreate from the "req" extra; most QR fields and the debit account, amount and
     * currency of the new request are copied from it.
     */
    private SendPaymentReqDT reqDT;
    /**
     * Set in onCreate from the "DT" extra; it supplies the displayed charges and totals, the OTP
     * flag and the debit account name, address and record data for the new request.
     */
    private SendPaymentRespDT dt;
    private AccountBox fromAccTxt;
    private TextView merchantNameTxt, refNumTxt, transAmoutTxt, transFeesTxt;
    private TextView exchangeRateTxt, equivalentAmountTxt, bankCommissionTxt;
    private TextView exchangeChargesTxt, VATChargesTxt, totalTraChargesTxt, totalDebtAmtTxt;
    private IButton submitBTN, backBtn;
    /**
     * Captions for the four optional charge rows; each is made visible only together with its
     * value, when that charge is greater than zero.
     */
    private TextView labelThree;
    private TextView labelFour;
    private TextView labelFive;
    private TextView labelSix;
    private ImageButton otpHint;

    public QRPaymentConf() {
        super(R.layout.qr_payment_conf, R.string.page_title_cliq_qr_payment);
    }

    /**
     * Called from onCreate right after super.onCreate; if these lookups ran before the layout was
     * set, they would return null.
     */
    private void initView() {
        fromAccTxt = findViewById(R.id.fromAccountLay);
        merchantNameTxt = findViewById(R.id.merchantNameTxt);
        refNumTxt = findViewById(R.id.refNumTxt);
        transAmoutTxt = findViewById(R.id.transAmoutTxt);
        transFeesTxt = findViewById(R.id.transFeesTxt);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        labelThree = findViewById(R.id.labelThree);
        labelFour = findViewById(R.id.labelFour);
        exchangeChargesTxt = findViewById(R.id.exchangeChargesTxt);
        labelFive = findViewById(R.id.labelFive);
        VATChargesTxt = findViewById(R.id.VATChargesTxt);
        labelSix = findViewById(R.id.labelSix);
        totalTraChargesTxt = findViewById(R.id.totalTraChargesTxt);
        totalDebtAmtTxt = findViewById(R.id.totalDebtAmtTxt);
        otpHint = findViewById(R.id.otpHint);
        submitBTN = findViewById(R.id.submitBTN);
        backBtn = findViewById(R.id.backBtn);
    }

    /**
     * Receives either the typed password or OTP, or the biometric string built in
     * onAuthenticationSuccessful. A non-cancelable progress dialog stays up until the callback
     * decides the outcome.
     */
    private void qrPaymentSubmit(String passwordOtpValue) {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(QRPaymentConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // The session is read again here for the branch code, customer number and client ID sent
        // with the request.
        HashMap<String, String> sh = new SessionManager(this).getSessionDetails();

        // The object returned by authMethod is cast to SendPaymentReqDT, so it must be of that
        // type; every later setter fills this object, not reqDT.
        final SendPaymentReqDT a = (SendPaymentReqDT) new MyRetrofit(this).authMethod(new SendPaymentReqDT(), "instantPayment/issueIpsSendPayment", "M11QRP10");

        a.setBranchCode(sh.get("branchCode"));
        a.setDebitAccount(reqDT.getDebitAccount());
        a.setTraAmount(reqDT.getTraAmount());
        a.setTraCurr(reqDT.getTraCurr());
        // The beneficiary address is the country code, a space and the city, so "XX" and "City"
        // give "XX City".
        a.setIpsBenefName(qrDecodeResult.getMerchantName());
        a.setIpsBenefAdd(qrDecodeResult.getCountryCode()+" "+qrDecodeResult.getMerchantCity());
        a.setPaymentDet(qrDecodeResult.getBillNumber());
        a.setJopaccPayCat(dt.getJopaccPayCat());
        // Fixed literal flag values are sent as they stand for every QR payment from this screen.
        a.setIpsBenefType("0");
        a.setTraPurchasFlag("2");
        a.setQrMemberId(reqDT.getQrMemberId());
        a.setQrFlag("1");
        a.setQrCodeRefId(reqDT.getQrCodeRefId());
        a.setQrMerchantId(reqDT.getQrMerchantId());
        // The tip indicator and percentage come from the decoded QR, while the fixed tip value
        // comes from the earlier request.
        a.setQrVOFC(qrDecodeResult.getTipConvenienceIndicator());
        a.setQrVOFCFixed(reqDT.getQrVOFCFixed());
        a.setQrVOFCPercentage(qrDecodeResult.getValueOfPercentageTip());
        a.setQrCountryCode(reqDT.getQrCountryCode());
        a.setQrMerchantCity(reqDT.getQrMerchantCity());
        a.setQrLocation(reqDT.getQrLocation());
        a.setQrDateandTime(reqDT.getQrDateandTime());
        a.setQrBillNumber(reqDT.getQrBillNumber());
        a.setQrMobileNumber(reqDT.getQrMobileNumber());
        a.setQrStoreLabel(reqDT.getQrStoreLabel());
        a.setQrLoyaltyNumber(reqDT.getQrLoyaltyNumber());
        a.setQrCustomerLabel(reqDT.getQrCustomerLabel());
        a.setQrTerminalLabel(reqDT.getQrTerminalLabel());
        a.setQrVerificationCode(reqDT.getQrVerificationCode());
        a.setQrValue(reqDT.getQrValue());
        a.setQrMerchantChannel(reqDT.getQrMerchantChannel());
        a.setQrAddLangTemp(reqDT.getQrAddLangTemp());
        a.setQrTaxId(reqDT.getQrTaxId());
        // Only the secret passes through MyBase.encode; every other field is sent as given.
        a.setPasswordOtpValue(MyBase.encode(passwordOtpValue));
        a.setDebActNameLine1(dt.getDebActNameLine1());
        a.setDebActNameLine2(dt.getDebActNameLine2());
        a.setDebActAddLine1(dt.getDebActAddLine1());
        a.setDebActAddLine2(dt.getDebActAddLine2());
        a.setMerchantCategoryCode(qrDecodeResult.getMerchantCategoryCode());
        a.setQrPstCd(qrDecodeResult.getPostalCode());
        a.setDebitRecordId(dt.getDebitRecordId());
        a.setDebitAlias(dt.getDebitAlias());
        a.setFunctionName("M11QRP10");
        a.setCustomerNo(sh.get("customerNumber"));
        a.setClientId(sh.get("clientID"));

        // Retrofit on Android delivers enqueue callbacks on the main thread, so the callbacks
        // below can touch views and dialogs directly.
        Call<SendPaymentRespDT> call = MyRetrofit.getInstance().create(QRPaymentConf.this).submitSendPayment(a);


        call.enqueue(new Callback<SendPaymentRespDT>() {
            public void onResponse(@NonNull final Call<SendPaymentRespDT> call, @NonNull Response<SendPaymentRespDT> response) {

                try {
                    // Success requires a body and an error code equal to "0". A body with a null
                    // error code throws here, and the catch below handles it.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // Open the success screen
                        Intent i = new Intent(QRPaymentConf.this, QRPaymentSucc.class);
                        Bundle extras = new Bundle();
                        // The new response goes under "DT" and the response this screen received
                        // goes under "old_DT", so the next screen gets both.
                        extras.putSerializable("DT", response.body());
                        extras.putSerializable("req", a);
                        extras.putSerializable("QR", qrDecodeResult);
                        extras.putSerializable("old_DT", dt);
                        i.putExtras(extras);
                        startActivity(i);


                    } else {
                        // The dialog is dismissed before the error dialog is shown. The submit
                        // button was hidden when the user submitted, so it is shown again only in
                        // password mode; in biometric mode it stays hidden.
                        progressDialog.dismiss();
                        if (traPassLayout.getVisibility() == View.VISIBLE)
                            submitBTN.setVisibility(View.VISIBLE);
                        String error = response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage();
                        CustomDialog.showDialogError(QRPaymentConf.this, error);
                    }
                    // On the success path the dialog is still showing, so it is closed here; on
                    // the error path it was already closed.
                    if (progressDialog.isShowing()) progressDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    // The general error appears only if the exception came before the dialog was
                    // dismissed; otherwise only the stack trace is printed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QRPaymentConf.this, getString(R.string.generalError));
                    }
                }

            }

            // Runs when the call fails without an HTTP response. It shows the same general error
            // and restores the submit button under the same password-mode rule as a server error.
            public void onFailure(@NonNull Call<SendPaymentRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (traPassLayout.getVisibility() == View.VISIBLE)
                    submitBTN.setVisibility(View.VISIBLE);
                CustomDialog.showDialogError(QRPaymentConf.this, getString(R.string.generalError));

            }
        });
    }

    @Override
    public void onAuthenticationSuccessful() {
        String _android_id = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (_android_id.length() >= 100)
            _android_id = _android_id.substring(0, 100);

        _android_id = ResourceUtility.lPad(_android_id, 100, " ");

        String model = Build.BRAND;
        if (model.length() >= 40)
            model = model.substring(0, 40);

        model = ResourceUtility.lPad(model, 40, " ");

        String cipherText = "#*ICS!--BIO--!FS*#" + _android_id + model;

        Log.e(TAG, "onAuthenticationSuccessful");

        // All "=" characters are stripped, so a stored token "ab==" contributes "ab". A missing
        // token would throw here, but the biometric layout is shown only when a non-empty token
        // exists.
        String bioToken = cipherText + sessionDetails.get("BiometricToken").replaceAll("=", "");

        qrPaymentSubmit(bioToken);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        // The three extras are cast without null checks, and the lines below dereference all of
        // them.
        dt = (SendPaymentRespDT) getIntent().getSerializableExtra("DT");
        reqDT = (SendPaymentReqDT) getIntent().getSerializableExtra("req");
        qrDecodeResult = (com.bratavik.mobile.iburaq.QrDecoderRespDT) getIntent().getSerializableExtra("QR");

        fromAccTxt.setAccountNameTView(dt.getDebActCusShoName());
        fromAccTxt.setAccountNumberTView(reqDT.getDebitAccount());
        merchantNameTxt.setText(qrDecodeResult.getMerchantName());
        refNumTxt.setText(qrDecodeResult.getBillNumber());
        transAmoutTxt.setText(qrDecodeResult.getTransactionAmount());

        if (qrDecodeResult.getTipConvenienceIndicator() != null && !qrDecodeResult.getTipConvenienceIndicator().equalsIgnoreCase("")) {
            // Case "01" shows the difference between the formatted transfer amount and the QR
            // amount; for example, "1,010.50" minus "1,000.00" gives "10.50". Case "02" shows the
            // fixed convenience value and case "03" shows the percentage value as given. Any other
            // non-empty indicator leaves the field unchanged, and a null or empty indicator shows
            // "0".
            switch (qrDecodeResult.getTipConvenienceIndicator()) {
                case "01":
                    // fee = formatted transfer amount - QR transaction amount, without grouping
                    // commas and as exact decimals
                    transFeesTxt.setText(new BigDecimal(dt.getTraAmountFormatted().replace(",", "").trim()).subtract(new BigDecimal(qrDecodeResult.getTransactionAmount().replace(",", "").trim())).toPlainString());
                    break;
                case "02":
                    transFeesTxt.setText(qrDecodeResult.getValueOfConvenienceFixed());
                    break;
                case "03":
                    transFeesTxt.setText(qrDecodeResult.getValueOfPercentageTip());
                    break;
            }
        } else
            transFeesTxt.setText("0");

        exchangeRateTxt.setText(dt.getExchangeRate());
        // The equivalent amount and the total debit are shown in the debit currency, while the
        // charge rows use the charge currency.
        equivalentAmountTxt.setText(dt.getPaymentAmount().trim() + " " + dt.getDebCurrDesc());

        // Each charge row appears only if its value is non-empty and parses to more than zero; a
        // value that is not numeric makes Double.parseDouble throw.
        if (dt.getComChrageAmount() != null && !dt.getComChrageAmount().equalsIgnoreCase(""))
            if (Double.parseDouble(dt.getComChrageAmount().trim()) > 0) {
                labelThree.setVisibility(View.VISIBLE);
                bankCommissionTxt.setVisibility(View.VISIBLE);
                bankCommissionTxt.setText(dt.getComChrageAmount().trim() + " " + dt.getChrgCurrDesc());
            }

        if (dt.getExchangeChrageAmount() != null && !dt.getExchangeChrageAmount().equalsIgnoreCase(""))
            if (Double.parseDouble(dt.getExchangeChrageAmount().trim()) > 0) {
                labelFour.setVisibility(View.VISIBLE);
                exchangeChargesTxt.setVisibility(View.VISIBLE);
                exchangeChargesTxt.setText(dt.getExchangeChrageAmount().trim() + " " + dt.getChrgCurrDesc());
            }

        if (dt.getVatChrageAmount() != null && !dt.getVatChrageAmount().equalsIgnoreCase(""))
            if (Double.parseDouble(dt.getVatChrageAmount().trim()) > 0) {
                labelFive.setVisibility(View.VISIBLE);
                VATChargesTxt.setVisibility(View.VISIBLE);
                VATChargesTxt.setText(dt.getVatChrageAmount().trim() + " " + dt.getChrgCurrDesc());
            }

        if (dt.getTotalChrageAmount() != null && !dt.getTotalChrageAmount().equalsIgnoreCase(""))
            if (Double.parseDouble(dt.getTotalChrageAmount().trim()) > 0) {
                labelSix.setVisibility(View.VISIBLE);
                totalTraChargesTxt.setVisibility(View.VISIBLE);
                totalTraChargesTxt.setText(dt.getTotalChrageAmount().trim() + " " + dt.getChrgCurrDesc());
            }

        totalDebtAmtTxt.setText(dt.getTotDebAmount().trim() + " " + dt.getDebCurrDesc());
        // Both flags default to false when the extra is absent, which forces plain password mode.
        boolean smsOTP = getIntent().getBooleanExtra("smsFlag",false);
        boolean emailOTP = getIntent().getBooleanExtra("emailFlag",false);
        // Biometric mode applies when the session token is non-empty. The password field, submit
        // button and OTP hint are hidden, so only a tap on the biometric layout can submit.
        if (sessionDetails.get("BiometricToken") != null && !Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")) {
            traPassLayout.setVisibility(View.GONE);

            biometricLayout.setVisibility(View.VISIBLE);
            submitBTN.setVisibility(View.GONE);
            otpHint.setVisibility(View.GONE);
        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);

            submitBTN.setVisibility(View.VISIBLE);

            // OTP mode needs at least one of the SMS or email flags and the OTP flag from the
            // earlier response. The hint icon then opens a dialog describing the OTP.
            if ((smsOTP || emailOTP) && dt.isOtpFlag()) {
                otpHint.setVisibility(View.VISIBLE);
                paswordLabel = getString(R.string.otp_hint_desc);
                traPassLayout.setHint(getResources().getString(R.string.otp_password_label));

                otpHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(QRPaymentConf.this);
                        alertDialogBuilder.setTitle(R.string.otp_password_label);
                        alertDialogBuilder.setMessage(R.string.otp_hint_desc);
                        alertDialogBuilder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
                        alertDialogBuilder.show();
                    }
                });

            } else {
                // Plain transaction-password mode: no hint icon, and an empty submission shows the
                // transfer-confirm text.
                traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
                paswordLabel = getString(R.string.transferConfirmCancel);
            }

        }

        // Calls super.onBackPressed directly, so any override of onBackPressed in this class is
        // bypassed.
        backBtn.setOnClickListener(view -> {
            super.onBackPressed();
        });

        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new manager is built on each tap. Passing this activity means its
                // onAuthenticationSuccessful override is what submits the payment.
                biometricManager = new BiometricManager.BiometricBuilder(QRPaymentConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();

                //start authentication
                biometricManager.authenticate(QRPaymentConf.this);
            }
        });

        submitBTN.setOnClickListener(view -> {
            // An empty field shows paswordLabel as the error and moves focus to the field, and no
            // request is sent.
            if (traPassEditText.getText().length() <= 0) {
                traPassLayout.setError(paswordLabel);
                traPassEditText.requestFocus();
                return;
            }
            String passwordOtpValue = traPassEditText.getText().toString();
            // The button is hidden so it can't be tapped again while the request runs; the
            // callbacks show it again only after an error, and only in password mode.
            submitBTN.setVisibility(View.GONE);
            qrPaymentSubmit(passwordOtpValue);

        });


    }
}
