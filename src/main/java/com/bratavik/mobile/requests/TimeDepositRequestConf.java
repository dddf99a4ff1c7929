/*
 * Confirmation screen that shows the request passed in by TimeDepositRequest and submits it on
 * demand. It reads the request, the validation response and the currency and period texts from
 * intent extras. The amount shown is the server's formatted amount, not the typed text. Submit
 * sends the stored request through MyRetrofit.authMethod to the submit path, and on error code "0"
 * opens TimeDepositRequestSucc with the request, the display texts, the formatted amount and the
 * server message. Back only finishes, which returns to the still-filled form.
 */
package com.bratavik.mobile.requests;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.TimeDepositReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.TimeDepositRespDT;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TimeDepositRequestConf extends TemplateMng {

	public IButton submitButton, backButton;
	public ITextView amountView, phoneNumberView, emailView, currencyView, periodDateView,
			errorMessageView;
	public TimeDepositReqDT requestData;
	public TimeDepositRespDT responseData;
	public String currencyText, periodText, formattedAmount;

	public TimeDepositRequestConf() {
		super(R.layout.time_deposit_request_conf, R.string.Page_title_time_deposit_request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		errorMessageView = (ITextView) findViewById(R.id.errorMessagesTxt);

		amountView = (ITextView) findViewById(R.id.amountTV);
		currencyView = (ITextView) findViewById(R.id.currencyTV);
		periodDateView = (ITextView) findViewById(R.id.periodDateTV);
		phoneNumberView = (ITextView) findViewById(R.id.phoneNumberTV);
		emailView = (ITextView) findViewById(R.id.eMailTV);

		CheckBox confCheckBox = (CheckBox) findViewById(R.id.confirmCheckBox);
		// Shows the consent box ticked and locked, since the form would not have opened this
		// screen without it.
		confCheckBox.setChecked(true);
		confCheckBox.setClickable(false);

		// These keys must match the extras put by TimeDepositRequest. A missing response extra
		// would make the getFormattedAmt call below throw.
		requestData = (TimeDepositReqDT) getIntent().getSerializableExtra("timeDepReqDT");
		responseData = (TimeDepositRespDT) getIntent().getSerializableExtra("TimeDepRespDT");
		currencyText = getIntent().getStringExtra("currencyTxt");
		periodText = getIntent().getStringExtra("periodDateTxt");

		// Stored in a field so that the same formatted text can be forwarded to the success
		// screen.
		formattedAmount = responseData.getFormattedAmt().trim();
		amountView.setText(formattedAmount.trim());

		currencyView.setText(currencyText);
		periodDateView.setText(periodText);
		phoneNumberView.setText(requestData.getPhoneNumber());
		emailView.setText(requestData.getEmail());

		submitButton = (IButton) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				submitTimeDepReq();
			}
		});

		backButton = (IButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				finish();
			}
		});
	}

	/**
	 * Like validateTimeDepReq, but it sends the already validated requestData to the submit path
	 * and expects a ResponseCommonDT. Error handling and dialog dismissal follow the same pattern
	 * as the validate call.
	 */
	public void submitTimeDepReq() {

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));

		progressDialog.show();

		MyRetrofit authMyRetrofit = new MyRetrofit(this);

		TimeDepositReqDT authTimeDepDT = (TimeDepositReqDT) authMyRetrofit.authMethod(requestData,
				"requests/submitTimeDepReq", "");

		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.NONE);
		OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(logging).build();

		Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerUrl.of("https://api.mobile-portal.example/mobile-banking-v24-2/"))
				.addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();

		RestApi restApi = retrofit.create(RestApi.class);

		Log.w("  Request>>>>>>", "Request:" + authTimeDepDT.toString());

		restApi.submitTimeDepReq(authTimeDepDT).enqueue(new Callback<ResponseCommonDT>() {
			@Override
			public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {

				try {

					Log.w("OnResponse>>>>>>",
							"Response::" + response.body());
					if (response.body() != null) {
						if (response.body().getErrorCode().equalsIgnoreCase("0")) {

							Intent intent = new Intent(TimeDepositRequestConf.this, TimeDepositRequestSucc.class);
							Bundle b = new Bundle();

							// Forwards the plain requestData for display, along with the texts
							// that were shown here.
							b.putSerializable("timeDepReqDT", requestData);
							intent.putExtras(b);
							intent.putExtra("currencyTxt", currencyText);
							intent.putExtra("periodDateTxt", periodText);
							intent.putExtra("formattedAmt", formattedAmount);
							// On success the server's message travels under the "errorMsg" key,
							// and the success screen shows it as the confirmation text.
							intent.putExtra("errorMsg", response.body().getErrorMessage());


							startActivity(intent);
						} else {
							progressDialog.dismiss();
							CustomDialog.showDialogError(TimeDepositRequestConf.this,
									response.body().getErrorMessage());
						}
					} else {
						progressDialog.dismiss();
						CustomDialog.showDialogError(TimeDepositRequestConf.this, getString(R.string.responseIsNull));
					}
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					CustomDialog.showDialogError(TimeDepositRequestConf.this, getString(R.string.responseIsNull));
				}
			}

			@Override
			public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				CustomDialog.showDialogError(TimeDepositRequestConf.this, getString(R.string.generalError));
				Log.e("OnResponse>>>>>>", "response.body() to String::" + call.toString());
			}
		});
	}
}
