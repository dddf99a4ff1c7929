/*
 * Retrofit callback that renders a prepaid transaction list response into a TransactionHistory
 * screen. The public progressDialog and history fields must both be set before the call is
 * enqueued, since every path uses them. On success it fills the screen's list view through a
 * PrepaidTransactionHistoryAdapter, and on an empty list it hides the list. Otherwise it shows an
 * error dialog, and it dismisses the progress dialog on each outcome.
 */
package com.bratavik.mobile.cards.prepaid;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.PrepaidTransactionHistoryAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.meps.prepaid.translist.TransType2User;
import com.bratavik.ws.datatransfer.meps.prepaid.translist.TransactionListResponseNew;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryCallback implements Callback<GenericResponse<TransactionListResponseNew>> {

    public ProgressDialog progressDialog;
    public TransactionHistory history;

    @Override
    public void onFailure(@NonNull Call<GenericResponse<TransactionListResponseNew>> call, @NonNull Throwable t) {
        CustomDialog.showDialogError(history, history.getString(R.string.connectionError));
        Log.e("onFailure... ", "getMessage:" + t.getMessage());
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(@NonNull Call<GenericResponse<TransactionListResponseNew>> call, @NonNull Response<GenericResponse<TransactionListResponseNew>> response) {
        try {
            if (response.body() != null) {
                // Code 000 in any case means success. The error branch shows the server's error
                // message rather than its code.
                if (response.body().getErrorCode().equalsIgnoreCase("000")) {
                    // A null nested object or list throws here and is handled by the catch block,
                    // which only dismisses the progress dialog.
                    List<TransType2User> transactionList = response.body().getResponseData().getTransType2UserArray().getTransType2User();
                    BaseAdapter baseAdapter = new PrepaidTransactionHistoryAdapter(history, transactionList);
                    if (transactionList.size() > 0) {
                        // The list view is reached through the static accessor because the field
                        // is private to TransactionHistory.
                        TransactionHistory.getTransactionListView(history).setVisibility(View.VISIBLE);
                        TransactionHistory.getTransactionListView(history).setAdapter(baseAdapter);
                        baseAdapter.notifyDataSetChanged();
                    } else {
                        TransactionHistory.getTransactionListView(history).setVisibility(View.GONE);
                        CustomDialog.showDialogError(history, history.getString(R.string.noDataFound));
                    }
                } else {
                    progressDialog.dismiss();
                    CustomDialog.showDialogError(history, response.body().getErrorMessage());
                }
            } else {
                CustomDialog.showDialogFields(history, R.string.responseIsNull);
            }

            // Skipped when the error branch above has already dismissed the dialog.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

}
