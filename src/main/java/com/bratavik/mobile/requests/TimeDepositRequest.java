/*
 * Collects a time deposit request (amount, currency, period, phone, email and a consent tick) and
 * sends it to the server for validation. Currency options are fetched from the server when the
 * screen is created, and period options are read from the local database. The spinner listeners
 * store the chosen description and code in the selected* fields, which the Next handler and
 * validateTimeDepReq read. Next runs the field checks, and only when all pass does it call
 * validateTimeDepReq. A response with error code "0" opens TimeDepositRequestConf with the
 * request, the response and the display texts of the chosen currency and period.
 */
package com.bratavik.mobile.requests;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.TimeDepositReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.TimeDepositRespDT;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TimeDepositRequest extends TemplateMng {

	public IButton nextButton, clearButton;
	public IEditText amountField, phoneNumberField, emailField;
	public Spinner currencySpinner, periodDateSpinner;
	public ITextView errorMessageView;
	public CheckBox confirmCheckBox;
	/**
	 * Holds the currency options with a hint entry at index 0. It stays null until the currency
	 * response arrives, so the currency listener checks it before indexing.
	 */
	private ArrayList<TextTabAllParamsDT> currencies;
	/**
	 * The listeners fill these fields. The Next handler treats a null code as "no currency or
	 * period chosen", so the codes must stay null until a listener has run.
	 */
	public String selectedPeriod, selectedCurrency, selectedCurrencyCode, selectedPeriodCode;

	public TimeDepositRequest() {
		super(R.layout.time_deposit_request, R.string.Page_title_time_deposit_request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lookup is started before the views below are bound. This works because Retrofit on
		// Android delivers the callback on the main thread after onCreate returns, and by then
		// currencySpinner is assigned.
		getTimeDepositCurrency("8806");

		this.errorMessageView = (ITextView) findViewById(R.id.errorMessagesTxt);
		this.confirmCheckBox = (CheckBox) findViewById(R.id.confirmCheckBox);
		amountField = (IEditText) findViewById(R.id.amountTView);
		currencySpinner = (Spinner) findViewById(R.id.currencyList);
		currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				if (currencies != null && currencies.size() > 0) {
					// The position indexes the same list that was given to the adapter, so
					// position 0 is the hint entry and server item k is at position k+1.
					final TextTabAllParamsDT ChkBook = currencies.get(position);
					selectedCurrency = ChkBook.getDescription();
					selectedCurrencyCode = ChkBook.getTabEnt();
				}
			}

			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

		periodDateSpinner = (Spinner) findViewById(R.id.periodDateList);
		// The period options come from the local store, with the select-period text passed along.
		// The same list backs both the adapter and the listener below, so positions line up.
		ArrayList<TextTabAllParamsDT> periodList = ReadFromDB.getTextTabListn("9227", getResources().getString(R.string.selectPeriod));
		periodDateSpinner.setAdapter(new MyTextTabListAdapter(TimeDepositRequest.this, periodList));
		periodDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				if (periodList != null && periodList.size() > 0) {
					final TextTabAllParamsDT ChkBook = periodList.get(position);
					selectedPeriod = ChkBook.getDescription();
					selectedPeriodCode = ChkBook.getTabEnt();
				}
			}

			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

		phoneNumberField = (IEditText) findViewById(R.id.phoneNumberTxt);
		emailField = (IEditText) findViewById(R.id.eMailTxt);

		nextButton = (IButton) findViewById(R.id.nextBtn);
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {

				// The checks run in a fixed order and only the first failure is reported. For
				// example, an empty amount with no currency chosen shows only the amount message.
				// Each failure writes to errorMessageView and also opens a dialog.
				if (amountField.getText().toString().length() <= 0) {
					errorMessageView.setText(R.string.amountMandatory);
					amountField.requestFocus();
					CustomDialog.showDialogFields(TimeDepositRequest.this, R.string.amountMandatory);
				} else if (selectedCurrencyCode == null) {
					errorMessageView.setText(R.string.selectSalaryCurrency);
					CustomDialog.showDialogFields(TimeDepositRequest.this, R.string.selectCurrency);
				}
				else if (selectedPeriodCode == null) {
					errorMessageView.setText(R.string.period);
					CustomDialog.showDialogFields(TimeDepositRequest.this, R.string.msgSelectPeriod);
				}
				else if (phoneNumberField.getText().toString().length() <= 0) {
					errorMessageView.setText(R.string.phoneNumberMandatory);
					phoneNumberField.requestFocus();
					CustomDialog.showDialogFields(TimeDepositRequest.this, R.string.phoneNumberMandatory);
				}  else if(emailField.getText().toString().length() <= 0 ||
						!ResourceUtility.isValidEmailAddress(emailField.getText().toString()) ) {
					errorMessageView.setText(R.string.msgValidEmail);
					emailField.requestFocus();
					CustomDialog.showDialogFields(TimeDepositRequest.this, R.string.msgValidEmail);
				}  else if (!confirmCheckBox.isChecked()) {
					errorMessageView.setText(R.string.confirmAuthData);
					CustomDialog.showDialogFields(TimeDepositRequest.this, R.string.confirmAuthData);
				} else {
					// Reached only when every field check passes and the consent box is ticked.
					validateTimeDepReq();
				}
			}
		});

		clearButton = (IButton) findViewById(R.id.clearBtn);
		clearButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Relaunches this activity with its own intent and finishes the current one. This
				// blanks every field, clears the selections and fetches the currencies again.
				startActivity(getIntent());
				finish();
			}
		});
	}

	/**
	 * Sends the session language and the given where clause as a TextTabReqDT. On error code "0"
	 * it fills currencies and sets the currency adapter. Any other code, a null body or an
	 * exception shows an error dialog instead. The progress dialog cannot be cancelled, and every
	 * path below dismisses it.
	 */
	public void getTimeDepositCurrency(String whereClz) {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));

		progressDialog.show();
		TextTabReqDT selectionDT = new TextTabReqDT();
		SessionManager session = new SessionManager(this);
		selectionDT.setLang(session.getSessionDetails().get("language"));
		selectionDT.setWhereSt(whereClz);
		final RestApi restApi = MyRetrofit.getInstance().create(this);
		Log.w("QQQQ  Request>>>>>>", "Request:" + selectionDT.toString());

		restApi.getCurrencyText(selectionDT).enqueue(new Callback<TextTabAllParamsRespDT>() {

			@Override
			public void onResponse(Call<TextTabAllParamsRespDT> call, Response<TextTabAllParamsRespDT> response) {

				try {

					Log.w("QQQQ   OnResponse>>>>>>", "Response::" + response.body());
					if (response.body() != null) {
						// An exception thrown in this block, for example from a missing error
						// code, falls into the catch, which shows the responseIsNull message.
						if (response.body().getErrorCode().equalsIgnoreCase("0")) {

							currencies = new ArrayList<TextTabAllParamsDT>();
							// The server's list replaces the empty list created on the line above.
							// Inserting the hint at index 0 moves every server entry down by one
							// place.
							currencies = response.body().getTextTabAllParamsDt();

							// Hint entry shown as the first spinner item
							TextTabAllParamsDT txtTabDTH = new TextTabAllParamsDT();
							txtTabDTH.setDescription(getResources().getString(R.string.currecyHint));
							currencies.add(0, txtTabDTH);

							if (currencies != null && currencies.size() > 0) {
								currencySpinner.setAdapter(new MyTextTabListAdapter(TimeDepositRequest.this, currencies));
							}
						} else {
							progressDialog.dismiss();
							CustomDialog.showDialogError(TimeDepositRequest.this, response.body().getErrorMessage());
						}
					} else {
						progressDialog.dismiss();
						CustomDialog.showDialogError(TimeDepositRequest.this, getString(R.string.responseIsNull));
					}
					// Dismisses the dialog on the success path, since only the error branches
					// dismiss it earlier.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					CustomDialog.showDialogError(TimeDepositRequest.this, getString(R.string.responseIsNull));
				}
			}

			@Override
			public void onFailure(Call<TextTabAllParamsRespDT> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				CustomDialog.showDialogError(TimeDepositRequest.this, getString(R.string.generalError));
				Log.e("QQQQ   OnResponse>>>>>>", "response.body() getMessage:" + t.getMessage());

			}
		});
	}

	/**
	 * Builds a TimeDepositReqDT from the fields and the selected codes. It passes the request
	 * through MyRetrofit.authMethod together with the validate path, casts the result back and
	 * sends that object. The Retrofit client here is built on each call, unlike the shared
	 * MyRetrofit instance used for the currency lookup.
	 */
	public void validateTimeDepReq() {

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));

		progressDialog.show();
		TimeDepositReqDT timeDepReqDT = new TimeDepositReqDT();

		MyRetrofit authMyRetrofit = new MyRetrofit(this);

		String amountStr = amountField.getText().toString();
		String phNumberStr = phoneNumberField.getText().toString();
		String emailStr = emailField.getText().toString();

		timeDepReqDT.setAmount(amountStr);
		// Sends the codes, not the descriptions. The descriptions are passed separately to the
		// next screen for display.
		timeDepReqDT.setCurrency(selectedCurrencyCode);
		timeDepReqDT.setPeriod(selectedPeriodCode);
		timeDepReqDT.setPhoneNumber(phNumberStr);
		timeDepReqDT.setEmail(emailStr);

		timeDepReqDT.setFunctionName("M01TDR10");

		TimeDepositReqDT authTimeDepDT = (TimeDepositReqDT) authMyRetrofit.authMethod(timeDepReqDT, "requests/validateTimeDepReq", "");

		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		// NONE level keeps request and response headers and bodies out of the device logs.
		logging.setLevel(HttpLoggingInterceptor.Level.NONE);
		OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(logging).build();

		Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerUrl.of("https://api.mobile-portal.example/mobile-banking-v24-2/")).addConverterFactory(GsonConverterFactory.create()).client(httpClient).build();

		RestApi restApi = retrofit.create(RestApi.class);

		restApi.validateTimeDepReq(authTimeDepDT).enqueue(new Callback<TimeDepositRespDT>() {
			@Override
			public void onResponse(Call<TimeDepositRespDT> call, Response<TimeDepositRespDT> response) {

				try {

					if (response.body() != null) {
						if (response.body().getErrorCode().equalsIgnoreCase("0")) {

							final Intent intent = new Intent(TimeDepositRequest.this, TimeDepositRequestConf.class);
							final Bundle b = new Bundle();

							// Passes the unwrapped timeDepReqDT, not authTimeDepDT, so the
							// confirmation screen gets the plain field values. The keys
							// "timeDepReqDT", "TimeDepRespDT", "currencyTxt" and "periodDateTxt"
							// must match the ones TimeDepositRequestConf reads.
							b.putSerializable("timeDepReqDT", timeDepReqDT);
							b.putSerializable("TimeDepRespDT", response.body());
							intent.putExtras(b);
							intent.putExtra("currencyTxt", selectedCurrency);
							intent.putExtra("periodDateTxt", selectedPeriod);

							startActivity(intent);
						} else {
							progressDialog.dismiss();
							CustomDialog.showDialogError(TimeDepositRequest.this, response.body().getErrorMessage());
						}
					} else {
						progressDialog.dismiss();
						CustomDialog.showDialogError(TimeDepositRequest.this, getString(R.string.responseIsNull));
					}
					// On success the dialog is dismissed here, after the confirmation screen has
					// been started.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					CustomDialog.showDialogError(TimeDepositRequest.this, getString(R.string.responseIsNull));
				}
			}

			@Override
			public void onFailure(Call<TimeDepositRespDT> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				CustomDialog.showDialogError(TimeDepositRequest.this, getString(R.string.generalError));
				Log.e("OnResponse>>>>>>", "response.body() to String::" + call.toString());
			}
		});
	}
}
