/*
 * Shows the outcome of a single instant credit transfer and lets the user ask the server for its
 * credit confirmation. onCreate first binds every widget, then reads three serialized objects from
 * the launching Intent: the send response ("DT"), the request that was sent ("req") and an earlier
 * response ("old_DT"). It fills the screen from them, choosing the IBAN or alias layout by the
 * beneficiary type. The confirm button calls getCreditConf, which builds a status request from
 * session values plus the reference key and message id in dt, sends it asynchronously through
 * Retrofit and reports the result in a dialog. Both back paths return to the accounts dashboard.
 */
package com.bratavik.mobile.iburaq;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.UpdateStatusReqDT;
import com.bratavik.ws.datatransfer.instantpay.UpdateStatusRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleCreditTransferSucc extends TemplateMng {

    private static final String TAG = "SingleCreditTransferSuc";
    /**
     * dt is the send response and supplies the reference key, message id, amount, category and
     * purpose. old_dt supplies the sender name, the alias beneficiary name, the exchange rate, the
     * equivalent amount and every charge. Both are set only in onCreate, and getCreditConf reads
     * dt again later.
     */
    private SendPaymentRespDT dt, old_dt;
    /**
     * The sent request; it supplies the beneficiary details, the debit account and the narrative,
     * and getCreditConf reuses its debit account.
     */
    private SendPaymentReqDT reqDT;

    private TextView paymentNarrTxt, paymentPurposeTxt, amountTxt, benefAddressTxt, benefNameTxt, benefIBANTxt, serviceBicTxt,
            aliasTypeTxt, refNumTxt,
            aliasValueTxt, labelTwo,payCatLabel,paypurLabel,
            accountTypeTxt, accountCurrTxt, serviceMemIDTxt, payCategoryTxt;

    private LinearLayout aliasLayout, ibanLayout;

    private IButton getCrdConfBTN, backBtn;

    private AccountBox fromAccTxt;
    private TextView errorMessagesTxt,aliasBenefNameTxt;
    private TextView equivalentAmountTxt, bankCommissionTxt, labelThree, labelFour, labelFive, labelSix,
            exchangeChargesTxt, VATChargesTxt, totalTraChargesTxt, totalDebtAmtTxt, exchangeRateTxt;

    public SingleCreditTransferSucc() {
        // Passes this screen's layout and title resource to TemplateMng.
        super(R.layout.new_instant_payment_succ,R.string.page_title_cliq_instant_trans);
    }

    /**
     * The progress dialog cannot be cancelled, so the screen stays blocked until a callback
     * dismisses it. The method needs dt and reqDT, which onCreate has already set by the time the
     * button can be pressed.
     */
    private void getCreditConf() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // Keys "branchCode", "customerNumber" and "clientID" are read from the session map; an
        // absent key passes null to the setter.
        HashMap<String, String> sessionDetails = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        UpdateStatusReqDT updateStatusReqDT = new UpdateStatusReqDT();
        updateStatusReqDT.setBranchCode(sessionDetails.get("branchCode"));
        updateStatusReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        updateStatusReqDT.setClientId(sessionDetails.get("clientID"));

        updateStatusReqDT.setBankRefKey(dt.getBankRefKey());
        updateStatusReqDT.setDebitAccount(reqDT.getDebitAccount());
        updateStatusReqDT.setMsgId(dt.getMsgId());

        // The value returned by authMethod is cast back to UpdateStatusReqDT, so any other type
        // throws ClassCastException before a request is enqueued.
        Object authReq = myRetrofit.authMethod(updateStatusReqDT, "instantPayment/getCreditConf", "M11IPS10");
        Call<UpdateStatusRespDT> responseDTCall = MyRetrofit.getInstance().create(this).getCreditConf((UpdateStatusReqDT) authReq);

        // enqueue returns at once; the outcome arrives later in onResponse or onFailure, and only
        // those callbacks dismiss the dialog.
        responseDTCall.enqueue(new Callback<UpdateStatusRespDT>() {
            @Override
            public void onResponse(@NonNull Call<UpdateStatusRespDT> call, @NonNull Response<UpdateStatusRespDT> response) {
                try {
                    // An error code of "0" means success; a body whose error code is null throws
                    // NullPointerException here, which the catch below handles.
                    if (response.body() != null && response.body().getErrCode().equals("0")) {
                        // The success dialog opens while the progress dialog is still showing; the
                        // check after the if/else dismisses it.
                        CustomDialog.showDialogSuccess(SingleCreditTransferSucc.this, response.body().getTransStatusDesc());
                    } else {
                        progressDialog.dismiss();
                        // Falls back to the connection error text when there is no body or no
                        // server message.
                        CustomDialog.showDialogError(SingleCreditTransferSucc.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // In the error branch the dialog is already dismissed, so this only acts after
                    // success.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The generic error shows only if the exception came before a dismiss; an
                    // exception thrown after dismissal is logged with no dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(SingleCreditTransferSucc.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UpdateStatusRespDT> call, @NonNull Throwable t) {
                // Reached on transport or conversion failure, with no server response to read.
                if (progressDialog.isShowing()) progressDialog.dismiss();

                CustomDialog.showDialogError(SingleCreditTransferSucc.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Fills every widget field by id, and onCreate calls it before touching any view, so these
     * fields stay null until then.
     */
    private void initView() {
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        fromAccTxt = findViewById(R.id.fromAccTxt);
        aliasTypeTxt = findViewById(R.id.aliasTypeTxt);
        aliasValueTxt = findViewById(R.id.aliasValueTxt);
        serviceBicTxt = findViewById(R.id.serviceBicTxt);

        benefIBANTxt = findViewById(R.id.benefIBANTxt);
        benefNameTxt = findViewById(R.id.benefNameTxt);
        benefAddressTxt = findViewById(R.id.benefAddressTxt);

        amountTxt = findViewById(R.id.amountTxt);
        paymentPurposeTxt = findViewById(R.id.paymentPurposeTxt);
        paymentNarrTxt = findViewById(R.id.paymentNarrTxt);
        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);

        labelTwo = findViewById(R.id.labelTwo);

        aliasLayout = findViewById(R.id.aliasLayout);
        ibanLayout = findViewById(R.id.ibanLayout);

        accountTypeTxt = findViewById(R.id.accountTypeTxt);
        accountCurrTxt = findViewById(R.id.accountCurrTxt);
        serviceMemIDTxt = findViewById(R.id.serviceMemIDTxt);
        payCategoryTxt = findViewById(R.id.payCategoryTxt);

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

        getCrdConfBTN = findViewById(R.id.getCrdConfBTN);
        backBtn = findViewById(R.id.backBtn);

        refNumTxt = findViewById(R.id.refNumTxt);
        payCatLabel = findViewById(R.id.payCatLabel);
        paypurLabel = findViewById(R.id.paypurLabel);

        aliasBenefNameTxt = findViewById(R.id.aliasBenefNameTxt);

    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling before opening the dashboard in place of the previous
        // screen.
        super.onBackPressed();
        Intent home = new Intent(this, AccountsDashboard.class);
        // CLEAR_TOP removes any activities above an existing dashboard in its task, so the flow
        // returns there directly.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(home, 10001);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // All three extras are required: a missing one leaves its field null, and the later reads
        // below throw NullPointerException.
        dt = (SendPaymentRespDT) getIntent().getSerializableExtra("DT");
        reqDT = (SendPaymentReqDT) getIntent().getSerializableExtra("req");
        old_dt = (SendPaymentRespDT) getIntent().getSerializableExtra("old_DT");

        // "1" and "2" are the only handled values; any other value skips both branches and leaves
        // the layouts as the layout file sets them, and null throws.
        String paymentType = reqDT.getIpsBenefType();
        errorMessagesTxt.setText(dt.getErrorMessage());
        refNumTxt.setText(dt.getBankRefKey());

        // The sender name comes from old_dt, while the account number comes from the sent request.
        fromAccTxt.setAccountNameTView(old_dt.getDebActCusShoName());
        fromAccTxt.setAccountNumberTView(reqDT.getDebitAccount());

        // "1" = IBAN beneficiary, "2" = alias beneficiary
        if (paymentType.equals("1")) {

            // REQ
            labelTwo.setText(getString(R.string.iban));
            // IBAN case: hides the alias block and shows beneficiary IBAN, name and address from
            // the request.
            labelTwo.setVisibility(View.VISIBLE);
            aliasLayout.setVisibility(View.GONE);
            ibanLayout.setVisibility(View.VISIBLE);

            benefIBANTxt.setText(reqDT.getIpsBenefIban());
            benefNameTxt.setText(reqDT.getIpsBenefName());
            benefAddressTxt.setText(reqDT.getIpsBenefAdd());

        } else if (paymentType.equals("2")) {

            // REQ
            labelTwo.setText(getString(R.string.alias));
            labelTwo.setVisibility(View.VISIBLE);
            // Alias case: shows the alias block and hides the IBAN block, the reverse of the
            // branch above.
            aliasLayout.setVisibility(View.VISIBLE);
            ibanLayout.setVisibility(View.GONE);
            aliasTypeTxt.setText(reqDT.getIpsBenefAliasTypeEngDesc());
            aliasValueTxt.setText(reqDT.getIpsBenefAliasValue());
            // The bank text comes from a separate "aliasBankDesc" extra, not from reqDT, so null
            // is shown as empty when the extra is absent.
            serviceBicTxt.setText(getIntent().getStringExtra("aliasBankDesc"));
            accountTypeTxt.setText(reqDT.getIpsBenefAcctTypeEngDesc());
            accountCurrTxt.setText(reqDT.getIpsBenefAcctCurEngDesc());
            serviceMemIDTxt.setText(reqDT.getIpsBenefServMemberId());
            // The beneficiary name here is read from old_dt, not from the request.
            aliasBenefNameTxt.setText(old_dt.getIpsBenefName());
        }

        // dt
        amountTxt.setText(dt.getTraAmountFormatted().trim() + " " + dt.getTraCurrDesc());

        // Hides both the value and its label when the category is null or empty;
        // equalsIgnoreCase("") matches only the empty string.
        if (dt.getCatPayDesc() == null || dt.getCatPayDesc().equalsIgnoreCase("")) {
            payCategoryTxt.setVisibility(View.GONE);
            payCatLabel.setVisibility(View.GONE);
        }else {
            payCategoryTxt.setText(dt.getCatPayDesc());
        }
        // The purpose row follows the same hide-when-empty rule as the category row.
        if (dt.getTraPurpDesc() == null || dt.getTraPurpDesc().equalsIgnoreCase("")){
            paymentPurposeTxt.setVisibility(View.GONE);
            paypurLabel.setVisibility(View.GONE);
        }else {
            paymentPurposeTxt.setText(dt.getTraPurpDesc());
        }

        paymentNarrTxt.setText(reqDT.getPaymentDet());
        exchangeRateTxt.setText(old_dt.getExchangeRate());
        // The debit-currency equivalent is trimmed before the currency is added, so " 70.50" with
        // "USD" shows "70.50 USD".
        equivalentAmountTxt.setText(old_dt.getPaymentAmount().trim() + " " + old_dt.getDebCurrDesc());
        //CHARGES
        if (!(old_dt.getComChrageAmount() == null || old_dt.getComChrageAmount().equalsIgnoreCase(""))) {
            labelThree.setVisibility(View.VISIBLE);
            bankCommissionTxt.setVisibility(View.VISIBLE);
            bankCommissionTxt.setText(old_dt.getComChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
        }
        if (!(old_dt.getExchangeChrageAmount() == null || old_dt.getExchangeChrageAmount().equalsIgnoreCase(""))) {
            labelFour.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setVisibility(View.VISIBLE);
            exchangeChargesTxt.setText(old_dt.getExchangeChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
        }
        if (!(old_dt.getVatChrageAmount() == null || old_dt.getVatChrageAmount().equalsIgnoreCase(""))) {
            labelFive.setVisibility(View.VISIBLE);
            VATChargesTxt.setVisibility(View.VISIBLE);
            VATChargesTxt.setText(old_dt.getVatChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
        }
        if (!(old_dt.getTotalChrageAmount() == null || old_dt.getTotalChrageAmount().equalsIgnoreCase(""))) {
            labelSix.setVisibility(View.VISIBLE);
            totalTraChargesTxt.setVisibility(View.VISIBLE);
            totalTraChargesTxt.setText(old_dt.getTotalChrageAmount().trim() + " " + old_dt.getChrgCurrDesc());
        }

        // The total debit amount has no null check, unlike the charges, so a null value here
        // throws.
        totalDebtAmtTxt.setText(old_dt.getTotDebAmount().trim() + " " + old_dt.getDebCurrDesc());

        // listener
        getCrdConfBTN.setOnClickListener(view -> getCreditConf());
        // The on-screen back button goes through the same onBackPressed path as the hardware key.
        backBtn.setOnClickListener(v -> onBackPressed());

    }

}
