/*
 * Confirms an instant transfer and submits it after the user enters an OTP or transfer password.
 * onCreate reads the selections and the earlier confirmation response (ConfCliqResp) from the
 * intent and fills a summary. Based on the "transferUsing" extra ("1" IBAN, "2" proxy lookup, "3"
 * wallet), it records the partyBic, accountName, accountId or walletNumber and walletFlag that
 * succCliqData later reads. The confirm button first checks that the password field is filled,
 * then succCliqData sends a SuccCliqReq through Retrofit. A reply with error code "0" opens
 * SendPaymentSucc, and anything else shows an error dialog.
 */
package com.bratavik.mobile.iburaqsendpayment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaqsendpayment.dt.BenefInfo;
import com.bratavik.mobile.iburaqsendpayment.dt.ConfCliqResp;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupAccounts;
import com.bratavik.mobile.iburaqsendpayment.dt.PurpInfo;
import com.bratavik.mobile.iburaqsendpayment.dt.SuccCliqReq;
import com.bratavik.mobile.iburaqsendpayment.dt.SuccCliqResp;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendPaymentConf extends TemplateMng {

    private TextView accountNameTV, accountNumTV, proxyTypeTView, proxyValueTView, bankNameTView, currencyTView,
            amountTView, beneficiaryNameTv, paymentPurposeTView, paymentNarrativeTView,
            exchangeRateTView, totalDebitedAmountTView, IBANTView, errorMessagesTxt, chargesAmountTView,
            equivalentAmountTView;
    private LinearLayout proxyValueLinearLay, IBANLinearLay, beneficiaryNameLayout, narrativeLayout;
    private IButton confBtn;
    /**
     * walletFlag is "0" for IBAN and proxy transfers and "1" for wallets; walletNumber is set only
     * in wallet mode.
     */
    private String walletFlag, transferUsing, walletNumber, paswordLabel;
    /**
     * Holds the entered IBAN in mode "1" or the looked-up account id in mode "2"; succCliqData
     * sends it only when the mode is not "3".
     */
    public String accountId;

    private TextInputEditText transET;
    private TextInputLayout transLayout;
    private ImageButton otpHint;
    /**
     * Supplies currency codes, BIC, beneficiary name, processing data and the OTP flag, and is
     * dereferenced unconditionally in onCreate and succCliqData.
     */
    public ConfCliqResp confResponse;
    private AccountPickerDT accountDT;
    private ProxyLookupAccounts selectedBeneficiaryBanks;
    private PurpInfo selectedPurpose;
    private BenefInfo benefInfo;
    /**
     * Both stay "" when none of the three transfer modes matches, and are then sent empty.
     */
    public String partyBic = "", accountName = "";

    public SendPaymentConf() {
        super(R.layout.single_credit_transfer_conf_layout, R.string.page_title_cliq_instant_trans);
    }

    private void initView() {

        accountNameTV = findViewById(R.id.accountNameTV);
        accountNumTV = findViewById(R.id.accountNumTV);
        proxyTypeTView = findViewById(R.id.proxyTypeTView);
        proxyValueTView = findViewById(R.id.proxyValueTView);
        bankNameTView = findViewById(R.id.bankNameTView);
        currencyTView = findViewById(R.id.currencyTView);
        amountTView = findViewById(R.id.amountTView);
        beneficiaryNameTv = findViewById(R.id.beneficiaryNameTv);
        beneficiaryNameLayout = findViewById(R.id.beneficiaryNameLayout);
        paymentPurposeTView = findViewById(R.id.paymentPurposeTView);
        paymentNarrativeTView = findViewById(R.id.paymentNarrativeTView);
        exchangeRateTView = findViewById(R.id.exchangeRateTView);
        totalDebitedAmountTView = findViewById(R.id.totalDebitedAmountTView);

        confBtn = findViewById(R.id.confBtn);
        proxyValueLinearLay = findViewById(R.id.proxyValueLinearLay);
        IBANLinearLay = findViewById(R.id.IBANLinearLay);
        IBANTView = findViewById(R.id.IBANTView);

        transET = findViewById(R.id.traPassET);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        chargesAmountTView = findViewById(R.id.chargesAmountTView);
        narrativeLayout = findViewById(R.id.narrativeLayout);
        equivalentAmountTView = findViewById(R.id.equivalentAmountTView);

        otpHint = findViewById(R.id.otpHint);

        transLayout = findViewById(R.id.layoutTraPass);
        transET = findViewById(R.id.traPassET);
    }

    /**
     * Reads fields set in onCreate, so it runs only from the confirm button. A non-cancelable
     * progress dialog blocks input until a callback dismisses it.
     */
    private void succCliqData(String otp) {

        ProgressDialog progressDialog = new ProgressDialog(SendPaymentConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(SendPaymentConf.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(SendPaymentConf.this);
        // The request object comes from MyRetrofit.authMethod, given the endpoint path and an
        // operation code; the transfer fields are then filled on it.
        SuccCliqReq req = (SuccCliqReq) retrofit.authMethod(new SuccCliqReq(), "pal/instantpay/send-payment", "M13IPS10");

        req.setBranchCode(userDetails.get("branchCode"));
        // The "amount" extra is a string parsed here, for example "150.5" to 150.5; a missing or
        // non-numeric value throws before the call is sent.
        req.setAmount(Double.parseDouble(getIntent().getStringExtra("amount")));
        req.setCurrency(confResponse.getCreCurrAltCode());
        req.setRemarks(getIntent().getStringExtra("narrative"));
        // Spaces are stripped from the debtor IBAN, so "AB12 3456" is sent as "AB123456".
        req.setDbtrAcct(accountDT.getIbanBan().replace(" ", ""));
        req.setFromAccount(accountDT.getAccountNumber());
        req.setTransferCur(confResponse.getCreCur());

        // Wallet transfers identify the creditor by walletNumber as otherId; IBAN and proxy
        // transfers use accountId.
        if (getIntent().getStringExtra("transferUsing").equalsIgnoreCase("3")) {
            req.setOtherId(walletNumber);
        } else {
            req.setAcctId(accountId);
        }

        req.setPartyBic(partyBic);
        req.setAcctName(accountName);
        req.setWalletFlag(walletFlag);
        req.setLclInstrm(confResponse.getProcData());
        req.setAliasValue(getIntent().getStringExtra("proxyValue"));
        req.setAliasType(getIntent().getStringExtra("selectedProxyType"));
        req.setRemarks(getIntent().getStringExtra("narrative"));
        // The typed OTP or password goes through MyBase.encode rather than being sent as entered.
        req.setOtpPass(MyBase.encode(transET.getText().toString()));

        MyRetrofit.getInstance().create(SendPaymentConf.this, "https://mobile.bank.example/mobile-banking-v24-2/").succCliq(req).enqueue(new Callback<SuccCliqResp>() {
            @Override
            public void onResponse(@NonNull Call<SuccCliqResp> call, @NonNull Response<SuccCliqResp> response) {
                try {
                    // Success needs both a body and error code "0". The server message travels to
                    // the success screen under the "ErrorMessage" key, and this screen is not
                    // finished.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(SendPaymentConf.this, SendPaymentSucc.class);
                        intent.putExtra("ErrorMessage", response.body().getErrorMessage());
                        startActivity(intent);
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A missing body shows the generic connection error; otherwise the
                        // server's own message is shown.
                        CustomDialog.showDialogError(SendPaymentConf.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // Dismisses the dialog on the success path; the isShowing guard skips it when
                    // the error branch already did so.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(SendPaymentConf.this, getString(R.string.generalError));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SuccCliqResp> call, @NonNull Throwable t) {
                // A transport or parsing failure also dismisses the dialog and shows the generic
                // error.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(SendPaymentConf.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Only checks that the OTP or password field is not empty; on failure the hint text goes to
     * errorMessagesTxt and no request is sent.
     */
    private boolean validation() {
        boolean isValid = true;

        if (transET.getText().length() <= 0) {
            isValid = false;
            errorMessagesTxt.setText(getString(R.string.otp_hint_desc2));
        }
        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // "selectedPurp" and "selectedAcc" are required, since both are used at once without
        // checks.
        selectedPurpose = (PurpInfo) getIntent().getSerializableExtra("selectedPurp");
        paymentPurposeTView.setText(selectedPurpose.getCatDesc());

        // Read as AccountDT and stored through the AccountPickerDT type for the summary and the
        // request.
        accountDT = (AccountDT) getIntent().getSerializableExtra("selectedAcc");

        // The beneficiary bank comes from a proxy lookup and is read below only in mode "2".
        if (getIntent().getSerializableExtra("selectedBenefBank") != null) {
            selectedBeneficiaryBanks = (ProxyLookupAccounts) getIntent().getSerializableExtra("selectedBenefBank");
        }

        transferUsing = getIntent().getStringExtra("transferUsing");

        if (getIntent().getSerializableExtra("ConfCliqResp") != null) {
            confResponse = (ConfCliqResp) getIntent().getSerializableExtra("ConfCliqResp");
            exchangeRateTView.setText(confResponse.getExchRate());
            // The equivalent amount joins the pay amount and debit currency, for example "75.000
            // USD", and is empty when no pay amount came back.
            equivalentAmountTView.setText(confResponse.getPayAmt() != null ? confResponse.getPayAmt().trim() + " " + confResponse.getDebCurrAltCode() : "");
        }

        accountNumTV.setText(accountDT.getAccountNumber());
        accountNameTV.setText(accountDT.getDesEng());
        // The amount is shown in the creditor currency, for example "100" with "EUR" as "100 EUR".
        amountTView.setText(getIntent().getStringExtra("amount") + " " + confResponse.getCreCurrAltCode());


        // Proxy mode takes the BIC, account name and id from the looked-up beneficiary bank. It
        // shows the name and currency when a name exists, otherwise it hides the name row.
        if (getIntent().getStringExtra("transferUsing").equals("2")) {
            proxyTypeTView.setText(R.string.proxy);
            partyBic = selectedBeneficiaryBanks.getPartyBic();
            if (selectedBeneficiaryBanks != null && selectedBeneficiaryBanks.getAcctName() != null) {
                beneficiaryNameTv.setText(selectedBeneficiaryBanks.getAcctName());
                currencyTView.setText(selectedBeneficiaryBanks.getCurrencyCd());
            } else {
                beneficiaryNameLayout.setVisibility(View.GONE);
            }
            accountName = selectedBeneficiaryBanks.getAcctName();
            accountId = selectedBeneficiaryBanks.getAcctId();
            proxyValueTView.setText(getIntent().getStringExtra("proxyValue"));
            proxyValueLinearLay.setVisibility(View.VISIBLE);
            IBANLinearLay.setVisibility(View.GONE);
            walletFlag = "0";
        } else if (getIntent().getStringExtra("transferUsing").equals("1")) {
            if (confResponse != null && confResponse.getCrCusName() != null) {
                beneficiaryNameTv.setText(confResponse.getCrCusName());
            } else {
                beneficiaryNameLayout.setVisibility(View.GONE);
            }
            partyBic = confResponse.getBicCode();
            accountName = confResponse.getCrCusName();
            accountId = getIntent().getStringExtra("proxyValue");
            proxyTypeTView.setText(R.string.iban);
            IBANTView.setText(getIntent().getStringExtra("proxyValue"));
            proxyValueLinearLay.setVisibility(View.GONE);
            IBANLinearLay.setVisibility(View.VISIBLE);
            walletFlag = "0";
        } else if (getIntent().getStringExtra("transferUsing").equals("3")) {
            if (confResponse != null && confResponse.getCrCusName() != null) {
                beneficiaryNameTv.setText(confResponse.getCrCusName());
            } else {
                beneficiaryNameLayout.setVisibility(View.GONE);
            }
            partyBic = confResponse.getBicCode();
            accountName = confResponse.getCrCusName();
            walletNumber = getIntent().getStringExtra("proxyValue");
            proxyTypeTView.setText(R.string.wallets);
            IBANTView.setText(getIntent().getStringExtra("proxyValue"));
            walletFlag = "1";
            proxyValueLinearLay.setVisibility(View.GONE);
            IBANLinearLay.setVisibility(View.VISIBLE);
        }

        // Uses hasExtra, so a narrative extra that is present but empty still shows an empty row.
        if (getIntent().hasExtra("narrative")) {
            paymentNarrativeTView.setText(getIntent().getStringExtra("narrative"));
        } else {
            narrativeLayout.setVisibility(View.GONE);
        }

        // With the OTP flag, the field asks for an OTP and the hint button opens an info dialog.
        // Without it, the field asks for the transfer password and the hint button gets no
        // listener.
        if (confResponse.isOtpFlag()) {
            paswordLabel = getString(R.string.otp_hint_desc);
            transLayout.setHint(getResources().getString(R.string.otp_password_label));

            otpHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SendPaymentConf.this);
                    builder.setTitle(R.string.otp_password_label);
                    builder.setMessage(R.string.otp_hint_desc);
                    builder.setNegativeButton(R.string.ok, (dialog, which) -> {
                        dialog.cancel();
                    });
                    builder.show();
                }
            });
        } else {
            paswordLabel = getString(R.string.transferPasswordMandatory);
            transLayout.setHint(getResources().getString(R.string.transPassword_hint));
        }

        // The network call is made only after validation passes.
        confBtn.setOnClickListener(view -> {
            boolean result = validation();
            if (result) {
                succCliqData(transET.getText().toString());
            }
        });

    }
}
