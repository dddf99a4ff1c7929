/*
 * Shows the accounts a card can be settled from and returns the tapped one to the calling screen.
 * onCreate reads the intent extras and starts RetrieveCardSettlementAccounts, which builds a
 * request from session details and the card and company extras, posts it, and parses the JSON
 * reply off the UI thread. onPostExecute then fills CustomListViewValuesArr and the card fields,
 * and binds the adapter. The click listener reads that same list and those fields, puts them in a
 * result intent and finishes the activity.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyAccountListCommonAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestClient;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.account.debit.AccountPickerCardRespDT;
import com.bratavik.ws.datatransfer.settlement.CreditCardSetReqDT;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.simple.parser.JSONParser;

public class AccountsListCardSettlement extends TemplateMng
{
	public AccountsListCardSettlement()
	{
		super(R.layout.account_list_activity, R.string.Page_title_accountList);
	}

	/**
	 * Backs the list adapter, so a row index in the click listener is an index into this list. It
	 * is filled only in setListData.
	 */
	public ArrayList<AccountPickerDT> CustomListViewValuesArr = new ArrayList<AccountPickerDT>();
	public ListView accountListView;
	public MyAccountListCommonAdapter accountAdapter;
	private int positionFrom;
	public SessionManager sessionManager;
	public HashMap<String, String> sessionDetails;
	private String method = "";
	private String calledFrom = "";
	private String link = "";
	private String cardNum = "";
	private String cardNumHide = "";
	private String companyName = "";
	private String cardLimit = "";
	private String balance = "";

	/**
	 * Starts at -1, but onCreate replaces it with the "position" extra, or -2 when that extra is
	 * absent.
	 */
	private int position = -1;
	public JSONParser jsonParser = new JSONParser();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		link = getIntent().getStringExtra("Link");
		method = getIntent().getStringExtra("Method");
		// -2 means the caller sent no "positionFrom" extra. The click listener relies on this to
		// decide whether to send a position back.
		positionFrom = getIntent().getIntExtra("positionFrom", -2);
		position = getIntent().getIntExtra("position", -2);
		// The task can start before accountListView is assigned, because onPostExecute runs on the
		// UI thread only after onCreate has returned.
		new RetrieveCardSettlementAccounts().execute();
		accountListView = (ListView) findViewById(R.id.accountListView);

		accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long arg3)
			{
				AccountPickerDT object = CustomListViewValuesArr.get(position);

				Intent passValueIntent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("DT", object);

				passValueIntent.putExtras(bundle);
				passValueIntent.putExtra("AccountNumber", object.getAccountNumber());
				passValueIntent.putExtra("cardNumHide", cardNumHide);
				passValueIntent.putExtra("cardLimit", cardLimit);
				passValueIntent.putExtra("companyName", companyName);
				passValueIntent.putExtra("balance", balance);

				if(positionFrom != -2)
				{
					// Here position is the tapped row index from the listener parameter, not the
					// field.
					passValueIntent.putExtra("positionFrom", position);
				}

				setResult(RESULT_OK, passValueIntent);
				finish();
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
	}

	public AccountPickerCardRespDT getAccountListForCard(CreditCardSetReqDT accountRetRqstDT, String link)
	{
		// Instantiate a RestClient object to communicate with the server
		RestClient client = new RestClient("https://mobile.bank.example/mobile-banking-v24-2/" + link);

		// The single form parameter carries the value from MyRetrofit.authMethod for this request,
		// serialized to JSON by Gson.
		client.AddParam("getAccountCreditCard", "" + new Gson().toJson((new MyRetrofit(this)).authMethod(accountRetRqstDT, link, accountRetRqstDT.getFunctionName())));

		client.AddHeader("Content-type", "application/json; charset=windows-1256");
		try
		{
			client.Execute(RestClient.RequestMethod.POST);
		}
		catch (Exception e)
		{
			// A failed request yields null, which the caller treats as no data.
			e.printStackTrace();
			return null;
		}
		String json = client.getResponse();
		// A blank body is reported as null, like a failed request, so onPostExecute shows the
		// connection error.
		if (json == null || json.trim().isEmpty())
		{
			return null;
		}
		return getAccountListForCard(json);
	}

	public AccountPickerCardRespDT getAccountListForCard(String json)
	{
		Gson gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(json));
		// Lenient mode lets Gson accept JSON that strict parsing would reject, such as unquoted
		// names.
		reader.setLenient(true);
		// An empty response body parses to null, which callers must check for.
		return gson.fromJson(reader, AccountPickerCardRespDT.class);
	}

	public void setListData(AccountPickerCardRespDT dt)
	{
		List<AccountDT> dtList = dt.getAccountPickerList();
		AccountPickerDT objectItem = null;
		for (int i = 0; i < dtList.size(); i++)
		{
			// The cast requires each AccountDT in the response to be an AccountPickerDT at
			// runtime, or a ClassCastException is thrown.
			objectItem = (AccountPickerDT) dtList.get(i);
			CustomListViewValuesArr.add(objectItem);
		}
		if(getIntent().getExtras().getBoolean("ToAccountSelected"))
		{
			if(positionFrom >= 0)
			{
				// Removes by index, since positionFrom is an int. For example, positionFrom 1
				// drops the second account, so the account already chosen elsewhere cannot be
				// picked again.
				CustomListViewValuesArr.remove(positionFrom);
			}
		}
	}

	public class RetrieveCardSettlementAccounts extends AsyncTask<Void, Integer, AccountPickerCardRespDT>
	{
		public ProgressDialog progressDialog;

		@Override
		public AccountPickerCardRespDT doInBackground(Void... arg0)
		{
			AccountPickerCardRespDT accountPickerRespDt = new AccountPickerCardRespDT();
			try
			{
				sessionManager = new SessionManager(getApplicationContext());
				sessionDetails = sessionManager.getSessionDetails();
				CreditCardSetReqDT accountPickerReqDt = new CreditCardSetReqDT();
				accountPickerReqDt.setLang(sessionDetails.get("language"));
				accountPickerReqDt.setClientId(sessionDetails.get("clientID"));
				accountPickerReqDt.setCustomerNo(sessionDetails.get("customerNumber"));
				accountPickerReqDt.setBranchCode(sessionDetails.get("branchCode"));
				accountPickerReqDt.setCard(getIntent().getStringExtra("cardNumber"));
				accountPickerReqDt.setCompanyCode(getIntent().getStringExtra("companyCode"));
				new MyRetrofit(AccountsListCardSettlement.this);
				accountPickerRespDt = getAccountListForCard(accountPickerReqDt, "creditCartSettlement/getAccountCreditCard");
				if (accountPickerRespDt != null)
				{
					LogoutService.kickedOut(AccountsListCardSettlement.this, accountPickerRespDt.getErrorCode(), accountPickerRespDt.getErrorMessage());
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				LogoutService.kickedOut(AccountsListCardSettlement.this);
			}
			return accountPickerRespDt;
		}

		@Override
		public void onPostExecute(AccountPickerCardRespDT accountPickerRespDt)
		{
			super.onPostExecute(accountPickerRespDt);
			if(accountPickerRespDt != null)
			{
				setListData(accountPickerRespDt);
				// A missing masked card number becomes "" so the result intent never carries null
				// for it.
				cardNumHide = accountPickerRespDt.getCardNumHide() != null ? accountPickerRespDt.getCardNumHide() : "";
				cardLimit = accountPickerRespDt.getCardLimit();
				companyName = accountPickerRespDt.getCardType();
				// Trims a present balance; a null balance stays null.
				balance = accountPickerRespDt.getBalance() != null ? accountPickerRespDt.getBalance().trim() : accountPickerRespDt.getBalance();
			}
			else
			{
				CustomDialog.showDialogError(AccountsListCardSettlement.this, getString(R.string.connectionError));
			}
			// The adapter is bound in both branches, so after an error the list is shown empty.
			accountAdapter = new MyAccountListCommonAdapter(AccountsListCardSettlement.this, CustomListViewValuesArr);
			accountListView.setAdapter(accountAdapter);
			// Dismisses the dialog created in onPreExecute, which runs on the UI thread before
			// doInBackground starts.
			progressDialog.dismiss();
		}

		@Override
		public void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = new ProgressDialog(AccountsListCardSettlement.this);
			progressDialog.setMessage(getResources().getString(R.string.loading));
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
}
