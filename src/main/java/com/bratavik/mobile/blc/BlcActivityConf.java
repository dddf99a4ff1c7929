/*
 * Shows a confirmation screen for a transfer whose request and quote arrive in the launching
 * Intent, then submits it and opens the success screen. onCreate reads the serialized request and
 * response objects and several descriptive strings from the Intent extras, fills the summary
 * views, and hides each charge row whose amount is absent or not positive. It then picks between a
 * password field and a biometric prompt, depending on whether the session holds a non-empty
 * BiometricToken. Both paths end in submitTransfer: the submit button passes the typed password,
 * and onAuthenticationSuccessful passes a composed token string. submitTransfer copies quote
 * fields into confirmRequest, posts it asynchronously through Retrofit, and on an error code of
 * "0" forwards the request, reply and original quote to BlcActivitySuccess and finishes.
 */
package com.bratavik.mobile.blc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on fields inherited from BIOTemplateManger (traPassLayout, biometricLayout,
 * otpHintButton, traPassEditText, biometricManager), which onCreate and the callbacks below read
 * and change.
 */
public class BlcActivityConf extends BIOTemplateManger {
    private static final String TAG = "BlcActivityConf";
    public ITextView errorMessageView;
    public IButton submitButton;
    public IButton backButton;
    /**
     * Quote returned by the previous step; it is only read here and supplies the amounts, charges,
     * rate, OTP flag and the fields copied into the request on submit.
     */
    public BLCTransferConfRespDT confirmResponse;
    /**
     * Request object from the previous step; submitTransfer fills more fields into it and then
     * replaces it with the object returned by authMethod.
     */
    public BLCTransferConfReqDT confirmRequest;
    public SessionManager sessionManager;
    /**
     * Session snapshot taken once in onCreate; its "BiometricToken" entry decides the
     * authentication path and is appended to the biometric token string.
     */
    public HashMap<String, String> sessionDetails;
    private LinearLayout showDetailsChargesLay;
    private IButton showDetailsChargesBtn;
    private TextInputLayout passwordLayout;
    private String fromAccountNumber;
    private String fromAccountName;
    /**
     * currencyCode is sent as the transfer currency and accountCurrCode as the charges currency in
     * submitTransfer.
     */
    private String currencyCode;
    private String accountCurrCode;

    public BlcActivityConf() {
        // Hands the base class the layout and the page title string ids used by this screen.
        super(R.layout.activity_blc_confirm, R.string.Page_title_BLC);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        submitButton = findViewById(R.id.submit);
        errorMessageView = findViewById(R.id.errorMessagesTxt);

        // getExtras() must be non-null and both keys present; the same "ConfirmObjectReq" and
        // "ConfirmObjectResp" keys are reused when forwarding to the success screen.
        confirmRequest = (BLCTransferConfReqDT) getIntent().getExtras().getSerializable("ConfirmObjectReq");
        confirmResponse = (BLCTransferConfRespDT) getIntent().getExtras().getSerializable("ConfirmObjectResp");
        fromAccountNumber = getIntent().getStringExtra("fromAccountNumber");
        fromAccountName = getIntent().getStringExtra("fromAccountName");
        currencyCode = getIntent().getStringExtra("currencyCode");
        accountCurrCode = getIntent().getStringExtra("accountCurrCode");

        passwordLayout = findViewById(R.id.layoutTraPass);

        // The sending account's number and name come from plain Intent extras and are forwarded
        // unchanged on success.
        AccountBox fromAccount = findViewById(R.id.fromAccountLay);
        fromAccount.setAccountNumberTView(fromAccountNumber);
        fromAccount.setAccountNameTView(fromAccountName);

        TextView beneficiaryCountryTV = findViewById(R.id.beneficiaryCountryTV);
        beneficiaryCountryTV.setText(getIntent().getStringExtra("beneficiaryCountryDesc"));

        TextView bankBeneficiaryTV = findViewById(R.id.bankBeneficiaryTV);
        bankBeneficiaryTV.setText(getIntent().getStringExtra("bankBeneficiaryDesc"));

        TextView accountIBANTV = findViewById(R.id.accountIBANTV);
        accountIBANTV.setText(confirmRequest.getToAccount());

        TextView TypeCharges = findViewById(R.id.chargeTypeTv);
        TypeCharges.setText(getIntent().getStringExtra("chargeTypeDesc"));

        TextView BenfNameTV = findViewById(R.id.BenfNameTV);
        BenfNameTV.setText(confirmRequest.getBeneficiaryName());

        TextView beneficiaryTypeTV = findViewById(R.id.beneficiaryTypeTV);
        beneficiaryTypeTV.setText(getIntent().getStringExtra("beneficiaryTypeDesc"));

        TextView transferPurposeTV = findViewById(R.id.transferPurposeTV);
        transferPurposeTV.setText(getIntent().getStringExtra("transferPurposeDesc"));

        TextView remarksTV = findViewById(R.id.remarksTV);
        remarksTV.setText(confirmRequest.getRemarks());

        TextView informationTV = findViewById(R.id.informationTV);
        informationTV.setText(confirmRequest.getRemitInfo3() + " " + confirmRequest.getRemitInfo4());

        TextView totalDebit = findViewById(R.id.totalDebiteTV);
        // Total debit and equivalent amount are labelled with the payment currency, while the
        // transfer amount below uses the credit currency description.
        totalDebit.setText(confirmResponse.getTotalDebitAmount() + " " + confirmResponse.getPaymentCurrencyDescription());

        TextView transferAmountTxt = findViewById(R.id.transferAmtTV);
        // getPaymentAmountFormatted() must be non-null because trim() is called on it, which drops
        // any surrounding padding before the currency is appended.
        transferAmountTxt.setText(confirmResponse.getPaymentAmountFormatted().trim() + " " + confirmResponse.getCredCurDesc());

        TextView exchangeRateTV = findViewById(R.id.exchangeRateTV);
        exchangeRateTV.setText(confirmResponse.getExRate());

        TextView equivalentAmountTV = findViewById(R.id.equivalentAmountTV);
        equivalentAmountTV.setText(confirmResponse.getEquivalentAmount() + " " + confirmResponse.getPaymentCurrencyDescription());

        // Charges
        Log.e(TAG, "onCreate: confRespDT " + confirmResponse);
        // Each of the seven charge rows follows one rule: the value, label and currency views are
        // shown only when the charge string is non-null and parses to more than zero. For example
        // "12.5" shows 12.5 with the charge currency, while "0.00" or null hides all three views.
        // A non-numeric string makes Double.parseDouble throw out of onCreate.
        TextView centerCommissionTV = findViewById(R.id.centerCommissionTV);
        TextView centerCommLabel = findViewById(R.id.centerCommLabel);
        TextView centerCommissionCurr = findViewById(R.id.centerCommissionCurr);
        if (confirmResponse.getCenterCommisionCharges() != null && Double.parseDouble(confirmResponse.getCenterCommisionCharges()) > 0d) {
            centerCommissionTV.setText(confirmResponse.getCenterCommisionCharges() == null ? "" : confirmResponse.getCenterCommisionCharges());
            centerCommissionCurr.setText(confirmResponse.getChargeCurrencyDescription() == null ? "" : confirmResponse.getChargeCurrencyDescription());
        } else {
            centerCommissionTV.setVisibility(View.GONE);
            centerCommLabel.setVisibility(View.GONE);
            centerCommissionCurr.setVisibility(View.GONE);
        }

        TextView branchCommissionTV = findViewById(R.id.branchCommissionTV);
        TextView branchCommLabel = findViewById(R.id.branchCommLabel);
        TextView branchChargesCurr = findViewById(R.id.branchChargesCurr);
        if (confirmResponse.getBranchCommisionCharges() != null && Double.parseDouble(confirmResponse.getBranchCommisionCharges()) > 0d) {
            branchCommissionTV.setText(confirmResponse.getBranchCommisionCharges() == null ? "" : confirmResponse.getBranchCommisionCharges());
            branchChargesCurr.setText(confirmResponse.getChargeCurrencyDescription() == null ? "" : confirmResponse.getChargeCurrencyDescription());
        } else {
            branchCommissionTV.setVisibility(View.GONE);
            branchCommLabel.setVisibility(View.GONE);
            branchChargesCurr.setVisibility(View.GONE);
        }

        TextView corrChargsTV = findViewById(R.id.corrChargesTV);
        TextView correspondingChargesLabel = findViewById(R.id.correspondingChargesLabel);
        TextView corrChargesCurr = findViewById(R.id.corrChargesCurr);
        if (confirmResponse.getCorrChg() != null && Double.parseDouble(confirmResponse.getCorrChg()) > 0d) {
            corrChargsTV.setText(confirmResponse.getCorrChg() == null ? "" : confirmResponse.getCorrChg());
            corrChargesCurr.setText(confirmResponse.getChargeCurrencyDescription() == null ? "" : confirmResponse.getChargeCurrencyDescription());
        } else {
            corrChargsTV.setVisibility(View.GONE);
            correspondingChargesLabel.setVisibility(View.GONE);
            corrChargesCurr.setVisibility(View.GONE);
        }

        TextView fastTrfChargesTV = findViewById(R.id.fastTrfChargesTV);
        TextView fastTrfChargesLabel = findViewById(R.id.fastTrfChargesLabel);
        TextView fastTrfChargesCurr = findViewById(R.id.fastTrfChargesCurr);
        // This row, whose view ids name it fast transfer charges, displays the stamps charges
        // value from the response.
        if (confirmResponse.getStampsCharges() != null && Double.parseDouble(confirmResponse.getStampsCharges()) > 0d) {
            fastTrfChargesTV.setText(confirmResponse.getStampsCharges() == null ? "" : confirmResponse.getStampsCharges());
            fastTrfChargesCurr.setText(confirmResponse.getChargeCurrencyDescription() == null ? "" : confirmResponse.getChargeCurrencyDescription());
        } else {
            fastTrfChargesTV.setVisibility(View.GONE);
            fastTrfChargesLabel.setVisibility(View.GONE);
            fastTrfChargesCurr.setVisibility(View.GONE);
        }

        TextView postageTelexCharges = findViewById(R.id.postageTelexCharges);
        TextView postageTelexChargesLabel = findViewById(R.id.postageTelexChargesLabel);
        TextView postageTelexChargesCurr = findViewById(R.id.postageTelexChargesCurr);
        if (confirmResponse.getPostTelexCharges() != null && Double.parseDouble(confirmResponse.getPostTelexCharges()) > 0d) {
            postageTelexCharges.setText(confirmResponse.getPostTelexCharges() == null ? "" : confirmResponse.getPostTelexCharges());
            postageTelexChargesCurr.setText(confirmResponse.getChargeCurrencyDescription() == null ? "" : confirmResponse.getChargeCurrencyDescription());
        } else {
            postageTelexCharges.setVisibility(View.GONE);
            postageTelexChargesLabel.setVisibility(View.GONE);
            postageTelexChargesCurr.setVisibility(View.GONE);
        }

        TextView exchangeChargesTV = findViewById(R.id.exchangeChargesTV);
        TextView exchangeChargesLabel = findViewById(R.id.exchangeChargesLabel);
        TextView exchangeChargesCurr = findViewById(R.id.exchangeChargesCurr);
        if (confirmResponse.getExchangeCharges() != null && Double.parseDouble(confirmResponse.getExchangeCharges()) > 0d) {
            exchangeChargesTV.setText(confirmResponse.getExchangeCharges() == null ? "" : confirmResponse.getExchangeCharges());
            exchangeChargesCurr.setText(confirmResponse.getChargeCurrencyDescription() == null ? "" : confirmResponse.getChargeCurrencyDescription());
        } else {
            exchangeChargesTV.setVisibility(View.GONE);
            exchangeChargesLabel.setVisibility(View.GONE);
            exchangeChargesCurr.setVisibility(View.GONE);
        }

        TextView vatChargesTV = findViewById(R.id.VATChargesTV);
        TextView vatChargesLabel = findViewById(R.id.VATChargesLabel);
        TextView vatChargesCurr = findViewById(R.id.VATChargesCurr);
        if (confirmResponse.getVatCharges() != null && Double.parseDouble(confirmResponse.getVatCharges()) > 0d) {
            vatChargesTV.setText(confirmResponse.getVatCharges() == null ? "" : confirmResponse.getVatCharges());
            vatChargesCurr.setText(confirmResponse.getChargeCurrencyDescription() == null ? "" : confirmResponse.getChargeCurrencyDescription());
        } else {
            vatChargesTV.setVisibility(View.GONE);
            vatChargesLabel.setVisibility(View.GONE);
            vatChargesCurr.setVisibility(View.GONE);
        }

        // Unlike the individual charges, the total charges row is always visible; a null total
        // shows as empty text.
        TextView peroidTransTV = findViewById(R.id.peroidTransTV);
        peroidTransTV.setText(confirmResponse.getTotalCharges() == null ? "" : confirmResponse.getTotalCharges());

        TextView totalTransChargesCurr = findViewById(R.id.totalTransChargesCurr);
        totalTransChargesCurr.setText(confirmResponse.getChargeCurrencyDescription() == null ? "" : confirmResponse.getChargeCurrencyDescription());

        // The breakdown layout starts in whatever visibility the layout file gives it; the button
        // below flips it.
        showDetailsChargesLay = findViewById(R.id.showDetailsChargesLay);
        showDetailsChargesBtn = findViewById(R.id.showDetailsCharges);
        showDetailsChargesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between VISIBLE and GONE, swapping the button background to
                // img_hide_details when hiding and img_show_details when showing. A layout that is
                // INVISIBLE matches neither branch, so the click then does nothing.
                if (getShowDetailsChargesLay(BlcActivityConf.this).getVisibility() == View.VISIBLE) {
                    getShowDetailsChargesLay(BlcActivityConf.this).setVisibility(View.GONE);
                    Drawable d = ContextCompat.getDrawable(BlcActivityConf.this, R.drawable.img_hide_details);
                    getShowDetailsChargesBtn(BlcActivityConf.this).setBackground(d);
                } else if (getShowDetailsChargesLay(BlcActivityConf.this).getVisibility() == View.GONE) {
                    getShowDetailsChargesLay(BlcActivityConf.this).setVisibility(View.VISIBLE);
                    Drawable d = ContextCompat.getDrawable(BlcActivityConf.this, R.drawable.img_show_details);
                    getShowDetailsChargesBtn(BlcActivityConf.this).setBackground(d);
                }
            }
        });

        // A non-empty stored token selects the biometric path: the password field, submit button
        // and OTP hint are hidden, so tapping biometricLayout becomes the only way to submit.
        if (sessionDetails.get("BiometricToken") != null && !Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")) {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            otpHintButton.setVisibility(View.GONE);
        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);

            // With the OTP flag set, the password field's hint becomes the OTP label and a hint
            // button opens a dialog explaining it; otherwise traPassLayout gets the transaction
            // password hint.
            if (confirmResponse.getOtpFlag()) {
                passwordLayout.setHint(getString(R.string.otp_password_label));
                ImageButton hintButton = findViewById(R.id.otpHint);
                hintButton.setVisibility(View.VISIBLE);
                hintButton.setOnClickListener(v -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.otp_password_label);
                    builder.setMessage(R.string.otp_hint_desc);

                    // The only button cancels the dialog; no other action is attached.
                    builder.setNegativeButton(R.string.ok, (dialog, id) -> {
                        dialog.cancel();
                    });

                    builder.show();
                });
            } else {
                traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
            }
        }

        // Registered on both paths, but biometricLayout is GONE on the password path, so it can
        // only be tapped when a token exists. Each tap builds a fresh BiometricManager, stores it
        // in the inherited field and starts authentication, whose success arrives in
        // onAuthenticationSuccessful.
        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                biometricManager = new BiometricManager.BiometricBuilder(BlcActivityConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();

                // Start authentication
                biometricManager.authenticate(BlcActivityConf.this);
            }
        });

        // Back simply defers to the normal back handling; nothing is submitted.
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> onBackPressed());

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // A null or zero-length entry sets the inline error, focuses the field and shows
                // an error dialog without calling the server.
                if (getPasswordEditText(BlcActivityConf.this).getText() == null || getPasswordEditTextForLength(BlcActivityConf.this).getText().length() == 0) {
                    errorMessageView.setText(R.string.transferPasswordMandatory);
                    getPasswordEditTextForFocus(BlcActivityConf.this).requestFocus();
                    CustomDialog.showDialogError(BlcActivityConf.this, getString(R.string.transferPasswordMandatory));
                } else {
                    String transPassword = getPasswordEditTextForValue(BlcActivityConf.this).getText().toString();
                    // Hiding the button stops it from being tapped again while the call runs; the
                    // callbacks restore it on failure.
                    submitButton.setVisibility(View.GONE);
                    submitTransfer(transPassword);
                }
            }
        });
    }

    /**
     * The four static accessors below all return the same inherited traPassEditText; they differ
     * only in name.
     */
    public static TextInputEditText getPasswordEditText(BlcActivityConf blcActivityConf) {
        return blcActivityConf.traPassEditText;
    }

    public static TextInputEditText getPasswordEditTextForLength(BlcActivityConf blcActivityConf) {
        return blcActivityConf.traPassEditText;
    }

    public static TextInputEditText getPasswordEditTextForFocus(BlcActivityConf blcActivityConf) {
        return blcActivityConf.traPassEditText;
    }

    public static TextInputEditText getPasswordEditTextForValue(BlcActivityConf blcActivityConf) {
        return blcActivityConf.traPassEditText;
    }

    /**
     * Called with either the typed password or the biometric token string; both end up in the
     * request's transPassword field.
     */
    public void submitTransfer(String transPassword) {
        // A non-cancelable dialog blocks the screen until one of the callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(BlcActivityConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // Copies quote fields from confirmResponse into the request. Null values pass through
        // unchanged except debIBanBBan and beneficiaryEmail, which become "". benefAmount is
        // trimmed and so must be non-null.
        confirmRequest.setTransferType(confirmResponse.getTransferType());
        confirmRequest.setTransPassword(transPassword);
        confirmRequest.setExchRate(confirmResponse.getExRate());
        confirmRequest.setTotalCharges(confirmResponse.getTotalCharges());
        confirmRequest.setTotalDebitAmount(confirmResponse.getTotalDebitAmount());
        confirmRequest.setCustomerEmail(confirmResponse.getCustomerEmail());
        confirmRequest.setBankingDate(confirmResponse.getBankingDate());
        confirmRequest.setCustomerName(confirmResponse.getCustomerName());
        confirmRequest.setOrderCustomerSwift(confirmResponse.getOrderCustomerSwift());
        confirmRequest.setOrdCustNameAddress1(confirmResponse.getOrdCustNameAddress1());
        confirmRequest.setOrdCustNameAddress2(confirmResponse.getOrdCustNameAddress2());
        confirmRequest.setOrdCustNameAddress3(confirmResponse.getOrdCustNameAddress3());
        confirmRequest.setOrdCustNameAddress4(confirmResponse.getOrdCustNameAddress4());
        confirmRequest.setOrdCustOptCode(confirmResponse.getOrdCustOptCode());
        confirmRequest.setDebIBanBBan(confirmResponse.getDebIBanBBan() == null ? "" : confirmResponse.getDebIBanBBan());
        confirmRequest.setBenefAmount(confirmResponse.getBenefAmount().trim());
        // Currencies come from the Intent, not from the response: the transfer currency from
        // currencyCode and the charges currency from accountCurrCode.
        confirmRequest.setTransferCur(currencyCode);
        confirmRequest.setChargesCur(accountCurrCode);
        confirmRequest.setBeneficiaryEmail(confirmRequest.getBeneficiaryEmail() != null ? confirmRequest.getBeneficiaryEmail() : "");

        MyRetrofit myRetrofit = new MyRetrofit(BlcActivityConf.this);
        // authMethod receives the request, the endpoint path and a code, and its return value
        // replaces confirmRequest; the cast requires that return value to be a
        // BLCTransferConfReqDT.
        confirmRequest = (BLCTransferConfReqDT) myRetrofit.authMethod(confirmRequest, "BLC/blcSuccess", "M01BLC10");

        // Captured as a final local so the callback forwards exactly the object that was sent,
        // even if the field is reassigned later.
        final BLCTransferConfReqDT request = confirmRequest;
        RestApi ws = MyRetrofit.getInstance().create(BlcActivityConf.this);

        Call<BLCTransferConfRespDT> call = ws.blcSuccess(confirmRequest);

        // The call runs asynchronously; Retrofit on Android delivers these callbacks on the main
        // thread, so they can touch views directly.
        call.enqueue(new Callback<BLCTransferConfRespDT>() {
            @Override
            public void onResponse(Call<BLCTransferConfRespDT> call, Response<BLCTransferConfRespDT> response) {
                // With no body, submitButton copies traPassLayout's visibility: it reappears on
                // the password path and stays hidden on the biometric path, where traPassLayout is
                // GONE.
                if (response.body() == null) {
                    errorMessageView.setText(R.string.generalError);
                    CustomDialog.showDialogError(BlcActivityConf.this, getString(R.string.generalError));
                    submitButton.setVisibility(traPassLayout.getVisibility());
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    return;
                }
                try {
                    // Only an error code equal to "0", ignoring case, counts as success. A null
                    // error code throws, and the catch below then only dismisses the progress
                    // dialog.
                    if (!response.body().getErrorCode().equalsIgnoreCase("0"))
                    {
                        errorMessageView.setText(response.body().getErrorMessage());
                        CustomDialog.showDialogError(BlcActivityConf.this, response.body().getErrorMessage());
                        // The server's error message is shown both inline and in a dialog, and the
                        // submit button is restored the same way as for an empty body.
                        submitButton.setVisibility(traPassLayout.getVisibility());


                    } else {
                        // The success screen receives the sent request, the success reply and the
                        // original quote under separate keys, so it can show both the quote and
                        // the result.
                        Bundle extras = new Bundle();
                        extras.putSerializable("ConfirmObjectReq", request);
                        extras.putSerializable("ConfirmObjectResp", response.body());
                        extras.putSerializable("DT", confirmResponse);
                        Intent transRes = new Intent(BlcActivityConf.this, BlcActivitySuccess.class);
                        transRes.putExtra("fromAccountNumber", getFromAccountNumber(BlcActivityConf.this));
                        transRes.putExtra("fromAccountName", getFromAccountName(BlcActivityConf.this));

                        transRes.putExtra("beneficiaryCountryDesc", getIntent().getStringExtra("beneficiaryCountryDesc"));
                        transRes.putExtra("bankBeneficiaryDesc", getIntent().getStringExtra("bankBeneficiaryDesc"));
                        // currencyDesc is forwarded from the incoming Intent even though this
                        // screen never displays it.
                        transRes.putExtra("currencyDesc", getIntent().getStringExtra("currencyDesc"));
                        transRes.putExtra("beneficiaryTypeDesc", getIntent().getStringExtra("beneficiaryTypeDesc"));
                        transRes.putExtra("chargeTypeDesc", getIntent().getStringExtra("chargeTypeDesc"));
                        transRes.putExtra("transferPurposeDesc", getIntent().getStringExtra("transferPurposeDesc"));
                        transRes.putExtras(extras);
                        startActivity(transRes);
                        errorMessageView.setText("");
                        // Finishing removes this screen, so going back from the success screen
                        // does not return to a confirmation that was already submitted.
                        finish();

                    }
                    // Reached after either the error branch or the success branch, so the dialog
                    // is closed in both cases.
                    if (progressDialog.isShowing()) progressDialog.dismiss();

                } catch (Exception e) {
                    // Any exception in the handling above ends here; the dialog is dismissed but
                    // the submit button is not shown again.
                    e.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();



                }
            }

            @Override
            public void onFailure(Call<BLCTransferConfRespDT> call, Throwable t) {
                // Covers transport failures and failures to convert the response; only a generic
                // connection error is shown to the user.
                Log.e(TAG, "onFailure getMessage: " + t.getMessage());
                CustomDialog.showDialogError(BlcActivityConf.this, getString(R.string.connectionError));
                submitButton.setVisibility(traPassLayout.getVisibility());
                if (progressDialog.isShowing()) progressDialog.dismiss();
            }
        });
    }

    /**
     * Static accessors let the anonymous click listener reach the breakdown layout and its toggle
     * button.
     */
    public static LinearLayout getShowDetailsChargesLay(BlcActivityConf BlcActivityConf) {
        return BlcActivityConf.showDetailsChargesLay;
    }

    public static IButton getShowDetailsChargesBtn(BlcActivityConf BlcActivityConf) {
        return BlcActivityConf.showDetailsChargesBtn;
    }

    /**
     * Runs after a biometric prompt succeeds and submits the transfer with a token built from
     * device data and the stored session token.
     */
    @Override
    public void onAuthenticationSuccessful() {
        String androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Caps the id at 100 characters, matching the width later given to lPad.
        if (androidId.length() >= 100)
            androidId = androidId.substring(0, 100);

        // Uses the device brand, capped at 40 characters to match the second lPad width.
        String deviceModel = android.os.Build.BRAND;

        if (deviceModel.length() >= 40) {
            deviceModel = deviceModel.substring(0, 40);
        }
        // The token is a fixed marker, then the android id passed through ResourceUtility.lPad
        // with width 100 and a space, then the brand passed through lPad with width 40 and a
        // space.
        String bioToken = "#*ICS!--BIO--!FS*#" + ResourceUtility.lPad(androidId, 100, " ") + ResourceUtility.lPad(deviceModel, 40, " ");
        Log.e(TAG, "onAuthenticationSuccessful");

        // The stored token is appended with every "=" removed, so "abc==" contributes "abc". It is
        // non-null here only because the biometric layout can be tapped just when onCreate found a
        // token.
        bioToken += sessionDetails.get("BiometricToken").replaceAll("=", "");

        // The composed string takes the place of the password in the same submit path.
        submitTransfer(bioToken);
    }

    /**
     * Stores the manager in the inherited field and returns the same instance.
     */
    public static BiometricManager setBiometricManager(BlcActivityConf blcActivityConf, BiometricManager biometricManager) {
        blcActivityConf.biometricManager = biometricManager;
        return biometricManager;
    }

    public static BiometricManager getBiometricManager(BlcActivityConf blcActivityConf) {
        return blcActivityConf.biometricManager;
    }

    /**
     * Static accessors used by the success callback when forwarding the sending account's details.
     */
    public static String getFromAccountNumber(BlcActivityConf blcActivityConf) {
        return blcActivityConf.fromAccountNumber;
    }

    public static String getFromAccountName(BlcActivityConf blcActivityConf) {
        return blcActivityConf.fromAccountName;
    }
}
