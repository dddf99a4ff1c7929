/*
 * Shows a card's transactions for a user-chosen date range and lets the user search the results
 * and open any row. onCreate reads the card extras from the Intent and wires the search box,
 * filter button and list. The filter button opens filterDialog, whose date fields use pickDate.
 * Its OK button checks the range and calls loadTransactions, which posts the request and, on
 * success, replaces CustomListViewValuesArr, installs a new adapter and resizes the list through
 * setListViewHeight. The search box and row clicks then work on that adapter and array.
 */
package com.bratavik.mobile.creditcard;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.TransListReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer.TransWithMerlistType2User;
import com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer.TransactionListWithMerchintResponseNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CardsTransactionHistoryPeriodAct extends TemplateMng {

	public IButton filterButton;

	public String monthYear;
	public String errorCode = "0", errorMessage = "", shadowAccount, cardName;
	public ITextView fromDateView, toDateView, balanceLabel,
			periodTextView, cardNumView, cardTypeView;

	public MyCardsListTransactionHistory listAdapter;
	private ListView list;
	public String periodText;

	public List<TransWithMerlistType2User> CustomListViewValuesArr = new ArrayList<TransWithMerlistType2User>();
	private IEditText searchITextView;
	private String date = "";

	/**
	 * Hands the screen's layout and title string resources to the TemplateMng base, which is
	 * expected to build the view before onCreate looks up its widgets.
	 */
	public CardsTransactionHistoryPeriodAct() {
		super(R.layout.card_transaction_history_number,
				R.string.Page_title_cardTransHistory);
	}

	/**
	 * Opens a date picker and writes the chosen day into dateTextView as d/M/yyyy with no zero
	 * padding; the filter dialog later parses that text with dd/MM/yyyy, whose numeric fields also
	 * accept single digits.
	 */
	public void pickDate(final ITextView dateTextView) {
		date = "";
		Calendar mcurrentDate = Calendar.getInstance();
		// The picker starts on tomorrow's date, so at the end of a month or year it rolls into the
		// next one.
		mcurrentDate.add(Calendar.DAY_OF_YEAR, 1);
		int maxYear = mcurrentDate.get(Calendar.YEAR);
		int maxMonth = mcurrentDate.get(Calendar.MONTH);
		int maxDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog mDatePicker = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					// Each call builds a new listener, so this flag lets the text be written at
					// most once per dialog even if onDateSet is called more than once.
					private boolean fired = false;

					public void onDateSet(DatePicker datepicker, int year,
							int month, int day) {
						if (fired) { // fire only once
							return;
						}
						fired = true;
						// DatePicker months are zero-based, so the third month arrives as 2 and is
						// written as 3.
						date = day + "/" + (month + 1) + "/"
								+ year;
						monthYear = year + "/" + (month + 1);
						dateTextView.setText(date);
					}
				}, maxYear, maxMonth, maxDay);
		mDatePicker.show();

	}

	/**
	 * Makes the list tall enough to show every row at once by measuring each one, so the ListView
	 * does not scroll on its own inside its parent.
	 */
	public void setListViewHeight(ListView list) {
		ListAdapter mListAdapter = list.getAdapter();
		if (mListAdapter == null) {
			// when adapter is null
			return;
		}
		int height = 0;
		final int count = mListAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View item = mListAdapter.getView(i, null, list);
			// Measure specs of 0 are UNSPECIFIED, so each row reports its natural height
			// regardless of the list's width.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = list.getLayoutParams();
		int mCount = (mListAdapter.getCount() - 1);
		// Dividers sit only between rows: three rows of 100 px with a 2 px divider give 300 + 2 ×
		// 2 = 304.
		params.height = height + (list.getDividerHeight() * (mCount));
		list.setLayoutParams(params);
		Log.i("height of listItem:", String.valueOf(height));
	}

	/**
	 * Posts a transaction-list request for the card in shadowAccount and the given d/M/yyyy dates,
	 * then fills the list when the reply arrives. A non-cancelable progress dialog blocks the
	 * screen until the callback runs.
	 */
	public void loadTransactions(final String dateFrom, final String dateTo) {

		final ProgressDialog progressDialog = new ProgressDialog(
				CardsTransactionHistoryPeriodAct.this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		// The branch code comes from the stored session; the card number is the shadowAccount
		// extra read in onCreate, so this must run after onCreate.
		HashMap<String, String> user = new SessionManager(
				CardsTransactionHistoryPeriodAct.this).getSessionDetails();
		MyRetrofit myRetrofit = new MyRetrofit(CardsTransactionHistoryPeriodAct.this);
		TransListReqDT periodeDTRequest = new TransListReqDT();
		periodeDTRequest.setBranchCode(user.get("branchCode"));
		periodeDTRequest.setCardNumber(shadowAccount);
		periodeDTRequest.setDateFrom(dateFrom);
		periodeDTRequest.setDateTo(dateTo);

		// The request is passed through myRetrofit.authMethod with the endpoint path, and the
		// object it returns, not periodeDTRequest, is what gets sent.
		TransListReqDT authRequest = (TransListReqDT) myRetrofit.authMethod(periodeDTRequest, "cardsqb/transListNew", "");
		RestApi service = new Retrofit.Builder().baseUrl(ServerUrl.of("https://mobile.example/mobile-banking-v24-2/"))
				.addConverterFactory(GsonConverterFactory.create()).build().create(RestApi.class);
		Call<GenericResponse<TransactionListWithMerchintResponseNew>> call = service.transListNew(authRequest);

		// Retrofit runs these callbacks on the Android main thread, so they may touch views
		// directly. Every branch dismisses the progress dialog.
		call.enqueue(new Callback<GenericResponse<TransactionListWithMerchintResponseNew>>() {
						 @Override
						 public void onResponse(
								 Call<GenericResponse<TransactionListWithMerchintResponseNew>> call,
								 Response<GenericResponse<TransactionListWithMerchintResponseNew>> response) {

							 try {
								 TransactionListWithMerchintResponseNew periodeListResponseDT;
								 if (response.body() == null) {
									 CustomDialog.showDialogError(CardsTransactionHistoryPeriodAct.this, getString(R.string.generalError));
									 if (progressDialog.isShowing()) {
										 progressDialog.dismiss();
									 }
									 return;
								 }
								 // Only error code "000" counts as success; any other code shows
								 // the server's own message and leaves the current list unchanged.
								 if (response.body().getErrorCode().equalsIgnoreCase("000")) {
									 periodeListResponseDT = response.body().getResponseData();

									 // Replaces the shared array, so row clicks in onCreate and
									 // the size check in filterDialog see the new data.
									 CustomListViewValuesArr = periodeListResponseDT.getTransWithMerlistType2UserArray().getTransWithMerlistType2User();

									 listAdapter = new MyCardsListTransactionHistory(CardsTransactionHistoryPeriodAct.this, CustomListViewValuesArr);
									 getListView(CardsTransactionHistoryPeriodAct.this).setAdapter(listAdapter);
									 balanceLabel.setVisibility(CustomListViewValuesArr.size() > 0 ? View.VISIBLE : View.GONE);
									 setListViewHeight(getListView(CardsTransactionHistoryPeriodAct.this));
								 } else
									 CustomDialog.showDialogError(CardsTransactionHistoryPeriodAct.this, response.body().getErrorMessage());
								 if (progressDialog.isShowing())
									 progressDialog.dismiss();
							 } catch (Exception e) {
								 e.printStackTrace();
								 CustomDialog.showDialogError(CardsTransactionHistoryPeriodAct.this, getString(R.string.generalError));
								 if (progressDialog.isShowing())
									 progressDialog.dismiss();
							 }
						 }

						 @Override
						 public void onFailure(
								 Call<GenericResponse<TransactionListWithMerchintResponseNew>> call,
								 Throwable t) {
							 if (progressDialog.isShowing()) {
								 progressDialog.dismiss();
							 }
							 Log.e("  onFailure>>>>>>", "ERROR:" + t.getMessage());
							 CustomDialog.showDialogError(CardsTransactionHistoryPeriodAct.this, getString(R.string.generalError));
						 }
					 }

		);


	}

	/**
	 * Static accessors give the anonymous listeners access to the private list and search field.
	 */
	private static ListView getListView(CardsTransactionHistoryPeriodAct activity) {
		return activity.list;
	}

	private static IEditText getSearchField(CardsTransactionHistoryPeriodAct activity) {
		return activity.searchITextView;
	}


	/**
	 * Builds a fresh filter dialog each time, so fromDateView and toDateView always point at the
	 * latest dialog's fields. The to-date is pre-filled with today, and the from-date starts
	 * empty.
	 */
	public void filterDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();

		View dialogLayout = inflater.inflate(R.layout.filter_period_dialog_card,
				null);
		builder.setTitle(R.string.transactionsFilter);
		builder.setCancelable(false);

		fromDateView = (ITextView) dialogLayout.findViewById(R.id.fromDateET);
		fromDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pickDate(fromDateView);
			}
		});

		final Calendar dateTime = Calendar.getInstance();
		int year = dateTime.get(Calendar.YEAR);
		int month = dateTime.get(Calendar.MONTH);
		int day = dateTime.get(Calendar.DATE);

		toDateView = (ITextView) dialogLayout.findViewById(R.id.toDateET);
		if (toDateView.getText().length() <= 0) {
			toDateView.setText(new StringBuilder().append(day).append("/")
					.append((month + 1)).append("/").append(year));
		}
		toDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pickDate(toDateView);
			}
		});

		builder.setView(dialogLayout)
				.setPositiveButton(
						getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {
								// The request is sent only when both dates are filled. Equal dates
								// pass the check; a from-date after the to-date shows an alert and
								// stops here.
								if (fromDateView.getText().length() > 0
										&& toDateView.getText().length() > 0) {
									// validate from date little to to date
									SimpleDateFormat sdf = new SimpleDateFormat(
											"dd/MM/yyyy");
									Date dateFrom;
									try {
										dateFrom = sdf.parse(fromDateView
												.getText().toString());
										Date dateTo = sdf.parse(toDateView
												.getText().toString());
										if (dateFrom.after(dateTo)) {
											new AlertDialog.Builder(
													CardsTransactionHistoryPeriodAct.this)
													.setTitle(R.string.error)
													.setMessage(
															R.string.invalidDateRange)
													.setNegativeButton(
															android.R.string.ok,
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	// do
																	// nothing
																}
															})
													.setIcon(
															android.R.drawable.ic_dialog_alert)
													.show();
											return;
										}
									} catch (ParseException e) {
										e.printStackTrace();
									}

									periodText = getResources().getString(R.string.from)
											+ " "
											+ fromDateView.getText().toString()
											+ "  "
											+ getResources().getString(R.string.to)
											+ " "
											+ toDateView.getText().toString();

									loadTransactions(fromDateView.getText().toString(), toDateView.getText().toString());

								}

								// loadTransactions only queues the request, so these steps run
								// against the list loaded by the previous search. The success
								// callback repeats the visibility and height update once new data
								// arrives.
								if (CustomListViewValuesArr.size() > 0) {
									balanceLabel.setVisibility(View.VISIBLE);
								}

								periodTextView.setText(periodText);
								setListViewHeight(getListView(CardsTransactionHistoryPeriodAct.this));

								// show error message
								if (!errorCode.equalsIgnoreCase("0")) {
									// When errorCode holds anything other than "0", errorMessage
									// is shown underlined in red through Html.fromHtml.
									AlertDialog.Builder builder;
									builder = new AlertDialog.Builder(
											CardsTransactionHistoryPeriodAct.this);
									builder.setTitle(R.string.error);
									builder.setIcon(R.drawable.img_alert);
									// show error
									builder.setMessage(
											Html.fromHtml("<u><font color='#E7492E'>" + errorMessage + "</font></u>"))
											.setCancelable(false)
											.setPositiveButton(
													getResources().getString(R.string.ok),
													new DialogInterface.OnClickListener() {
														public void onClick(
																DialogInterface dialog,
																int id) {
															// do nothing
														}
													});
									AlertDialog alert = builder.create();
									alert.show();
								}
							}
						})
				.setNegativeButton(getResources().getString(R.string.cancel),
						null);

		AlertDialog dialog = builder.create();
		dialog.show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Intent must carry shadowAccount, hashCardNum, cardTypeProgram and cardName. Only
		// shadowAccount is used in the request; the others are for display and for the details
		// screen.
		Intent intent = getIntent();
		shadowAccount = intent.getStringExtra("shadowAccount");
		Log.e("1  Request>>>>>>", "CardsTransactionHistoryTab shadowAccount set: " + (shadowAccount != null));

		cardNumView = ((ITextView) findViewById(R.id.cardNumTxt));
		cardTypeView = ((ITextView) findViewById(R.id.cardTypeProgramTxt));

		cardNumView.setText(getIntent().getStringExtra("hashCardNum"));
		cardTypeView.setText(getIntent().getStringExtra("cardTypeProgram"));
		cardName = getIntent().getStringExtra("cardName");

		searchITextView = ((IEditText) findViewById(R.id.searchTextView));
		searchITextView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Matching is lowercased with the default locale; before the first load there is
				// no adapter, so typing has no effect.
				String text = getSearchField(CardsTransactionHistoryPeriodAct.this).getText().toString().toLowerCase(Locale.getDefault());
				if (listAdapter != null)
					listAdapter.filter(text);
			}
		});
		periodTextView = ((ITextView) findViewById(R.id.peroidTransTV));
		balanceLabel = ((ITextView) findViewById(R.id.balanchLableTV));
		balanceLabel.setVisibility(View.GONE);

		filterButton = ((IButton) findViewById(R.id.filterBtn));
		filterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The pressed background stays set after the dialog closes.
				filterButton.setBackgroundResource(R.drawable.pressed_porder_button);
				filterDialog();
			}
		});

		list = findViewById(R.id.listTransHistory);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long id) {

				// Opens the details screen for the tapped row. The row index is used directly as
				// the index into CustomListViewValuesArr, and nothing happens while the array is
				// empty.
				TransWithMerlistType2User tempValues = null;
				if (CustomListViewValuesArr != null
						&& CustomListViewValuesArr.size() > 0) {
					tempValues = CustomListViewValuesArr.get(position);
					Intent i = new Intent(CardsTransactionHistoryPeriodAct.this,
							CardsTransactionDetails.class);
					Bundle bundle = new Bundle();
					Log.e("1  Request>>>>>>", "getMerchantName :" + tempValues.getMerchantName());

					// putSerializable requires TransWithMerlistType2User to be Serializable; the
					// details screen reads it back under the key "DT".
					bundle.putSerializable("DT", tempValues);
					i.putExtra("cardNum", cardNumView.getText().toString());
					i.putExtra("cardName", cardName);
					i.putExtras(bundle);
					startActivity(i);
				}
			}
		});
	}

}
