package com.bratavik.mobile.adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.loans.loans.QuickLoan;
import com.bratavik.mobile.loans.loans.dt.QuickLaonInfoRespDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the quick loan eligibility request. progressDialog and adapter must be set before
 * the call is enqueued, because every path reads them.
 */
public class OptionsMenuAdapter$1 implements Callback<QuickLaonInfoRespDT> {
	public ProgressDialog progressDialog;
	public OptionsMenuAdapter adapter;

	@Override
	public void onFailure(@NonNull Call<QuickLaonInfoRespDT> call, @NonNull Throwable t) {

		Log.e("OptionsMenuAdapter", "onFailure getMessage: " + t.getMessage());
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onResponse(@NonNull Call<QuickLaonInfoRespDT> call, @NonNull Response<QuickLaonInfoRespDT> response) {
		if (response.body() != null) {
			try {
				if (response.body().getErrorCode().equals("0")) {

					if (response.body().getEligableFlag().equals("1")) {
						// A second, blocking authority request runs before the loan screen opens.
						// Only an eligibility flag of "1" gets this far.
						if (OptionsMenuAdapter.requestAuthority(adapter, "M01QLN10")) {
							if (OptionsMenuAdapter.getAuthResult(adapter)[0].equals("0")) {
								Intent intent = new Intent(OptionsMenuAdapter.getActivity(adapter), QuickLoan.class);
								// The whole response goes to the loan screen under
								// "QuickLoanRespDt".
								intent.putExtra("QuickLoanRespDt", response.body());
								OptionsMenuAdapter.getActivity(adapter).startActivity(intent);
							}
						} else {
							Log.e("OptionsMenuAdapter", "onResponse: Permisssion");
							CustomDialog.showCommonDialog(OptionsMenuAdapter.getActivity(adapter), OptionsMenuAdapter.getAuthResult(adapter)[1]);
						}
					} else {
						Log.e("OptionsMenuAdapter", "onResponse: API");
						CustomDialog.showDialogError(OptionsMenuAdapter.getActivity(adapter), response.body().getErrorMessage());
					}
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} else {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					CustomDialog.showDialogError(OptionsMenuAdapter.getActivity(adapter), response.body().getErrorMessage());
				}

			} catch (Exception ex) {
				// A null error code or eligibility flag throws inside the try and ends here. The
				// dialog is dismissed and a general error is shown.
				ex.printStackTrace();
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				CustomDialog.showDialogError(OptionsMenuAdapter.getActivity(adapter),
						OptionsMenuAdapter.getActivity(adapter).getString(R.string.generalError));
			}
		} else {
			CustomDialog.showDialogError(OptionsMenuAdapter.getActivity(adapter),
					OptionsMenuAdapter.getActivity(adapter).getString(R.string.generalError));
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		// This final dismiss covers every branch. The isShowing check makes it harmless after an
		// earlier dismiss.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}
}
