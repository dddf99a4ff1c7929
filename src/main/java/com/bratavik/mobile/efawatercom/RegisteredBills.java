/*
 * Shows the user's registered bills in a list fetched from the bills service when the screen is
 * created. From that list the user can open one bill's inquiry screen or go on to register a new
 * bill. getRegBilling sends the request and, on a non-empty reply, keeps the whole reply in lists
 * and binds its bill list to the list view. The item-click handler later reads that same list by
 * position. The functionName extra this screen receives is forwarded into the request and into
 * every screen it launches.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.GetRegBillingRespDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisteredBills extends TemplateMng {

    private static final String TAG = RegisteredBills.class.getSimpleName();

    private ListView regBillsListView;
    private FloatingActionButton addNewBillsTV;
    /**
     * Holds the last reply that had a body. Its bill list backs the adapter, so a clicked position
     * indexes the same element shown on screen.
     */
    private GetRegBillingRespDT lists;

    public RegisteredBills() {
        // Passes this screen's layout and the title string to the shared template base.
        super(R.layout.e_fawater_reg_bills, R.string.tabThree);
    }

    private void getRegBilling() {

        // Non-cancelable, so the user cannot interact with the list until the call settles.
        ProgressDialog progressDialog = new ProgressDialog(RegisteredBills.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        EfawateerComReqDT reqDT = new EfawateerComReqDT();
        // authMethod returns the request object to use, so the result is cast back and the fields
        // below are set on that returned object.
        reqDT = (EfawateerComReqDT) new MyRetrofit(RegisteredBills.this).authMethod(reqDT , "madfuatCom/getRegBills" , getIntent().getStringExtra("functionName"));
        reqDT.setFunctionName(getIntent().getStringExtra("functionName"));
        reqDT.setConnModel("I");

        MyRetrofit.getInstance().createFawateerConn(this).getRegBills(reqDT).enqueue(new Callback<GetRegBillingRespDT>() {
            @Override
            public void onResponse(@NonNull Call<GetRegBillingRespDT> call, @NonNull Response<GetRegBillingRespDT> response) {
                try {

                    if (response.body() != null ) {

                        lists = response.body();

                        // A missing or empty bill list leaves the list view without an adapter and
                        // shows no message.
                        if(lists.getRegBillsList() != null && lists.getRegBillsList().size() > 0) {
                            MyEfawaterComRegBillsListAdapter regBillsAdapter = new MyEfawaterComRegBillsListAdapter(RegisteredBills.this, lists.getRegBillsList());
                            regBillsListView.setAdapter(regBillsAdapter);
                        }

                    }
                    else {
                        progressDialog.dismiss();

                        // The body is null in this branch, so the ternary always picks the generic
                        // error string.
                        CustomDialog.showDialogError(RegisteredBills.this, (response.body() == null ? getResources().getString(R.string.error) : response.body().getErrorMessage()));
                    }

                    // Covers the success branch, where the dialog is still open at this point.
                    if (progressDialog.isShowing() ) {

                        progressDialog.dismiss();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The general error appears only if the dialog had not already been dismissed,
                    // so an exception thrown after the null-body branch adds no second dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(RegisteredBills.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetRegBillingRespDT> call, @NonNull Throwable t) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                CustomDialog.showDialogError(RegisteredBills.this, getString(R.string.generalError));
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The request is enqueued before the list view is looked up. Retrofit delivers the
        // callback later on the main thread, after onCreate has assigned regBillsListView.
        getRegBilling();

        regBillsListView = findViewById(R.id.regBillsListView);
        // A tapped bill opens its inquiry.
        regBillsListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent inquiry = new Intent(RegisteredBills.this, EfawaterComInquiryActivity.class);
            // position is the adapter index, which matches the list held in lists, so the selected
            // bill object goes out as the DT extra.
            inquiry.putExtra("DT", lists.getRegBillsList().get(position));
            inquiry.putExtra("fromRegisterBillsPage", true);
            inquiry.putExtra("functionName", getIntent().getStringExtra("functionName"));
            startActivity(inquiry);
        });

        addNewBillsTV = findViewById(R.id.addNewBillsTV);

        addNewBillsTV.setOnClickListener(view -> {
            Intent intent = new Intent(RegisteredBills.this, EfawaterComRegNewBills.class);
            intent.putExtra("functionName", getIntent().getStringExtra("functionName"));
            startActivity(intent);
        });
    }
}
