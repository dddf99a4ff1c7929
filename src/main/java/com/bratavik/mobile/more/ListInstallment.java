/*
 * Lists the installments of one financing reference. On creation it binds the RecyclerView and
 * sends a request built from the session's branch code and language and the intent's "key" extra.
 * Only an HTTP success whose error code is "0" attaches a layout manager and an InstallmentAdapter
 * to the list. Other error codes show the server message, and an unsuccessful HTTP reply or an
 * exception while handling it shows a connection error. Every callback path closes the
 * non-cancelable loading dialog.
 */
package com.bratavik.mobile.more;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.more.dt.InstallmentReq;
import com.bratavik.mobile.more.dt.InstallmentResp;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListInstallment extends TemplateMng {

    public RecyclerView recyclerView;

    public ListInstallment() {
        // Gives the base class the layout and the toolbar title.
        super(R.layout.list_installment, R.string.murabaha);
    }

    private void initView() {
        recyclerView = findViewById(R.id.installRV);
    }

    public void loadInstallments() {
        // loading alert dialog
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // get session values
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        // create request
        InstallmentReq request = new InstallmentReq();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // authMethod runs before the branch, key and language are set, and its return value
        // replaces request, so the setters below act on the object it returns.
        request = (InstallmentReq) myRetrofit.authMethod(request, "murabaha/getMurabahaInst", "M01MUR20");

        request.setBranchCode(user.get("branchCode"));
        // The reference key must come from the launching intent's "key" extra.
        request.setRefKey(getIntent().getStringExtra("key"));
        // Any session locale containing "ar" sends language "2"; all others send "1".
        request.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");


        Log.e("", "KEY IN REQ IN INS" + getIntent().getStringExtra("key"));
        Call<InstallmentResp> callAlerts = MyRetrofit.getInstance().create(this).installmentList(request);

        callAlerts.enqueue(new Callback<InstallmentResp>() {

            @Override
            public void onResponse(@NonNull Call<InstallmentResp> call, @NonNull Response<InstallmentResp> response) {
                try {

                    // The HTTP status is checked first; then only code "0" counts as success,
                    // unlike the change-password flow, which also accepts "14".
                    if (response.isSuccessful()) {
                        if (response.body().getErrorCode().equals("0")) {

                            // The layout manager and adapter are attached only on success, so
                            // after an error the list stays empty.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(ListInstallment.this);
                            recyclerView.setLayoutManager(layoutManager);
                            InstallmentAdapter adapter = new InstallmentAdapter(ListInstallment.this, response.body().getInstallmentDetails());
                            recyclerView.setAdapter(adapter);


                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            CustomDialog.showDialogError(ListInstallment.this, response.body().getErrorMessage());
                            Log.e("response = null", response.body().getErrorMessage());
                        }
                    } else {
                        // A non-2xx reply logs the error body and shows the generic connection
                        // error.
                        Log.e("TAG", "onResponse: unsuccessful" + response.errorBody());
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(ListInstallment.this, getString(R.string.connectionError));
                    }

                    // On the success path this is where the loader closes.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // A null body or missing field ends up here and shows a connection error.
                    e.printStackTrace();
                    Log.e("response = null catch", "" + e.getMessage());
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(ListInstallment.this, getString(R.string.connectionError));
                    Log.e("Alex,,", "catch ...............");
                }
            }

            @Override
            public void onFailure(@NonNull Call<InstallmentResp> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A network failure is only logged; no dialog is shown.
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because the response callback uses recyclerView.
        initView();
        loadInstallments();
    }
}
