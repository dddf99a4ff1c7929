/*
 * Shows the confirmation screen for a prepaid bill payment and submits the payment. onCreate reads
 * the confirmation request and response objects and the display strings from the launching intent,
 * fills the summary views, and picks password or biometric mode from the session's biometric
 * token. The Next button and a successful biometric prompt both end in submitPayment, which builds
 * a payment request from the stored confirmation objects and posts it asynchronously. On error
 * code "0" it passes the sent request, the new response and the earlier confirmation response to
 * PrePaidCardSucc and finishes; on any other error code it shows the error text. While the screen
 * is resumed, a broadcast receiver copies an incoming SMS body into the OTP field.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses traPassLayout, traPassEditText, biometricLayout and biometricManager, which are not
 * declared here and so come from BIOTemplateManger; onAuthenticationSuccessful overrides a hook of
 * that base class.
 */
public class PrePaidCardConf extends BIOTemplateManger  {

	private static final String TAG = "PrePaidCardConf";
	private TextView errorMessagesTxt;
	private ScrollView scroll;
	private IButton prePaidSucc, backBtn;

	/**
	 * Kept as fields so the success screen receives the same display strings that onCreate showed.
	 */
	private String fromAccountName, fromAccountNumber, billerDesc, billingNo, serviceTypeDesc, denominationDesc, validationCode;
	private TextInputEditText traPassET;
	private TextInputLayout transferPasswordLayout;

	public HashMap<String, String> sessionDetails;
	private SessionManager session;
	/**
	 * reqDT and respDT are the confirmation request and response passed as "DT" and "DTResp";
	 * submitPayment copies account, biller, amount and flag values from them, so it depends on
	 * onCreate having run first.
	 */
	private PayBillsConfReqDT reqDT;
	private PayBillsConfRespDT respDT;


	private IntentFilter intentFilter;
	private BroadcastReceiver receiver;

	public PrePaidCardConf() {
		super(R.layout.e_fawater_pre_paid_conf, R.string.Page_title_efawatercomPrePaid);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		session = new SessionManager(this);
		sessionDetails = session.getSessionDetails();


		// Listens for the app's SMS broadcast; it is registered in onResume and unregistered in
		// onPause, so the OTP field is only filled while the screen is in front.
		intentFilter = new IntentFilter("com.bratavik.sms");
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				TextView otpPassword = (TextView) findViewById(R.id.otpPassword);

				// Only messages whose sender extra is exactly "QB" fill the OTP view, and a null
				// body becomes "". A missing extras bundle or a null sender makes requireNonNull
				// throw.
				if (intent.hasExtra("senderNum") && intent.hasExtra("sms")) {
					if (Objects.requireNonNull(Objects.requireNonNull(intent.getExtras()).getString("senderNum")).equals("QB")) {
						otpPassword.setText(intent.getExtras().getString("sms")== null ? "" : intent.getExtras().getString("sms"));
					}
				}
			}
		};

		session = new SessionManager(getApplicationContext());
		HashMap<String, String> userSession = session.getSessionDetails();


		errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
		scroll = findViewById(R.id.Scroll);

		reqDT = (PayBillsConfReqDT) getIntent().getSerializableExtra("DT");
		respDT = (PayBillsConfRespDT) getIntent().getSerializableExtra("DTResp");
		validationCode = getIntent().getStringExtra("validationCode");


		TextView fromAccountTxt = findViewById(R.id.fromAccountLay);
		TextView fromAccountNum = findViewById(R.id.fromAccountNum);
		fromAccountName = getIntent().getStringExtra("fromAccountName");
		fromAccountTxt.setText(fromAccountName);
		fromAccountNumber = getIntent().getStringExtra("fromAccountNumber");
		fromAccountNum.setText(getIntent().getStringExtra("fromAccountNumber"));

		TextView biller = findViewById(R.id.billerDescTxt);
		billerDesc = getIntent().getStringExtra("billerDesc");
		biller.setText(billerDesc);
		TextView serviceType = findViewById(R.id.serviceTypeTxt);
		serviceTypeDesc = getIntent().getStringExtra("serviceTypeDesc");
		serviceType.setText(serviceTypeDesc);
		// Any language value other than "1", including a missing one, switches the biller and
		// service-type descriptions to right-to-left.
		if (!Objects.equals(userSession.get("language"), "1")) {
			biller.setTextDirection(View.TEXT_DIRECTION_RTL);
			serviceType.setTextDirection(View.TEXT_DIRECTION_RTL);
		}
		// A missing billingNo becomes "" so that the display and the value forwarded to the
		// success screen are never null.
		billingNo = getIntent().getStringExtra("billingNo")==null?"" :  getIntent().getStringExtra("billingNo");
		TextView billingNoTxt = findViewById(R.id.billingNoTxt);
		billingNoTxt.setText(billingNo);
		TextView billingNoLayTxt = findViewById(R.id.billingNoTL);
		TextView denominationTxt = findViewById(R.id.denominationTxt);
		denominationDesc = getIntent().getStringExtra("denominationDesc");
		denominationTxt.setText(denominationDesc);
		TextView denominationLayTxt = findViewById(R.id.denominationTL);
		TextView paidAmountTxt = findViewById(R.id.paidAmountTxt);
		// The raw request amount is only the fallback. For example, a formatted amount " 10.000 "
		// with currency "USD" shows "10.000 USD", while a null formatted amount shows the
		// request's paidAmount without a currency.
		String paidAmount = reqDT.getPaidAmount() == null ? "" : reqDT.getPaidAmount();
		paidAmountTxt.setText(respDT.getPaidAmountFormat() != null ? respDT.getPaidAmountFormat().trim() + " " + respDT.getCurrDesc() : paidAmount);
		TextView paidAmountLayTxt = findViewById(R.id.paidAmountTL);
		TextView feesAmountTxt = findViewById(R.id.feesAmountTxt);
		// Fees and due amounts are blank when null; otherwise they are trimmed and suffixed with
		// the currency description.
		String feesAmount = respDT.getFeesAmount() == null ? "" : respDT.getFeesAmount().trim() + " " + respDT.getCurrDesc();
		feesAmountTxt.setText(feesAmount);
		TextView dueAmountTxt = findViewById(R.id.dueAmountTxt);
		String dueAmount = respDT.getDueAmount() == null ? "" : respDT.getDueAmount().trim() + " " + respDT.getCurrDesc();
		dueAmountTxt.setText(dueAmount);


		// A denomination-based payment hides the paid amount and shows the chosen denomination
		// instead. In the other branch the paid-amount views keep the visibility set by the
		// layout. The flag is expected to be non-null.
		if (reqDT.getDenoFlag().equalsIgnoreCase("1")) {
			paidAmountTxt.setVisibility(View.GONE);
			paidAmountLayTxt.setVisibility(View.GONE);
			denominationTxt.setVisibility(View.VISIBLE);
			denominationLayTxt.setVisibility(View.VISIBLE);
		} else {
			denominationTxt.setVisibility(View.GONE);
			denominationLayTxt.setVisibility(View.GONE);
		}

		// The billing number row appears only when the bill flag is "1", case-insensitively.
		if (reqDT.getBillFlag().equalsIgnoreCase("1")) {
			billingNoTxt.setVisibility(View.VISIBLE);
			billingNoLayTxt.setVisibility(View.VISIBLE);
		} else {
			billingNoTxt.setVisibility(View.GONE);
			billingNoLayTxt.setVisibility(View.GONE);
		}

		TextView exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
		LinearLayout exchangeRateLayout = findViewById(R.id.exchangeRateLayout);
		// A rate that is null or blank after trimming hides the whole exchange-rate row.
		if (respDT.getCxrRate() == null || respDT.getCxrRate().trim().equals("")) {
			exchangeRateLayout.setVisibility(View.GONE);
		} else {
			exchangeRateTxt.setText(respDT.getCxrRate().trim());
			exchangeRateLayout.setVisibility(View.VISIBLE);
		}

		TextView equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
		LinearLayout equivalentAmountLayout = findViewById(R.id.equivalentAmountLayout);
		// The equivalent amount is shown in the target currency description (getToCurDesc), not
		// the source currency.
		if (respDT.getTargetAmount() == null || respDT.getTargetAmount().trim().equals("")) {
			equivalentAmountLayout.setVisibility(View.GONE);
		} else {
			equivalentAmountTxt.setText((respDT.getTargetAmount().trim() + " " + respDT.getToCurDesc()));
			equivalentAmountLayout.setVisibility(View.VISIBLE);
		}


		prePaidSucc = findViewById(R.id.nextBtn);
		backBtn = findViewById(R.id.backBtn);
		transferPasswordLayout = findViewById(R.id.transactionPasswordLayout);


		// A non-empty stored biometric token switches to biometric mode: the password field and
		// Next button are hidden and the biometric layout is shown. With no token the reverse
		// applies.
		if(userSession.get("BiometricToken")!= null && !Objects.equals(userSession.get("BiometricToken"), "")){
			traPassLayout.setVisibility(View.GONE);
			biometricLayout.setVisibility(View.VISIBLE);
			prePaidSucc.setVisibility(View.GONE);
		}else {
			traPassLayout.setVisibility(View.VISIBLE);
			biometricLayout.setVisibility(View.GONE);
			prePaidSucc.setVisibility(View.VISIBLE);
		}

		prePaidSucc.setOnClickListener(v -> {
			// An empty password shows the mandatory-field error and stops here without sending
			// anything.
			if (traPassEditText.getText().length() <= 0) {
				traPassLayout.setError(getResources().getString(R.string.authenticationPasswordMandatory));
				traPassEditText.requestFocus();
				return;
			}
			// The button stays hidden while the request runs. The callbacks bring it back on error
			// by copying traPassLayout's visibility.
			prePaidSucc.setVisibility(View.GONE);
			submitPayment(traPassEditText.getText().toString());
		});

		backBtn.setOnClickListener(v -> onBackPressed());

		// Builds a new prompt on each tap. A successful authentication leads to
		// onAuthenticationSuccessful, which submits with a device-derived password.
		biometricLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				biometricManager = new BiometricManager.BiometricBuilder(PrePaidCardConf.this)
						.setTitle(getString(R.string.biometric_authentication))
						.setSubtitle(getString(R.string.biometric_title_transfer))
						.setDescription(getString(R.string.biometric_description))
						.setNegativeButtonText(getString(R.string.biometric_negative_button_text))
						.build();

				biometricManager.authenticate(PrePaidCardConf.this);
			}
		});


	}

	/**
	 * Receives either the typed password or the biometric string from onAuthenticationSuccessful.
	 * Session values, the confirmation objects and the intent's functionName go into a
	 * PayBillsSuccReqDT, which is posted with Retrofit's enqueue, so the result arrives in the
	 * callbacks below.
	 */
	public void submitPayment(String transactionPassword) {
		// The dialog cannot be cancelled, so it blocks the screen until a callback dismisses it.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		session = new SessionManager(this);
		HashMap<String, String> userSession = session.getSessionDetails();

		final PayBillsSuccReqDT reqDTRecall = new PayBillsSuccReqDT();

		reqDTRecall.setLang(userSession.get("language"));
		reqDTRecall.setClientId(userSession.get("clientID") == null ? "" : userSession.get("clientID"));
		reqDTRecall.setCustomerNo(userSession.get("customerNumber"));
		reqDTRecall.setBranchCode(userSession.get("branchCode"));
		reqDTRecall.setConnModel("I");

		MyRetrofit myRetrofit = new MyRetrofit(this);
		reqDTRecall.setBranchCode(userSession.get("branchCode"));
		reqDTRecall.setAccountNum(reqDT.getAccountNum());
		reqDTRecall.setBillerCode(reqDT.getBillerCode());
		reqDTRecall.setServiceType(reqDT.getServiceType());
		reqDTRecall.setDenomValue(reqDT.getDenomValue());
		reqDTRecall.setBillingNo(reqDT.getBillingNo());
		reqDTRecall.setTransSeq("");
		// An amount that is null or exactly "" is sent as "0"; any other value is trimmed, so "
		// 5.000 " becomes "5.000".
		if (reqDT.getPaidAmount() == null || reqDT.getPaidAmount().equals("")) {
			reqDTRecall.setPaidAmount("0");
		} else {
			reqDTRecall.setPaidAmount(reqDT.getPaidAmount().trim());
		}
		reqDTRecall.setDenoFlag(reqDT.getDenoFlag());
		reqDTRecall.setBillFlag(reqDT.getBillFlag());
		reqDTRecall.setValidationCode(validationCode);

		// Fees and due amounts are taken from the confirmation response, not the request, and a
		// null value is sent as "0".
		reqDTRecall.setFeesAmount(respDT.getFeesAmount() == null ?"0":respDT.getFeesAmount().trim());
		reqDTRecall.setDueAmount(respDT.getDueAmount() == null ?"0":respDT.getDueAmount().trim());

		// The password is passed through MyBase.encode before it is set.
		reqDTRecall.setTransPassword(MyBase.encode(transactionPassword));

		reqDTRecall.setConnModel("I");
		reqDTRecall.setProjectModel("Prepaid");
		reqDTRecall.setFunctionName(getIntent().getStringExtra("functionName"));
		reqDTRecall.setServiceTypeDesc(serviceTypeDesc);

		// authMethod returns the object that is actually posted. That returned object, not
		// reqDTRecall, is what the success screen receives as "DT".
		final PayBillsSuccReqDT requestDT = (PayBillsSuccReqDT) myRetrofit
				.authMethod(reqDTRecall, "madfuatCom/payBillScuc", getIntent().getStringExtra("functionName"));

		Log.e("", "functionName:PrePaidCardCONF " + getIntent().getStringExtra("functionName"));

		MyRetrofit.getInstance().createFawateerConn(this).payBillSucc(requestDT).enqueue(new Callback<PayBillsSuccRespDT>() {

			@Override
			public void onResponse(Call<PayBillsSuccRespDT> call, Response<PayBillsSuccRespDT> response) {
				try {
					// An empty body shows a dialog and returns the screen to its editable state at
					// the top.
					if (response.body() == null) {
						progressDialog.dismiss();
						CustomDialog.showDialogError(PrePaidCardConf.this, getResources().getString(R.string.responseIsNull));
						// Copying the password layout's visibility restores Next only in password
						// mode. In biometric mode the layout is GONE, so the button stays hidden.
						prePaidSucc.setVisibility(traPassLayout.getVisibility());
						scroll.scrollTo(0, 0);
					} else {
						// "0" is the only success code. A null error code throws here and ends in
						// the catch block.
						if (response.body().getErrorCode().equalsIgnoreCase("0")) {

							Intent intent = new Intent(PrePaidCardConf.this, PrePaidCardSucc.class);
							intent.putExtra("fromAccountName", fromAccountName);
							intent.putExtra("fromAccountNumber", fromAccountNumber);
							intent.putExtra("billerDesc", billerDesc);
							intent.putExtra("billingNo", billingNo);
							intent.putExtra("functionName", getIntent().getStringExtra("functionName"));
							intent.putExtra("serviceTypeDesc", serviceTypeDesc);
							intent.putExtra("denominationDesc", denominationDesc);
							intent.putExtra("errorMessage", response.body().getErrorMessage());
							Bundle bundle = new Bundle();
							bundle.putSerializable("DT", requestDT);
							bundle.putSerializable("DTResp", response.body());
							bundle.putSerializable("oldResp", respDT);

							intent.putExtras(bundle);
							// The confirmation screen finishes after starting the success screen,
							// so it is no longer on the back stack.
							startActivity(intent);
							progressDialog.dismiss();
							finish();

						} else {
							progressDialog.dismiss();
							errorMessagesTxt.setText(response.body().getErrorMessage());
							prePaidSucc.setVisibility(traPassLayout.getVisibility());
							scroll.scrollTo(0, 0);
						}
					}
					// Covers any path above that left the dialog open.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					progressDialog.dismiss();
					e.printStackTrace();
					CustomDialog.showDialogError(PrePaidCardConf.this, getResources().getString(R.string.responseIsNull));
				}
			}

			@Override
			public void onFailure(Call<PayBillsSuccRespDT> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				Log.e("onFailure...", "getMessage:" + t.getMessage());
				CustomDialog.showDialogError(PrePaidCardConf.this, getResources().getString(R.string.connectionError));
				prePaidSucc.setVisibility(traPassLayout.getVisibility());
			}
		});
	}



	@Override
	public void onAuthenticationSuccessful() {

		String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

		// Padded device info prefix, followed by the stored biometric token, is sent as the transaction password
		StringBuilder stringBuilderDevice = new StringBuilder();

		stringBuilderDevice.append("#*ICS!--BIO--!FS*#");
		// The device ID is cut to at most 100 characters before it is given to lPad with width
		// 100, so longer IDs never exceed that width.
		if (deviceID.length() >= 100) {

			deviceID = deviceID.substring(0, 100);

		}
		stringBuilderDevice.append(ResourceUtility.lPad(deviceID, 100, " "));

		String manufacturer = Build.BRAND;

		// The brand is cut to at most 40 characters before it is given to lPad with width 40.
		if (manufacturer.length() >= 40) {

			manufacturer = manufacturer.substring(0, 40);

		}

		stringBuilderDevice.append(ResourceUtility.lPad(manufacturer, 40, " "));
		String encryptDevInfo = stringBuilderDevice.toString();
		Log.e(TAG, "onAuthenticationSuccessful");
		// Every "=" is removed from the token, so "abc==" becomes "abc". The token must be present
		// in sessionDetails, or this line throws.
		String traPass = encryptDevInfo + sessionDetails.get("BiometricToken").replaceAll("=","");

		submitPayment(traPass);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered as not exported, so only broadcasts from this app reach the receiver.
		ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void onPause() {
		// Undoes the registration made in onResume, so the two calls must stay paired.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

		super.onPause();
	}

}
