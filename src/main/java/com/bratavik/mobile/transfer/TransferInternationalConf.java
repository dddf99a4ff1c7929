/*
 * Shows a confirmation screen for an international transfer built from objects passed in the
 * launching Intent, then submits it once the user authenticates. onCreate reads the confirmation
 * response, the original request, the submission request and the beneficiary from extras. It fills
 * the summary and charge rows, then picks password/OTP mode or biometric mode depending on whether
 * the session holds a stored biometric token. The typed-password submit button and
 * onAuthenticationSuccessful both end in internationalSuccessNew, which posts the request. On
 * error code "0" it opens TransferInternationalSuccess and finishes; other outcomes show an error
 * and re-offer the submit button in password mode.
 */
package com.bratavik.mobile.transfer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.an.biometric.BiometricManager;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalIntRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalSuccReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BIOTemplateManger, whose traPassLayout, traPassEditText, biometricLayout and
 * biometricManager members are used here without being declared in this class.
 */
public class TransferInternationalConf extends BIOTemplateManger {

    /**
     * Log tag; only the biometric callback writes with it.
     */
    private static final String TAG = "TransferInternationalCo";

    /**
     * The two beneficiary panels are swapped by showBenDetailsBtn, and showDetailsChargesLay is
     * toggled by showDetailsChargesBtn.
     */
    private LinearLayout beefDetailIsHideLay, beefDetailIsShowLay, showDetailsChargesLay;
    /**
     * internationalTransferSucc is the submit button; it is hidden while a request is in flight
     * and in biometric mode.
     */
    private IButton showBenDetailsBtn, showDetailsChargesBtn, internationalTransferSucc, backBtn;
    /**
     * Submission request from the "internationalTransDT" extra; internationalSuccessNew sets its
     * flag and encoded password, then replaces it with the object returned by
     * MyRetrofit.authMethod.
     */
    private TransLocalSuccReqDT internationalTransferDT;
    private TextView errorMessagesTxt;
    private BeneficiaryDT beneficiaryDT;
    /**
     * Confirmation response from the "TraDT" extra; it supplies the amounts and charges shown and
     * is forwarded unchanged to the success screen as "respTraDTs".
     */
    private TransLocalConfRespDT transferDT;
    /**
     * Original request from the "transferDT" extra; the source narrative and remarks are read from
     * it, and it is forwarded as "reqTraDTs".
     */
    private TransLocalConfReqDT reqTransferDT;
    private ImageButton otpHint;
    /**
     * Scrolled back to the top after every failed submission.
     */
    private ScrollView scroll;
    /**
     * The descriptions and account values come from Intent extras and are passed on to the success
     * screen; paswordLabel holds the error text shown when the password field is empty on submit.
     */
    private String chargeTypeDesc, transferPurposeDesc, fromAccountNumber, fromAccountName, paswordLabel;
    public SessionManager sessionManager;
    /**
     * Session map read once in onCreate; its "BiometricToken" entry chooses the authentication
     * mode and is appended to the biometric token.
     */
    public HashMap<String, String> sessionDetails;

    /**
     * Passes the confirmation layout and the page title resource ids to the base class.
     */
    public TransferInternationalConf() {
        super(R.layout.transfer_international_conf_activity, R.string.Page_title_international_trans);

    }

    /**
     * Submits internationalTransferDT with function flag "2" and the given secret after
     * MyBase.encode; the secret is either the typed password/OTP or the token from
     * onAuthenticationSuccessful. A non-cancelable progress dialog blocks the screen until the
     * asynchronous call returns. Success opens TransferInternationalSuccess and finishes this
     * activity. A connection failure, an empty body or a non-zero error code leaves the user here
     * with an error and a scroll back to the top.
     */
    private void internationalSuccessNew(String traPass) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();
        internationalTransferDT.setFunFlag("2");
        internationalTransferDT.setTransferPassword(MyBase.encode(traPass));

        // authMethod receives the request together with the endpoint path and a code string; its
        // return value replaces the field, so the returned object is what gets sent below.
        internationalTransferDT = (TransLocalSuccReqDT) new MyRetrofit(this).authMethod(internationalTransferDT, "newTransfers/successTransfer", "M11REM60");
        MyRetrofit.getInstance().create(this).successNew(internationalTransferDT).enqueue(new Callback<TransLocalIntRespDT>() {
            @Override
            public void onFailure(Call<TransLocalIntRespDT> call, Throwable t) {
                // Network or conversion failure: a generic connection error is shown and, in
                // password mode, the submit button comes back so the user can retry.
                if (progress.isShowing())
                    progress.dismiss();
                CustomDialog.showDialogError(TransferInternationalConf.this,
                        getResources().getString(R.string.connectionError));
                showSubmitIfPasswordMode();
                scroll.scrollTo(0, 0);
            }

            @Override
            public void onResponse(Call<TransLocalIntRespDT> call, Response<TransLocalIntRespDT> response) {
                try {

                    // Retrofit's body() is null for unsuccessful HTTP statuses, so that case lands
                    // here with the "response is null" message.
                    if (response.body() == null) {
                        if (progress.isShowing())
                            progress.dismiss();
                        CustomDialog.showDialogError(TransferInternationalConf.this,
                                getResources().getString(R.string.responseIsNull));
                        showSubmitIfPasswordMode();
                        scroll.scrollTo(0, 0);
                        return;
                    }
                    // Only the code "0", compared ignoring case, counts as success; any other code
                    // is a rejection whose server message is shown inline instead of in a dialog.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        TransLocalIntRespDT rsp = response.body();
                        // The success screen receives both DTOs, the descriptions, the beneficiary
                        // category description, and the server's sequence as "ReferenceKey" along
                        // with the transaction date.
                        Intent in = new Intent(TransferInternationalConf.this,
                                TransferInternationalSuccess.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("respTraDTs", transferDT);
                        bundle.putSerializable("reqTraDTs", reqTransferDT);
                        in.putExtras(bundle);

                        in.putExtra("chargeTypeDesc", chargeTypeDesc);
                        in.putExtra("transferPurposeDesc", transferPurposeDesc);
                        in.putExtra("fromAccountNumber", fromAccountNumber);
                        in.putExtra("fromAccountName", fromAccountName);
                        in.putExtra("benCutDesc", beneficiaryDT.getBeneficiaryCatDesc());
                        in.putExtra("errorCode", rsp.getErrorCode());
                        in.putExtra("errorMessage", rsp.getErrorMessage());
                        in.putExtra("ReferenceKey", rsp.getTraSeq());
                        in.putExtra("traDate", rsp.getTraDate());
                        in.putExtra("errorCode", rsp.getErrorCode());
                        startActivity(in);
                        // finish() removes this confirmation screen, so Back from the success
                        // screen does not land on it again.
                        finish();

                    } else {
                        // The server message goes into errorMessagesTxt; the submit button is
                        // re-shown only in password mode, while biometric mode keeps relying on
                        // biometricLayout.
                        progress.dismiss();
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        showSubmitIfPasswordMode();
                        scroll.scrollTo(0, 0);
                    }
                    // Closes the dialog on the success path as well, since that branch does not
                    // dismiss it itself.
                    if (progress.isShowing())
                        progress.dismiss();


                } catch (Exception e) {
                    // Any exception thrown while reading the response only closes the dialog and
                    // prints the stack trace.
                    if (progress.isShowing())
                        progress.dismiss();
                    e.printStackTrace();

                }
            }
        });
    }

    // The submit button is only offered again in password/OTP mode; biometric mode keeps it hidden.
    private void showSubmitIfPasswordMode() {
        if (traPassLayout.getVisibility() == View.VISIBLE)
            internationalTransferSucc.setVisibility(View.VISIBLE);
    }

    /////////////////////// Biometric /////////////////


    @Override
    public void onAuthenticationSuccessful() {

        // Called from the base class after biometric authentication; instead of a typed password
        // it builds a token string for internationalSuccessNew. The first piece is the device's
        // Settings.Secure.ANDROID_ID.
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String token;
        // Cut to at most 100 characters: a 16-character id stays whole, and an id of exactly 100
        // characters gives the same string from either branch.
        String finalID = androidId.length() >= 100 ? androidId.substring(0, 100) : androidId;


        String phoneName = Build.BRAND;
        // Build.BRAND is capped the same way at 40 characters, so "samsung" (7 characters) passes
        // unchanged.
        String finalPhoneName = phoneName.length() >= 40 ? phoneName.substring(0, 40) : phoneName;
        // The token is assembled in order: a fixed header, then the id passed through lPad with
        // width 100 and a space filler, then the brand through lPad with width 40, then the stored
        // biometric token.
        token = "<BIO_TOKEN_HEADER>";
        token += ResourceUtility.lPad(finalID, 100, " ");
        token += ResourceUtility.lPad(finalPhoneName, 40, " ");
        Log.e(TAG, "onAuthenticationSuccessful: sh.getString(\"BIOToken\", \"\")");

        // Every '=' is stripped from the stored token before it is appended, so "QUJD==" becomes
        // "QUJD"; biometricLayout is shown only when onCreate found a non-empty "BiometricToken".
        token += sessionDetails.get("BiometricToken").replaceAll("=", "");
        internationalSuccessNew(token);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any view work, since the inherited traPassLayout and biometricLayout are
        // used below.
        super.onCreate(savedInstanceState);
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();
        internationalTransferSucc = this.findViewById(R.id.internationalTransferSucc);
        errorMessagesTxt = this.findViewById(R.id.errorMessagesTxt);
        // The nine charge rows are looked up up front so that each can be hidden later when its
        // amount is "0.000".
        LinearLayout bankCommissionLay = this.findViewById(R.id.bankCommissionLay);
        LinearLayout branchCommisionLay = this.findViewById(R.id.branchCommisionLay);
        LinearLayout exchangePermitChargesLay = this.findViewById(R.id.exchangePermitChargesLay);
        LinearLayout postageTelexChargesLay = this.findViewById(R.id.postageTelexChargesLay);
        LinearLayout stampsChargesLay = this.findViewById(R.id.stampsChargesLay);
        LinearLayout swiftChargesLay = this.findViewById(R.id.swiftChargesLay);
        LinearLayout correspondingChargesLay = this.findViewById(R.id.correspondingChargesLay);
        LinearLayout VATChargesLay = this.findViewById(R.id.VATChargesLay);
        LinearLayout exchangeChargesLay = this.findViewById(R.id.exchangeChargesLay);

        // The three DTOs arrive as Serializable extras under "TraDT", "transferDT" and
        // "internationalTransDT"; the first two are dereferenced below, so the launching screen
        // must supply them.
        transferDT = (TransLocalConfRespDT) (getIntent().getSerializableExtra("TraDT"));
        reqTransferDT = (TransLocalConfReqDT) (getIntent().getSerializableExtra("transferDT"));
        internationalTransferDT = (TransLocalSuccReqDT) (getIntent().getSerializableExtra("internationalTransDT"));

        scroll = this.findViewById(R.id.Scroll);

        //////////////// from account
        TextView fromAccountLay = this.findViewById(R.id.fromAccountLay);
        // An empty account number falls back to the debit IBAN/BBAN from the confirmation response
        // for display; the empty value itself is still what goes to the success screen.
        fromAccountNumber = getIntent().getStringExtra("fromAccountNumber");
        fromAccountLay.setText(fromAccountNumber.equals("") ? transferDT.getDebitIbanBban() :
                fromAccountNumber);

        otpHint = this.findViewById(R.id.otpHint);

        {
            // Mode choice: with no stored biometric token (missing or empty), the password field
            // and submit button are used; otherwise biometric mode hides both, along with the OTP
            // hint.
            if ((sessionDetails.get("BiometricToken") == null) || (sessionDetails.get("BiometricToken").equals(""))) {
                traPassLayout.setVisibility(View.VISIBLE);
                biometricLayout.setVisibility(View.GONE);
                internationalTransferSucc.setVisibility(View.VISIBLE);
                // When the response asks for an OTP, the field hint, the empty-field error and an
                // info button explaining the OTP all switch to OTP texts.
                if (transferDT.getOtpFlag()) {
                    otpHint.setVisibility(View.VISIBLE);
                    this.paswordLabel = getString(R.string.otp_hint_desc);
                    traPassLayout.setHint(getResources().getString(R.string.otp_password_label));
                    otpHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(TransferInternationalConf.this);
                            dlgAlert.setTitle(R.string.otp_password_label);
                            dlgAlert.setMessage(R.string.otp_hint_desc);
                            dlgAlert.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
                            dlgAlert.show();

                        }
                    });


                } else {
                    // Plain transfer-password mode; otpHint keeps the visibility set by the
                    // layout.
                    traPassLayout.setHint(getResources().getString(R.string.transPassword_hint));
                    this.paswordLabel = getString(R.string.transferConfirmCancel);

                }

            } else {

                // In biometric mode only biometricLayout starts a submission, via the click
                // handler at the end of onCreate.
                traPassLayout.setVisibility(View.GONE);
                biometricLayout.setVisibility(View.VISIBLE);
                internationalTransferSucc.setVisibility(View.GONE);
                otpHint.setVisibility(View.GONE);

            }
        }

        ((TextView) findViewById(R.id.amountTView))
                .setText(transferDT.getTransferAmountFormatted().trim());
        ((TextView) findViewById(R.id.currencyTView))
                .setText(transferDT.getTransferCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeReteTV))
                .setText(transferDT.getExchangeRate());

        ((TextView) findViewById(R.id.equivalentAmountTV))
                .setText(transferDT.getTotalPayAmnt());
        ((TextView) findViewById(R.id.totalChargesTV))
                .setText(transferDT.getTotalCharges());
        ((TextView) findViewById(R.id.totalDebitedChargesTV))
                .setText(transferDT.getTotalDebitAmount());

        ((TextView) findViewById(R.id.equivalentAmountCurr))
                .setText(transferDT.getPaymentCurrencyDescription());
        ((TextView) findViewById(R.id.totalChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.totalDebitedChargesCurr))
                .setText(transferDT.getPaymentCurrencyDescription());

        // These descriptions are only displayed and forwarded; they are not derived from the DTOs.
        chargeTypeDesc = getIntent().getStringExtra("chargeTypeDesc");
        ((TextView) findViewById(R.id.chargeTypeTV)).setText(chargeTypeDesc);

        transferPurposeDesc = getIntent().getStringExtra("transferPurposeDesc");
        ((TextView) findViewById(R.id.transferPurposeTView)).setText(transferPurposeDesc);

        // sender narrative
        ((TextView) findViewById(R.id.senderNarrativeTxt)).setText(reqTransferDT.getSourceNarr());
        ((TextView) findViewById(R.id.paymentDetailsTxt)).setText(reqTransferDT.getRemarks());

        //////// beneficiary details
        beneficiaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("BenDT");

        ((TextView) findViewById(R.id.benefName)).setText(beneficiaryDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefAccountIBAN))
                .setText(beneficiaryDT.getBeneficiaryAccount());

        ((TextView) findViewById(R.id.benefNameTV))
                .setText(beneficiaryDT.getBeneficiaryName());
        ((TextView) findViewById(R.id.benefNickNameTV))
                .setText(beneficiaryDT.getBeneficiaryNick());
        ((TextView) findViewById(R.id.benefAccountIBANTV))
                .setText(beneficiaryDT.getBeneficiaryAccount());
        ((TextView) findViewById(R.id.benefAddressTV))
                .setText(beneficiaryDT.getBeneficiaryAddress1());
        ((TextView) findViewById(R.id.beneficiaryTypeTV))
                .setText(beneficiaryDT.getBeneficiaryCatDesc());
        ((TextView) findViewById(R.id.benefBankNameTV)).setText(beneficiaryDT.getBankName());
        ((TextView) findViewById(R.id.swiftCodeTV)).setText(beneficiaryDT.getBankBIC());

        // Each charge row follows the same rule: null leaves the row as laid out, text equal to
        // "0.000" hides the row, and anything else is shown. The check is a text comparison, so
        // "0.00" or "0" would still be displayed.
        TextView bankCommissionTV = this.findViewById(R.id.bankCommissionTV);
        if (transferDT.getBankCommisionCharges() != null) {
            if (!transferDT.getBankCommisionCharges()
                    .equalsIgnoreCase("0.000"))
                bankCommissionTV.setText(transferDT
                        .getBankCommisionCharges());
            else {
                bankCommissionLay.setVisibility(View.GONE);
            }
        }

        TextView branchCommisionChargesTV = this
                .findViewById(R.id.branchCommisionChargesTV);
        if (transferDT.getBranchCommisionCharges() != null) {
            if (!transferDT.getBranchCommisionCharges()
                    .equalsIgnoreCase("0.000"))
                branchCommisionChargesTV.setText(transferDT
                        .getBranchCommisionCharges());
            else {
                branchCommisionLay.setVisibility(View.GONE);
            }
        }

        TextView exchangeChargesTV = this
                .findViewById(R.id.exchangeChargesTV);
        if (transferDT.getExchangeCharges() != null) {
            if (!transferDT.getExchangeCharges()
                    .equalsIgnoreCase("0.000"))
                exchangeChargesTV.setText(transferDT
                        .getExchangeCharges());
            else {
                exchangeChargesLay.setVisibility(View.GONE);
            }
        }

        TextView exchangePermitChargesTV = this
                .findViewById(R.id.exchangePermitChargesTV);
        if (transferDT.getExchangePermitCharges() != null) {
            if (!transferDT.getExchangePermitCharges()
                    .equalsIgnoreCase("0.000"))
                exchangePermitChargesTV.setText(transferDT
                        .getExchangePermitCharges());
            else {
                exchangePermitChargesLay.setVisibility(View.GONE);
            }
        }

        TextView postageTelexChargesTV = this
                .findViewById(R.id.postageTelexChargesTV);
        if (transferDT.getPostTelexCharges() != null) {
            if (!transferDT.getPostTelexCharges()
                    .equalsIgnoreCase("0.000"))
                postageTelexChargesTV.setText(transferDT.getPostTelexCharges());
            else {
                postageTelexChargesLay.setVisibility(View.GONE);
            }
        }

        TextView stampsChargesTV = this
                .findViewById(R.id.stampsChargesTV);
        if (transferDT.getStampsCharges() != null) {
            if (!transferDT.getStampsCharges()
                    .equalsIgnoreCase("0.000"))
                stampsChargesTV.setText(transferDT.getStampsCharges());
            else {
                stampsChargesLay.setVisibility(View.GONE);
            }
        }

        TextView swiftChargesTV = this.findViewById(R.id.swiftChargesTV);
        if (transferDT.getSwiftCharges() != null) {
            if (!transferDT.getSwiftCharges()
                    .equalsIgnoreCase("0.000"))
                swiftChargesTV.setText(transferDT.getSwiftCharges());
            else {
                swiftChargesLay.setVisibility(View.GONE);
            }
        }

        TextView correspondingChargesTV = this.findViewById(R.id.correspondingChargesTV);
        if (transferDT.getCorrespondingCharges() != null) {
            if (!transferDT.getCorrespondingCharges()
                    .equalsIgnoreCase("0.000"))
                correspondingChargesTV.setText(transferDT.getCorrespondingCharges());
            else {
                correspondingChargesLay.setVisibility(View.GONE);
            }
        }

        TextView VATChargesTV = this
                .findViewById(R.id.VATChargesTV);
        if (transferDT.getVatCharges() != null) {
            if (!transferDT.getVatCharges()
                    .equalsIgnoreCase("0.000"))
                VATChargesTV.setText(transferDT.getVatCharges());
            else {
                VATChargesLay.setVisibility(View.GONE);
            }
        }


        ((TextView) findViewById(R.id.peroidTransTV))
                .setText(transferDT.getTotalCharges());

        ((TextView) findViewById(R.id.bankCommissionCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.branchCommisionChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.exchangeChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.exchangePermitChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.postageTelexChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.stampsChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.swiftChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.correspondingChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.VATChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());
        ((TextView) findViewById(R.id.totalTransChargesCurr))
                .setText(transferDT.getChargeCurrencyDescription());


        // Beneficiary details toggle between a short panel and a full panel.
        beefDetailIsHideLay = this.findViewById(R.id.benfDetaisIsHideLay);
        beefDetailIsShowLay = this.findViewById(R.id.benfDetaisIsShowLay);
        showBenDetailsBtn = this.findViewById(R.id.showBenDetailsBtn);
        showBenDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {

                // One of the two panels is expected to be visible; if neither is, a tap does
                // nothing. The icon is swapped to match the panel now shown.
                if (beefDetailIsHideLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.GONE);
                    beefDetailIsShowLay.setVisibility(View.VISIBLE);
                    Drawable img = ContextCompat.getDrawable(TransferInternationalConf.this, R.drawable.img_show_details);
                    showBenDetailsBtn.setBackground(img);
                } else if (beefDetailIsShowLay.getVisibility() == View.VISIBLE) {
                    beefDetailIsHideLay.setVisibility(View.VISIBLE);
                    beefDetailIsShowLay.setVisibility(View.GONE);
                    Drawable img = ContextCompat.getDrawable(TransferInternationalConf.this, R.drawable.img_hide_details);
                    showBenDetailsBtn.setBackground(img);

                }
            }
        });

        showDetailsChargesLay = this
                .findViewById(R.id.showDetailsChargesLay);
        showDetailsChargesBtn = this
                .findViewById(R.id.showDetailsCharges);
        showDetailsChargesBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // Charge breakdown toggle; an INVISIBLE state matches neither branch, so only
                // VISIBLE and GONE alternate.
                if (showDetailsChargesLay.getVisibility() == View.VISIBLE) {
                    showDetailsChargesLay.setVisibility(View.GONE);
                    Drawable img = ContextCompat.getDrawable(TransferInternationalConf.this, R.drawable.img_hide_details);
                    showDetailsChargesBtn.setBackground(img);
                } else if (showDetailsChargesLay.getVisibility() == View.GONE) {
                    showDetailsChargesLay.setVisibility(View.VISIBLE);
                    Drawable img = ContextCompat.getDrawable(TransferInternationalConf.this, R.drawable.img_show_details);
                    showDetailsChargesBtn.setBackground(img);
                }
            }
        });

        // back button
        backBtn = this.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        internationalTransferSucc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty field: the label chosen in onCreate (OTP or password text) is set as the
                // error, and focus moves to the field.
                if (traPassEditText.getText().length() <= 0) {
                    traPassLayout.setError(paswordLabel);
                    traPassEditText.requestFocus();
                } else {
                    String traPass = traPassEditText.getText().toString();
                    // Hiding the button before the call stops a second tap from sending the
                    // transfer twice; failure paths restore it through showSubmitIfPasswordMode.
                    internationalTransferSucc.setVisibility(View.GONE);
                    internationalSuccessNew(traPass);

                }
            }
        });
        // Biometric mode: each tap builds a fresh prompt and passes this activity to authenticate;
        // the onAuthenticationSuccessful override above is what submits the transfer in this mode.
        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Initialize the BiometricBuilder
                biometricManager = new BiometricManager.BiometricBuilder(TransferInternationalConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();
                biometricManager.authenticate(TransferInternationalConf.this);
            }
        });
    }

}
