/*
 * Collects a loan request on one form, checks it locally, has the server validate it and hands the
 * result to the confirmation screen. onCreate fills three spinners from the local database and
 * starts an asynchronous fetch of the salary currencies. Each spinner's listener keeps the chosen
 * entry's display text and code in fields, which the Next checks and then validateLoanReq read. An
 * attachment goes through the image picker and onActivityResult, which stores JPEG bytes in
 * imageBytes. validateLoanReq runs only after every check passes, and only a server error code of
 * "0" opens LoanRequestConf.
 */
package com.bratavik.mobile.requests;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.LoanReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.LoanRespDT;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form screen for a loan request. The fields are checked here, the server validates the request
 * ("requests/validateLoanReq"), and LoanRequestConf is opened on success with the request, the
 * display texts of the chosen list entries, the server's formatted amounts and attachment id, and
 * the attached image when the attachment box is checked.
 */
public class LoanRequest extends TemplateMng {

	/**
	 * Request code for the image picker; onActivityResult ignores results that carry any other
	 * code.
	 */
	private static final int PICK_IMAGE = 200;

	public IButton nextButton, clearButton;
	public IEditText amountField, tenorField, phoneNumberField, emailField, professionField, salaryField;
	public Spinner loanTypeSpinner, contactTimeSpinner, jobSectorSpinner, currencySpinner;
	public ITextView errorMessageView, hiringDateView;
	public CheckBox salaryAtBankCheckBox, attachmentCheckBox, confirmCheckBox;
	public ImageView imageView;
	/**
	 * JPEG bytes of the picked image, or null when no image is picked or the pick failed; the
	 * attachment check and LoanRequestConf.image read it.
	 */
	public byte[] imageBytes;
	/**
	 * Backing lists of the four spinners, indexed by spinner position; currencies stays null until
	 * the server answers with error code "0".
	 */
	private ArrayList<TextTabAllParamsDT> loanTypes, contactTimes, jobSectors, currencies;
	/**
	 * Display text and code of each spinner's current entry; a null code means no real entry is
	 * chosen and fails its Next check.
	 */
	public String selectedLoanType, selectedLoanTypeCode, selectedContactTime, selectedContactTimeCode,
			selectedJobSector, selectedJobSectorCode, selectedCurrency, selectedCurrencyCode;

	public LoanRequest() {
		super(R.layout.loan_request, R.string.Page_title_loan_request);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The salary currencies come from the server, the same list the time deposit request uses.
		getLoanCurrency("8806");

		errorMessageView = (ITextView) findViewById(R.id.errorMessagesTxt);
		amountField = (IEditText) findViewById(R.id.loanAmountTxt);
		tenorField = (IEditText) findViewById(R.id.tenorMonthsTxt);
		phoneNumberField = (IEditText) findViewById(R.id.phoneNumberTxt);
		emailField = (IEditText) findViewById(R.id.eMailTxt);
		professionField = (IEditText) findViewById(R.id.professionTxt);
		salaryField = (IEditText) findViewById(R.id.salaryAmountTxt);
		hiringDateView = (ITextView) findViewById(R.id.hiringDateTV);
		salaryAtBankCheckBox = (CheckBox) findViewById(R.id.salaryAtQudsBankCB);
		attachmentCheckBox = (CheckBox) findViewById(R.id.attachmentCB);
		confirmCheckBox = (CheckBox) findViewById(R.id.confirmCheckBox);
		imageView = (ImageView) findViewById(R.id.ImageView);

		// Each local list starts with its prompt row, so spinner position 0 leaves the code null.
		loanTypes = ReadFromDB.getTextTabListn("9226", getResources().getString(R.string.selectLoanType));
		loanTypeSpinner = (Spinner) findViewById(R.id.loanTypeList);
		loanTypeSpinner.setAdapter(new MyTextTabListAdapter(LoanRequest.this, loanTypes));
		loanTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				// The index matches the spinner position because the adapter above is built on
				// this same list.
				selectedLoanType = loanTypes.get(position).getDescription();
				selectedLoanTypeCode = loanTypes.get(position).getTabEnt();
			}

			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

		contactTimes = ReadFromDB.getTextTabListn("9228", getResources().getString(R.string.selectContactTime));
		contactTimeSpinner = (Spinner) findViewById(R.id.timeContactList);
		contactTimeSpinner.setAdapter(new MyTextTabListAdapter(LoanRequest.this, contactTimes));
		contactTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				selectedContactTime = contactTimes.get(position).getDescription();
				selectedContactTimeCode = contactTimes.get(position).getTabEnt();
			}

			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

		jobSectors = ReadFromDB.getTextTabListn("9229", getResources().getString(R.string.selectJobSector));
		jobSectorSpinner = (Spinner) findViewById(R.id.jobSectorList);
		jobSectorSpinner.setAdapter(new MyTextTabListAdapter(LoanRequest.this, jobSectors));
		jobSectorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				selectedJobSector = jobSectors.get(position).getDescription();
				selectedJobSectorCode = jobSectors.get(position).getTabEnt();
			}

			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

		// Unlike the other spinners, this one gets no adapter here; getLoanCurrency's callback
		// sets it once the currencies arrive.
		currencySpinner = (Spinner) findViewById(R.id.currencyList);
		currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
				// The guard covers the case where no list was ever set because the currency
				// request failed or returned an error code.
				if (currencies != null && currencies.size() > 0) {
					selectedCurrency = currencies.get(position).getDescription();
					selectedCurrencyCode = currencies.get(position).getTabEnt();
				}
			}

			public void onNothingSelected(final AdapterView<?> parent) {
			}
		});

		hiringDateView.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// hiringDateView is passed to the calendar helper; the Next check only tests that
				// its text is non-empty, not its format.
				ResourceUtility.calender(LoanRequest.this, hiringDateView);
			}
		});

		// Checking the attachment box asks for an image; unchecking it drops the image.
		attachmentCheckBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				if (attachmentCheckBox.isChecked()) {
					Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
					pick.setType("image/*");
					// The box stays checked while the picker is open; onActivityResult unchecks it
					// if no image comes back.
					startActivityForResult(pick, PICK_IMAGE);
				} else {
					// Clearing both the bytes and the preview keeps the Next check and the
					// confirmation screen from using a dropped image.
					imageBytes = null;
					imageView.setImageDrawable(null);
				}
			}
		});

		nextButton = (IButton) findViewById(R.id.nextBtn);
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Only the first failing check shows its message.
				if (selectedLoanTypeCode == null) {
					showError(R.string.loanTypeMandatory);
				} else if (amountField.getText().toString().length() <= 0) {
					amountField.requestFocus();
					showError(R.string.amountMandatory);
				} else if (tenorField.getText().toString().length() <= 0) {
					tenorField.requestFocus();
					showError(R.string.tenorMandatory);
				} else if (phoneNumberField.getText().toString().length() <= 0) {
					phoneNumberField.requestFocus();
					showError(R.string.phoneNumberMandatory);
				} else if (selectedContactTimeCode == null) {
					showError(R.string.contactTimeMandatory);
				} else if (emailField.getText().toString().length() <= 0
						|| !ResourceUtility.isValidEmailAddress(emailField.getText().toString())) {
					emailField.requestFocus();
					showError(R.string.msgValidEmail);
				} else if (selectedJobSectorCode == null) {
					showError(R.string.jobSectorMandatory);
				} else if (professionField.getText().toString().length() <= 0) {
					professionField.requestFocus();
					showError(R.string.professionMandatory);
				} else if (hiringDateView.getText().toString().length() <= 0) {
					showError(R.string.hiringDateMandatory);
				} else if (salaryField.getText().toString().length() <= 0) {
					salaryField.requestFocus();
					showError(R.string.salaryMandatory);
				} else if (selectedCurrencyCode == null) {
					showError(R.string.selectSalaryCurrency);
				} else if (attachmentCheckBox.isChecked() && imageBytes == null) {
					showError(R.string.attachmentMandatory);
				} else if (!confirmCheckBox.isChecked()) {
					showError(R.string.confirmAuthData);
				} else {
					// The old message is cleared before the request so a stale error does not stay
					// on screen.
					errorMessageView.setText("");
					validateLoanReq();
				}
			}
		});

		clearButton = (IButton) findViewById(R.id.clearBtn);
		clearButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Restarting the activity with its own intent and finishing this instance resets
				// every field, spinner and image at once.
				startActivity(getIntent());
				finish();
			}
		});
	}

	/**
	 * message is a string resource id; it is shown both inline and in a dialog.
	 */
	private void showError(int message) {
		errorMessageView.setText(message);
		CustomDialog.showDialogFields(LoanRequest.this, message);
	}

	/**
	 * Keeps the picked image as JPEG bytes for the confirmation and upload. A cancelled or
	 * unreadable pick unchecks the attachment box.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_IMAGE) {
			return;
		}
		// Reset first so a cancelled or failed pick never keeps the bytes of an earlier image.
		imageBytes = null;
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			// try-with-resources closes the stream even when decoding throws.
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				// decodeStream returns null for data that is not an image, which leaves imageBytes
				// null.
				if (bitmap != null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// Re-encoding at quality 80 yields JPEG bytes whatever format was picked; for
					// example, a PNG screenshot is sent as JPEG.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
					imageBytes = out.toByteArray();
					imageView.setImageBitmap(bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The box ends up checked exactly when bytes exist, so a cancel (resultCode other than
		// RESULT_OK) unchecks it.
		attachmentCheckBox.setChecked(imageBytes != null);
	}

	/**
	 * Fills the salary currency spinner; whereClz is sent as the request's where value.
	 */
	public void getLoanCurrency(String whereClz) {
		// The dialog cannot be cancelled, so the user waits for the currency list; both callbacks
		// dismiss it.
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		TextTabReqDT selectionDT = new TextTabReqDT();
		SessionManager session = new SessionManager(this);
		// The session language is sent along with the where value.
		selectionDT.setLang(session.getSessionDetails().get("language"));
		selectionDT.setWhereSt(whereClz);
		final RestApi restApi = MyRetrofit.getInstance().create(this);

		restApi.getCurrencyText(selectionDT).enqueue(new Callback<TextTabAllParamsRespDT>() {
			@Override
			public void onResponse(Call<TextTabAllParamsRespDT> call, Response<TextTabAllParamsRespDT> response) {
				try {
					if (response.body() != null) {
						// Error code "0" means success; any other code shows the server's message
						// and leaves the spinner without an adapter.
						if (response.body().getErrorCode().equalsIgnoreCase("0")) {
							// The response list is copied into a new ArrayList so that inserting
							// the hint does not change the response's own list.
							currencies = new ArrayList<TextTabAllParamsDT>(response.body().getTextTabAllParamsDt());
							TextTabAllParamsDT hint = new TextTabAllParamsDT();
							hint.setDescription(getResources().getString(R.string.selectSalaryCurrency));
							// The hint goes in at index 0 with only a description set, shifting
							// every server entry up by one so that spinner positions still index
							// this list.
							currencies.add(0, hint);
							currencySpinner.setAdapter(new MyTextTabListAdapter(LoanRequest.this, currencies));
						} else {
							CustomDialog.showDialogError(LoanRequest.this, response.body().getErrorMessage());
						}
					} else {
						CustomDialog.showDialogError(LoanRequest.this, getString(R.string.responseIsNull));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<TextTabAllParamsRespDT> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				CustomDialog.showDialogError(LoanRequest.this, getString(R.string.generalError));
				Log.e("OnResponse>>>>>>", "getLoanCurrency: " + t.getMessage());
			}
		});
	}

	/**
	 * Sends the form for server validation. On success the confirmation screen gets the request
	 * as built here (it runs authMethod again when it submits) and the server's answer.
	 */
	public void validateLoanReq() {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		// The variable is final so the callback can put this same object, not the one authMethod
		// returns, into the bundle.
		final LoanReqDT loanReqDT = new LoanReqDT();
		loanReqDT.setLoanType(selectedLoanTypeCode);
		loanReqDT.setAmount(amountField.getText().toString());
		loanReqDT.setTenorInMonths(tenorField.getText().toString());
		loanReqDT.setPhoneNumber(phoneNumberField.getText().toString());
		loanReqDT.setBestTimeToContactYou(selectedContactTimeCode);
		loanReqDT.setEmail(emailField.getText().toString());
		loanReqDT.setJobSector(selectedJobSectorCode);
		loanReqDT.setProfession(professionField.getText().toString());
		loanReqDT.setHiringDate(hiringDateView.getText().toString());
		loanReqDT.setSalary(salaryField.getText().toString());
		loanReqDT.setCurrency(selectedCurrencyCode);
		// The checkbox is sent as "1" or "0" and is shown on the next screen as yes or no.
		loanReqDT.setSalaryInQudsBank(salaryAtBankCheckBox.isChecked() ? "1" : "0");
		loanReqDT.setFunctionName("M11NIP10");

		// The request actually sent is the object authMethod returns, cast back to LoanReqDT.
		LoanReqDT authLoanReqDT = (LoanReqDT) new MyRetrofit(this).authMethod(loanReqDT, "requests/validateLoanReq", "");

		// Both callbacks dismiss the progress dialog; failures and non-zero error codes keep the
		// user on the form.
		MyRetrofit.getInstance().create(this).validateLoanReq(authLoanReqDT).enqueue(new Callback<LoanRespDT>() {
			@Override
			public void onResponse(Call<LoanRespDT> call, Response<LoanRespDT> response) {
				try {
					if (response.body() != null) {
						if (response.body().getErrorCode().equalsIgnoreCase("0")) {
							Intent intent = new Intent(LoanRequest.this, LoanRequestConf.class);
							Bundle b = new Bundle();
							b.putSerializable("loanReqDT", loanReqDT);
							// The whole response goes into the bundle, in addition to the
							// formatted amounts and attachment id put as separate extras below.
							b.putSerializable("loanRespDT", response.body());
							intent.putExtras(b);
							intent.putExtra("loanTypeTxt", selectedLoanType);
							intent.putExtra("contactTimeTxt", selectedContactTime);
							intent.putExtra("jobSectorTxt", selectedJobSector);
							intent.putExtra("currencyTxt", selectedCurrency);
							intent.putExtra("salaryAtQudsBankTxt", getString(salaryAtBankCheckBox.isChecked() ? R.string.yes : R.string.no));
							intent.putExtra("formattedAmt", response.body().getFormattedAmt());
							intent.putExtra("formattedSal", response.body().getFormattedSal());
							intent.putExtra("nextAttID", response.body().getNextAttID());
							intent.putExtra("attachmentCB", attachmentCheckBox.isChecked());
							// The image goes by LoanRequestConf.image: a camera photo is past the binder's limit for an intent.
							LoanRequestConf.image = attachmentCheckBox.isChecked() ? imageBytes : null;
							startActivity(intent);
						} else {
							CustomDialog.showDialogError(LoanRequest.this, response.body().getErrorMessage());
						}
					} else {
						CustomDialog.showDialogError(LoanRequest.this, getString(R.string.responseIsNull));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onFailure(Call<LoanRespDT> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				CustomDialog.showDialogError(LoanRequest.this, getString(R.string.generalError));
				Log.e("OnResponse>>>>>>", "validateLoanReq: " + t.getMessage());
			}
		});
	}
}
