/*
 * Runs a screen for paying off a credit card from an account. On create it starts
 * RetrieveCreditCardList, which reads session details off the UI thread. It then posts a request
 * through getCreditCardSettlements and fills the card spinner with the parsed list, with a hint
 * entry added first. Choosing a card copies that card's fields into activity fields. The account
 * picker and the submit button read those fields later, so a card must be chosen before the
 * account picker opens. The picker's answer comes back through onActivityResult under request code
 * 100, and submit passes everything to the confirmation screen.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyCreditCardListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestClient;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.settlement.CreditCardListSetRespDT;
import com.bratavik.ws.datatransfer.settlement.CreditCardSettlementDT;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.simple.parser.JSONParser;

public class CreditCardSettlement extends TemplateMng {

	private Spinner creditCardSpinner;
	private LinearLayout cardDetailsLay;
	public ITextView cardTypeTView, balanceTView, cardLimitTView, cardNumTView;

	private IButton submitCreditCardSettlement, clear_btn;
	private ITextView accountNameTView, accountNumberTView, errorMessagesTxt;
	private IEditText creditAmount;
	/**
	 * These stay null until filled: cardNum, cardNumHashed, cardName, companyCode, cardLimit and
	 * currencyDesc come from the spinner selection, while companyNameStr and balance come from the
	 * account picker result.
	 */
	private String companyNameStr, cardNum, cardNumHashed, cardName, companyCode, cardLimit, balance, currencyDesc;

	/**
	 * Handles only the account picker started with request code 100; any other code or a non-OK
	 * result leaves the screen unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 100) {
				// The chosen account arrives as a serialized AccountPickerDT under extra "DT"; its
				// English description and number fill the account views.
				if (data.getSerializableExtra("DT") != null) {
					accountDT = (AccountPickerDT) data.getSerializableExtra("DT");
					accountNameTView.setText(accountDT.getDesEng());
					accountNumberTView.setText(accountDT.getAccountNumber());

					// companyName and balance are overwritten only when present in the result, so
					// a value from an earlier pick stays if the extra is missing.
					if (data.getStringExtra("companyName") != null) {
						companyNameStr = data.getStringExtra("companyName");
					}

					if (data.getStringExtra("balance") != null) {
						balance = data.getStringExtra("balance");
					}
					cardTypeTView.setText(companyNameStr);
					balanceTView.setText(balance);

				}
			}
		}
	}

	// Creating AccountPickerDT object for setting the data to screen
	private AccountPickerDT accountDT;

	public JSONParser jsonParser = new JSONParser();

	/**
	 * Spinner positions map one to one onto this list once onPostExecute has filled it: if the
	 * server returns two cards, the list holds three entries and position 1 is the first real
	 * card.
	 */
	public ArrayList<CreditCardSettlementDT> creditCardSettlements = new ArrayList<CreditCardSettlementDT>();

	public CreditCardSettlement() {
		// Passes this screen's layout and title resource ids to the superclass constructor.
		super(R.layout.credit_card_settlement, R.string.Page_title_credit_card_settlements);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		creditCardSpinner = (Spinner) findViewById(R.id.creditCardList);
		errorMessagesTxt = (ITextView) findViewById(R.id.errorMessagesTxt);
		cardDetailsLay = (LinearLayout) findViewById(R.id.cardDetailsLay);

		cardTypeTView = (ITextView) findViewById(R.id.cardTypeTV);
		cardLimitTView = (ITextView) findViewById(R.id.cardLimitTV);
		cardNumTView = (ITextView) findViewById(R.id.cardNumTV);
		balanceTView = (ITextView) findViewById(R.id.balanceTV);

		// The fetch runs before the listener is attached; until it completes the list is empty, so
		// the size check below ignores any early selection event.
		new RetrieveCreditCardList().execute();
		creditCardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// Every selection, the hint entry included, copies its fields into the activity
				// fields that the submit and account clicks read.
				if (creditCardSettlements != null && creditCardSettlements.size() > 0) {
					cardNum = creditCardSettlements.get(position).getCard();
					cardNumHashed = creditCardSettlements.get(position).getCardNoHashed();
					cardName = creditCardSettlements.get(position).getCardName();
					companyCode = creditCardSettlements.get(position).getCompCode();
					cardLimit = creditCardSettlements.get(position).getCardLimit();
					currencyDesc = creditCardSettlements.get(position).getCurrencyDesc();

					Log.e("EEEEE DEV>>>", "" + creditCardSettlements.get(position).toString());

					// Position 0 is the hint entry, so details show only for a real card that
					// carries a card number.
					if (position > 0 && cardNum != null) {
						cardNumTView.setText(cardNumHashed == null ? "" : cardNumHashed);
						cardLimitTView.setText(cardLimit == null ? "" : cardLimit);
						cardDetailsLay.setVisibility(LinearLayout.VISIBLE);
					} else {
						cardDetailsLay.setVisibility(LinearLayout.GONE);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
				// The details panel is hidden when nothing is selected, matching the hint-entry
				// case.
				cardDetailsLay.setVisibility(LinearLayout.GONE);

			}
		});

		accountNameTView = (ITextView) findViewById(R.id.accountNameTView);
		accountNumberTView = (ITextView) findViewById(R.id.accountNumberTView);
		LinearLayout accountLay = (LinearLayout) findViewById(R.id.accountLay);
		// onclick the accountLay
		accountLay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The picker opens only after a real card (position above 0) is chosen, because it
				// needs cardNumber and companyCode to ask for matching accounts.
				if (creditCardSpinner.getSelectedItem() != null
						&& creditCardSpinner.getSelectedItemPosition() > 0) {

					Intent i = new Intent(getApplicationContext(), AccountsListCardSettlement.class);
					Log.e("!!!!!!!!EEEEE DEV>>>", "cardNum set: " + (cardNum != null));
					Log.e("!!!!!!!!EEEEE DEV>>>", "companyCode:" + companyCode);
					i.putExtra("cardNumber", cardNum);
					i.putExtra("companyCode", companyCode);
					i.putExtra("Link", "creditCartSettlement/getAccountCreditCard");
					i.putExtra("Method", "getAccountCreditCard");
					// Request code 100 must match the check in onActivityResult, or the chosen
					// account is never shown.
					startActivityForResult(i, 100);
				} else {
					errorMessagesTxt.setText(R.string.cardNumber_msg);
				}
			}
		});

		creditAmount = (IEditText) findViewById(R.id.creditAmount);

		submitCreditCardSettlement = (IButton) findViewById(R.id.submitCreditCardSettlement);
		submitCreditCardSettlement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// check if mandatories filled or not
				System.out.println("companyCode:" + companyCode);
				System.out.println("companyName:" + companyNameStr);
				System.out.println("cardNum:" + cardNum);
				System.out.println("cardName:" + cardName);
				System.out.println("accountNum:" + accountNumberTView.getText().toString());
				System.out.println("amount:" + creditAmount.getText().toString());
				System.out.println("**********************");

				// check mandatories
				if (cardNum == null) {
					errorMessagesTxt.setText(R.string.creditCardMandatory);
					CustomDialog.showDialogFields(CreditCardSettlement.this, R.string.creditCardMandatory);
				} else if (accountNumberTView.getText().length() <= 0) {
					errorMessagesTxt.setText(R.string.accountNumberMandatory);
					CustomDialog.showDialogFields(CreditCardSettlement.this, R.string.accountNumberMandatory);
				} else if (creditAmount.getText().length() <= 0) {
					errorMessagesTxt.setText(R.string.amountMandatory);
					CustomDialog.showDialogFields(CreditCardSettlement.this, R.string.amountMandatory);
					creditAmount.setFocusable(true);
					creditAmount.requestFocus();
				} else {
					// if everything is normal
					// Go to the confirmation page.
					Intent i = new Intent(getApplicationContext(), CreditCardSettlementConf.class);
					i.putExtra("accountName", accountNameTView.getText().toString());
					i.putExtra("accountNum", accountNumberTView.getText().toString());
					i.putExtra("cardNum", cardNum);
					i.putExtra("cardName", cardName);
					i.putExtra("amount", creditAmount.getText().toString());
					i.putExtra("companyCode", companyCode);
					i.putExtra("currencyDesc", currencyDesc);
					i.putExtra("companyName", companyNameStr);
					i.putExtra("balance", balance);
					startActivity(i);
				}

			}
		});

		clear_btn = (IButton) findViewById(R.id.clear_btn);
		clear_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// clear page
				Intent i = new Intent(getApplicationContext(), CreditCardSettlement.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			}
		});

	}// end onCreat

	/**
	 * Loads the card list: a progress dialog shows before the work, the request runs in
	 * doInBackground, and onPostExecute fills the spinner on the UI thread.
	 */
	public class RetrieveCreditCardList extends AsyncTask<Void, Integer, CreditCardListSetRespDT> {
		public ProgressDialog progressDialog;
		public SessionManager sessionManager;
		public HashMap<String, String> sessionDetails;

		/**
		 * The constructor is private, so only the enclosing activity creates this task.
		 */
		private RetrieveCreditCardList() {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(CreditCardSettlement.this);
			progressDialog.setMessage(CreditCardSettlement.this.getResources().getString(R.string.loading));
			// The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		public CreditCardListSetRespDT doInBackground(Void... params) {

			// Starts as an empty response object, which is what gets returned if any step in the
			// try block throws.
			CreditCardListSetRespDT responseSet = new CreditCardListSetRespDT();
			try {
				sessionManager = new SessionManager(getApplicationContext());
				sessionDetails = sessionManager.getSessionDetails();
				RequestCommonDT reqCommonDT = new RequestCommonDT();
				// Language, customer number and client id are taken from the stored session under
				// these keys.
				reqCommonDT.setLang(sessionDetails.get("language"));
				reqCommonDT.setCustomerNo(sessionDetails.get("customerNumber"));
				reqCommonDT.setClientId(sessionDetails.get("clientID"));

				new MyRetrofit(CreditCardSettlement.this);
				responseSet = getCreditCardSettlements(reqCommonDT, "creditCartSettlement/getCreditCardList");
			} catch (Exception e) {
				e.printStackTrace();
			}

			return responseSet;
		}

		@Override
		public void onPostExecute(CreditCardListSetRespDT result) {
			super.onPostExecute(result);
			// Replaces the whole list with the server's cards, then inserts a hint entry at index
			// 0 that shows the card-number hint text and an empty name.
			creditCardSettlements = result.getCreditCardSettlementList();
			CreditCardSettlementDT cardSet = new CreditCardSettlementDT();
			cardSet.setCardNoHashed(getResources().getString(R.string.hintCardNum));
			cardSet.setCardName("");
			creditCardSettlements.add(0, cardSet);
			// The adapter is built after the hint insert, so position 0 in the spinner is always
			// the hint.
			creditCardSpinner.setAdapter(new MyCreditCardListAdapter(CreditCardSettlement.this, creditCardSettlements));
			progressDialog.dismiss();
		}
	}

	/**
	 * Parses the response body with Gson through a lenient JsonReader, which accepts JSON that a
	 * strict reader would reject.
	 */
	public CreditCardListSetRespDT getCreditCardList(String body) {

		Gson gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(body));
		reader.setLenient(true);

		return gson.fromJson(reader, CreditCardListSetRespDT.class);
	}

	/**
	 * Builds a client for the endpoint path given in link and sends the request as a single
	 * parameter named getCreditCardList. That parameter holds the JSON of authMethod's result for
	 * the common request.
	 */
	public CreditCardListSetRespDT getCreditCardSettlements(RequestCommonDT reqCommonDT, String link) {
		RestClient rClient = new RestClient("https://www.mobilebanking.example/mobile-banking-v24-2/" + link);
		Gson gson = new Gson();

		MyRetrofit myRetrofit = new MyRetrofit(CreditCardSettlement.this);

		rClient.AddParam("getCreditCardList",
				"" + gson.toJson(myRetrofit.authMethod(reqCommonDT, link, reqCommonDT.getFunctionName())));

		rClient.AddHeader("Content-type", "application/json; charset=windows-1256");

		// A failed POST is only printed; parsing still goes ahead on whatever getResponse returns.
		try {
			rClient.Execute(RestClient.RequestMethod.POST);
		} catch (Exception e) {
			e.printStackTrace();
		}

		CreditCardListSetRespDT creditCardListRespDT;

		creditCardListRespDT = getCreditCardList(rClient.getResponse());

		return creditCardListRespDT;
	}

}// end class
