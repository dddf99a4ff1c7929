/*
 * Shows the result screen after a prepaid bill payment succeeds, using three objects passed by the
 * confirmation screen: the request that was sent ("DT"), the payment response ("DTResp") and the
 * earlier confirmation response ("oldResp"). onCreate fills the summary, taking formatted amounts
 * from the payment response and currency, exchange-rate and target-amount data from the
 * confirmation response. The Done button and Back both return to PrePaidCard. A capture button
 * takes a screenshot, first asking for storage permission on older Android versions.
 */
package com.bratavik.mobile.efawatercom;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;

import java.util.HashMap;
import java.util.Objects;

public class PrePaidCardSucc extends TemplateMng {

	public IButton captureBtn;

	public PrePaidCardSucc() {
		super(R.layout.e_fawater_pre_paid_succ, R.string.Page_title_efawatercomPrePaid);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SessionManager sessionManager = new SessionManager(getApplicationContext());
		HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

		TextView errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
		// With no message extra the status line reads "Success"; otherwise it shows the server's
		// message for the successful call.
		errorMessagesTxt.setText(getIntent().getStringExtra("errorMessage") == null ? "Success" : getIntent().getStringExtra("errorMessage"));

		// All three objects are dereferenced below without null checks, so the caller must supply
		// each of them.
		final PayBillsSuccReqDT reqDT = (PayBillsSuccReqDT) getIntent().getSerializableExtra("DT");
		final PayBillsSuccRespDT respDT = (PayBillsSuccRespDT) getIntent().getSerializableExtra("DTResp");
		final PayBillsConfRespDT oldRespDT = (PayBillsConfRespDT) getIntent().getSerializableExtra("oldResp");


		TextView fromAccountTxt = findViewById(R.id.fromAccountLay);
		TextView fromAccountNum = findViewById(R.id.fromAccountNum);
		fromAccountTxt.setText(getIntent().getStringExtra("fromAccountName"));
		fromAccountNum.setText(getIntent().getStringExtra("fromAccountNumber"));

		TextView biller = findViewById(R.id.billerDescTxt);
		biller.setText(getIntent().getStringExtra("billerDesc"));
		TextView serviceType = findViewById(R.id.serviceTypeTxt);
		// The service-type view shows the transaction ID from the payment response, not the
		// service description.
		serviceType.setText(respDT.getTraId());
		if (!Objects.equals(sessionDetails.get("language"), "1")) {
			biller.setTextDirection(View.TEXT_DIRECTION_RTL);
			serviceType.setTextDirection(View.TEXT_DIRECTION_RTL);
		}
		TextView billingNoTxt = findViewById(R.id.billingNoTxt);
		// The billing number comes from the sent request and is passed through MyBase.decode
		// before display.
		billingNoTxt.setText(MyBase.decode(reqDT.getBillingNo()));
		TextView billingNoLayTxt = findViewById(R.id.billingNoTL);
		TextView denominationTxt = findViewById(R.id.denominationTxt);
		denominationTxt.setText(getIntent().getStringExtra("denominationDesc"));
		TextView denominationLayTxt = findViewById(R.id.denominationTL);
		TextView paidAmountTxt = findViewById(R.id.paidAmountTxt);
		String paidAmount = reqDT.getPaidAmount() == null ? "" : reqDT.getPaidAmount();
		// Each amount uses the response's formatted value plus the confirmation's currency
		// description, such as "10.000 USD". If the formatted value is null, it falls back to the
		// request's raw value with no currency.
		paidAmountTxt.setText(respDT.getPaidAmountFormat() != null ? respDT.getPaidAmountFormat().trim() + " " + oldRespDT.getCurrDesc() : paidAmount);
		TextView paidAmountLayTxt = findViewById(R.id.paidAmountTL);
		TextView feesAmountTxt = findViewById(R.id.feesAmountTxt);
		String feesAmount = reqDT.getFeesAmount() == null ? "" : reqDT.getFeesAmount();
		feesAmountTxt.setText(respDT.getFeesAmountFormat() != null ? respDT.getFeesAmountFormat().trim() + " " + oldRespDT.getCurrDesc() : feesAmount);
		TextView dueAmountTxt = findViewById(R.id.dueAmountTxt);
		String dueAmount = reqDT.getDueAmount() == null ? "" : reqDT.getDueAmount();
		dueAmountTxt.setText(respDT.getDueAmountFormat() != null ? respDT.getDueAmountFormat().trim() + " " + oldRespDT.getCurrDesc() : dueAmount);

		// The same flag rules as the confirmation screen apply: denomination replaces the paid
		// amount when DenoFlag is "1", and the billing number appears only when BillFlag is "1".
		if (reqDT.getDenoFlag().equalsIgnoreCase("1")) {
			paidAmountTxt.setVisibility(View.GONE);
			paidAmountLayTxt.setVisibility(View.GONE);
			denominationTxt.setVisibility(View.VISIBLE);
			denominationLayTxt.setVisibility(View.VISIBLE);
		} else {
			denominationTxt.setVisibility(View.GONE);
			denominationLayTxt.setVisibility(View.GONE);
		}

		if (reqDT.getBillFlag().equalsIgnoreCase("1")) {
			billingNoTxt.setVisibility(View.VISIBLE);
			billingNoLayTxt.setVisibility(View.VISIBLE);
		} else {
			billingNoTxt.setVisibility(View.GONE);
			billingNoLayTxt.setVisibility(View.GONE);
		}

		TextView exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
		LinearLayout exchangeRateLayout = findViewById(R.id.exchangeRateLayout);
		// The exchange rate and equivalent amount come from the confirmation response, because the
		// payment response is not read for them; a blank value hides the row.
		if (oldRespDT.getCxrRate() == null || oldRespDT.getCxrRate().trim().equals("")) {
			exchangeRateLayout.setVisibility(View.GONE);
		} else {
			exchangeRateTxt.setText(oldRespDT.getCxrRate().trim());
			exchangeRateLayout.setVisibility(View.VISIBLE);
		}

		TextView equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
		LinearLayout equivalentAmountLayout = findViewById(R.id.equivalentAmountLayout);
		if (oldRespDT.getTargetAmount() == null || oldRespDT.getTargetAmount().trim().equals("")) {
			equivalentAmountLayout.setVisibility(View.GONE);
		} else {
			equivalentAmountTxt.setText((oldRespDT.getTargetAmount().trim() + " " + oldRespDT.getToCurDesc()));
			equivalentAmountLayout.setVisibility(View.VISIBLE);
		}


		IButton done = findViewById(R.id.doneBtn);
		// Done takes the same route as the Back key, so both return to the payment start screen.
		done.setOnClickListener(v -> onBackPressed());

		captureBtn = findViewById(R.id.captureScreenBtn);
		captureBtn.setOnClickListener(this::takeScreenshot);

	}

	@Override
	public void onBackPressed() {

		// CLEAR_TOP removes the screens above an existing PrePaidCard, and functionName is passed
		// back so that screen starts with the same function context.
		Intent intent = new Intent(this, PrePaidCard.class);
		intent.putExtra("functionName", getIntent().getStringExtra("functionName"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(intent);
		finish();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Code 2 matches the request made in takeScreenshot. On a grant the screenshot is taken
		// immediately; other request codes go to the base class.
		if (requestCode == 2) {
			if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
				ResourceUtility.takeScreenshot(PrePaidCardSucc.this, this.getApplicationContext());
				captureBtn.setSoundEffectsEnabled(true);

			} else {
				Toast.makeText(PrePaidCardSucc.this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public void takeScreenshot(View view) {

		// From Android 11 (API 30, R) the capture proceeds with no runtime permission check.
		// Earlier versions need WRITE_EXTERNAL_STORAGE granted first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			ResourceUtility.takeScreenshot(PrePaidCardSucc.this, this.getApplicationContext());
			captureBtn.setSoundEffectsEnabled(true);
		} else {
			// The capture then happens in onRequestPermissionsResult if the user grants the
			// permission.
			ActivityCompat.requestPermissions(PrePaidCardSucc.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
		}
	}
}
