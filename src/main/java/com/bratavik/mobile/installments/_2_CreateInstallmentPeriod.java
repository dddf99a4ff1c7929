/*
 * Shows one card transaction with the installment periods offered for it, and turns a chosen
 * period into the confirmation screen. onCreate reads three extras from the launching intent: the
 * period list response under "TransByIDResp", the transaction under "transCardInfo" and the card
 * number. It fills the header text views and hands the period list to
 * InstallmentsPeriodListAdapter. requestInstallmentPeriods then fetches the server's record for
 * one period by id. On success it starts _3_CreateInstallmentConf with that record, the same
 * transaction and the card number, so onCreate must have run first.
 */
package com.bratavik.mobile.installments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.installments.dt.TransByIDInfo;
import com.bratavik.mobile.installments.dt.TransByIDReq;
import com.bratavik.mobile.installments.dt.TransByIDResp;
import com.bratavik.mobile.installments.dt.TransactionByCardInfo;
import com.bratavik.mobile.ui.IButton;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _2_CreateInstallmentPeriod extends TemplateMng {

    private static final String TAG = "_2_CreateInstallmentPer";

    public _2_CreateInstallmentPeriod(){
        super(R.layout.create_installment_period , R.string.page_title_installments);
    }


    private TextView dateTV , paymentDescTV , amountTV , currTV ;
    private RecyclerView monthlyInstallmentsList ;
    private IButton payBtn ;

    /**
     * Offered periods as received from the previous screen; only its getTransByIDInfo list is
     * used, as the adapter's data.
     */
    private TransByIDResp transByIDResp ;
    private TransactionByCardInfo transactionCardInfo ;
    /**
     * Card number received as an extra and forwarded unchanged to the next screen.
     */
    private String cardNumber ;
    /**
     * Period last passed to requestInstallmentPeriods; its id is what the request sends.
     */
    private TransByIDInfo installmentInfo ;


    /**
     * Static accessor over an explicit instance; the response callback uses it to read the
     * enclosing activity's cardNumber.
     */
    public static String getCardNumber(_2_CreateInstallmentPeriod _2_createInstallmentPeriod) {
        return _2_createInstallmentPeriod.cardNumber;
    }

    /**
     * Must run after super.onCreate and before any setText call in onCreate, which use these
     * views.
     */
    private void initView(){
        dateTV = findViewById(R.id.dateTV);
        paymentDescTV = findViewById(R.id.paymentDescTV);
        amountTV = findViewById(R.id.amountTV);
        currTV = findViewById(R.id.currTV);
        monthlyInstallmentsList = findViewById(R.id.monthlyInstallmentsList);
        payBtn = findViewById(R.id.payBtn);
    }

    /**
     * Asks the server for the full record of one offered period and moves on to confirmation with
     * it. The spinner is non-cancellable, so it stays until a callback dismisses it; each response
     * or failure path closes it before any error dialog or the next screen.
     */
    public void requestInstallmentPeriods(TransByIDInfo transByIDInfo) {

        // Stored before the request so the id sent below comes from the period the caller passed
        // in.
        installmentInfo = transByIDInfo ;

        ProgressDialog progressLoading ;
        progressLoading = new ProgressDialog(_2_CreateInstallmentPeriod.this);
        progressLoading.setCancelable(false);
        progressLoading.setMessage(getResources().getString(R.string.loading));
        progressLoading.show();

        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        TransByIDReq req = (TransByIDReq) new MyRetrofit(this).
                authMethod(new TransByIDReq(), "online-installment/installments-by-transaction-id", "M01INS10");
        // The id is sent as text via toString, so getId must not be null here; an id of 12 goes
        // out as "12".
        req.setTransactionId(installmentInfo.getId().toString());

        RestApi api = MyRetrofit.getInstance().create(this);
        Log.e(TAG, "submitLeaseRequest: " + "req " + req.toString());
        Call<TransByIDResp> call = api.getTransByID(req);
        call.enqueue(new Callback<TransByIDResp>() {

            @Override
            public void onResponse(@NonNull Call<TransByIDResp> call, @NonNull Response<TransByIDResp> response) {
                try {
                    // Success means a body exists and its error code is exactly the string "0";
                    // any other code, or no body at all, takes the error branch.
                    if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                        if (progressLoading.isShowing())
                            progressLoading.dismiss();

                        Log.e(TAG, "onResponse: " + "resp os " + response.body().getTransByIDInfo());


                        Intent intent = new Intent(_2_CreateInstallmentPeriod.this, _3_CreateInstallmentConf.class);
                        // The forwarded record is the first element of the returned list; an empty
                        // list throws IndexOutOfBoundsException while the bundle is filled, and
                        // the catch below shows the general error instead.
                        Bundle bundle = new Bundle();
                        // These keys must match what _3_CreateInstallmentConf reads. The period
                        // as the server answers for its id goes under "TransByIDInfoResp2".
                        bundle.putSerializable("TransByIDInfoResp2", response.body().getTransByIDInfo().get(0));
                        // The transaction is re-read from this screen's own launching intent under
                        // the same key, not taken from the field.
                        bundle.putSerializable("transCardInfo", getIntent().getSerializableExtra("transCardInfo"));
                        // The card number goes on the intent directly, not in the bundle;
                        // putExtras then merges the bundle's entries next to it.
                        intent.putExtra("cardNumber", getCardNumber(_2_CreateInstallmentPeriod.this));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        progressLoading.dismiss();
                        // The server's message is shown when present; with no body, or a body
                        // without a message, the connectionError string is used.
                        CustomDialog.showDialogError(_2_CreateInstallmentPeriod.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // Guarded repeat of the dismissal so the spinner is closed whichever branch
                    // ran; isShowing turns a second call into a no-op.
                    if (progressLoading.isShowing())
                        progressLoading.dismiss();

                }catch (Exception e ){
                    // Any exception while reading the response or starting the next screen lands
                    // here and ends in the general error dialog.
                    e.printStackTrace();
                    if (progressLoading.isShowing())
                        progressLoading.dismiss();
                    CustomDialog.showDialogError(_2_CreateInstallmentPeriod.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TransByIDResp> call, @NonNull Throwable t) {
                // if dialoge is open ,then close
                if (progressLoading.isShowing())
                    progressLoading.dismiss();

                CustomDialog.showDialogError(_2_CreateInstallmentPeriod.this, getString(R.string.generalError));

                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            } //onFailure
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Both serializable extras must be present, since transactionCardInfo and transByIDResp
        // are dereferenced below without null checks.
        transByIDResp = (TransByIDResp) getIntent().getSerializableExtra("TransByIDResp");
        transactionCardInfo = (TransactionByCardInfo) getIntent().getSerializableExtra("transCardInfo");
        cardNumber = getIntent().getStringExtra("cardNumber") ;

        dateTV.setText(transactionCardInfo.getTransactionDateTime());
        paymentDescTV.setText(transactionCardInfo.getMerchantName());
        amountTV.setText(transactionCardInfo.getBillingAmount());
        currTV.setText(transactionCardInfo.getBillingCurrency());

        // The adapter gets the period list straight from the received response, plus a code string
        // as its third argument.
        InstallmentsPeriodListAdapter adapter = new InstallmentsPeriodListAdapter(_2_CreateInstallmentPeriod.this, transByIDResp.getTransByIDInfo(), "M19QCI10");
        monthlyInstallmentsList.setLayoutManager(new LinearLayoutManager(_2_CreateInstallmentPeriod.this, RecyclerView.VERTICAL, false));
        monthlyInstallmentsList.setAdapter(adapter);
    }
}
