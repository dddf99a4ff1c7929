/*
 * Serves as a reusable Retrofit callback for a single request returning ResponseCommonDT,
 * reporting failures through CustomDialog against the activity held in ivr.
 */
package com.bratavik.mobile.registerIVR;

import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Closes the progress dialog and reports errors; a successful response needs no further action
public class RegisterToIVRCallback implements Callback<ResponseCommonDT> {
    /**
     * Must be assigned before the call is enqueued, because both callbacks read it without a null
     * check.
     */
    public ProgressDialog progressDialog;
    /**
     * Supplies both the dialog host and the string resources, so it must be set together with
     * progressDialog.
     */
    public _01_RegisterToIVR ivr;

    @Override
    public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
        if (progressDialog.isShowing()) progressDialog.dismiss();
        CustomDialog.showDialogError(ivr, ivr.getString(R.string.generalError));
    }

    @Override
    public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
        try {
            if (progressDialog.isShowing()) progressDialog.dismiss();
            // Only an errorCode of exactly "0" counts as success; a null body or any other code
            // shows the server message, falling back to connectionError when the body or its
            // message is null.
            if (response.body() == null || !"0".equals(response.body().getErrorCode())) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                CustomDialog.showDialogError(ivr, response.body() == null || response.body().getErrorMessage() == null ? ivr.getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
            }
            if (progressDialog.isShowing()) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
