/*
 * Lets the user review a local transfer and submit it. onCreate reads the confirmed request, the
 * server's quote and the beneficiary from the intent and fills the shared layout. It offers
 * password or OTP entry, or a biometric prompt when the session holds a biometric token. Both
 * paths end in localSuccess: the Confirm button passes the typed text, and
 * onAuthenticationSuccessful passes a composed biometric string. localSuccess rebuilds a success
 * request from the intent extras and the two DTs; on error code "0" it opens TransferLocalSuccess
 * and finishes, and otherwise it brings the Confirm button back for a retry.
 */
package com.bratavik.mobile.transfer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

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
 * Confirmation screen for a local transfer. It shows what TransferLocal confirmed with the server
 * (request "transferDT", answer "TraDT", beneficiary "BenDT" and display extras), then sends
 * newTransfers/successTransfer with the typed password or OTP, or a biometric token, and opens
 * TransferLocalSuccess. It uses the international confirmation layout, which holds the same views.
 */
public class TransferLocalConf extends BIOTemplateManger {

    /**
     * The server's answer from the confirm step; it supplies every amount, currency and the OTP
     * flag shown here.
     */
    private TransLocalConfRespDT transferDT;
    /**
     * The request from the confirm step; its narrative, remarks, charge type and beneficiary flags
     * are reused in the success request.
     */
    private TransLocalConfReqDT reqTransferDT;
    private BeneficiaryDT beneficiaryDT;
    private TextView errorMessagesTxt;
    private ScrollView scroll;
    private IButton confirmButton;
    /**
     * Error shown on the password field when Confirm is tapped with it empty; its text depends on
     * the OTP flag.
     */
    private String paswordLabel;
    private HashMap<String, String> sessionDetails;

    public TransferLocalConf() {
        super(R.layout.transfer_international_conf_activity, R.string.Page_title_local_trans);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once; both the branch code and the biometric token come from this map.
        sessionDetails = new SessionManager(this).getSessionDetails();
        transferDT = (TransLocalConfRespDT) getIntent().getSerializableExtra("TraDT");
        reqTransferDT = (TransLocalConfReqDT) getIntent().getSerializableExtra("transferDT");
        beneficiaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("BenDT");
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);
        confirmButton = findViewById(R.id.internationalTransferSucc);
        View otpHint = findViewById(R.id.otpHint);

        // A stored biometric token replaces the password entry by the biometric prompt.
        boolean biometric = sessionDetails.get("BiometricToken") != null && !sessionDetails.get("BiometricToken").equals("");
        // On the biometric path the password field and the Confirm button are hidden, so only the
        // biometric layout can start the submit.
        traPassLayout.setVisibility(biometric ? View.GONE : View.VISIBLE);
        biometricLayout.setVisibility(biometric ? View.VISIBLE : View.GONE);
        confirmButton.setVisibility(biometric ? View.GONE : View.VISIBLE);
        // The OTP hint appears only on the password path, and only when the server asked for an
        // OTP.
        otpHint.setVisibility(!biometric && transferDT.getOtpFlag() ? View.VISIBLE : View.GONE);
        // The label and error text follow the OTP flag even when biometrics hide the field.
        if (transferDT.getOtpFlag()) {
            paswordLabel = getString(R.string.otp_hint_desc);
            traPassLayout.setHint(getString(R.string.otp_password_label));
            otpHint.setOnClickListener(v -> CustomDialog.showCommonDialog(this, getString(R.string.otp_hint_desc)));
        } else {
            paswordLabel = getString(R.string.transferConfirmCancel);
            traPassLayout.setHint(getString(R.string.transPassword_hint));
        }

        String fromAccountNumber = getIntent().getStringExtra("fromAccountNumber");
        // An empty or missing fromAccountNumber extra falls back to the debit IBAN/BBAN from the
        // server's answer.
        setText(R.id.fromAccountLay, fromAccountNumber == null || fromAccountNumber.equals("")
                ? transferDT.getDebitIbanBban() : fromAccountNumber);
        // The trim is guarded so that a null formatted amount shows as empty text instead of
        // throwing.
        setText(R.id.amountTView, transferDT.getTransferAmountFormatted() == null ? null : transferDT.getTransferAmountFormatted().trim());
        setText(R.id.currencyTView, transferDT.getTransferCurrencyDescription());
        setText(R.id.exchangeReteTV, transferDT.getExchangeRate());
        setText(R.id.equivalentAmountTV, transferDT.getTotalPayAmnt());
        setText(R.id.totalChargesTV, transferDT.getTotalCharges());
        setText(R.id.totalDebitedChargesTV, transferDT.getTotalDebitAmount());
        setText(R.id.equivalentAmountCurr, transferDT.getPaymentCurrencyDescription());
        setText(R.id.totalChargesCurr, transferDT.getChargeCurrencyDescription());
        // The total debited is labelled with the payment currency, the same as the equivalent
        // amount.
        setText(R.id.totalDebitedChargesCurr, transferDT.getPaymentCurrencyDescription());
        setText(R.id.chargeTypeTV, getIntent().getStringExtra("chargeTypeDesc"));
        setText(R.id.transferPurposeTView, getIntent().getStringExtra("transferPurposeDesc"));
        setText(R.id.senderNarrativeTxt, reqTransferDT.getSourceNarr());
        setText(R.id.paymentDetailsTxt, reqTransferDT.getRemarks());

        setText(R.id.benefName, beneficiaryDT.getBeneficiaryName());
        setText(R.id.benefAccountIBAN, beneficiaryDT.getBeneficiaryAccount());
        setText(R.id.benefNameTV, beneficiaryDT.getBeneficiaryName());
        setText(R.id.benefNickNameTV, beneficiaryDT.getBeneficiaryNick());
        setText(R.id.benefAccountIBANTV, beneficiaryDT.getBeneficiaryAccount());
        setText(R.id.benefAddressTV, beneficiaryDT.getBeneficiaryAddress1());
        setText(R.id.beneficiaryTypeTV, beneficiaryDT.getBeneficiaryCatDesc());
        setText(R.id.benefBankNameTV, beneficiaryDT.getBankName());
        setText(R.id.swiftCodeTV, beneficiaryDT.getBankBIC());

        String chargeCurrency = transferDT.getChargeCurrencyDescription();
        // Every charge row uses the charge currency, and showCharge hides a row whose value is
        // exactly "0.000".
        showCharge(R.id.bankCommissionLay, R.id.bankCommissionTV, R.id.bankCommissionCurr, transferDT.getBankCommisionCharges(), chargeCurrency);
        showCharge(R.id.branchCommisionLay, R.id.branchCommisionChargesTV, R.id.branchCommisionChargesCurr, transferDT.getBranchCommisionCharges(), chargeCurrency);
        showCharge(R.id.exchangeChargesLay, R.id.exchangeChargesTV, R.id.exchangeChargesCurr, transferDT.getExchangeCharges(), chargeCurrency);
        showCharge(R.id.exchangePermitChargesLay, R.id.exchangePermitChargesTV, R.id.exchangePermitChargesCurr, transferDT.getExchangePermitCharges(), chargeCurrency);
        showCharge(R.id.postageTelexChargesLay, R.id.postageTelexChargesTV, R.id.postageTelexChargesCurr, transferDT.getPostTelexCharges(), chargeCurrency);
        showCharge(R.id.stampsChargesLay, R.id.stampsChargesTV, R.id.stampsChargesCurr, transferDT.getStampsCharges(), chargeCurrency);
        showCharge(R.id.swiftChargesLay, R.id.swiftChargesTV, R.id.swiftChargesCurr, transferDT.getSwiftCharges(), chargeCurrency);
        showCharge(R.id.correspondingChargesLay, R.id.correspondingChargesTV, R.id.correspondingChargesCurr, transferDT.getCorrespondingCharges(), chargeCurrency);
        showCharge(R.id.VATChargesLay, R.id.VATChargesTV, R.id.VATChargesCurr, transferDT.getVatCharges(), chargeCurrency);
        // The period charges row repeats the total charges, in the charge currency.
        setText(R.id.peroidTransTV, transferDT.getTotalCharges());
        setText(R.id.totalTransChargesCurr, chargeCurrency);

        // The two beneficiary panels and the charges panel open and close like on the
        // international confirmation.
        View hideLay = findViewById(R.id.benfDetaisIsHideLay), showLay = findViewById(R.id.benfDetaisIsShowLay);
        View benButton = findViewById(R.id.showBenDetailsBtn);
        benButton.setOnClickListener(v -> {
            // The two beneficiary panels swap: when the first is visible it is hidden and the
            // second is shown, and the button image follows.
            boolean open = hideLay.getVisibility() == View.VISIBLE;
            hideLay.setVisibility(open ? View.GONE : View.VISIBLE);
            showLay.setVisibility(open ? View.VISIBLE : View.GONE);
            benButton.setBackground(ContextCompat.getDrawable(this, open ? R.drawable.img_show_details : R.drawable.img_hide_details));
        });
        View chargesLay = findViewById(R.id.showDetailsChargesLay), chargesButton = findViewById(R.id.showDetailsCharges);
        chargesButton.setOnClickListener(v -> {
            // open is true when the charges panel is about to appear.
            boolean open = chargesLay.getVisibility() != View.VISIBLE;
            chargesLay.setVisibility(open ? View.VISIBLE : View.GONE);
            chargesButton.setBackground(ContextCompat.getDrawable(this, open ? R.drawable.img_show_details : R.drawable.img_hide_details));
        });

        findViewById(R.id.backBtn).setOnClickListener(v -> onBackPressed());
        confirmButton.setOnClickListener(v -> {
            // The only local check is that the field is non-empty; the server checks the password
            // or OTP itself.
            if (traPassEditText.getText() == null || traPassEditText.getText().length() <= 0) {
                traPassLayout.setError(paswordLabel);
                traPassEditText.requestFocus();
            } else {
                // Hidden while the request runs, so the transfer cannot be sent twice.
                confirmButton.setVisibility(View.GONE);
                localSuccess(traPassEditText.getText().toString());
            }
        });
        biometricLayout.setOnClickListener(v -> {
            // A new manager is built on each tap; authenticate reports back to this activity, and
            // its onAuthenticationSuccessful submits the transfer.
            biometricManager = new BiometricManager.BiometricBuilder(TransferLocalConf.this)
                    .setTitle(getString(R.string.biometric_authentication))
                    .setSubtitle(getString(R.string.biometric_title_transfer))
                    .setDescription(getString(R.string.biometric_description))
                    .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                    .build();
            biometricManager.authenticate(TransferLocalConf.this);
        });
    }

    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    /**
     * A charge of exactly "0.000" hides its row; a null charge leaves the row as it is.
     */
    private void showCharge(int layId, int valueId, int currencyId, String value, String currency) {
        // The currency is set even when the row is hidden just after.
        setText(currencyId, currency);
        if (value != null) {
            // This is a string comparison, so "0.000" hides the row but "0.00" or "0" would show
            // it.
            if (value.equalsIgnoreCase("0.000")) {
                findViewById(layId).setVisibility(View.GONE);
            } else {
                setText(valueId, value);
            }
        }
    }

    @Override
    public void onAuthenticationSuccessful() {
        // Biometric password: flag, padded device id, padded brand, then the stored token without '='.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device id and brand are cut to 100 and 40 characters, the widths then passed to
        // lPad, so neither piece is longer than its width; for example, a 16-character id stays
        // whole.
        deviceId = deviceId.length() >= 100 ? deviceId.substring(0, 100) : deviceId;
        String brand = Build.BRAND.length() >= 40 ? Build.BRAND.substring(0, 40) : Build.BRAND;
        // Every '=' is removed from the token, so "abc==" becomes "abc".
        localSuccess("#*ICS!--BIO--!FS*#" + ResourceUtility.lPad(deviceId, 100, " ")
                + ResourceUtility.lPad(brand, 40, " ") + sessionDetails.get("BiometricToken").replaceAll("=", ""));
    }

    /**
     * Builds the success request from the confirmed request, the beneficiary and the caller's
     * extras, sends it with the encoded password and opens the success screen on error code "0".
     */
    private void localSuccess(String traPass) {
        // The dialog cannot be cancelled, so the user cannot leave while the transfer is being
        // sent; each callback dismisses it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();

        TransLocalSuccReqDT successDT = new TransLocalSuccReqDT();
        successDT.setBranchCode(sessionDetails.get("branchCode"));
        // The account numbers, the amount and the password go through MyBase.encode; codes and
        // names are sent as they are.
        successDT.setDebitAccount(MyBase.encode(getIntent().getStringExtra("fromAccountNumber")));
        // The currency, amount and purpose come from the caller's extras, not from the DTs.
        successDT.setTransferCurrency(getIntent().getStringExtra("currencyCode"));
        successDT.setTransferAmount(MyBase.encode(getIntent().getStringExtra("transferAmount")));
        successDT.setTransferPurpose(getIntent().getStringExtra("transferPurposeCode"));
        successDT.setNewBenfFlag(reqTransferDT.getNewBenfFlag());
        successDT.setSaveBeneficiary(reqTransferDT.getSaveBeneficiary());
        successDT.setChargeType(reqTransferDT.getChargeType());
        successDT.setSourceNarr(reqTransferDT.getSourceNarr());
        successDT.setPaymentDetails(reqTransferDT.getRemarks());
        successDT.setCreditAccount(MyBase.encode(beneficiaryDT.getBeneficiaryAccount()));
        // The credit IBAN/BBAN and, further down, the branch field are sent empty.
        successDT.setCreditIbanBban("");
        successDT.setBeneficiaryName(beneficiaryDT.getBeneficiaryName());
        successDT.setBeneficiaryAddress(beneficiaryDT.getBeneficiaryAddress1());
        successDT.setBeneficiaryBankCode(beneficiaryDT.getBankNumber());
        successDT.setBeneficiaryId(beneficiaryDT.getBeneficiaryId());
        successDT.setBeneficiaryCountry(beneficiaryDT.getCountry());
        successDT.setBeneficiaryNickName(beneficiaryDT.getBeneficiaryNick());
        successDT.setBeneficiaryBankName(beneficiaryDT.getBankName());
        successDT.setBeneficiaryBicCode(beneficiaryDT.getBankBIC());
        successDT.setBankBra("");
        successDT.setFunFlag("1");
        successDT.setTransferPassword(MyBase.encode(traPass));
        // The request sent is what authMethod returns for this path and function name.
        successDT = (TransLocalSuccReqDT) new MyRetrofit(this).authMethod(successDT, "newTransfers/successTransfer", "M11REM50");

        MyRetrofit.getInstance().create(this).successNew(successDT).enqueue(new Callback<TransLocalIntRespDT>() {
            @Override
            public void onResponse(Call<TransLocalIntRespDT> call, Response<TransLocalIntRespDT> response) {
                // The dialog is dismissed before the branch so that every outcome closes it.
                progress.dismiss();
                TransLocalIntRespDT rsp = response.body();
                // Calling equals on the "0" literal means a null error code does not throw; it
                // goes to the error branch.
                if (rsp != null && "0".equals(rsp.getErrorCode())) {
                    Intent in = new Intent(TransferLocalConf.this, TransferLocalSuccess.class);
                    in.putExtra("TraDTs", transferDT);
                    in.putExtra("reqTransferDT", reqTransferDT);
                    // On success, the server's message, date and sequence go to the success
                    // screen, the sequence under ReferenceKey.
                    in.putExtra("errorMessage", rsp.getErrorMessage());
                    in.putExtra("traDate", rsp.getTraDate());
                    in.putExtra("ReferenceKey", rsp.getTraSeq());
                    in.putExtra("traType", getIntent().getStringExtra("traType"));
                    in.putExtra("chargeTypeDesc", getIntent().getStringExtra("chargeTypeDesc"));
                    in.putExtra("transferPurposeDesc", getIntent().getStringExtra("transferPurposeDesc"));
                    in.putExtra("sourceNarr", reqTransferDT.getSourceNarr());
                    in.putExtra("paymentDetails", reqTransferDT.getRemarks());
                    in.putExtra("benCutDesc", beneficiaryDT.getBeneficiaryCatDesc());
                    startActivity(in);
                    // Going back from the success screen does not return to a submitted transfer.
                    finish();
                } else {
                    // The button comes back only on the password path: it takes the password
                    // layout's visibility, which is GONE when biometrics are in use.
                    confirmButton.setVisibility(traPassLayout.getVisibility());
                    errorMessagesTxt.setText(rsp == null ? getString(R.string.responseIsNull) : rsp.getErrorMessage());
                    // Scrolls to the top, where the error text is shown.
                    scroll.scrollTo(0, 0);
                }
            }

            @Override
            public void onFailure(Call<TransLocalIntRespDT> call, Throwable t) {
                progress.dismiss();
                // A network failure restores the button the same way, so the user can try again.
                confirmButton.setVisibility(traPassLayout.getVisibility());
                CustomDialog.showDialogError(TransferLocalConf.this, getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
            }
        });
    }
}
