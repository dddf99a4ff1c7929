/*
 * Shows the terms of one chosen installment period for a card transaction and submits that choice
 * to the server. onCreate reads the period under "TransByIDInfoResp2", the transaction under
 * "transCardInfo" and the card number. It fills the merchant, amount, monthly rate, period, fee
 * and rate views and wires the pay button to submitInstallmentOption. That method posts the
 * transaction id and installment id. When the server answers with error code "0", it opens
 * _4_CreateInstallmentSucc with the response, card number, period and transaction, so the fields
 * set in onCreate must be in place before the button is tapped.
 */
package com.bratavik.mobile.installments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.installments.dt.InstallmentSuccReq;
import com.bratavik.mobile.installments.dt.TransByIDInfo;
import com.bratavik.mobile.installments.dt.TransactionByCardInfo;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _3_CreateInstallmentConf extends TemplateMng {

    private static final String TAG = "_3_CreateInstall";

    public _3_CreateInstallmentConf(){
        super(R.layout.create_installment_conf , R.string.page_title_installments);
    }


    private TextView fourTV , paymentDescTV , amountTV , amountPerMonthTV , monthsTV ,
            feesTV , flatRateTV , annualizedRateTV;

    private CardView scheduleCV ;

    private IButton payBtn ;

    /**
     * Card number from the launching intent, passed on unchanged to the success screen.
     */
    private String cardNumber ;

    /**
     * Transaction shown at the top; its id is the transaction id sent when the option is
     * submitted.
     */
    private TransactionByCardInfo transactionCardInfo ;

    /**
     * Chosen period whose terms are displayed; its id is the installment id sent on submit.
     */
    private TransByIDInfo installmentInfo ;

    /**
     * These static accessors take the activity explicitly; the anonymous callback in
     * submitInstallmentOption uses them to read this screen's fields when it builds the next
     * intent.
     */
    public static String getCardNumber(_3_CreateInstallmentConf _3_createInstallmentConf) {
        return _3_createInstallmentConf.cardNumber;
    }

    public static TransByIDInfo getInstallmentInfo(_3_CreateInstallmentConf _3_createInstallmentConf) {
        return _3_createInstallmentConf.installmentInfo;
    }

    public static TransactionByCardInfo getTransactionCardInfo(_3_CreateInstallmentConf _3_createInstallmentConf) {
        return _3_createInstallmentConf.transactionCardInfo;
    }

    /**
     * Runs inside onCreate after super.onCreate and before any text is set.
     */
    private void initView() {
        paymentDescTV = findViewById(R.id.paymentDescTV);
        amountTV = findViewById(R.id.amountTV);
        amountPerMonthTV = findViewById(R.id.amountPerMonthTV);
        monthsTV = findViewById(R.id.monthsTV);
        feesTV = findViewById(R.id.feesTV);
        flatRateTV = findViewById(R.id.flatRateTV);
        annualizedRateTV = findViewById(R.id.annualizedRateTV);
        fourTV = findViewById(R.id.fourTV);
        scheduleCV = findViewById(R.id.scheduleCV);
        payBtn = findViewById(R.id.payBtn);
    }

    /**
     * Confirms the shown period with the server. Both ids come from the extras captured in
     * onCreate. The non-cancellable modal spinner keeps the screen from taking another tap on pay
     * while the call is in flight.
     */
    public void submitInstallmentOption() {

        ProgressDialog progressLoading ;
        progressLoading = new ProgressDialog(_3_CreateInstallmentConf.this);
        progressLoading.setCancelable(false);
        progressLoading.setMessage(getResources().getString(R.string.loading));
        progressLoading.show();

        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        InstallmentSuccReq req = (InstallmentSuccReq) new MyRetrofit(this).
                authMethod(new InstallmentSuccReq(), "online-installment/choose-installment-option", "M01INS10");
        // The transaction id from the card record and the installment id from the chosen period
        // together identify the option being accepted.
        req.setTransactionId(transactionCardInfo.getId());
        req.setInstallmentId(installmentInfo.getId());

        RestApi api = MyRetrofit.getInstance().create(this);
        Log.e(TAG, "submitLeaseRequest: " + "req " + req.toString());
        Call<ResponseCommonDT> call = api.getInstallmentSucc(req);
        call.enqueue(new Callback<ResponseCommonDT>() {

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // Success needs a body whose error code is exactly "0"; anything else,
                    // including a missing body, goes to the error branch.
                    if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                        if (progressLoading.isShowing())
                            progressLoading.dismiss();

                        Log.e(TAG, "onResponse: " + "resp os " + response.body());


                        Intent intent = new Intent(_3_CreateInstallmentConf.this, _4_CreateInstallmentSucc.class);
                        Bundle bundle = new Bundle();
                        // The whole response body and both records go to the success screen under
                        // "resp", "installmentInfo" and "transactionCardInfo". These keys differ
                        // from the ones this screen reads, so _4_CreateInstallmentSucc must use
                        // the new names.
                        bundle.putSerializable("resp", response.body());
                        // The card number rides on the intent itself; putExtras below adds the
                        // bundle's entries next to it.
                        intent.putExtra( "cardNumber", getCardNumber(_3_CreateInstallmentConf.this));
                        bundle.putSerializable("installmentInfo", getInstallmentInfo(_3_CreateInstallmentConf.this));
                        bundle.putSerializable("transactionCardInfo", getTransactionCardInfo(_3_CreateInstallmentConf.this));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        progressLoading.dismiss();
                        // The server's message is shown when present; a missing body or message
                        // falls back to the connectionError string.
                        CustomDialog.showDialogError(_3_CreateInstallmentConf.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // Guarded second dismissal so the spinner is closed after either branch;
                    // isShowing makes it a no-op when already closed.
                    if (progressLoading.isShowing())
                        progressLoading.dismiss();

                }catch (Exception e ){
                    e.printStackTrace();
                }
            }

            // Network or conversion failures close the spinner and then show the general error
            // dialog.
            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                // if dialoge is open ,then close
                if (progressLoading.isShowing())
                    progressLoading.dismiss();

                CustomDialog.showDialogError(_3_CreateInstallmentConf.this, getString(R.string.generalError));

                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            } //onFailure
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // The period arrives under the key the previous screen writes; it and transactionCardInfo
        // are dereferenced below, so both extras must be present.
        installmentInfo = (TransByIDInfo) getIntent().getSerializableExtra("TransByIDInfoResp2");
        cardNumber = getIntent().getStringExtra("cardNumber") ;

        transactionCardInfo = (TransactionByCardInfo) getIntent().getSerializableExtra("transCardInfo");

        paymentDescTV.setText(transactionCardInfo.getMerchantName());
        amountTV.setText(transactionCardInfo.getBillingAmount());
        // Labels are built from resources with single spaces; a monthly rate of 250 and a period
        // of 6 give "250 " plus perMonth, and forLabel plus " 6 " plus monthLabel.
        amountPerMonthTV.setText(installmentInfo.getMonthlyRate() +" "+ getString(R.string.perMonth));
        monthsTV.setText(getString(R.string.forLabel) +" "+ installmentInfo.getPeriod() + " "  + getString(R.string.monthLabel));
        feesTV.setText(installmentInfo.getFees());
        // flatRateTV shows the period's interest rate as returned by the server.
        flatRateTV.setText(installmentInfo.getInterestRate());

        // Each tap starts a new submission with the ids captured above.
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitInstallmentOption();
            }
        });
    }
}
