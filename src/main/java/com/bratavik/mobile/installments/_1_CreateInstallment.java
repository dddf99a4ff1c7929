/*
 * Screen that lists a card's transactions and, when one is tapped, fetches its installment data
 * and opens the next step. onCreate finds the RecyclerView, saves the shadowAccount extra as
 * cardNumber and calls loadTransactionsByCardNumber. That method posts the cardNum extra and, when
 * errorCode is "0", fills the list with a TransByCardListAdapter. The adapter calls back
 * loadTransactionDetails, which requests the transaction by id. On success it starts
 * _2_CreateInstallmentPeriod with the response, the chosen transaction and cardNumber as extras.
 * Both requests show a non-cancellable progress dialog, and on error they show the server's
 * message or a generic one.
 */
package com.bratavik.mobile.installments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.installments.dt.TransByCardNumReq;
import com.bratavik.mobile.installments.dt.TransByCardNumResp;
import com.bratavik.mobile.installments.dt.TransByIDReq;
import com.bratavik.mobile.installments.dt.TransByIDResp;
import com.bratavik.mobile.installments.dt.TransactionByCardInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _1_CreateInstallment extends TemplateMng {
    private static final String TAG = "_1_CreateInstallments";

    /**
     * Filled with a fresh adapter and layout manager after each successful transaction load.
     */
    private RecyclerView allowedPaymentsList;

    /**
     * Holds the shadowAccount extra, not the cardNum one, and is forwarded to the next screen as
     * "cardNumber".
     */
    private String cardNumber;
    public _1_CreateInstallment() {
        super(R.layout.create_installment, R.string.page_title_installments);
    }

    private void initView() {
        // Called from onCreate after super.onCreate, so the layout must already be set there for
        // this lookup to find the list.
        allowedPaymentsList = findViewById(R.id.allowedPaymentsList);
    }

    /**
     * Called by TransByCardListAdapter when a row is tapped. On success it opens the period
     * screen; otherwise it shows an error dialog and stays here.
     */
    public void loadTransactionDetails(TransactionByCardInfo transactionByCardInfo) {
        final ProgressDialog progress = new ProgressDialog(this);

        // Not cancellable, so the user stays on the screen during the call; the callbacks dismiss
        // it on success, on an error code and on network failure.
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();

        final SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        // authMethod is given a new request, the service path and the function code M01INS10, and
        // its result is cast back to TransByIDReq.
        TransByIDReq transByIDReq = (TransByIDReq) myRetrofit.authMethod(new TransByIDReq(), "online-installment/installments-by-transaction-id", "M01INS10");

        // getId() must be non-null; its string form becomes the transaction id that is sent.
        transByIDReq.setTransactionId(transactionByCardInfo.getId().toString());
        RestApi getAccountInfo = MyRetrofit.getInstance().create(this);
        Log.e(TAG, "submitLeaseRequest: req " + transByIDReq.toString());
        retrofit2.Call<TransByIDResp> retrofitResCall = getAccountInfo.getTransByID(transByIDReq);

        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread, so the dialog and activity calls below are allowed there.
        retrofitResCall.enqueue(new Callback<TransByIDResp>() {
            @Override
            public void onResponse(@NonNull Call<TransByIDResp> call, @NonNull Response<TransByIDResp> response) {
                try {
                    // Success needs a body whose errorCode equals "0". An HTTP error response has
                    // a null body and falls through to the else branch.
                    if (response.body() != null && "0".equals(response.body().getErrorCode())) {


                        if (progress.isShowing()) progress.dismiss();

                        Log.e(TAG, "onResponse: resp os " + response.body().getTransByIDInfo());
                        Intent intent = new Intent(_1_CreateInstallment.this, _2_CreateInstallmentPeriod.class);
                        Bundle extras = new Bundle();
                        // The whole response and the tapped transaction are passed as Serializable
                        // extras for the next screen to read back under these keys.
                        extras.putSerializable("TransByIDResp", response.body());
                        extras.putSerializable("transCardInfo", transactionByCardInfo);

                        // At this point cardNumber holds the shadowAccount value read in onCreate.
                        intent.putExtra("cardNumber", cardNumber);
                        intent.putExtras(extras);
                        startActivity(intent);

                    } else {
                        progress.dismiss();
                        // Shows the server's errorMessage when one is present. A null body or a
                        // null message shows the connectionError string instead.
                        CustomDialog.showDialogError(_1_CreateInstallment.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // Dismisses the dialog on any branch above that left it showing.
                    if (progress.isShowing()) progress.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TransByIDResp> call, @NonNull Throwable t) {

                // Reached on a network failure or when the response can't be converted; it clears
                // the dialog and shows the generalError string.
                if (progress.isShowing()) progress.dismiss();
                CustomDialog.showDialogError(_1_CreateInstallment.this, getString(R.string.generalError));

                Log.e("onFailure... ", "getMessage:" + t.getMessage());

            }
        });
    }

    /**
     * Runs once from onCreate. It posts the card number and, on errorCode "0", binds the returned
     * transactions to the list; any other result shows an error dialog.
     */
    public void loadTransactionsByCardNumber() {
        final ProgressDialog progress = new ProgressDialog(this);

        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();

        final SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        // Uses the same function code as the by-id request, with the transactions-by-cardNumber
        // path.
        TransByCardNumReq transByCardNumReq = (TransByCardNumReq) myRetrofit.authMethod(new TransByCardNumReq(), "online-installment/transactions-by-cardNumber", "M01INS10");

        // The number sent comes from the cardNum extra, which is separate from the shadowAccount
        // value kept in cardNumber.
        transByCardNumReq.setCardNumber(getIntent().getStringExtra("cardNum"));
        RestApi getAccountInfo = MyRetrofit.getInstance().create(this);
        Log.e(TAG, "submitLeaseRequest: req " + transByCardNumReq.toString());
        retrofit2.Call<TransByCardNumResp> retrofitResCall = getAccountInfo.getTransByCardNum(transByCardNumReq);

        retrofitResCall.enqueue(new Callback<TransByCardNumResp>() {
            @Override
            public void onResponse(@NonNull Call<TransByCardNumResp> call, @NonNull Response<TransByCardNumResp> response) {
                try {
                    if (response.body() != null && "0".equals(response.body().getErrorCode())) {


                        if (progress.isShowing()) progress.dismiss();

                        // A success with a null list sets no adapter, so the screen stays empty
                        // and no error dialog appears.
                        if (response.body().getTransactionByCardInfo() != null) {

                            // M19QCI10 is stored as the adapter's functionName. Passing this
                            // activity lets row taps call loadTransactionDetails.
                            TransByCardListAdapter transactionListAdapter = new TransByCardListAdapter(_1_CreateInstallment.this, response.body().getTransactionByCardInfo(), "M19QCI10");

                            // A vertical, non-reversed list.
                            getAllowedPaymentsList(_1_CreateInstallment.this).setLayoutManager(new LinearLayoutManager(_1_CreateInstallment.this, LinearLayoutManager.VERTICAL, false));
                            getAllowedPaymentsList(_1_CreateInstallment.this).setAdapter(transactionListAdapter);

                        }
                    } else {
                        progress.dismiss();
                        CustomDialog.showDialogError(_1_CreateInstallment.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    if (progress.isShowing()) progress.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TransByCardNumResp> call, @NonNull Throwable t) {

                if (progress.isShowing()) progress.dismiss();
                CustomDialog.showDialogError(_1_CreateInstallment.this, getString(R.string.generalError));

                Log.e("onFailure... ", "getMessage:" + t.getMessage());

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Read before the load starts, so it is ready by the time a row tap reaches
        // loadTransactionDetails.
        cardNumber = getIntent().getStringExtra("shadowAccount");

        loadTransactionsByCardNumber();
    }

    /**
     * Static accessor used inside the response callback to reach the RecyclerView.
     */
    public static RecyclerView getAllowedPaymentsList(_1_CreateInstallment createInstallments) {
        return createInstallments.allowedPaymentsList;
    }

    /**
     * Returns the shadowAccount value saved in onCreate, or null if onCreate has not run or the
     * extra was missing.
     */
    public static String getCardNumber(_1_CreateInstallment createInstallments) {
        return createInstallments.cardNumber;
    }
}
