/*
 * Shows a read-only summary of a loan request before it is submitted. The request object, its
 * display texts and the attachment flag arrive as intent extras, and the image arrives in the
 * static field image, which the previous screen must set before starting this one. Submit copies
 * the request into a new LoanReqDT, passes it through MyRetrofit.authMethod and posts it
 * asynchronously. A "0" error code forwards the same data to LoanRequestSucc, with the image
 * handed over through that class's static field. Any other code shows the server's message
 * instead.
 */
package com.bratavik.mobile.requests;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transfers.loanrequest.LoanReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.LoanReqSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.LoanRespDT;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoanRequestConf extends TemplateMng{

	public IButton submitButton, backButton;
	public ITextView errorMessagesView, loanTypeView, loanAmountView, tenorMonthsView, phoneNumberView, contactTimeView, emailView,
			jobSectorView, professionView, hiringDateView, salaryAmountView, currencyView, salaryAtBankView;
	public CheckBox confirmCheckBox, attachmentCheckBox;
	/**
	 * Display texts and formatted amounts are read from extras in onCreate and passed unchanged to
	 * the success screen. nextAttachmentId is put on the request only when the attachment box is
	 * checked.
	 */
	public String nextAttachmentId, loanTypeText, contactTimeText, jobSectorText, currencyText, salaryAtBankText, formattedAmount, formattedSalary;
	public LoanReqDT loanRequest;
	public LoanRespDT loanResponse;
	public ProgressDialog progressDialog;
	public byte[] imageBytes;
	/** The attached image, set by LoanRequest before it starts this screen (too big for an intent). */
	public static byte[] image;
	/**
	 * Copied from the "attachmentCB" extra. It drives the read-only checkbox and is forwarded
	 * under the same key.
	 */
	public boolean attached;

	public LoanRequestConf() {
		super(R.layout.loan_request_conf, R.string.Page_title_loan_request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		errorMessagesView = (ITextView) findViewById(R.id.errorMessagesTxt);
		loanTypeView = (ITextView) findViewById(R.id.loanTypeTV);
		loanAmountView = (ITextView) findViewById(R.id.loanAmountTV);
		tenorMonthsView = (ITextView) findViewById(R.id.tenorMonthsTV);
		phoneNumberView = (ITextView) findViewById(R.id.phoneNumberTV);
		contactTimeView = (ITextView) findViewById(R.id.timeContactTV);
		emailView = (ITextView) findViewById(R.id.eMailTV);
		jobSectorView = (ITextView) findViewById(R.id.jobSectorTV);
		professionView = (ITextView) findViewById(R.id.professionTV);
		hiringDateView = (ITextView) findViewById(R.id.hiringDateTV);
		salaryAmountView = (ITextView) findViewById(R.id.salaryAmountTV);
		currencyView = (ITextView) findViewById(R.id.currencyTV);
		salaryAtBankView = (ITextView) findViewById(R.id.salaryAtQudsBankTV);
		attachmentCheckBox = findViewById(R.id.attachmentCB);

		// A missing extra gives false, so the box shows unchecked and no attachment id is sent.
		attached = getIntent().getBooleanExtra("attachmentCB", false);

		attachmentCheckBox.setChecked(attached);
		// Not clickable, so isChecked in SubmitLoanReq always equals the flag received here.
		attachmentCheckBox.setClickable(false);

		confirmCheckBox = (CheckBox) findViewById(R.id.confirmCheckBox);
		// The request must be present: its getters fill the views below and the copy built in
		// SubmitLoanReq.
		loanRequest = (LoanReqDT) getIntent().getSerializableExtra("loanReqDT");
		loanResponse = (LoanRespDT) getIntent().getSerializableExtra("loanRespDT");
		loanTypeText = getIntent().getStringExtra("loanTypeTxt");
		contactTimeText = getIntent().getStringExtra("contactTimeTxt");
		jobSectorText = getIntent().getStringExtra("jobSectorTxt");
		currencyText = getIntent().getStringExtra("currencyTxt");
		salaryAtBankText = getIntent().getStringExtra("salaryAtQudsBankTxt");
		imageBytes = null;


		// image is null when the attachment box was not checked. In that case no preview is set,
		// and null is passed on to the success screen.
		imageBytes = image;

		// The decoded bitmap is only a preview. The raw bytes are what get passed on.
		if (imageBytes != null) {
			Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
			ImageView image = findViewById(R.id.ImageView);
			image.setImageBitmap(bmp);

		}

		formattedAmount = getIntent().getStringExtra("formattedAmt");
		formattedSalary = getIntent().getStringExtra("formattedSal");
		nextAttachmentId = getIntent().getStringExtra("nextAttID");

		loanTypeView.setText(loanTypeText);
		// The previous screen must supply formattedAmt and formattedSal, because trim is called on
		// them directly; " 1,000.00 " is shown as "1,000.00".
		loanAmountView.setText(formattedAmount.trim());
		tenorMonthsView.setText(loanRequest.getTenorInMonths());
		phoneNumberView.setText(loanRequest.getPhoneNumber());
		contactTimeView.setText(contactTimeText);
		emailView.setText(loanRequest.getEmail());
		jobSectorView.setText(jobSectorText);
		professionView.setText(loanRequest.getProfession());
		hiringDateView.setText(loanRequest.getHiringDate());
		salaryAmountView.setText(formattedSalary.trim());
		currencyView.setText(currencyText);
		salaryAtBankView.setText(salaryAtBankText);

		// Shown as already confirmed and cannot be toggled here.
		confirmCheckBox.setChecked(true);
		confirmCheckBox.setClickable(false);
		submitButton = (IButton) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SubmitLoanReq();

			}
		});

		backButton = (IButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes this screen without sending anything, returning to the screen that
				// started it.
				finish();
			}
		});

	}

	/**
	 * Shows a non-cancelable progress dialog, builds the request to send, and enqueues it. The
	 * result is handled in the callback on the main thread, which either starts LoanRequestSucc or
	 * shows an error.
	 */
	public void SubmitLoanReq() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		// A fresh object is filled field by field, so the displayed loanRequest stays unchanged
		// and is what gets forwarded on success.
		LoanReqDT loanReqDT = new LoanReqDT();

		MyRetrofit myRetrofit = new MyRetrofit(this);
		loanReqDT.setLoanType(loanRequest.getLoanType());
		loanReqDT.setAmount(loanRequest.getAmount());
		loanReqDT.setTenorInMonths(loanRequest.getTenorInMonths());
		loanReqDT.setPhoneNumber(loanRequest.getPhoneNumber());
		loanReqDT.setBestTimeToContactYou(loanRequest.getBestTimeToContactYou());
		loanReqDT.setEmail(loanRequest.getEmail());
		loanReqDT.setJobSector(loanRequest.getJobSector());
		loanReqDT.setProfession(loanRequest.getProfession());
		loanReqDT.setHiringDate(loanRequest.getHiringDate());
		loanReqDT.setSalary(loanRequest.getSalary());
		loanReqDT.setCurrency(loanRequest.getCurrency());
		loanReqDT.setSalaryInQudsBank(loanRequest.getSalaryInQudsBank());

		// The same fixed function name is set on every submission.
		loanReqDT.setFunctionName("M11NIP10");

		// When the box is unchecked the attachment id stays unset on the request.
		if (attachmentCheckBox.isChecked()) {
			loanReqDT.setAttachmentId(nextAttachmentId);
		}

		// The object returned by authMethod, given the endpoint path, replaces the one built above
		// and is the body actually sent.
		loanReqDT = (LoanReqDT) myRetrofit.authMethod(loanReqDT, "requests/submitLoanReq", "");

		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		// At BASIC level the interceptor logs each request and response line without headers or
		// bodies.
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(httpLoggingInterceptor)
				.build();

		String BASE_URL = "https://service.example/mobile-banking-v24-2/";

		// Gson serializes the request body and parses the response into LoanReqSuccRespDT.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ServerUrl.of(BASE_URL))
				.addConverterFactory(GsonConverterFactory.create())
				.client(client)
				.build();

		final RestApi api = retrofit.create(RestApi.class);

		Log.w("  Request>>>>>>","Request: requests/submitLoanReq");

		Call<LoanReqSuccRespDT> call = api.submitLoanReqQudsOld(loanReqDT);

		// enqueue returns at once, and Retrofit on Android runs the callbacks on the main thread,
		// so they can touch views and dialogs.
		call.enqueue(new Callback<LoanReqSuccRespDT>() {
			@Override
			public void onResponse(Call<LoanReqSuccRespDT> call, Response<LoanReqSuccRespDT> response) {
				try {
					Log.w("OnResponse>>>>>>","Response::" + response.code());
					// A null body, for example on an error status, skips both branches and only
					// closes the dialog below.
					if (response.body() != null) {
						// "0", compared ignoring case, means success. A null error code throws and
						// is handled by the catch, which shows responseIsNull.
						if (response.body().getErrorCode().equalsIgnoreCase("0")) {

							// Passes the original loanRequest, not the copy sent. LoanRequestSucc
							// needs "path", "nextAttID", its image and "attachmentCB" to upload the
							// attachment afterwards.
							Intent i = new Intent(LoanRequestConf.this, LoanRequestSucc.class);
							Bundle b = new Bundle();
							b.putSerializable("loanReqDT", loanRequest);
							i.putExtras(b);
							i.putExtra("loanTypeTxt", loanTypeText);
							i.putExtra("contactTimeTxt", contactTimeText);
							i.putExtra("jobSectorTxt", jobSectorText);
							i.putExtra("currencyTxt", currencyText);
							i.putExtra("salaryAtQudsBankTxt", salaryAtBankText);
							i.putExtra("errorMsg", response.body().getErrorMessage());
							i.putExtra("path", response.body().getPrintPath());
							i.putExtra("formattedAmt", formattedAmount);
							i.putExtra("formattedSal", formattedSalary);
							i.putExtra("nextAttID", nextAttachmentId);
							// Set just before startActivity so LoanRequestSucc finds the bytes in
							// onCreate; null when there is no attachment.
							LoanRequestSucc.image = imageBytes;

							Log.e("AAAAAAAAAAAAAAAAAAAAA", "attachmentCB:" + attachmentCheckBox.isChecked());
							Log.e("AAAAAAAAAAAAAAAAAAAAA", "isAttached:" + attached);
							// Taken from the intent rather than the checkbox, though both hold the
							// same value because the box cannot be clicked.
							i.putExtra("attachmentCB", attached);

							startActivity(i);
						} else {
							progressDialog.dismiss();
							CustomDialog.showDialogError(LoanRequestConf.this, response.body().getErrorMessage());
						}
					}
					// On the success path the dialog is closed here, after the next screen has
					// been started.
					if (progressDialog.isShowing())
						progressDialog.dismiss();

				} catch (Exception e) {
					// Any exception while reading the response closes the dialog and shows the
					// generic responseIsNull error.
					e.printStackTrace();
					if (progressDialog.isShowing())
						progressDialog.dismiss();
					CustomDialog.showDialogError(LoanRequestConf.this, getString(R.string.responseIsNull));
				}
			}

			@Override
			public void onFailure(Call<LoanReqSuccRespDT> call, Throwable t) {
				// A network failure closes the dialog and only logs; the user sees no error
				// message.
				if (progressDialog.isShowing())
					progressDialog.dismiss();

				Log.e("OnResponse>>>>>>","response.body() to String::" + call.toString());
			}
		});
	}
}
