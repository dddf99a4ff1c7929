/*
 * Lists the transactions for the card number stored under "customerNumber" in
 * SessionAccountStatement. Every onStart calls loadTransactions. It posts the session branch code,
 * that card number and selectedDate, and on code "000" replaces CustomListViewValuesArr and the
 * adapter. The filter dialog lets the user pick a start date through pickFromDate, which writes
 * selectedDate, and its OK button reloads. The search box filters the current adapter. Tapping a
 * row opens CardsTransactionDetails with the row under "DT" plus the "cardNum" and "cardName"
 * fragment arguments.
 */
package com.bratavik.mobile.creditcard;

import android.app.Activity;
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
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.transactionhistory.SessionAccountStatement;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CardsTransactionHistoryNumber extends Fragment {

    /**
     * Shown underlined in red in the alert raised when the filter dialog's OK finds no rows.
     */
    public String errorText;
    public MyCardsListTransactionHistory historyAdapter;
    public ITextView balanceLabel;
    public LayoutInflater layoutInflater;
    /**
     * Rows from the last successful load. Each load replaces the list rather than adding to it,
     * and both the row click handler and the filter dialog read it.
     */
    public List<TransWithMerlistType2User> CustomListViewValuesArr = new ArrayList<>();
    public IButton filterButton;
    public ITextView periodText;
    public ITextView fromDateText;
    public ITextView toDateText;
    /**
     * Saved in onAttach. loadTransactions uses it for the progress dialog, the session reader and
     * MyRetrofit, and the row click uses it for the intent's context.
     */
    public Activity hostActivity;
    /**
     * Start date as day/month/year without zero padding. It is cleared each time the picker opens
     * and sent as dateFrom.
     */
    public String selectedDate;
    /**
     * Year/month text written into the from-date field; only the display uses it.
     */
    public String selectedPeriod;
    private ListView list;
    private IEditText searchITextView;
    private int numOfTrans = 10;


    /**
     * Builds the period dialog on each filter tap. Only the from-date field is used; the to-date
     * field is hidden.
     */
    private void filterDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        View mView = getActivity().getLayoutInflater().inflate(R.layout.filter_period_dialog_card, null);

        alertDialogBuilder.setTitle(R.string.transactionsFilter);
        alertDialogBuilder.setCancelable(false);
        fromDateText = (ITextView) mView.findViewById(R.id.fromDateET);
        // Tapping the field opens the date picker, which sets both selectedDate and this field's
        // text.
        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromDate(fromDateText);
            }
        });
        //to date picker
        toDateText = (ITextView) mView.findViewById(R.id.toDateET);
        toDateText.setVisibility(View.GONE);
        alertDialogBuilder
                .setView(mView)
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                String label = "";
                                // An empty field leaves the label blank and skips the reload.
                                if (fromDateText.getText().length() > 0) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                    try {
                                        // The parsed value is not kept, and a ParseException is
                                        // only printed, so this never stops the reload below.
                                        sdf.parse(fromDateText.getText().toString());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    label = getResources().getString(R.string.from) + " " + fromDateText.getText().toString();
                                    // loadTransactions returns before its response arrives, so the
                                    // size checks below still see the rows from the previous load.
                                    loadTransactions(fromDateText.getText().toString());
                                } else
                                    label = "";
                                if (CustomListViewValuesArr.size() > 0) {
                                    balanceLabel.setVisibility(View.VISIBLE);
                                }
                                periodText.setText(label);
                                // With no rows, an alert shows errorText wrapped in underlined red
                                // HTML; its OK button only closes it.
                                if (CustomListViewValuesArr.size() <= 0) {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                                    alertDialogBuilder.setTitle(R.string.error);
                                    alertDialogBuilder.setIcon(R.drawable.img_alert);
                                    String sampleText = "<u><font color='#E7492E'>" + errorText + "</font></u>";
                                    alertDialogBuilder
                                            .setMessage(Html.fromHtml(sampleText))
                                            .setCancelable(false)
                                            .setPositiveButton(getResources().getString(R.string.ok),
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                        }
                                                    });
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                }

                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        null);

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.card_transaction_history_number, container, false);
        this.layoutInflater = inflater;

        searchITextView = (IEditText) rootView.findViewById(R.id.searchTextView);

        searchITextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is lower-cased with the default locale before filtering. The null
                // check skips filtering until the first successful load has created an adapter.
                String text = searchITextView.getText().toString().toLowerCase(Locale.getDefault());
                if (historyAdapter != null) {
                    historyAdapter.filter(text);
                }
            }
        });

        periodText = (ITextView) rootView.findViewById(R.id.peroidTransTV);
        // Initial label, kept until the filter dialog sets a period label.
        periodText.setText(R.string.Last5Transaction);

        balanceLabel = (ITextView) rootView.findViewById(R.id.balanchLableTV);
        filterButton = (IButton) rootView.findViewById(R.id.filterBtn);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterButton.setBackgroundResource(R.drawable.pressed_porder_button);
                filterDialog();
            }
        });

        list = (ListView) rootView.findViewById(R.id.listTransHistory);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Taps are ignored while no rows are loaded; position indexes
                // CustomListViewValuesArr directly.
                if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                    TransWithMerlistType2User tempValue =
                            CustomListViewValuesArr.get(position);
                    // The application context only names the target class; the launch goes through
                    // the fragment's startActivity.
                    Intent i = new Intent(hostActivity.getApplicationContext(), CardsTransactionDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DT", tempValue);
                    // Fragment arguments must be set because getArguments is dereferenced; a
                    // missing key falls back to an empty string.
                    i.putExtra("cardNum", getArguments().getString("cardNum", ""));
                    i.putExtra("cardName", getArguments().getString("cardName", ""));
                    i.putExtras(bundle);
                    startActivity(i);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including each return from the details screen, so the list reloads
        // each time with the current selectedDate.
        loadTransactions("4");
    }

    public void pickFromDate(final ITextView iTextView) {
        // Cleared before the picker opens, so cancelling it leaves the next load with an empty
        // start date.
        selectedDate = "";
        final Calendar c = Calendar.getInstance();
        // The picker opens on tomorrow's date by default.
        c.add(Calendar.DAY_OF_YEAR, 1);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            // There is one listener per dialog. After the first onDateSet, this flag makes every
            // later call return without changing anything.
            public boolean myBool = false;

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                if (myBool) {
                    return;
                }

                myBool = true;

                // monthOfYear is zero-based, hence the + 1. For example, dayOfMonth 5 and
                // monthOfYear 2 give "5/3/<year>" here and "<year>/3" in the field.
                selectedDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                selectedPeriod = year + "/" + (monthOfYear + 1);
                iTextView.setText(selectedPeriod);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));


        datePickerDialog.show();
    }

    /**
     * Fetches the transaction list and replaces the adapter on success. The card number sent is
     * the "customerNumber" entry of SessionAccountStatement; the list starts at the date last
     * picked in the filter, if any.
     */
    public void loadTransactions(String period) {
        // Non-cancelable and tied to hostActivity; each exit path of the callbacks dismisses it if
        // it is still showing.
        final ProgressDialog pDialog = new ProgressDialog(hostActivity);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        // The card number sent comes from the account-statement session, not from the fragment
        // arguments used for display.
        String selectedAccount = new SessionAccountStatement(getActivity()).getSessionDetails().get("customerNumber");

        HashMap<String, String> session = new SessionManager(hostActivity)
                .getSessionDetails();
        MyRetrofit retrofitObj = new MyRetrofit(hostActivity);

        TransListReqDT dt = new TransListReqDT();
        dt.setBranchCode(session.get("branchCode"));
        dt.setCardNumber(selectedAccount);
        // This is an empty string when no date has been picked since the picker was last opened.
        dt.setDateFrom(selectedDate);


        // authMethod receives dt after the branch code, card number and date are set.
        TransListReqDT encryptRequest = (TransListReqDT) retrofitObj.authMethod(dt, "cardsqb/transListWithMerchintNew", "");

        // Built on every call, with Gson conversion and no custom OkHttp client.
        Retrofit retrofitObject = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://service.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RestApi mApi = retrofitObject.create(RestApi.class);
        mApi.transListNew(encryptRequest).
                enqueue(new Callback<GenericResponse<TransactionListWithMerchintResponseNew>>() {
                    @Override
                    public void onResponse(Call<GenericResponse<TransactionListWithMerchintResponseNew>> call, Response<GenericResponse<TransactionListWithMerchintResponseNew>> response) {
                        try {


                            // A response without a body, such as one with an HTTP error status,
                            // shows the general error and stops here.
                            if (response.body() == null) {
                                CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                                return;
                            }

                            Log.e("3  Request>>>>>>", "CardsTransactionHistoryTab response.body():" + String.valueOf(response.body()));
                            Log.e("3  Request>>>>>>", "CardsTransactionHistoryTab response.body():" + response.body().getErrorCode());

                            // The success code here is "000", compared regardless of letter case;
                            // any other code shows the server's error message.
                            if (response.body().getErrorCode().equalsIgnoreCase("000")) {


                                // A null anywhere in this chain throws and is handled by the
                                // catch, which closes the dialog and shows an error.
                                CustomListViewValuesArr = response.body().getResponseData()
                                        .getTransWithMerlistType2UserArray()
                                        .getTransWithMerlistType2User();

                                // A new adapter replaces the old one, and search text already in
                                // the box is not reapplied to it.
                                historyAdapter = new MyCardsListTransactionHistory(getActivity(), CustomListViewValuesArr);
                                list.setAdapter(historyAdapter);
                                // The balance label is made visible here and in the filter dialog;
                                // nothing in this class hides it again.
                                if (CustomListViewValuesArr.size() > 0) {
                                    balanceLabel.setVisibility(View.VISIBLE);
                                }
                            } else {
                                CustomDialog.showDialogError(getActivity(),
                                        response.body().getErrorMessage());
                            }

                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            // getString needs the fragment to be attached, so the error dialog is
                            // skipped once it has been detached, while the progress dialog still
                            // closes.
                            if (isAdded())
                                CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                        }
                    }

                    @Override
                    public void onFailure(Call<GenericResponse<TransactionListWithMerchintResponseNew>> call, Throwable t) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        if (isAdded())
                            CustomDialog.showDialogError(getActivity(),
                                    getString(R.string.generalError));
                    }
                });

    }
}
