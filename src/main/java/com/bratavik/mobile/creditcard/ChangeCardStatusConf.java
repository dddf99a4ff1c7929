/*
 * Shows the card and the chosen status, and sends the status change when done is pressed.
 * submitStatusChange builds the request from the session branch code, uses the shadow account as
 * the token and the new status code as the status, and sends it through a Retrofit instance built
 * for that call. A progress dialog that cannot be cancelled stays up until the callback finishes.
 * An error code of "000" opens ChangeCardStatusSucc with the server message; any other outcome
 * stays on this screen and shows an error dialog.
 */
package com.bratavik.mobile.creditcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.meps.creditcard.cardstatuschange.CardChangeStatusReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardstatuschange.CardStatusChangeResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangeCardStatusConf extends TemplateMng {

    public ITextView cardNumberView, cardNameView, newStatusView, errorMessageView;

    public IButton backButton, doneButton;
    /**
     * Read from the intent in onCreate and sent by submitStatusChange, so onCreate must have run
     * before done is pressed.
     */
    public String shadowAccount;
    public String newStatusDesc, newStatusCode;

    public ChangeCardStatusConf() {
        super(R.layout.card_change_status_conf, R.string.Page_title_change_card_status);
    }

    /**
     * method to submit the status change request
     */

    public void submitStatusChange() {

        final ProgressDialog progressBar = new ProgressDialog(this);
        // Back presses and outside taps cannot dismiss the dialog while the request runs; each
        // branch of both callbacks dismisses it.
        progressBar.setCancelable(false);
        progressBar.setMessage(getResources().getString(R.string.loading));
        progressBar.show();

        SessionManager session = new SessionManager(this);
        HashMap<String, String> detail = session.getSessionDetails();

        Log.e("onFailure $$$$$$$$$$$","$$$$$$$$$$$$$$$$$$$$$$ ----1");

        CardChangeStatusReqDT cardChangeStReq = new CardChangeStatusReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        cardChangeStReq.setBranchCode(detail.get("branchCode"));
        // authMethod returns the prepared request; token, action and status are then set on that
        // returned object rather than on cardChangeStReq.
        CardChangeStatusReqDT statusReq = (CardChangeStatusReqDT) myRetrofit.authMethod(cardChangeStReq, "cardsqb/cardStatusChangeNew", "");
        statusReq.setToken(shadowAccount);
        statusReq.setAction("1");
        statusReq.setStatus(newStatusCode);

        // A fresh Retrofit with a Gson converter is built on each submission instead of using
        // MyRetrofit.getInstance(), and RestApi.cardStatusChangeNew is called on it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://bank.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RestApi myApis = retrofit.create(RestApi.class);

        Call<GenericResponse<CardStatusChangeResponse>> cardChgStReqCal = myApis.cardStatusChangeNew(statusReq);
        cardChgStReqCal.enqueue(new Callback<GenericResponse<CardStatusChangeResponse>>() {
            @Override
            public void onResponse(Call<GenericResponse<CardStatusChangeResponse>> call, Response<GenericResponse<CardStatusChangeResponse>> response) {
                try {

                    if (response.body() != null) {
                        Log.e("onFailure $$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ ----3 * " + String.valueOf(response.body()));
                        // Success here is exactly "000", a different code from the "0" that
                        // ChangeCardStatus accepts for the status list.
                        if (response.body().getErrorCode().equals("000")) {

                            // The server message travels as errMsg even on success, and
                            // ChangeCardStatusSucc displays it as the success text.
                            Intent fetchSupplierPageIntent = new Intent(ChangeCardStatusConf.this, ChangeCardStatusSucc.class);
                            fetchSupplierPageIntent.putExtra("cardName", cardNameView.getText().toString());
                            fetchSupplierPageIntent.putExtra("cardNum", cardNumberView.getText().toString());
                            fetchSupplierPageIntent.putExtra("newStatusDesc", newStatusDesc);
                            fetchSupplierPageIntent.putExtra("errMsg", response.body().getErrorMessage());
                            startActivity(fetchSupplierPageIntent);

                        } else {

                            Log.e("onFailure $$$$$$$$$$$","$$$$$$$$$$$$$$$$$$$$$$ ----4 * "+response.body().getErrorMessage());

                            // Dismissed before the error is shown, so the isShowing check that
                            // follows finds the dialog already closed.
                            progressBar.dismiss();
                            errorMessageView.setText(response.body().getErrorMessage());

                            CustomDialog.showDialogError(ChangeCardStatusConf.this, response.body().getErrorMessage());
                        }

                        if (progressBar.isShowing()) {
                            progressBar.dismiss();
                        }
                    } else {
                        // A null body is reported as a general error rather than a connection
                        // error.
                        CustomDialog.showDialogError(ChangeCardStatusConf.this, getString(R.string.generalError));
                        if (progressBar.isShowing()) {
                            progressBar.dismiss();
                        }
                    }
                } catch (Exception s) {
                    s.printStackTrace();
                    if (progressBar.isShowing()) {
                        progressBar.dismiss();
                    }
                    CustomDialog.showDialogError(ChangeCardStatusConf.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<CardStatusChangeResponse>> call, Throwable t) {
                if (progressBar.isShowing()) {
                    progressBar.dismiss();
                }
                Log.e("onFailure $$$$$$$$$$$","$$$$$$$$$$$$$$$$$$$$$$ Message:"+t.getMessage());
                // Transport failures get the connection error text, which keeps them apart from
                // errors the server reports.
                CustomDialog.showDialogError(ChangeCardStatusConf.this, getString(R.string.connectionError));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        errorMessageView = findViewById(R.id.errorMessagesTxt);
        cardNumberView = findViewById(R.id.cardNumberTxt);
        cardNumberView.setText(getIntent().getStringExtra("cardNum"));
        cardNameView = findViewById(R.id.cardNameTxt);
        cardNameView.setText(getIntent().getStringExtra("cardName"));
        newStatusView = findViewById(R.id.newStatusTxt);
        newStatusDesc = getIntent().getStringExtra("newStatusDesc");
        newStatusView.setText(newStatusDesc);
        newStatusCode = getIntent().getStringExtra("newStatusCode");
        // Each value comes from an extra set by ChangeCardStatus, so the key names here must match
        // the ones used there.
        shadowAccount = getIntent().getStringExtra("shadowAccount");

        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves this screen without sending anything.
                onBackPressed();
            }
        });

        doneButton = findViewById(R.id.doneBtn);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every press sends a new request; the progress dialog opened by
                // submitStatusChange covers the screen until the callback runs.
                submitStatusChange();
            }
        });
    }
}
