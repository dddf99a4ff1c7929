/*
 * Shows a confirmation screen for an outgoing payment request and then submits it. onCreate reads
 * two serialized objects from the launching Intent: the request the user built and the server's
 * reply to it. It fills the labels from both, hides empty or zero charge rows, and chooses between
 * a transaction-password field and a biometric prompt depending on whether the session holds a
 * biometric token. Both paths end in createPaymentRequestSubmit, which merges fields from the two
 * objects into a new request, sends it asynchronously, and opens the success screen only when the
 * reply's error code is "0".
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
import com.bratavik.ws.datatransfer.instantpay.RequestToPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPaymentRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on the inherited traPassLayout, traPassEditText, biometricLayout and biometricManager
 * fields, and overrides onAuthenticationSuccessful to turn a successful biometric check into a
 * submit.
 */
public class CreatePaymentRequestConf extends BIOTemplateManger {
    private static final String TAG = "CreatePaymentRequestCon";

    /**
     * Each label view is hidden or shown together with its value view, so a row never shows a
     * caption without a value.
     */
    private TextView recieverAccount, recieverIBAN, aliasTypeTxt, aliasValueTxt, serviceBicTxt,
            debtIBANTxt, debtorNameTxt, debtorAddressTxt, amountTxt, payCategoryTxt,
            paymentPurposeTxt, paymentNarrTxt,exchangeRateTxt,
            equivalentAmountTxt,exchangeChargesTxt,bankCommissionTxt,
            VATChargesTxt,totalTraChargesTxt,aliasDebtorNameTxt,labelTwo,labelThree,labelFour,labelFive,labelSix,payCatLabel,paypurLabel;
    private ImageButton otpHint;
    private LinearLayout aliasLayout,ibanLayout;
    /**
     * Reply from the previous step, read from the "DT" extra; it supplies the formatted amounts,
     * the charges, the OTP flag and several debtor fields for the submit.
     */
    private RequestToPaymentRespDT dt;
    private IButton backBtn,submitBTN;
    /**
     * paswordLabel is the error shown when the password field is empty; bicDesc is set only for
     * alias debtors and stays null otherwise, yet it is still forwarded to the success screen.
     */
    private String paswordLabel,bicDesc;
    private RequestToPaymentReqDT reqDT;
    /**
     * Snapshot of the session taken once in onCreate; the submit reads a fresh copy instead.
     */
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;


    /**
     * Hands the layout and page title to BIOTemplateManger rather than setting them here.
     */
    public CreatePaymentRequestConf() {
        super(R.layout.new_payment_request_conf, R.string.page_title_cliq_payment_request);
    }

    /**
     * Called in onCreate after super.onCreate and before any view is touched; every view field is
     * null until this runs.
     */
    private void initView() {
        recieverAccount = findViewById(R.id.recieverAccount);
        recieverIBAN = findViewById(R.id.recieverIBAN);
        aliasLayout = findViewById(R.id.aliasLayout);
        aliasTypeTxt = findViewById(R.id.aliasTypeTxt);
        aliasValueTxt = findViewById(R.id.aliasValueTxt);
        serviceBicTxt = findViewById(R.id.serviceBicTxt);
        ibanLayout = findViewById(R.id.ibanLayout);
        debtIBANTxt = findViewById(R.id.debtIBANTxt);
        debtorNameTxt = findViewById(R.id.debtorNameTxt);
        debtorAddressTxt = findViewById(R.id.debtorAddressTxt);
        amountTxt = findViewById(R.id.amountTxt);
        payCatLabel = findViewById(R.id.payCatLabel);
        payCategoryTxt = findViewById(R.id.payCategoryTxt);
        paymentPurposeTxt = findViewById(R.id.paymentPurposeTxt);
        paymentNarrTxt = findViewById(R.id.paymentNarrTxt);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        labelThree = findViewById(R.id.labelThree);
        bankCommissionTxt = findViewById(R.id.bankCommissionTxt);
        labelFour = findViewById(R.id.labelFour);
        exchangeChargesTxt = findViewById(R.id.exchangeChargesTxt);
        labelFive = findViewById(R.id.labelFive);
        VATChargesTxt = findViewById(R.id.VATChargesTxt);
        labelSix = findViewById(R.id.labelSix);
        totalTraChargesTxt = findViewById(R.id.totalTraChargesTxt);
        otpHint = findViewById(R.id.otpHint);
        backBtn = findViewById(R.id.backBtn);
        submitBTN = findViewById(R.id.submitsBTN);
        labelTwo = findViewById(R.id.labelTwo);
        paypurLabel = findViewById(R.id.paypurLabel);
        aliasDebtorNameTxt = findViewById(R.id.aliasDebtorNameTxt);
    }

    @Override
    public void onAuthenticationSuccessful() {
        // The ID is capped at 100 characters before lPad is applied with width 100, so its segment
        // is bounded. A 16-character ID is kept whole and passed to lPad unchanged.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId.length() >= 100)
            androidId = androidId.substring(0, 100);
        String paddedAndroidId = ResourceUtility.lPad(androidId, 100, " ");

        // Fixed marker placed at the very start of the token string.
        String isBIOTOKEN = "#*ICS!--BIO--!FS*#";

        String brand = Build.BRAND;
        // Same cap-then-lPad treatment at width 40. A 7-character brand such as "samsung" is not
        // cut and goes to lPad as is.
        if (brand.length() >= 40)
            brand = brand.substring(0, 40);
        String paddedBrand = ResourceUtility.lPad(brand, 40, " ");
        // Layout: marker, then the ID segment, then the brand segment; the stored token is
        // appended next.
        String merTOKEN = isBIOTOKEN + paddedAndroidId + paddedBrand;


        Log.e(TAG, "onAuthenticationSuccessful: sh.getString(\"BIOToken\", \"\")");
        // Every "=" is stripped from the stored token before it is appended.
        String biometricToken = merTOKEN + sessionDetails.get("BiometricToken").replaceAll("=", "");
        // The composed token takes the place of the typed password and goes through the same
        // encoding in the submit.
        createPaymentRequestSubmit(biometricToken);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         sessionManager = new SessionManager(this);
         sessionDetails = sessionManager.getSessionDetails();


        initView();

        //getting DT from Activity
        dt = (RequestToPaymentRespDT) getIntent().getSerializableExtra("DT");
        // Both extras are cast directly, so the launching screen must put a RequestToPaymentRespDT
        // under "DT" and a RequestToPaymentReqDT under "req".
        reqDT = (RequestToPaymentReqDT) getIntent().getSerializableExtra("req");

        recieverAccount.setText(reqDT.getCreditAccount());
        recieverIBAN.setText(dt.getCreditIbanNum());

        // Type "1" shows the IBAN block and type "2" the alias block. For any other value neither
        // branch runs, and labelTwo and both layouts keep their layout defaults.
        if (reqDT.getIpsDebtorBenefType().equals("1")){
            labelTwo.setText(getString(R.string.iban));
            labelTwo.setVisibility(View.VISIBLE);
            aliasLayout.setVisibility(View.GONE);
            ibanLayout.setVisibility(View.VISIBLE);
            debtIBANTxt.setText(reqDT.getIpsDebtorBenefIban());
            debtorNameTxt.setText(reqDT.getIpsDebtorBenefName());
            debtorAddressTxt.setText(reqDT.getIpsDebtorBenefAdd());
        }else if (reqDT.getIpsDebtorBenefType().equals("2")){
            labelTwo.setText(getString(R.string.alias));
            labelTwo.setVisibility(View.VISIBLE);
            aliasLayout.setVisibility(View.VISIBLE);
            ibanLayout.setVisibility(View.GONE);
            // Bank description shown for the alias case; it is passed on again when the success
            // screen opens.
            bicDesc = getIntent().getStringExtra("aliasBankDesc");
            aliasTypeTxt.setText(reqDT.getIpsDebtorBenefAliasTypeEngDesc());
            aliasValueTxt.setText(reqDT.getIpsDebtorBenefAliasValue());
            serviceBicTxt.setText(bicDesc);
            // The alias branch takes the debtor name from the reply, while the IBAN branch takes
            // it from the request.
            aliasDebtorNameTxt.setText(dt.getIpsDebtorBenefName());
        }

        // The formatted amount is trimmed before the currency description is appended, giving one
        // space between them.
        amountTxt.setText(dt.getTraAmountFormatted().trim() + " " + dt.getTraCurrDesc());

        // Category and its caption are hidden together when the description is null or empty.
        if (dt.getCatPayDesc()!= null && !dt.getCatPayDesc().equalsIgnoreCase("")) {
            payCategoryTxt.setText(dt.getCatPayDesc());
        }else {
            payCategoryTxt.setVisibility(View.GONE);
            payCatLabel.setVisibility(View.GONE);
        }

        // Same rule for the purpose row.
        if (dt.getTraPurpDesc() != null && !dt.getTraPurpDesc().equalsIgnoreCase("")) {
            paymentPurposeTxt.setText(dt.getTraPurpDesc());
        }else {
            paymentPurposeTxt.setVisibility(View.GONE);
            paypurLabel.setVisibility(View.GONE);
        }

        paymentNarrTxt.setText(reqDT.getPaymentDet());
        exchangeRateTxt.setText(dt.getExchangeRate());
        // Equivalent amount is shown in the debit currency, not the transaction currency.
        equivalentAmountTxt.setText(dt.getPaymentAmount().trim() + " " + dt.getDebCurrDesc());
        // A charge row appears only when its amount is non-null, non-empty and parses to more than
        // zero. "0.000" leaves it at its layout default, while "1.50" shows "1.50" plus the charge
        // currency. A value that is not numeric would make parseDouble throw here.
        if (dt.getComChrageAmount() != null && !dt.getComChrageAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getComChrageAmount().trim()) > 0) {
            labelThree.setVisibility(View.VISIBLE);
            bankCommissionTxt.setVisibility(View.VISIBLE);
            bankCommissionTxt.setText(dt.getComChrageAmount().trim() + " " + dt.getChrgCurrDesc());
        }
        if (dt.getExchangeChrageAmount() != null && !dt.getExchangeChrageAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getExchangeChrageAmount().trim()) > 0) {
            labelFour.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setText(dt.getExchangeChrageAmount().trim() + " " + dt.getChrgCurrDesc());
        }
        if (dt.getVatChrageAmount() != null && !dt.getVatChrageAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getVatChrageAmount().trim()) > 0) {
            labelFive.setVisibility(View.VISIBLE);
            VATChargesTxt.setVisibility(View.VISIBLE);
            VATChargesTxt.setText(dt.getVatChrageAmount().trim() + " " + dt.getChrgCurrDesc());
        }
        if (dt.getTotalChrageAmount() != null && !dt.getTotalChrageAmount().equalsIgnoreCase("") && Double.parseDouble(dt.getTotalChrageAmount().trim()) > 0) {
            labelSix.setVisibility(View.VISIBLE);
            totalTraChargesTxt.setVisibility(View.VISIBLE);
            totalTraChargesTxt.setText(dt.getTotalChrageAmount().trim() + " " + dt.getChrgCurrDesc());
        }
        // smsFlag
        boolean smsFlag = getIntent().getBooleanExtra("smsFlag", false);
        // Both flags come from the launching Intent and default to false; they matter only on the
        // password path.
        boolean emailFlag = getIntent().getBooleanExtra("emailFlag", false);

        // A non-empty stored biometric token replaces the password field and the submit button
        // with the biometric prompt.
        if (sessionDetails.get("BiometricToken") != null && !sessionDetails.get("BiometricToken").equals("")) {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            submitBTN.setVisibility(View.GONE);
            otpHint.setVisibility(View.GONE);
        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            submitBTN.setVisibility(View.VISIBLE);
            if (smsFlag || emailFlag) {
                // The OTP hint appears only when a notification flag is set and the reply requests
                // OTP; otherwise the field asks for the transaction password.
                if (dt.isOtpFlag()) {
                    otpHint.setVisibility(View.VISIBLE);
                    paswordLabel = getString(R.string.otp_hint_desc);
                    traPassLayout.setHint(getResources().getString(R.string.otp_password_label));
                    otpHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreatePaymentRequestConf.this);
                            alertDialog.setTitle(R.string.otp_password_label);
                            alertDialog.setMessage(R.string.otp_hint_desc);
                            // The negative button simply cancels; the hint dialog has no other
                            // action.
                            alertDialog.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
                            alertDialog.show();
                        }
                    });
                } else {
                    traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
                    paswordLabel = getString(R.string.transferConfirmCancel);
                }
            } else {
                traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
                paswordLabel = getString(R.string.transferConfirmCancel);
            }
        }


        submitBTN.setOnClickListener(v -> {
            // An empty field shows paswordLabel as the error and sends nothing.
            if (traPassEditText.getText().length() <= 0) {
                traPassLayout.setError(paswordLabel);
                traPassEditText.requestFocus();
            } else {
                String pass = traPassEditText.getText().toString();
                // The button is hidden while the call is in flight and comes back only on a failed
                // or rejected reply.
                submitBTN.setVisibility(View.GONE);
                createPaymentRequestSubmit(pass);
            }
        });

        backBtn.setOnClickListener(v -> {
            // Calls the superclass back handling directly from the lambda.
            super.onBackPressed();
        });



        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new prompt is built on each tap, replacing any earlier biometricManager.
                biometricManager = new BiometricManager.BiometricBuilder(CreatePaymentRequestConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();

                biometricManager.authenticate(CreatePaymentRequestConf.this);
            }
        });

    }
    /**
     * pass is either the typed password or the biometric token string; either way it is encoded
     * into the password/OTP field.
     */
    private void createPaymentRequestSubmit( final String pass) {
        // Non-cancellable, so the user cannot act on the screen until the callback dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        HashMap<String, String> sh = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // authMethod is given a fresh request, the service path and the function code, and its
        // return value is cast back to the request type before fields are filled.
        RequestToPaymentReqDT request = (RequestToPaymentReqDT) myRetrofit.authMethod(new RequestToPaymentReqDT(), "requestToPay/issueRequestToPayment", "M11RTP10");
        request.setBranchCode(sh.get("branchCode"));
        request.setCreditAccount(reqDT.getCreditAccount());
        request.setIpsDebtorBenefType(reqDT.getIpsDebtorBenefType());
        // Fields mix the user's request (reqDT) and the previous reply (dt); for example, the
        // IBAN, name and address of the debtor come from dt.
        request.setIpsDebtorBenefIban(dt.getIpsDebtorBenefIban());
        request.setIpsDebtorBenefName(dt.getIpsDebtorBenefName());
        request.setIpsDebtorBenefAdd(dt.getIpsDebtorBenefAdd());
        request.setIpsDebtorBenefAliasType(reqDT.getIpsDebtorBenefAliasType());
        request.setIpsDebtorBenefAliasValue(reqDT.getIpsDebtorBenefAliasValue());
        request.setIpsDebtorBenefAcctType(reqDT.getIpsDebtorBenefAcctType());
        request.setIpsDebtorBenefAcctCur(reqDT.getIpsDebtorBenefAcctCur());
        request.setIpsDebtorBenefBankCode(dt.getIpsDebtorBenefBankCode());
        request.setIpsDebtorBenefBankBic(dt.getIpsDebtorBenefBankBic());
        // These fields are sent as empty strings, not copied.
        request.setIpsDebtorBenefServMemberId("");
        request.setTraAmount(reqDT.getTraAmount());
        request.setTraCurr(reqDT.getTraCurr());
        request.setCatPay(reqDT.getCatPay());
        request.setTraPurp(reqDT.getTraPurp());
        request.setPaymentDet(reqDT.getPaymentDet());
        request.setPasswordOtpValue(MyBase.encode(pass));
        request.setJopaccPayCat(dt.getJopaccPayCat());
        request.setIpsDebtorBenefAliasTypeEngDesc(reqDT.getIpsDebtorBenefAliasTypeEngDesc());
        request.setIpsDebtorBenefAcctTypeEngDesc(reqDT.getIpsDebtorBenefAcctTypeEngDesc());
        request.setIpsDebtorBenefAcctCurEngDesc(reqDT.getIpsDebtorBenefAcctCurEngDesc());
        request.setIpsDebtorBenefNickName(dt.getIpsDebtorBenefNickName());
        request.setIpsDebtorBenefAddressCity("");
        request.setIpsDebtorBenefAddressCountry("");
        request.setIpsDebtorBenefDetCustomerType("");
        request.setCreActNameLine1(dt.getCreActNameLine1());
        request.setCreActNameLine2(dt.getCreActNameLine2());
        request.setCreActAddLine1(dt.getCreActAddLine1());
        request.setCreActAddLine2(dt.getCreActAddLine2());
        request.setCorpIndvFlag("");
        request.setTraCurrAltCode("");
        // Same code as the one given to authMethod above.
        request.setFunctionName("M11RTP10");
        request.setCreditRecordId(dt.getCreditRecordId());
        request.setCreditAlias(dt.getCreditAlias());
        request.setCustomerNo(sh.get("customerNumber"));
        request.setClientId(sh.get("clientID"));

        // The call is built from a separate singleton instance, not from the myRetrofit object
        // used for authMethod.
        final Call<RequestToPaymentRespDT> call = MyRetrofit.getInstance().create(CreatePaymentRequestConf.this).issueRequestToPayment(request);
        Log.e(TAG, "getCasUsers: req is " + request.getFunctionName());

        // Asynchronous; both callbacks run later and touch the dialog and views of this activity.
        call.enqueue(new Callback<RequestToPaymentRespDT>() {
            @Override
            public void onResponse(@NonNull Call<RequestToPaymentRespDT> call, @NonNull Response<RequestToPaymentRespDT> response) {
                try {
                    // Success requires a body with error code "0". A body whose error code is null
                    // throws here and falls into the catch.
                    if ((response.body() != null) && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(CreatePaymentRequestConf.this, CreatePaymentRequestSucc.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DT", response.body());
                        bundle.putSerializable("req", request);
                        // The success screen receives the new reply, the sent request and the
                        // earlier reply; this activity is not finished.
                        bundle.putSerializable("old_DT",dt);
                        intent.putExtras(bundle);
                        intent.putExtra("aliasBankDesc",bicDesc);
                        startActivity(intent);

                    } else {
                        pDialog.dismiss();
                        // The submit button is restored only on the password path, since it stays
                        // hidden in biometric mode.
                        if (traPassLayout.getVisibility() == View.VISIBLE) {
                            submitBTN.setVisibility(View.VISIBLE);
                        }

                        // A null body shows the connection-error text; otherwise the server's
                        // message is shown.
                        CustomDialog.showDialogError(CreatePaymentRequestConf.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // Dismisses the dialog on the success path, which the branch above leaves
                    // open.
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The general error is shown only if the dialog was still open. An exception
                    // thrown after the else branch already dismissed it ends silently.
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                        CustomDialog.showDialogError(CreatePaymentRequestConf.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<RequestToPaymentRespDT> call, @NonNull Throwable t) {

                // Network or conversion failure: dismiss, restore the button on the password path,
                // and show the general error.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                if (traPassLayout.getVisibility() == View.VISIBLE) {
                    submitBTN.setVisibility(View.VISIBLE);
                }
                CustomDialog.showDialogError(CreatePaymentRequestConf.this, getString(R.string.generalError));
            }
        });
    }
}
