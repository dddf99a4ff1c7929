/*
 * Shows a card's transactions for a date range the user picks. The filter button opens a dialog
 * with two date fields, each filled through a date picker. Confirming the dialog checks the range
 * and calls loadTransactions, which sends the card number, branch code and dates to the server
 * asynchronously. A successful reply replaces CustomListViewValuesArr, installs a new
 * MyCardsListTransactionHistory adapter and stretches the ListView to its full content height. The
 * search field filters that adapter, and tapping a row opens CardsTransactionDetails with the
 * chosen transaction.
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.ServerUrl;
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

public class CardsTransactionHistoryPeriod extends Fragment {

    public IButton filterButton;
    private IEditText searchITextView;
    private ListView list;
    public LayoutInflater layoutInflater;
    /**
     * periodText holds the from/to caption shown in periodTextView; monthYear is set by the date
     * picker to year/month with a one-based month, e.g. "2024/3".
     */
    public String periodText, monthYear;
    /**
     * Any value other than "0" makes the filter dialog's OK handler show errorMessage in an alert.
     */
    public String errorCode = "0";
    public String errorMessage = "";

    /**
     * Transactions from the last successful load; row clicks index into it by position, and each
     * successful reply replaces it rather than adding to it.
     */
    public List<TransWithMerlistType2User> CustomListViewValuesArr = new ArrayList<>();
    /**
     * Created only after a successful load, so it is null until then, which is why the search
     * watcher checks for null.
     */
    public MyCardsListTransactionHistory historyAdapter;
    public ITextView periodTextView, balanceLabel, fromDateView, toDateView;
    /**
     * Card number put into every transaction request; nothing in this class assigns it.
     */
    public String cardNumber;
    /**
     * Last date chosen in showDatePicker, as day/month/year without zero padding; it is reset to
     * empty each time a picker opens.
     */
    private String date = "";


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.card_transaction_history_number, container, false);

        layoutInflater = inflater;

        LinearLayout infoLinearLayout = view.findViewById(R.id.cardInfoActv);
        infoLinearLayout.setVisibility(View.GONE);

        searchITextView = view.findViewById(R.id.searchTextView);
        searchITextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lower-casing with the default locale lets typing in any case match, and the null
                // check covers text typed before the first successful load.
                String text = getSearchTextView(CardsTransactionHistoryPeriod.this).getText().toString()
                        .toLowerCase(Locale.getDefault());
                if (historyAdapter != null)
                    historyAdapter.filter(text);
            }
        });

        periodTextView = view.findViewById(R.id.peroidTransTV);
        balanceLabel = view.findViewById(R.id.balanchLableTV);
        balanceLabel.setVisibility(View.GONE);


        filterButton = view.findViewById(R.id.filterBtn);
        filterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Switches the button to its pressed background before opening the dialog; nothing
                // here switches it back.
                filterButton.setBackgroundResource(R.drawable.pressed_porder_button);
                filterDialog();
            }
        });


        list = (ListView) view.findViewById(R.id.listTransHistory);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // The guard keeps get(position) from running on an empty list; the whole
                // TransWithMerlistType2User goes into the Intent as a Serializable extra under the
                // key "DT".
                if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                    TransWithMerlistType2User selectedItem = CustomListViewValuesArr
                            .get(position);
                    Intent intent = new Intent(getActivity(),
                            CardsTransactionDetails.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DT", selectedItem);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }

            }
        });

        return view;
    }

    /**
     * These static accessors take the fragment as an argument, so the anonymous listeners reach
     * its private fields through it.
     */
    public static IEditText getSearchTextView(CardsTransactionHistoryPeriod fragment) {
        return fragment.searchITextView;
    }

    public static String getDate(CardsTransactionHistoryPeriod fragment) {
        return fragment.date;
    }

    /**
     * Writes value into the given fragment's date field and returns that same value.
     */
    public static String setDate(CardsTransactionHistoryPeriod date, String value) {
        date.date = value;
        return value;
    }

    public static ListView getListView(CardsTransactionHistoryPeriod fragment) {
        return fragment.list;
    }

    /**
     * Each call inflates a fresh dialog layout and points fromDateView and toDateView at its
     * fields; the dialog cannot be dismissed by tapping outside it.
     */
    public void filterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.filter_period_dialog_card, null);
        builder.setTitle(R.string.transactionsFilter);
        builder.setCancelable(false);


        fromDateView = (ITextView) dialogView
                .findViewById(R.id.fromDateET);
        fromDateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDatePicker(fromDateView);
            }
        });

        toDateView = (ITextView) dialogView
                .findViewById(R.id.toDateET);

        // When the to field is empty, it defaults to today. Calendar months are zero-based, so
        // March (2) is written as 3, e.g. 5/3/2024.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        if (toDateView.getText().length() <= 0) {
            toDateView.setText(mDay + "/" + (mMonth + 1) + "/" + mYear);
        }

        toDateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDatePicker(toDateView);
            }
        });


        builder.setView(dialogView)
                .setPositiveButton(getResources().getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Date dateA = null;
                                Date dateB = null;
                                // Nothing is loaded unless both fields have text; the dd/MM/yyyy
                                // pattern matches the day/month/year text written by the picker
                                // and by the default above.
                                if (fromDateView.getText().length() > 0 && toDateView.getText().length() > 0) {
                                    try {
                                        dateA = new SimpleDateFormat("dd/MM/yyyy").parse(fromDateView.getText().toString());
                                        dateB = new SimpleDateFormat("dd/MM/yyyy").parse(toDateView.getText().toString());
                                        // A from date later than the to date, e.g. 10/3/2024 to
                                        // 5/3/2024, shows an error and returns before the caption,
                                        // load and alerts below run.
                                        if (dateA.after(dateB)) {
                                            new AlertDialog.Builder(getActivity())
                                                    .setTitle(R.string.error)
                                                    .setMessage(R.string.invalidDateRange)
                                                    .setNegativeButton(android.R.string.ok,
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface arg0, int arg1) {
                                                                }
                                                            })
                                                    .setIcon(android.R.drawable.ic_dialog_alert).show();
                                            return;
                                        }
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    periodText = getResources().getString(R.string.from) + " " + fromDateView.getText().toString() +
                                            "  " + getResources().getString(R.string.to) + " " + toDateView.getText().toString();
                                    // loadTransactions only queues the request, so this call
                                    // returns before the reply has updated the list.
                                    loadTransactions(fromDateView.getText().toString(), toDateView.getText().toString());
                                }

                                // These steps use the list as it stands when OK is pressed; the
                                // reply handler shows the label and resizes the list again once
                                // data arrives.
                                if (CustomListViewValuesArr.size() > 0) {
                                    balanceLabel.setVisibility(View.VISIBLE);
                                }
                                periodTextView.setText(periodText);
                                getListViewSize(getListView(CardsTransactionHistoryPeriod.this));
                                if (!errorCode.equalsIgnoreCase("0")) {
                                    AlertDialog.Builder alertb = new AlertDialog.Builder(getActivity());
                                    alertb.setTitle(R.string.error);
                                    alertb.setIcon(R.drawable.img_alert);
                                    alertb.setMessage(Html.fromHtml("<u><font color='#E7492E'>" + errorMessage + "</font></u>"))
                                            .setCancelable(false)
                                            .setPositiveButton(getResources().getString(R.string.ok),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                        }
                                                    });

                                    alertb.show();
                                }
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        null);
        builder.create();
        builder.show();

    }

    /**
     * Sets the ListView's height to the sum of every row's measured height plus the dividers
     * between rows. For example, three 100px rows with a 2px divider give 300 + 2×2 = 304. Without
     * an adapter, the height is left unchanged.
     */
    public void getListViewSize(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }
        // sum the measured heights of all items
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            // Each row is built fresh, with no recycled view, and measured with unspecified size
            // so it reports its natural height.
            View listItem = myListAdapter.getView(size, null, myListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // resize the list view to show all items including dividers
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
        // print height of adapter on log
        Log.i("height of listItem:", String.valueOf(totalHeight));
    }

    /**
     * Opens a date picker that starts one day after today and writes the chosen date into the
     * given field.
     */
    public void showDatePicker(final ITextView textView) {

        date = "";
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);

        DatePickerDialog.OnDateSetListener datePickerDialog =
                new DatePickerDialog.OnDateSetListener() {
                    // i belongs to this listener, so each opened picker writes at most one date,
                    // and later onDateSet calls for the same dialog are dropped.
                    int i = 0;

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        if (i == 1) return; // ignore the duplicate event
                        i = 1;

                        // monthOfYear is zero-based, hence the +1. For example, year 2024, month
                        // 2, day 5 gives "5/3/2024" and a monthYear of "2024/3".
                        setDate(CardsTransactionHistoryPeriod.this, dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        monthYear = year + "/" + (monthOfYear + 1);
                        textView
                                .setText(getDate(CardsTransactionHistoryPeriod.this)); // set the date as the view text
                    }
                };


        DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                datePickerDialog, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpd.show(); // show the dialog
    }


    /**
     * Shows a non-cancelable progress dialog and sends the request asynchronously. Each outcome
     * (empty body, error code, exception, network failure) is handled in the callback, and every
     * path there dismisses the progress dialog.
     */
    public void loadTransactions(String fromDate, String toDate) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(
                R.string.loading));
        progressDialog.show();
        SessionManager manager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = manager.getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(getActivity());

        TransListReqDT dt = new TransListReqDT();

        // The branch code is read from the stored session details under the key "branchCode".
        String branchId = userDetails.get("branchCode");
        dt.setBranchCode(branchId);

        Log.e("122  Request>>>>>>", "actNo: ****");
        Log.e("1  Request>>>>>>",
                "CardsTransactionHistoryTab fromDate:" + fromDate);
        Log.e("1  Request>>>>>>",
                "CardsTransactionHistoryTab toDate:" + toDate);

        dt.setCardNumber(cardNumber);
        dt.setDateFrom(fromDate);
        dt.setDateTo(toDate);
        // The request passes through MyRetrofit.authMethod together with the endpoint path, and
        // the result is cast back to TransListReqDT before sending.
        TransListReqDT model = (TransListReqDT) retrofit.authMethod(dt,
                "cardsqb/transListNew", "");

        // A new Retrofit client with a Gson converter is built on every call, and
        // RestApi.transListNew makes the request.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://app.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create());

        RestApi client = builder.build().create(RestApi.class);


        Call<GenericResponse<TransactionListWithMerchintResponseNew>> call = client.transListNew(model);
        call.enqueue(new Callback<GenericResponse<TransactionListWithMerchintResponseNew>>() {
            public void onResponse(Call<GenericResponse<TransactionListWithMerchintResponseNew>> call, Response<GenericResponse<TransactionListWithMerchintResponseNew>> response) {
                try {
                    // An empty body shows the general error and dismisses the progress dialog
                    // here, because the return skips the later dismissal.
                    if (null == response.body()) {
                        CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        return;
                    }

                    Log.e("3  Request>>>>>>", "CardsTransactionHistoryTab response.body():" + response.body());
                    Log.e("3  Request>>>>>>", "CardsTransactionHistoryTab response.body():" + response.body().getErrorCode());

                    // Only the code "000" counts as success; any other code shows the server's own
                    // error message.
                    if (response.body().getErrorCode().equalsIgnoreCase("000")) {
                        // Replaces the list and creates a new adapter over it instead of updating
                        // the old adapter, so row clicks and the search filter both work on the
                        // new data.
                        CustomListViewValuesArr = response.body().getResponseData().getTransWithMerlistType2UserArray().getTransWithMerlistType2User();
                        historyAdapter = new MyCardsListTransactionHistory(
                                getActivity(), CustomListViewValuesArr);

                        getListView(CardsTransactionHistoryPeriod.this).setAdapter(historyAdapter);
                        if (CustomListViewValuesArr.size() > 0) {
                            balanceLabel.setVisibility(View.VISIBLE);
                        }
                        getListViewSize(getListView(CardsTransactionHistoryPeriod.this));
                    } else {
                        CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                }
            }


            // Network or conversion failures also dismiss the progress dialog and show the general
            // error.
            public void onFailure(Call<GenericResponse<TransactionListWithMerchintResponseNew>> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
            }
        });
    }


}
