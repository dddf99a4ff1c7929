/*
 * Shows the outcome of a card status change using values passed in the launching Intent, then
 * takes the user back to the debit card list. The "errorMsg" extra is shown both in a text view
 * and in a success dialog. The card number, name, current status and new status extras fill four
 * more text views.
 */
package com.bratavik.mobile.debitcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

public class ChangeDebitCardStatusSucc extends TemplateMng {

	private IButton doneBtn;

	public ChangeDebitCardStatusSucc() {
		super(R.layout.card_debit_change_status_succ, R.string.Page_title_change_card_status);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView errorMessage = (ITextView) findViewById(R.id.errorMessagesTxt);
		TextView cardNumberTxt = (ITextView) findViewById(R.id.cardNumberTView);
		TextView cardNameTxt = (ITextView) findViewById(R.id.cardNameTView);
		TextView newCurrentStatusTxt = (ITextView) findViewById(R.id.currentStatusTxt);
		TextView newStatusTxt = (ITextView) findViewById(R.id.newStatusTxt);

		errorMessage.setText(getIntent().getStringExtra("errorMsg"));
		// The same "errorMsg" extra feeds both the on-screen text and the success dialog.
		CustomDialog.showDialogSuccess(this, getIntent().getStringExtra("errorMsg"));


		String newStatus = getIntent().getStringExtra("newStatus"); // new status
		String hashCardNumber = getIntent().getStringExtra("hashCardNum");
		String cardName = getIntent().getStringExtra("nameOnCard");
		String currentStatus = getIntent().getStringExtra("status");

		cardNumberTxt.setText(hashCardNumber);
		cardNameTxt.setText(cardName);
		newCurrentStatusTxt.setText(currentStatus);
		newStatusTxt.setText(newStatus);

		doneBtn = (IButton) findViewById(R.id.doneBtn);
		doneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getApplicationContext(),
						DebitCards.class);
				// CLEAR_TOP drops the activities stacked above an existing DebitCards instance
				// rather than stacking a second list screen, and finish() below closes this screen
				// either way.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("fromSucc", "true");
				startActivity(intent);
				finish();
			}
		});

	}

}
