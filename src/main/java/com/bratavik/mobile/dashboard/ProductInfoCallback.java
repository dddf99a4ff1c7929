/*
 * Handles the reply to an application-info request made for AccountsDashboard. With error code
 * "0", mode "23" stores the trimmed text as the dashboard's loan image, and modes "6" and "7" open
 * ProductAndServices with the text. The caller must set all three public fields before enqueueing,
 * since each callback uses them without null checks.
 */
package com.bratavik.mobile.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.ws.datatransfer.applicationinfo.InformationRespDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductInfoCallback
        implements Callback<InformationRespDT> {
    /**
     * Request mode; it decides how a reply is used.
     */
    public String mode;
    /**
     * Dialog shown by the caller; both callbacks close it before returning.
     */
    public ProgressDialog progressDialog;
    public AccountsDashboard dashboard;

    @Override
    public void onFailure(@NonNull Call<InformationRespDT> call, @NonNull Throwable t) {
        Log.e("Dashboard", "onFailure getMessage: " + t.getMessage());
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onResponse(@NonNull Call<InformationRespDT> call, @NonNull final Response<InformationRespDT> response) {
        if (response.body() != null) {
            try {
                // A page response with an error code other than "0" shows the server's message
                // instead of the page.
                if (response.body().getErrorCode().equals("0") && mode.equals("23")) {
                    // For mode "23", a non-"0" code does nothing, so the dashboard's default loan
                    // image stays.
                    AccountsDashboard.setLoanImage(dashboard, response.body().getText().trim());
                } else if (response.body().getErrorCode().equals("0") && (mode.equals("6") || mode.equals("7"))) {
                    Intent intent = new Intent(dashboard, ProductAndServices.class);
                    intent.putExtra("mode", mode);
                    // A null or empty text becomes "", so the "data" extra is never null.
                    intent.putExtra("data", (response.body().getText() != null && !response.body().getText().equals("")) ?
                            response.body().getText() : "");
                    dashboard.startActivity(intent);
                } else if (mode.equals("6") || mode.equals("7")) {
                    CustomDialog.showDialogError(dashboard, response.body().getErrorMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } else {
            CustomDialog.showDialogError(dashboard, dashboard.getString(R.string.responseIsNull));
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        // Final close for paths that kept the dialog open, such as after opening the page.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
