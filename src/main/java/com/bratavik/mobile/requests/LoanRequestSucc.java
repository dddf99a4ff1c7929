/*
 * Shows the submitted loan request together with the server's success message. When the attachment
 * flag is set, it uploads the image right away. Data comes from the extras set by LoanRequestConf,
 * plus the static image field that screen fills before starting this one. The print path and next
 * attachment id from those extras are sent with the upload. Both back and Done return to
 * LoanRequest.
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
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transfers.loanrequest.LoanReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.UploadImgReqDT;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoanRequestSucc extends TemplateMng{

	public IButton doneButton;
	public ITextView errorMessagesView, loanTypeView, loanAmountView, tenorMonthsView, phoneNumberView, contactTimeView, emailView,
			jobSectorView, professionView, hiringDateView, salaryAmountView, currencyView, salaryAtBankView;
	public CheckBox confirmCheckBox, attachmentCheckBox;
	public String loanTypeText, contactTimeText, jobSectorText, currencyText, salaryAtBankText, formattedAmount, formattedSalary;
	/**
	 * The print path from the submit response, sent along with the image upload.
	 */
	private String path;
	public LoanReqDT loanRequest;
	public byte[] imageBytes;
	/** The attached image, set by LoanRequestConf before it starts this screen (too big for an intent). */
	public static byte[] image;
	public boolean attached;
	/**
	 * The attachment id forwarded from the confirmation screen, also sent with the upload.
	 */
	private String nextAttID;

	public LoanRequestSucc() {
		super(R.layout.loan_request_succ, R.string.Page_title_loan_request);
	}

	@Override
	public void onBackPressed() {
		// CLEAR_TOP removes the activities above an existing LoanRequest, so the user lands on the
		// request screen and not on the confirmation screen.
		Intent iMain = new Intent(this, LoanRequest.class);
		iMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(iMain);
		finish();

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
		confirmCheckBox = (CheckBox) findViewById(R.id.confirmCheckBox);

		confirmCheckBox.setChecked(true);
		confirmCheckBox.setClickable(false);
		loanRequest = (LoanReqDT) getIntent().getSerializableExtra("loanReqDT");
		// The server's message from the successful submission, shown both in the text view and in
		// a success dialog.
		String errorMsg = getIntent().getStringExtra("errorMsg");
		path = getIntent().getStringExtra("path");
		errorMessagesView.setText(errorMsg);
		CustomDialog.showDialogSuccess(this, errorMsg);

		loanTypeText = getIntent().getStringExtra("loanTypeTxt");
		contactTimeText = getIntent().getStringExtra("contactTimeTxt");
		jobSectorText = getIntent().getStringExtra("jobSectorTxt");
		currencyText = getIntent().getStringExtra("currencyTxt");
		salaryAtBankText = getIntent().getStringExtra("salaryAtQudsBankTxt");

		formattedAmount = getIntent().getStringExtra("formattedAmt");
		formattedSalary = getIntent().getStringExtra("formattedSal");
		nextAttID = getIntent().getStringExtra("nextAttID");

		imageBytes = null;

		// image is null when no attachment was chosen.
		imageBytes = image;

		// The image is decoded only to preview it. sendImg uploads the raw bytes.
		if (imageBytes != null) {
			Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0,
					imageBytes.length);
			ImageView image = findViewById(R.id.ImageView);
			image.setImageBitmap(bmp);

		}

		loanTypeView.setText(loanTypeText);
		// trim needs the formattedAmt and formattedSal extras to be present.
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

		// Looks up the same view as above; the flag is read only now, after the summary is filled.
		attachmentCheckBox = findViewById(R.id.attachmentCB);

		attached = getIntent().getBooleanExtra("attachmentCB", false);

		attachmentCheckBox.setChecked(attached);
		attachmentCheckBox.setClickable(false);

		// The upload starts only when the flag is true, and it starts each time onCreate runs.
		if (attached) {
			sendImg(nextAttID, path);
			Log.e("AAAAAAAAAAAAAAAAAAAAA", "nextAttID:" + nextAttID);
		}

		Log.e("AAAAAAAAAAAAAAAAAAAAA", "attachmentCB:" + attachmentCheckBox.isChecked());
		Log.e("AAAAAAAAAAAAAAAAAAAAA", "isAttached:" + attached);

		doneButton = (IButton) findViewById(R.id.doneBtn);
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Done follows the same path as the back key.
				onBackPressed();
			}
		});
	}

	/**
	 * Uploads imageBytes with the attachment id and print path. The dialog is a final local so the
	 * callbacks can close it. The response body is never examined; both callbacks close the dialog,
	 * and an error status or network failure is also reported to the user.
	 */
	public void sendImg(String nextAttID, String path) {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.upperLimit));
		progressDialog.show();

		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(httpLoggingInterceptor)
				.build();

		String BASE_URL = "https://service.example/mobile-banking-v24-2/";

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ServerUrl.of(BASE_URL))
				.addConverterFactory(GsonConverterFactory.create())
				.client(client)
				.build();

		final RestApi api = retrofit.create(RestApi.class);

		UploadImgReqDT uploadImgReq = new UploadImgReqDT();

		// Gson writes the byte array into the JSON body as an array of numbers.
		uploadImgReq.setByteImgArray(imageBytes);
		uploadImgReq.setNextAttID(nextAttID);
		uploadImgReq.setPath(path);

		Log.e("1  *******************","*******************");
		Log.e("  Request>>>>>>","attachment/uploadImages...");
		Log.e("  Request>>>>>>","nextAttID:" + nextAttID);
		Log.e("2  *******************","*******************");

		// The response body is read as a plain String.
		Call<String> call = api.uploadImagesQudsOld(uploadImgReq);

		call.enqueue(new Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {

				if (progressDialog.isShowing())
					progressDialog.dismiss();
				// Any non-2xx status shows attachmentNotSent. A successful status needs no further
				// message.
				if (!response.isSuccessful())
					CustomDialog.showDialogError(LoanRequestSucc.this, getString(R.string.attachmentNotSent));

			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				Log.e("OnResponse>>>>>>","response.body() to String::" + call.toString());

				if (progressDialog.isShowing())
					progressDialog.dismiss();
				CustomDialog.showDialogError(LoanRequestSucc.this, getString(R.string.attachmentNotSent));

			}
		});
	}
}
