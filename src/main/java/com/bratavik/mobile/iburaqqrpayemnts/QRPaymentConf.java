/*
 * Shows the confirmation screen for a QR-code payment, built from three serialized intent extras:
 * the earlier payment response under "DT", its request under "req" and the decoded QR data under
 * "QR". onCreate fills the transaction and charge fields and then picks how the user authorizes.
 * If the session holds no biometric token, the user types a transaction password or one-time code.
 * If it does, the biometric callback builds a token string instead. Both paths call
 * qrPaymentSubmit, which builds a new send-payment request from the stored extras plus that
 * credential and posts it through Retrofit. An error code of "0" opens the success screen; any
 * other result restores the button where allowed and shows an error dialog.
 */
package com.bratavik.mobile.iburaqqrpayemnts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.iburaq.QrDecoderRespDT;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentRespDT;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * traPassLayout, traPassEditText and biometricLayout are not declared here, so they come from
 * BIOTemplateManger, which receives this screen's layout and title resources through the
 * constructor.
 */
public class QRPaymentConf extends BIOTemplateManger {
    private static final String TAG = QRPaymentConf.class.getSimpleName();
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;
    /**
     * Response of the earlier payment step, read from the "DT" extra. It supplies the charges,
     * totals and debit-account details, and is forwarded unchanged to the success screen as
     * "old_DT".
     */
    private SendPaymentRespDT dt;
    private IButton submitBTN;
    /**
     * Error text shown when submit is pressed with an empty field. It is set only on the password
     * path, to either the OTP hint or the plain-password message.
     */
    private String paswordLabel;
    private QrDecoderRespDT qrDecodeResult;
    /**
     * Earlier request from the "req" extra; the debit account, amount, currency and most QR fields
     * of the new request are copied from it.
     */
    private SendPaymentReqDT reqDT;

    private IButton backBtn;
    private AccountBox fromAccTxt;
    private TextView merchantNameTxt;
    private TextView refNumTxt;
    private TextView transAmoutTxt;
    private TextView transFeesTxt;
    private TextView exchangeRateTxt;
    private TextView equivalentAmountTxt;
    private TextView bankCommissionTxt;
    private TextView labelThree;
    private TextView labelFour;
    private TextView exchangeChargesTxt;
    private TextView labelFive;
    private TextView VATChargesTxt;
    private TextView labelSix;
    private TextView totalTraChargesTxt;
    private TextView totalDebtAmtTxt;
    private ImageButton otpHint;

    /**
     * Static, so all instances share it; each onCreate reassigns it to the main-thread executor,
     * so the biometric callbacks run on the UI thread.
     */
    private static Executor executor;
    private BiometricPrompt biometricPrompt;

    public QRPaymentConf() {
        super(R.layout.qr_payment_conf, R.string.page_title_cliq_qr_payment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        sessionManager = new SessionManager(QRPaymentConf.this);
        sessionDetails = sessionManager.getSessionDetails();

        // These extras must be present. A missing one leaves its field null, and the getters
        // called just below then throw NullPointerException.
        dt = (SendPaymentRespDT) getIntent().getSerializableExtra("DT");
        reqDT = (SendPaymentReqDT) getIntent().getSerializableExtra("req");
        qrDecodeResult = (QrDecoderRespDT) getIntent().getSerializableExtra("QR");

        fromAccTxt.setAccountNameTView(dt.getDebActCusShoName());
        fromAccTxt.setAccountNumberTView(reqDT.getDebitAccount());

        // Transaction Details
        merchantNameTxt.setText(qrDecodeResult.getMerchantName());
        refNumTxt.setText(qrDecodeResult.getBillNumber());

        // The amount is shown as the raw string from the QR, not reformatted.
        transAmoutTxt.setText(qrDecodeResult.getTransactionAmount());

        // A null or empty indicator shows a fee of "0". A value other than "01", "02" or "03"
        // matches no case, so the fee field keeps whatever text the layout gives it.
        if (qrDecodeResult.getTipConvenienceIndicator() != null && !qrDecodeResult.getTipConvenienceIndicator().equalsIgnoreCase("")) {
            switch (qrDecodeResult.getTipConvenienceIndicator()) {
                case "01":
                    // The fee is derived as the server's formatted amount minus the amount in the
                    // QR. For example "10.500" - "10.000" gives 0.5, shown as "0.5" rather than to
                    // the currency's decimals. Grouping commas are removed before parsing.
                    BigDecimal paidFees = new BigDecimal(dt.getTraAmountFormatted().replace(",", "").trim()).subtract(new BigDecimal(qrDecodeResult.getTransactionAmount().trim()));
                    transFeesTxt.setText(paidFees.stripTrailingZeros().toPlainString());
                    break;
                case "02":
                    // Fixed convenience fee, shown exactly as written in the QR.
                    transFeesTxt.setText(qrDecodeResult.getValueOfConvenienceFixed());
                    break;
                case "03":
                    // The percentage value is shown as given, not converted into an amount.
                    transFeesTxt.setText(qrDecodeResult.getValueOfPercentageTip());
                    break;
            }
        } else transFeesTxt.setText("0");

        // Payment Details
        exchangeRateTxt.setText(dt.getExchangeRate());
        // Amount converted into the debit account's currency, suffixed with that currency's
        // description.
        equivalentAmountTxt.setText(dt.getPaymentAmount().trim() + " " + dt.getDebCurrDesc());

        //  Bank Commission Fees Amount
        if (dt.getComChrageAmount() != null && !dt.getComChrageAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getComChrageAmount().trim()) > 0) {
            labelThree.setVisibility(View.VISIBLE);
            bankCommissionTxt.setVisibility(View.VISIBLE);
            bankCommissionTxt.setText(dt.getComChrageAmount().trim() + " " + dt.getChrgCurrDesc());
        }
        // Bank Exchange Charges Amount
        if (dt.getExchangeChrageAmount() != null && !dt.getExchangeChrageAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getExchangeChrageAmount().trim()) > 0) {
            labelFour.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setText(dt.getExchangeChrageAmount().trim() + " " + dt.getChrgCurrDesc());
        }
        // VAT Charges Amount
        if (dt.getVatChrageAmount() != null && !dt.getVatChrageAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getVatChrageAmount().trim()) > 0) {
            labelFive.setVisibility(View.VISIBLE);
            VATChargesTxt.setVisibility(View.VISIBLE);
            VATChargesTxt.setText(dt.getVatChrageAmount().trim() + " " + dt.getChrgCurrDesc());
        }
        // Total Transaction Charges Amount
        if (dt.getTotalChrageAmount() != null && !dt.getTotalChrageAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getTotalChrageAmount().trim()) > 0) {
            labelSix.setVisibility(View.VISIBLE);
            totalTraChargesTxt.setVisibility(View.VISIBLE);
            totalTraChargesTxt.setText(dt.getTotalChrageAmount().trim() + " " + dt.getChrgCurrDesc());
        }

        totalDebtAmtTxt.setText(dt.getTotDebAmount().trim() + " " + dt.getDebCurrDesc());

        // Both flags default to false when the extras are absent.
        boolean smsFlag = getIntent().getBooleanExtra("smsFlag", false);
        boolean emailFlag = getIntent().getBooleanExtra("emailFlag", false);

        // A non-empty stored biometric token switches to the biometric layout and hides the submit
        // button and OTP hint, so on this path payment can only start from
        // onAuthenticationSucceeded.
        if (sessionDetails.get("BiometricToken") != null && !Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")) {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            submitBTN.setVisibility(View.GONE);
            otpHint.setVisibility(View.GONE);
        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);

            submitBTN.setVisibility(View.VISIBLE);

            // The OTP wording applies only when a delivery channel (SMS or email) is flagged and
            // the earlier response also requires OTP. Otherwise the field asks for the transaction
            // password.
            if ((smsFlag || emailFlag) && dt.isOtpFlag()) {
                otpHint.setVisibility(View.VISIBLE);
                paswordLabel = getString(R.string.otp_hint_desc);
                traPassLayout.setHint(getResources().getString(R.string.otp_password_label));
                otpHint.setOnClickListener(v -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(QRPaymentConf.this);
                    builder.setTitle(R.string.otp_password_label);
                    builder.setMessage(R.string.otp_hint_desc);
                    builder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
                    builder.show();
                });
            } else {
                traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
                paswordLabel = getString(R.string.transferConfirmCancel);
            }
        }

        // Calls the superclass back handling from inside the lambda.
        backBtn.setOnClickListener(v -> super.onBackPressed());

        submitBTN.setOnClickListener(view -> {
            // An empty field shows the error and focuses the input. Otherwise the button is hidden
            // before the request goes out, so it cannot be pressed twice while a request is
            // pending.
            if (traPassEditText.getText().length() <= 0) {
                traPassLayout.setError(paswordLabel);
                traPassEditText.requestFocus();
            } else {
                String password = traPassEditText.getText().toString();
                submitBTN.setVisibility(View.GONE);

                qrPaymentSubmit(password);
            }
        });

        executor = ContextCompat.getMainExecutor(this);
        biometricPrompt = new BiometricPrompt(QRPaymentConf.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // An error, including the user pressing the negative button, only shows a toast
                // with the system's message; nothing is submitted.
                Toast.makeText(getApplicationContext(), "Authentication error: " + errString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationFailed() {
                // A failed match does nothing beyond the superclass call, leaving the prompt open
                // for another try.
                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                // Reads the session again here. The stored BiometricToken must be non-null, or the
                // replaceAll call below throws.
                HashMap<String, String> sessionDetails = new SessionManager(QRPaymentConf.this).getSessionDetails();

                // ANDROID_ID is the device's settings-provided identifier, cut to at most 100
                // characters before padding.
                String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                // device id padded to 100 chars, followed by the device brand padded to 40 chars
                if (androidId.length() >= 100)
                    androidId = androidId.substring(0, 100);

                String brand = Build.BRAND;
                if (brand.length() >= 40)
                    brand = brand.substring(0, 40);

                // The token is a fixed marker, then a 100-character ID field and a 40-character
                // brand field, then the stored biometric token with every "=" removed. A token
                // "abc==" therefore contributes "abc" after the 140 padded characters.
                String bioToken = "#*APP!--BIO--!SRV*#" + ResourceUtility.lPad(androidId, 100, " ")
                        + ResourceUtility.lPad(brand, 40, " ")
                        + sessionDetails.get("BiometricToken").replaceAll("=", "");

                // The token travels as the password argument, so it is encoded and sent in the
                // same field a typed password would use.
                resumeQrPayment(QRPaymentConf.this, bioToken);

            }
        });

    }

    /**
     * Runs right after super.onCreate, before any view field is used; findViewById returns null
     * unless the current content view contains these IDs.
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
     * Shared by both authorization paths. It shows a blocking progress dialog, builds a fresh
     * request, enqueues it and handles the reply on the callback.
     */
    private void qrPaymentSubmit(String password) {

        // Not cancelable, so the user cannot dismiss it while the call is in flight; each branch
        // of the callback closes it.
        ProgressDialog progressDialog = new ProgressDialog(QRPaymentConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager ss = new SessionManager(QRPaymentConf.this);
        HashMap<String, String> sessionDetails = ss.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(QRPaymentConf.this);
        SendPaymentReqDT sendPaymentReq = new SendPaymentReqDT();

        // authMethod receives the empty request, the endpoint path and the function code, and its
        // return value is cast back and used as the request from here on.
        sendPaymentReq = (SendPaymentReqDT) retrofit.authMethod(sendPaymentReq, "instantPayment/issueIpsSendPayment",
                "M11QRP10");

        sendPaymentReq.setBranchCode(sessionDetails.get("branchCode"));
        sendPaymentReq.setDebitAccount(reqDT.getDebitAccount());
        sendPaymentReq.setTraAmount(reqDT.getTraAmount());
        sendPaymentReq.setTraCurr(reqDT.getTraCurr());
        sendPaymentReq.setIpsBenefName(qrDecodeResult.getMerchantName());
        // Beneficiary address joins country code and city with one space, e.g. "US" and
        // "Springfield" give "US Springfield".
        sendPaymentReq.setIpsBenefAdd(qrDecodeResult.getCountryCode() + " " + qrDecodeResult.getMerchantCity());
        sendPaymentReq.setPaymentDet(qrDecodeResult.getBillNumber());
        sendPaymentReq.setJopaccPayCat(dt.getJopaccPayCat());
        sendPaymentReq.setIpsBenefType("0");
        sendPaymentReq.setTraPurchasFlag("2");
        sendPaymentReq.setQrMemberId(reqDT.getQrMemberId());
        sendPaymentReq.setQrFlag("true");
        sendPaymentReq.setQrCodeRefId(reqDT.getQrCodeRefId());
        sendPaymentReq.setQrMerchantId(reqDT.getQrMerchantId());
        // The QR fields mix two sources: the tip indicator and percentage come from the decoded
        // QR, and the fixed fee and the rest from the earlier request.
        sendPaymentReq.setQrVOFC(qrDecodeResult.getTipConvenienceIndicator());
        sendPaymentReq.setQrVOFCFixed(reqDT.getQrVOFCFixed());
        sendPaymentReq.setQrVOFCPercentage(qrDecodeResult.getValueOfPercentageTip());
        sendPaymentReq.setQrCountryCode(reqDT.getQrCountryCode());
        sendPaymentReq.setQrMerchantCity(reqDT.getQrMerchantCity());
        sendPaymentReq.setQrLocation(reqDT.getQrLocation());
        sendPaymentReq.setQrDateandTime(reqDT.getQrDateandTime());
        sendPaymentReq.setQrBillNumber(reqDT.getQrBillNumber());
        sendPaymentReq.setQrMobileNumber(reqDT.getQrMobileNumber());
        sendPaymentReq.setQrStoreLabel(reqDT.getQrStoreLabel());
        sendPaymentReq.setQrLoyaltyNumber(reqDT.getQrLoyaltyNumber());
        sendPaymentReq.setQrCustomerLabel(reqDT.getQrCustomerLabel());
        sendPaymentReq.setQrTerminalLabel(reqDT.getQrTerminalLabel());
        sendPaymentReq.setQrVerificationCode(reqDT.getQrVerificationCode());
        sendPaymentReq.setQrValue(reqDT.getQrValue());
        sendPaymentReq.setQrMerchantChannel(reqDT.getQrMerchantChannel());
        sendPaymentReq.setQrAddLangTemp(reqDT.getQrAddLangTemp());
        sendPaymentReq.setQrTaxId(reqDT.getQrTaxId());
        // Whatever reached this method, typed password, OTP or biometric token, is encoded with
        // MyBase.encode before sending.
        sendPaymentReq.setPasswordOtpValue(MyBase.encode(password));
        sendPaymentReq.setDebActNameLine1(dt.getDebActNameLine1());
        sendPaymentReq.setDebActNameLine2(dt.getDebActNameLine2());
        sendPaymentReq.setDebActAddLine1(dt.getDebActAddLine1());
        sendPaymentReq.setDebActAddLine2(dt.getDebActAddLine2());
        sendPaymentReq.setMerchantCategoryCode(qrDecodeResult.getMerchantCategoryCode());
        sendPaymentReq.setQrPstCd(qrDecodeResult.getPostalCode());
        sendPaymentReq.setDebitRecordId(dt.getDebitRecordId());
        sendPaymentReq.setDebitAlias(dt.getDebitAlias());

        // Same function code that was passed to authMethod above, set explicitly on the request.
        sendPaymentReq.setFunctionName("M11QRP10");

        sendPaymentReq.setCustomerNo(sessionDetails.get("customerNumber"));
        sendPaymentReq.setClientId(sessionDetails.get("clientID"));

        Call<SendPaymentRespDT> submitSendPayment = MyRetrofit.getInstance().create(QRPaymentConf.this).submitSendPayment(sendPaymentReq);

        // sendPaymentReq was reassigned, so it is not effectively final; this copy lets the
        // anonymous callback capture it.
        SendPaymentReqDT finalSendPaymentReq = sendPaymentReq;
        submitSendPayment.enqueue(new Callback<SendPaymentRespDT>() {
            @Override
            public void onResponse(@NonNull Call<SendPaymentRespDT> call, @NonNull Response<SendPaymentRespDT> response) {
                try {
                    // Success needs a body whose error code is "0". A body with a null error code
                    // throws here and lands in the catch, which shows the general error.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(QRPaymentConf.this, QRPaymentSucc.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DT", response.body());
                        bundle.putSerializable("req", finalSendPaymentReq);
                        // The static getters hand the callback this activity's decoded QR data and
                        // original response for the success screen.
                        bundle.putSerializable("QR", getQrDecodeResult(QRPaymentConf.this));
                        bundle.putSerializable("old_DT", getSendPaymentResp(QRPaymentConf.this));
                        intent.putExtras(bundle);
                        // This screen is not finished, so back from the success screen returns
                        // here. The progress dialog is closed by the isShowing check below.
                        startActivity(intent);

                    } else {
                        progressDialog.dismiss();
                        // The submit button comes back only on the password path; on the biometric
                        // path it stays hidden.
                        if (traPassLayout.getVisibility() == View.VISIBLE) submitBTN.setVisibility(View.VISIBLE);
                        CustomDialog.showDialogError(QRPaymentConf.this,
                                response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // Catches the success branch, where the dialog is still showing; after the
                    // error branch it is already dismissed, so this does nothing.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The general error dialog appears only if the progress dialog was still up,
                    // so an exception thrown after the error branch dismissed it shows no second
                    // dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QRPaymentConf.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SendPaymentRespDT> call, @NonNull Throwable t) {
                // Called when the request could not be sent or its response could not be read. It
                // closes the dialog, restores the button on the password path and shows the
                // general error.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (traPassLayout.getVisibility() == View.VISIBLE) submitBTN.setVisibility(View.VISIBLE);
                CustomDialog.showDialogError(QRPaymentConf.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Static accessor for the decoded QR data held by the given instance.
     */
    public static QrDecoderRespDT getQrDecodeResult(QRPaymentConf conf) {
        return conf.qrDecodeResult;
    }

    /**
     * Static accessor for the earlier payment response held by the given instance.
     */
    public static SendPaymentRespDT getSendPaymentResp(QRPaymentConf conf) {
        return conf.dt;
    }


    /**
     * Static entry into the private submit method, used by the biometric callback with the built
     * token as the password.
     */
    public static void resumeQrPayment(QRPaymentConf conf, String password) {
        conf.qrPaymentSubmit(password);
    }

    /**
     * Prompt settings allowing only strong biometrics, so the negative button text is required by
     * BiometricPrompt. With confirmation not required, a passive method such as face unlock
     * completes without an extra tap.
     */
    public static BiometricPrompt.PromptInfo createPromptInfo(AppCompatActivity activity) {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getResources().getString(R.string.biometric_authentication))
                .setSubtitle(activity.getResources().getString(R.string.biometric_title_transfer))
                .setDescription(activity.getResources().getString(R.string.biometric_description))
                .setNegativeButtonText(activity.getResources().getString(R.string.biometric_negative_button_text))
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build();

    }
}
