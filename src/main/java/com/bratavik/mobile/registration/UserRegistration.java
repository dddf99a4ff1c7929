/*
 * Collects branch, customer number, identity number and a date, validates them, sends the first
 * server step of the flow chosen by registrationFlag, and then opens UserRegistrationOTP. onCreate
 * reads the flag and page title from the launching intent and applies the session language. It
 * then starts an asynchronous branch fetch; the fetched list is handed to BranchesList, and the
 * picked branch comes back through onActivityResult under request code 70. A radio group sets
 * typeOfCustomerFlag, which drives the labels, the validation messages and the customer type sent
 * to the server. On a successful reply, sendOtp derives an encrypted token from the branch, the
 * customer number and fields of the response, and forwards it together with the request and
 * response objects.
 */
package com.bratavik.mobile.registration;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.AESUtil;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.branch.BranchRegRespDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneRespDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegistration extends MainTemplateMng {

	private static final String TAG = "UserRegistration";

	/**
	 * registrationFlag comes from the intent extra and picks the server function name.
	 * typeOfCustomerFlag is 0, 1 or 2 for the three radio buttons and starts at 0, matching the
	 * resident wording.
	 */
	private int registrationFlag = 0, typeOfCustomerFlag = 0;
	/**
	 * Starts empty in onCreate and is replaced only when the branch call returns error code "0".
	 * Until then, the picker screen receives an empty list.
	 */
	private ArrayList<BranchDT> branchesList;
	/**
	 * Set only from the picker result. Submit refuses to proceed while this is null or blank.
	 */
	private String branchCode;
	private String branchDesc;
	private ITextView errorMessagesTxt;
	private ITextView branchCodeTv;
	private ITextView dateOfBirthTv;
	private ITextView dateOfBirthLbl;
	private TextInputEditText customerNumberTxt;
	private TextInputLayout natNumInp;
	private TextInputEditText natNumTxt;
	private TextView natNumLbl;
	private String titleId;
	/**
	 * Copied from the branch response and passed unchanged to the OTP screen as "CorpFlag".
	 */
	private String corpFlag;
	private RadioButton radCorporate;
	/**
	 * Session map read once in onCreate. Its "languageLocal" entry decides both the UI locale and
	 * the lang code sent in every request.
	 */
	private HashMap<String, String> user;

	public UserRegistration() {
		super(R.layout.user_registration_activity, R.string.registration);
	}

	/**
	 * Fetches branches in the background behind a non-cancelable progress dialog. The language
	 * code is "2" when the session locale contains "ar" and "1" otherwise. Every callback path
	 * dismisses the dialog, guarded by isShowing so a second dismiss is skipped.
	 */
	public void loadBranches() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();
		BranchReqDT branchReqDT = new BranchReqDT();
		branchReqDT.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
		Call<BranchRegRespDT> branchRegRespDTCall = MyRetrofit.getInstance().create(UserRegistration.this)
				.getBankBranches(branchReqDT);
		branchRegRespDTCall.enqueue(new Callback<BranchRegRespDT>() {
			@Override
			public void onFailure(Call<BranchRegRespDT> call, Throwable t) {
				CustomDialog.showDialogError(UserRegistration.this, getString(R.string.connectionError));
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onResponse(Call<BranchRegRespDT> call, Response<BranchRegRespDT> response) {
				if (response.body() == null) {
					errorMessagesTxt.setText(R.string.generalError);
					CustomDialog.showDialogError(UserRegistration.this, getString(R.string.generalError));
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					return;
				}
				try {
					// Only error code "0" counts as success. Any other code just closes the dialog
					// without a message, so branchesList stays empty.
					if (response.body().getErrorCode().equalsIgnoreCase("0")) {

						branchesList = new ArrayList<BranchDT>(response.body().getBranchDT());
						corpFlag = response.body().getCorpFlag();

						// A corpFlag of "1" hides the corporate radio button. Any other value
						// shows it, so the corporate type can only be chosen when the server
						// allows it.
						if (response.body().getCorpFlag().equals("1")) {
							radCorporate.setVisibility(View.GONE);
						} else {
							radCorporate.setVisibility(View.VISIBLE);
						}

						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}

					} else if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 70 must match the request code used when the branch picker is launched in onCreate. The
		// displayed text is the branch name, while the code is kept separately for the request.
		if (requestCode == 70 && resultCode == RESULT_OK) {
			branchCode = data.getStringExtra("branchCode");
			branchDesc = data.getStringExtra("branchName");
			branchCodeTv.setText(branchDesc);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		// Without extras, nothing past super.onCreate runs: no views are bound and no listeners
		// are set.
		if (extras == null) {
			return;
		}
		registrationFlag = extras.getInt("RegistrationFlag");
		titleId = extras.getString("PageTitle");

		SessionManager sessionManager = new SessionManager(UserRegistration.this);
		user = sessionManager.getSessionDetails();
		Log.e(TAG, "onCreate: Locale.getDefault().getLanguage()" + Locale.getDefault().getLanguage());

		// The same locale check runs again in onResume, so the language is reapplied after
		// returning from the picker or OTP screens.
		if (user != null && user.get("languageLocal") != null
				&& !user.get("languageLocal").trim().equals("")
				&& user.get("languageLocal").contains("ar")) {
			MyLocale.setLocaleAr(UserRegistration.this);
		} else {
			MyLocale.setLocaleEn(UserRegistration.this);
		}

		// Toolbar
		mToolbar2.setVisibility(View.GONE);
		mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
		title.setText(titleId);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
		RadioGroup typeOfCustomerRG = findViewById(R.id.radioGroupTypeOfCustomer);
		branchCodeTv = findViewById(R.id.branchCodeTv);
		LinearLayout branchCodeLay = findViewById(R.id.branchCodeLay);
		customerNumberTxt = findViewById(R.id.customerNumberTxt);
		natNumTxt = findViewById(R.id.natNumber);
		natNumLbl = findViewById(R.id.nationalNumLbl);
		natNumInp = findViewById(R.id.natNumInp);
		dateOfBirthTv = findViewById(R.id.dateOfBirthTv);
		dateOfBirthLbl = findViewById(R.id.dateOfBirthLbl);
		IButton submitBtn = findViewById(R.id.submitBtn);

		branchesList = new ArrayList<BranchDT>();
		radCorporate = findViewById(R.id.radCorporate);
		// Runs only after radCorporate is bound, because the response handler changes that
		// button's visibility.
		loadBranches();

		branchCodeLay.setOnClickListener(v -> {
			Intent intent = new Intent(UserRegistration.this, BranchesList.class);
			Bundle extras1 = new Bundle();
			// Sends whatever the list holds at tap time. If the fetch has not finished yet, the
			// picker gets an empty list.
			extras1.putSerializable("DT", branchesList);
			intent.putExtras(extras1);
			startActivityForResult(intent, 70);

		});

		dateOfBirthTv.setOnClickListener(new View.OnClickListener() {
			// A one-element array lets the inner listener write the chosen date, and it persists
			// across taps on the same field.
			final String[] selectedDate = {""};

			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				// The picker opens on tomorrow's date. A new dialog and listener are built on
				// every tap.
				c.add(Calendar.DAY_OF_YEAR, 1);
				int mYear = c.get(Calendar.YEAR);
				int mMonth = c.get(Calendar.MONTH);
				int mDay = c.get(Calendar.DAY_OF_MONTH);

				DatePickerDialog datePickerDialog = new DatePickerDialog(UserRegistration.this,
						new DatePickerDialog.OnDateSetListener() {
							// Belongs to this dialog's listener only, so each opened dialog
							// accepts one date while later dialogs start fresh.
							private boolean dateChosen = false;

							@Override
							public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
								if (failsafeDateChosen()) {
									return;
								}
								// The month from the picker is zero-based, hence +1. No zero
								// padding is added, for example day 5, month 2, year 1990 gives
								// "5/3/1990".
								selectedDate[0] = (dayOfMonth) + "/" + (month + 1) + "/" + year;
								dateOfBirthTv.setText(selectedDate[0]);
							}

							// Accepts only the first date set on this dialog
							private boolean failsafeDateChosen() {
								if (dateChosen) {
									return true;
								}
								dateChosen = true;
								return false;
							}
						}, mYear, mMonth, mDay);

				datePickerDialog.show();
			}
		});

		// Only the wording and the flag change. Text already typed and any chosen date are kept
		// when switching type.
		typeOfCustomerRG.setOnCheckedChangeListener((radioGroup, checkedId) -> {
			switch (checkedId) {
				case R.id.radRetailResident:
					natNumTxt.setHint(getString(R.string.natNumHint));
					natNumLbl.setText(getString(R.string.natNumHint));
					dateOfBirthTv.setHint(getString(R.string.dateOfBirthLabel));
					dateOfBirthLbl.setText(getString(R.string.dateOfBirthLabel));
					typeOfCustomerFlag = 0;
					break;
				case R.id.radRetailNonResident:
					natNumTxt.setHint(getString(R.string.passportHint));
					natNumLbl.setText(getString(R.string.passportHint));
					dateOfBirthTv.setHint(getString(R.string.dateOfBirthLabel));
					dateOfBirthLbl.setText(getString(R.string.dateOfBirthLabel));
					typeOfCustomerFlag = 1;
					break;
				case R.id.radCorporate:
					natNumTxt.setHint(getString(R.string.registrationNumber));
					natNumLbl.setText(getString(R.string.registrationNumber));
					dateOfBirthTv.setHint(getString(R.string.establishDate));
					dateOfBirthLbl.setText(getString(R.string.establishDate));
					typeOfCustomerFlag = 2;
					break;
			}
		});

		// Checks run in a fixed order: branch, customer number, identity number, then date. The
		// first failure is shown both inline and in a dialog and stops submission; only when all
		// four pass is sendOtp called.
		submitBtn.setOnClickListener(v -> {
			if (branchCode == null || branchCode.trim().length() == 0) {
				errorMessagesTxt.setText(getResources().getString(R.string.selectBranchIsMandatory));
				CustomDialog.showDialogError(UserRegistration.this, getString(R.string.selectBranchIsMandatory));
				return;
			}
			if (customerNumberTxt.getText() == null || customerNumberTxt.getText().toString().trim().length() == 0) {
				customerNumberTxt.requestFocus();
				errorMessagesTxt.setText(getResources().getString(R.string.customerNumberIsMandatory));
				CustomDialog.showDialogError(UserRegistration.this, getString(R.string.customerNumberIsMandatory));
				return;
			}

			if (natNumTxt.getText() == null || natNumTxt.getText().toString().trim().length() == 0) {
				natNumTxt.requestFocus();
				// The message matches the selected type: national number for 0, passport for 1,
				// registration number for 2.
				if (typeOfCustomerFlag == 0) {
					errorMessagesTxt.setText(getResources().getString(R.string.nationalNumberIsMandatory));
					CustomDialog.showDialogError(UserRegistration.this, getString(R.string.nationalNumberIsMandatory));
				} else if (typeOfCustomerFlag == 1) {
					errorMessagesTxt.setText(getResources().getString(R.string.passportNumberIsMandatory));
					CustomDialog.showDialogError(UserRegistration.this, getString(R.string.passportNumberIsMandatory));
				} else if (typeOfCustomerFlag == 2) {
					errorMessagesTxt.setText(getResources().getString(R.string.registrationNumberIsMandatory));
					CustomDialog.showDialogError(UserRegistration.this,
							getString(R.string.registrationNumberIsMandatory));
				}
				return;
			} else if (dateOfBirthTv.getText() == null || dateOfBirthTv.getText().toString().trim().length() == 0) {
				if (typeOfCustomerFlag == 2) {
					errorMessagesTxt.setText(getResources().getString(R.string.establishDateIsMandatory));
					CustomDialog.showDialogError(UserRegistration.this, getString(R.string.establishDateIsMandatory));
				} else {
					errorMessagesTxt.setText(getResources().getString(R.string.dateOfBirthIsMandatory));
					CustomDialog.showDialogError(UserRegistration.this, getString(R.string.dateOfBirthIsMandatory));
				}
				return;
			} else {
				sendOtp();
				return;
			}

		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Mirrors the check in onCreate. If onCreate returned early, user is null and English is
		// applied.
		if (user != null && user.get("languageLocal") != null
				&& !user.get("languageLocal").trim().equals("")
				&& user.get("languageLocal").contains("ar")) {
			MyLocale.setLocaleAr(UserRegistration.this);
		} else {
			MyLocale.setLocaleEn(UserRegistration.this);
		}
	}

	/**
	 * Builds and sends the step-one request, expecting submit to have already validated every
	 * field.
	 */
	public void sendOtp() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
		String formattedDate = "";
		try {
			// Parsing then formatting with dd/MM/yyyy normalises the picker text, so "5/3/1990"
			// becomes "05/03/1990". If parsing fails, formattedDate stays empty and is sent as the
			// birth date.
			Date date = df.parse(dateOfBirthTv.getText().toString());
			formattedDate = df.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
		// The same time string goes into the request and into the "OriginalTime" extra, so the OTP
		// screen sees exactly the value the server received.
		String currentTime = sdf.format(calendar.getTime());

		final RegistrationStepOneReqDT registrationStepOneReqDT = new RegistrationStepOneReqDT();
		registrationStepOneReqDT.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
		// The flag is compared as a string. A value of 1 selects the first function name; any
		// other value, including the default 0, selects the second.
		registrationStepOneReqDT.setFunctionName(
				(registrationFlag + "").equals("1") ? "M00REG10"
						: "M00FOG10");
		registrationStepOneReqDT.setCurrentTime(currentTime);
		// Sent as "0", "1" or "2" from the radio selection.
		registrationStepOneReqDT.setCorpRetailFlag(typeOfCustomerFlag + "");
		registrationStepOneReqDT.setBranchCode(branchCode);
		registrationStepOneReqDT.setCustomerNo(customerNumberTxt.getText().toString());
		// The customer number is sent both as customer number and as client id.
		registrationStepOneReqDT.setClientId(customerNumberTxt.getText().toString());
		registrationStepOneReqDT.setNationalNumber(natNumTxt.getText().toString());
		registrationStepOneReqDT.setBirthDate(formattedDate);
		registrationStepOneReqDT.setOnlRegForgPassFlag(registrationFlag + "");
		registrationStepOneReqDT.setIpAddress("");
		Call<RegistrationStepOneRespDT> registrationStepOneRespDTCall = MyRetrofit.getInstance().create(UserRegistration.this)
				.stepOne(registrationStepOneReqDT);
		registrationStepOneRespDTCall.enqueue(new Callback<RegistrationStepOneRespDT>() {
			@Override
			public void onFailure(Call<RegistrationStepOneRespDT> call, Throwable t) {
				Log.e(TAG, "sendOtp onFailure getMessage: " + t.getMessage());
				CustomDialog.showDialogError(UserRegistration.this, getString(R.string.connectionError));
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onResponse(Call<RegistrationStepOneRespDT> call, Response<RegistrationStepOneRespDT> response) {
				if (response.body() == null) {
					errorMessagesTxt.setText(R.string.generalError);
					CustomDialog.showDialogError(UserRegistration.this, getString(R.string.generalError));
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					return;
				}
				try {
					if (response.body().getErrorCode().equalsIgnoreCase("0")) {
						String encryptedText = null;
						try {
							// The key is built from the branch code and customer number, each
							// passed to lPad with a width and "0", plus the dateNo returned by the
							// server. This must happen after the response arrives because dateNo
							// comes from it.
							SecretKeySpec key = AESUtil.generateKey(
									ResourceUtility.lPad(branchCode, 4, "0"),
									ResourceUtility.lPad(customerNumberTxt.getText().toString(), 7, "0"),
									response.body().getDateNo());

							// The plaintext is the branch part, then fieldNo, then the customer
							// number part, then "D", then dateNo. The same lPad calls as the key
							// are used, so both share one branch and customer format.
							encryptedText = AESUtil.encrypt(
									ResourceUtility.lPad(branchCode, 4, "0")
											+ response.body().getFieldNo()
											+ ResourceUtility.lPad(customerNumberTxt.getText().toString(), 7, "0")
											+ "D" + response.body().getDateNo(),
									key);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Bundle extras = new Bundle();
						// Both objects go to the next screen as Serializable extras, so each class
						// must stay serializable.
						extras.putSerializable("StepOneRequest", registrationStepOneReqDT);
						extras.putSerializable("StepOneResponse", response.body());

						Intent intent = new Intent(UserRegistration.this,
								UserRegistrationOTP.class);
						intent.putExtras(extras);
						intent.putExtra("PageTitle", titleId);
						intent.putExtra("CorpFlag", corpFlag);
						intent.putExtra("OriginalTime", currentTime);
						intent.putExtra("Token", encryptedText);
						startActivity(intent);
					} else {
						errorMessagesTxt.setText(response.body().getErrorMessage());
						CustomDialog.showDialogError(UserRegistration.this,
								response.body().getErrorMessage());
						progressDialog.dismiss();
					}
					// On success this closes the dialog after the OTP activity is started. On the
					// error branch the dialog is already dismissed above, so the isShowing check
					// skips a second call.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}

				} catch (Exception e) {
					e.printStackTrace();
					errorMessagesTxt.setText(R.string.generalError);
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			}
		});

	}

}
