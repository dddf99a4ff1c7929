/*
 * Success screen that shows the submitted request and the server's message, both in
 * errorMessageView and in a success dialog. Its values come from the intent extras sent by
 * TimeDepositRequestConf. Back and Done both return to the entry form.
 */
package com.bratavik.mobile.requests;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transfers.loanrequest.TimeDepositReqDT;

public class TimeDepositRequestSucc extends TemplateMng {

	public IButton doneButton;
	public ITextView amountView, phoneNumberView, emailView, currencyView, periodDateView,
			errorMessageView;
	public TimeDepositReqDT requestData;
	public String currencyText, periodText, formattedAmount;

	public TimeDepositRequestSucc() {
		super(R.layout.time_deposit_request_succ, R.string.Page_title_time_deposit_request);
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, TimeDepositRequest.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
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
		confCheckBox.setChecked(true);
		confCheckBox.setClickable(false);

		// Despite the key name, this holds the server's message on success.
		String errorMessage = getIntent().getStringExtra("errorMsg");

		errorMessageView.setText(errorMessage);
		CustomDialog.showDialogSuccess(this, errorMessage);
		requestData = (TimeDepositReqDT) getIntent().getSerializableExtra("timeDepReqDT");
		formattedAmount = getIntent().getStringExtra("formattedAmt");
		currencyText = getIntent().getStringExtra("currencyTxt");
		periodText = getIntent().getStringExtra("periodDateTxt");

		// The amount is already formatted by the server, and here it is only trimmed.
		amountView.setText(formattedAmount.trim());
		currencyView.setText(currencyText);
		periodDateView.setText(periodText);
		phoneNumberView.setText(requestData.getPhoneNumber());
		emailView.setText(requestData.getEmail());

		doneButton = (IButton) findViewById(R.id.doneBtn);
		doneButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Done uses the same navigation as the back key.
				onBackPressed();
			}
		});
	}
}
