/*
 * Collects the data for reporting a lost card: the card, a loss reason, a loss place and a loss
 * date. The card is prefilled from quick-action extras or chosen in Cards, whose result
 * onActivityResult reads. The spinner listener keeps lossReasonCode and lossReasonDesc current,
 * and showDatePicker writes the chosen date into date and the date view. The submit listener
 * checks the four inputs in a fixed order and stops at the first empty one with a message.
 */
package com.bratavik.mobile.creditcard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.cards.CardsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;
import java.util.Calendar;

public class CardReport extends TemplateMng {

	public ITextView cardNumberView, cardNameView, errorMessageView, lossDateInput;
	public IEditText lossPlaceInput;
	public IButton submitButton, clearButton;
	public String lossReasonCode, lossReasonDesc;
	/**
	 * shadowAcc comes from the quick-action extras or the Cards result. date is written only by
	 * showDatePicker.
	 */
	private String shadowAcc, date;

	public CardReport() {
		super(R.layout.card_report, R.string.Page_title_report_card);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		errorMessageView = findViewById(R.id.errorMessagesTxt);
		cardNumberView = findViewById(R.id.cardNumberTView);
		cardNameView = findViewById(R.id.cardNameTView);
		LinearLayout cardLay = findViewById(R.id.cardLay);
		cardLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(CardReport.this, Cards.class);
				intent.putExtra("ChoseCard", true);
				// Request code 400 must match the check in onActivityResult, or the chosen card is
				// ignored.
				startActivityForResult(intent, 400);
			}
		});


		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// getBoolean returns false for a missing key, so only launches that set
				// "addCardFromQuickAction" to true prefill the card.
				if (getIntent().getExtras().getBoolean("addCardFromQuickAction")) {
					cardNumberView.setText(getIntent().getStringExtra("cardNum"));
					cardNameView.setText(getIntent().getStringExtra("cardName"));
					shadowAcc = getIntent().getStringExtra("shadowAccount");
				}
			}
		}


		lossDateInput = findViewById(R.id.lossDateTxt);
		lossDateInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDatePicker(lossDateInput);
			}
		});

		lossPlaceInput = findViewById(R.id.lossPlaceTxt);

		final Spinner lossReasonList = (Spinner) findViewById(R.id.lossReasonList);

		final ArrayList<TextTabAllParamsDT> textTabList = ReadFromDB.getTextTabList("9206", this.getResources()
				.getString(R.string.selectStopReason));

		MyTextTabListAdapter stopReasonAdapter = new MyTextTabListAdapter(this, textTabList);
		lossReasonList.setAdapter(stopReasonAdapter);

		lossReasonList.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// position indexes the same list handed to the adapter, so the spinner rows and
				// textTabList must stay in the same order.
				TextTabAllParamsDT textTabAllParamsDT = textTabList.get(position);
				lossReasonDesc = textTabAllParamsDT.getDescription();
				lossReasonCode = textTabAllParamsDT.getTabEnt();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		submitButton = findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order: card, reason, place, date. Only the first missing one sets
				// errorMessageView.
				if (cardNumberView.getText().toString().length() <= 0) {
					errorMessageView.setText(R.string.cardNumber_msg);
					cardNumberView.requestFocus();
					return;
				}

				// The value is null only while no selection callback has run yet.
				if (null == lossReasonCode) { // Loss Reason
					errorMessageView.setText(R.string.stop_reason_inq_msg);
					return;
				}

				if (lossPlaceInput.getText().toString().length() <= 0) {
					errorMessageView.setText(R.string.loss_place_inq_msg);
					lossPlaceInput.requestFocus();
					return;
				}

				if (lossDateInput.getText().toString().length() <= 0) {
					errorMessageView.setText(R.string.loss_date_inq_msg);
					return;
				}


				try {
					Intent confirmReportCardPage = new Intent(CardReport.this, CardReport.class);

					confirmReportCardPage.putExtra("cardName", cardNameView.getText().toString());
					confirmReportCardPage.putExtra("cardNum", cardNumberView.getText().toString());
					confirmReportCardPage.putExtra("shadowAccount", shadowAcc);
					confirmReportCardPage.putExtra("lossReasonDesc", lossReasonDesc);
					confirmReportCardPage.putExtra("lossDate", lossDateInput.getText().toString());
					confirmReportCardPage.putExtra("lossPlace", lossPlaceInput.getText().toString());
				} catch (Exception e) {
					e.printStackTrace();
				}


			}
		});

		clearButton = findViewById(R.id.clearBtn);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relaunches with the same intent and finishes this instance. All inputs reset,
				// but quick-action extras prefill the card again.
				startActivity(getIntent());
				finish();
			}
		});


	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled picker, another request code or a missing "DT" extra leaves the shown card
		// unchanged.
		if (resultCode == RESULT_OK && requestCode == 400) {
			if (data.getSerializableExtra("DT") != null) {
				CardsDT cardsDT = (CardsDT) data.getSerializableExtra("DT");
				cardNameView.setText(cardsDT.getCardTypeName());
				cardNumberView.setText(cardsDT.getCardNoHashed());
				shadowAcc = cardsDT.getShadowAccount();
			}
		}
	}

	/**
	 * These static helpers read or write the fields of the given instance. setDate returns the
	 * value it stores.
	 */
	public static String getShadowAccount(CardReport cardReport) {
		return cardReport.shadowAcc;
	}

	public static String getDate(CardReport cardReport) {
		return cardReport.date;
	}

	public static String setDate(CardReport cardReport, String date) {
		cardReport.date = date;
		return date;
	}

	/**
	 * Clears date first, then opens a dialog preset to tomorrow, since one day is added to today.
	 * No minimum or maximum is set, so any date can be chosen.
	 */
	public void showDatePicker(ITextView dateview) {
		date = "";
		final Calendar fromDateCalendar = Calendar.getInstance();
		fromDateCalendar.add(Calendar.DAY_OF_YEAR, 1);

		DatePickerDialog dateDialog = new DatePickerDialog(
				this, new DatePickerDialog.OnDateSetListener() {
			// The flag belongs to this listener, and each showDatePicker call creates a new one.
			// Each dialog therefore sets the date at most once.
			public boolean fired = false; // tricky boolean to avoid firing the event twice

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

				if (fired) {
					return;
				}
				fired = true;

				// The month is zero-based, so one is added. dayOfMonth 5 with monthOfYear 2 gives
				// "5/3/" followed by the year, with no zero padding.
				date = dayOfMonth + "/" + (monthOfYear + 1) + "/" +year;

				dateview.setText(CardReport.getDate(CardReport.this));
			}
		}, fromDateCalendar.get(Calendar.YEAR), fromDateCalendar.get(Calendar.MONTH),
				fromDateCalendar.get(Calendar.DATE));

		dateDialog.show();
	}

}
