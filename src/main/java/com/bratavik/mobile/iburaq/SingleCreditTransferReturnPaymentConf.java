/*
 * Shows the confirmation step for returning an inward instant payment and sends the confirm
 * request. onCreate reads the inquiry, the earlier validation response and the chosen return
 * reason from the intent extras, fills the summary views, and picks one way to authenticate. If a
 * biometric token is stored, only the biometric area is shown. Otherwise a typed transaction
 * password or OTP is used. Both ways end in returnInwardPaymentSubmit, which builds a
 * ConfirmInOutPaymentsReqDT from those three objects and sends it through Retrofit. On success it
 * opens SingleCreditTransferReturnPaymentSucc with the same data plus the server reply. onCreate
 * must have run first, because it fills ipsInquiry, resp, selectedReason and sessionDetails, which
 * every later path reads.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.ConfirmInOutPaymentsReqDT;
import com.bratavik.ws.datatransfer.instantpay.ConfirmInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.instantpay.IpsInquiryDT;
import com.bratavik.ws.datatransfer.instantpay.ValidateInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleCreditTransferReturnPaymentConf extends BIOTemplateManger {

    private static final String TAG = "SingleCreditTransferRet";

    /**
     * Both are read from intent extras in onCreate and passed to returnInwardPaymentSubmit by each
     * of the two submit paths.
     */
    public IpsInquiryDT ipsInquiry;
    public TextTabDT selectedReason;

    private TextView refNumText, paymentDateText, payerNameText, refundedAmtText, exchangeRateTxt,
            equivalentAmountTxt, bankCommissionTxt, exchangeChargesTxt, VATChargesTxt,
            totalTraChargesTxt, totalDebtAmtTxt, refundReasonText;

    private IButton backBtn, submitBTN;
    private TextInputLayout transLayout;
    private TextInputEditText transET;

    private ImageButton otpHint;
    /**
     * Loaded once in onCreate; the layout choice and onAuthenticationSuccessful both read
     * "BiometricToken" from this map.
     */
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;
    /**
     * The error text shown under the empty password field; onCreate sets it to the OTP hint or the
     * confirm/cancel text, depending on OTP mode.
     */
    private String paswordLabel;
    /**
     * The validation response passed in as extra "DT". It supplies the displayed amounts and
     * charges, and the msgId, custId and amount sent in the confirm request.
     */
    private ValidateInOutPaymentsRespDT resp;


    /**
     * Gives the layout and page-title resources to BIOTemplateManger; the base class also owns
     * biometricLayout and biometricManager used below.
     */
    public SingleCreditTransferReturnPaymentConf() {
        super(R.layout.single_credit_transfers_return_payment_conf, R.string.page_title_cliq_return_payment);
    }


    /**
     * Called from onCreate after super.onCreate and before any view field is touched.
     */
    private void initView() {
        refNumText = findViewById(R.id.refNumText);
        paymentDateText = findViewById(R.id.paymentDateText);
        payerNameText = findViewById(R.id.payerNameText);
        refundedAmtText = findViewById(R.id.refundedAmtText);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        exchangeChargesTxt = findViewById(R.id.exchangeChargesTxt);
        VATChargesTxt = findViewById(R.id.VATChargesTxt);
        totalTraChargesTxt = findViewById(R.id.totalTraChargesTxt);
        totalDebtAmtTxt = findViewById(R.id.totalDebtAmtTxt);
        backBtn = findViewById(R.id.backBtn);
        submitBTN = findViewById(R.id.submitBTN);
        otpHint = findViewById(R.id.otpHint);
        transLayout = findViewById(R.id.layoutTraPass);
        transET = findViewById(R.id.traPassET);
        refundReasonText = findViewById(R.id.refundReasonText);

    }


    /**
     * transPass is either the typed password/OTP or the composite string built in
     * onAuthenticationSuccessful. The progress dialog cannot be cancelled, so it blocks input
     * until a Retrofit callback dismisses it.
     */
    private void returnInwardPaymentSubmit(IpsInquiryDT ipsInquiry, String transPass, TextTabDT selectedReason) {

        // show loding msg
        final ProgressDialog myProgress = new ProgressDialog(SingleCreditTransferReturnPaymentConf.this);
        myProgress.setCancelable(false);
        myProgress.setMessage(getResources().getString(R.string.loading));
        myProgress.show();

        // A local SessionManager and map that shadow the fields of the same names; only branchCode
        // and clientID are read here.
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        // MyRetrofit.authMethod is given the new request, an endpoint path and a code string, and
        // its result is cast back to the request type before the fields are set.
        ConfirmInOutPaymentsReqDT dt = (ConfirmInOutPaymentsReqDT) new MyRetrofit(this).authMethod(new ConfirmInOutPaymentsReqDT(), "instantPayment/validateReturnInwardPayment", "M11IPS20");
        dt.setBranchCode(sessionDetails.get("branchCode"));
        dt.setInstructionId(ipsInquiry.getInstructionId());

        // The amount is copied as the formatted string from the validation response, not
        // recomputed here.
        dt.setReturnPayAmt(resp.getReturnPayAmtFormatted());

        dt.setRtnJopaccPayCat(resp.getRtnJopaccPayCat());
        dt.setMsgId(resp.getMsgId());
        dt.setCustId(resp.getCustId());
        // The password or biometric string is never put in the request raw; it goes through
        // MyBase.encode first.
        dt.setOtpPass(MyBase.encode(transPass));
        // The reason code and its tab entry both come from the TextTabDT chosen earlier.
        dt.setReturnMotivesCode(selectedReason.getUserCode1());
        dt.setReturnMotivesTabEnt(selectedReason.getTabEng());
        dt.setClientId(sessionDetails.get("clientID"));


        // enqueue is asynchronous, so the code after this call returns at once and the result
        // arrives in one of the two callbacks below.
        MyRetrofit.getInstance().create(this).confirmReverseReturnInwardPayment(dt).enqueue(new Callback<ConfirmInOutPaymentsRespDT>() {
            @Override
            public void onFailure(@NonNull Call<ConfirmInOutPaymentsRespDT> call, @NonNull Throwable t) {
                // Transport failure, such as no network or a timeout: the generic error dialog is
                // shown and the screen stays open for a retry.
                if (myProgress.isShowing())
                    myProgress.dismiss();

                CustomDialog.showDialogError(SingleCreditTransferReturnPaymentConf.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<ConfirmInOutPaymentsRespDT> call, @NonNull Response<ConfirmInOutPaymentsRespDT> response) {
                try {
                    if (myProgress.isShowing())
                        myProgress.dismiss();

                    // Two status levels must both be "0": getErrorCode for the service call, then
                    // getErrorCodeIPS10 for the payment itself. For example, errorCode "0" with
                    // IPS10 code "5" shows getErrorMsgIPS10 and stays on this screen.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        if (response.body().getErrorCodeIPS10().equals("0")) {
                            Intent intent = new Intent(SingleCreditTransferReturnPaymentConf.this, SingleCreditTransferReturnPaymentSucc.class);

                            Bundle bundle = new Bundle();
                            // The keys "old_DT" and "DT" must match what the success screen reads;
                            // renaming one side alone leaves that screen reading null.
                            bundle.putSerializable("old_DT", resp);
                            bundle.putSerializable("DT", response.body());

                            intent.putExtra("IpsInquiryDT", ipsInquiry);
                            intent.putExtra("selectedReason", selectedReason);

                            intent.putExtras(bundle);

                            // This activity is not finished, so it stays under the success screen
                            // in the back stack.
                            SingleCreditTransferReturnPaymentConf.this.startActivity(intent);

                        } else {
                            CustomDialog.showDialogError(SingleCreditTransferReturnPaymentConf.this, response.body().getErrorMsgIPS10());
                        }

                    } else {
                        if (myProgress.isShowing())
                            myProgress.dismiss();

                        // A null body shows the connection error string; otherwise the server's
                        // own error message is shown.
                        CustomDialog.showDialogError(SingleCreditTransferReturnPaymentConf.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // Every dismissal is guarded by isShowing, so repeating it on each branch does
                    // no harm.
                    if (myProgress.isShowing())
                        myProgress.dismiss();
                } catch (Exception e) {
                    // Any exception thrown while handling the response is only printed; the user
                    // then sees no dialog.
                    e.printStackTrace();
                }


            }
        });
    }

    @Override
    public void onAuthenticationSuccessful() {

        String ANDROID_ID = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Cuts the ID to at most 100 characters, the width later given to lPad. A 16-character ID
        // stays as it is.
        if (ANDROID_ID.length() >= 100)
            ANDROID_ID = ANDROID_ID.substring(0, 100);

        String BRND = Build.BRAND;

        // The same limit for the brand, with width 40.
        if (BRND.length() >= 40)
            BRND = BRND.substring(0, 40);

        String startTxt = "#*ICS!--BIO--!FS*#";

        // The marker comes first, then the ID and the brand, each given to lPad with its width and
        // a space filler.
        String encryptTxt = startTxt +
                ResourceUtility.lPad(ANDROID_ID, 100, " ")
                + ResourceUtility.lPad(BRND, 40, " ");

        Log.e(TAG, "onAuthenticationSuccessful");
        // Every "=" is removed from the token before it is appended; for example "abc==" becomes
        // "abc". This path is reachable only when onCreate found a non-empty token.
        String pass = sessionDetails.get("BiometricToken").replaceAll("=", "");
        returnInwardPaymentSubmit(ipsInquiry, encryptTxt + pass, selectedReason);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        initView();

        // The previous screen must supply all three extras; a missing one gives null here, and the
        // setText calls below then throw.
        ipsInquiry = (IpsInquiryDT) getIntent().getSerializableExtra("IpsInquiryDT");
        resp = (ValidateInOutPaymentsRespDT) getIntent().getSerializableExtra("DT");
        selectedReason = (TextTabDT) getIntent().getSerializableExtra("selectedReason");


        refNumText.setText(ipsInquiry.getInstructionId());
        paymentDateText.setText(ipsInquiry.getTransDate());
        payerNameText.setText(ipsInquiry.getPayerName());
        // The refunded amount uses the transaction currency description. The equivalent amount,
        // the charges and the total use the charge currency description.
        refundedAmtText.setText(resp.getReturnPayAmtFormatted().trim() + " " + resp.getRtnTraCurDesc());
        exchangeRateTxt.setText(resp.getRtnExchRate());
        equivalentAmountTxt.setText(resp.getRtnPayAmt().trim() + " " + resp.getRtnChgCurDesc());
        refundReasonText.setText(selectedReason.getDescription());


        // A charge row is made visible only when its value is not null, " ", "0.00", "0.0" or "0".
        // Otherwise it keeps the visibility set in the layout. For example, "1.50" is shown as
        // "1.50" plus a space plus the currency description.
        if (resp.getRtnComChgAmt() != null && !resp.getRtnComChgAmt().equals(" ") && !resp.getRtnComChgAmt().equals("0.00") &&
                !resp.getRtnComChgAmt().equals("0.00") && !resp.getRtnComChgAmt().equals("0.0") && !resp.getRtnComChgAmt().equals("0")
        ) {
            bankCommissionTxt.setVisibility(View.VISIBLE);
            bankCommissionTxt.setText(resp.getRtnComChgAmt().trim() + " " + resp.getRtnChgCurDesc());
        }

        if (resp.getRtnExchChgAmt() != null && !resp.getRtnExchChgAmt().equals(" ") && !resp.getRtnExchChgAmt().equals("0.00") &&
                !resp.getRtnExchChgAmt().equals("0.00") && !resp.getRtnExchChgAmt().equals("0.0") && !resp.getRtnExchChgAmt().equals("0")
        ) {
            exchangeChargesTxt.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setText(resp.getRtnExchChgAmt().trim() + " " + resp.getRtnChgCurDesc());

        }


        if (resp.getRtnVatChgAmt() != null && !resp.getRtnVatChgAmt().equals(" ") && !resp.getRtnVatChgAmt().equals("0.00") &&
                !resp.getRtnVatChgAmt().equals("0.00") && !resp.getRtnVatChgAmt().equals("0.0") && !resp.getRtnVatChgAmt().equals("0")
        ) {
            VATChargesTxt.setVisibility(View.VISIBLE);
            VATChargesTxt.setText(resp.getRtnVatChgAmt().trim() + " " + resp.getRtnChgCurDesc());

        }


        // Total charges follow the same zero test as the rows above.
        if (resp.getRtnTotChg() != null && !resp.getRtnTotChg().equals(" ") && !resp.getRtnTotChg().equals("0.00") &&
                !resp.getRtnTotChg().equals("0.00") && !resp.getRtnTotChg().equals("0.0") && !resp.getRtnTotChg().equals("0")
        ) {
            totalTraChargesTxt.setVisibility(View.VISIBLE);
            totalTraChargesTxt.setText(resp.getRtnTotChg().trim() + " " + resp.getRtnChgCurDesc());
        }

        // The total debit is always shown, with no zero test.
        totalDebtAmtTxt.setText(resp.getRtnTotalAmt().trim() + " " + resp.getRtnChgCurDesc());

        // Biometric login replaces the password field when a biometric token is stored
        if (sessionDetails.get("BiometricToken") != null && !Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")) {
            // With biometrics the submit button is hidden as well, so tapping biometricLayout is
            // the only way to submit.
            transLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            submitBTN.setVisibility(View.GONE);
            otpHint.setVisibility(View.GONE);
        } else {
            transLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            submitBTN.setVisibility(View.VISIBLE);
            // The OTP label and hint button appear only when an smsFlag or emailFlag extra is true
            // and resp.isOtpFlag() is true. For example, smsFlag true with otpFlag false shows the
            // transaction-password hint.
            if (getIntent().getBooleanExtra("smsFlag", false) || getIntent().getBooleanExtra("emailFlag", false)) {
                if (resp.isOtpFlag()) {
                    otpHint.setVisibility(View.VISIBLE);
                    paswordLabel = getString(R.string.otp_hint_desc);
                    transLayout.setHint(getResources().getString(R.string.otp_password_label));
                    otpHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SingleCreditTransferReturnPaymentConf.this);
                            builder.setTitle(R.string.otp_password_label);
                            builder.setMessage(R.string.otp_hint_desc);
                            builder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
                            builder.show();
                        }
                    });


                } else {
                    transLayout.setHint(getResources().getString(R.string.transPassword_hint));
                    paswordLabel = getString(R.string.transferConfirmCancel);
                }
            } else {
                transLayout.setHint(getResources().getString(R.string.transPassword_hint));
                paswordLabel = getString(R.string.transferConfirmCancel);
            }
        }

        // Attached in both branches, but it can only be tapped when the biometric layout is
        // visible. A new BiometricManager is built on each tap. This activity is passed as the
        // callback, and a successful prompt leads to onAuthenticationSuccessful.
        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                biometricManager = new BiometricManager.BiometricBuilder(SingleCreditTransferReturnPaymentConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();
                biometricManager.authenticate(SingleCreditTransferReturnPaymentConf.this);
            }
        });

        submitBTN.setOnClickListener(view -> {
            // Only empty input is rejected, and the text is not trimmed, so a single space counts
            // as a password and is sent.
            if (transET.getText().length() > 0) {

                String transPass = transET.getText().toString();
                returnInwardPaymentSubmit(ipsInquiry, transPass, selectedReason);
            } else {
                transLayout.setError(paswordLabel);
                transET.requestFocus();
            }
        });


        backBtn.setOnClickListener(view -> {
            // Calls the base class back handling directly.
            SingleCreditTransferReturnPaymentConf.super.onBackPressed();
        });
    }

}
