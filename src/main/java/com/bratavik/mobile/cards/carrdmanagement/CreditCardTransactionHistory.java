/*
 * Lists a credit card's transactions for a date range and can open the detail screen for one of
 * them. onCreate reads the card number, holder name and expiry from the launching intent and sets
 * the range from one month back through today. It loads at once if the range validates. Each date
 * view opens a picker that updates fromDate or toDate and the matching string, runs the validators
 * and reloads when they allow. loadTransactions sends the range and a token built from session and
 * card data, then fills the list or shows an error dialog from the asynchronous callback.
 */
package com.bratavik.mobile.cards.carrdmanagement;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.CreditCardTransactionHistoryAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch.TransMerTypeUser;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch.TransWithMerResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch.TransactionMerReqDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditCardTransactionHistory extends TemplateMng {

    private ListView transactionListView;
    private ITextView toDateTv;
    private ITextView fromDateTv;
    /**
     * Captured when the activity object is created, including the time of day. Parsed dates fall
     * at midnight, so today's date compares as before this instant.
     */
    final private Date currentDate = new Date();
    private String cardNumber, cardNameHolder;
    private AlertDialog.Builder builder;
    private DatePickerDialog datePickerDialog;
    /**
     * Pieces of the expiry text split on "/". The first two are used, in order, inside the request
     * token.
     */
    private String[] split;
    private String pattern = "dd/MM/yyyy";
    private String fromDateString, toDateString, cardProgram;
    private Date fromDate, toDate;
    /**
     * Every date string here is formatted and parsed with this day/month/year pattern in a fixed
     * US locale, so parsed dates carry no time of day.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
    /**
     * Today's date as text, fixed at construction. Both validation dialogs reset a rejected date
     * to this value.
     */
    private final String date = simpleDateFormat.format(new Date());
    private static final String TAG = "LoyaltyPointsStatement";

    public CreditCardTransactionHistory() {
        super(R.layout.prepaid_transaction_history, R.string.Page_title_Transaction_History);
    }

    /**
     * Returns true only when fromDate is strictly before currentDate. A later from-date shows a
     * dialog whose OK button resets the from-date view, string and Date to today, but that reset
     * does not reload the list. If fromDate equals currentDate exactly, no dialog shows and false
     * is returned. This method uses its own local builder rather than the shared field.
     */
    public boolean isFromDateValid() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreditCardTransactionHistory.this);
        if (fromDate.before(currentDate))
            return true;
        else if (fromDate.after(currentDate)) {
            // The message is wrapped in HTML so it renders red and underlined.
            builder.setMessage(Html.fromHtml("<u><font color='#FF0000'>" + getResources().getString(R.string.from_date_validation) + "</font></u>"));
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                fromDateTv.setText(date);
                fromDateString = fromDateTv.getText().toString();
                try {
                    fromDate = simpleDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            builder.create().show();
        }
        return false;


    }

    /*======================== Method To Check The Validity Of The ToDate ========================*/
    public boolean isToDateValid() {
        // Accepts a range whose end is on or after fromDate and either equals fromDate or lies
        // before currentDate. Example: fromDate one month ago and toDate today at midnight pass
        // both parts, since midnight precedes the currentDate instant.
        if ((toDate.after(fromDate) || toDate.equals(fromDate))
                && (toDate.equals(fromDate) || toDate.before(currentDate))) {
            return true;
        }
        // A future end date is reported first. Its reset sets toDate to today without re-running
        // validation or loading. The shared builder field is reused, so each call replaces its
        // message and button.
        if (toDate.after(currentDate)) {
            builder.setMessage(Html.fromHtml("<u><font color='#FF0000'>" + getResources().getString(R.string.to_date_validation) + "</font></u>"));
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                toDateTv.setText(date);
                toDateString = toDateTv.getText().toString();
                try {
                    toDate = simpleDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            builder.create().show();
        } else if (toDate.before(fromDate)) {
            // Only reached when the end date is not in the future but precedes fromDate. OK again
            // resets the end date to today.
            builder.setMessage(getResources().getString(R.string.invalidDateRange));
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                toDateTv.setText(date);
                toDateString = toDateTv.getText().toString();
                try {
                    toDate = simpleDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            builder.create().show();
        }
        return false;
    }

    /*============================= Method To Load The Transactions ==============================*/
    public void loadTransactions() {
        // The dialog is non-cancelable, so the user cannot interact until a callback dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        final HashMap<String, String> userDetails = new SessionManager(this).getSessionDetails();
        TransactionMerReqDT transactionInputDT = new TransactionMerReqDT();
        // authMethod returns the object to send, cast back to the request type. The range, token
        // and function name are then set on that returned object.
        transactionInputDT = (TransactionMerReqDT) new MyRetrofit(this).authMethod(transactionInputDT, "creditCardsSaf/transactionList", "");
        transactionInputDT.setFromDate(simpleDateFormat.format(fromDate));
        transactionInputDT.setToDate(simpleDateFormat.format(toDate));
        // The token concatenates "0", the session customer number, the two expiry pieces and the
        // card number from index 12 on. For a 16-digit card that is its last four digits.
        transactionInputDT.setToken("0" + userDetails.get("customerNumber") + split[0] + split[1] + cardNumber.substring(12));
        transactionInputDT.setFunctionName("M20SCC40");
        // Retrofit on Android delivers these callbacks on the main thread, so they update views
        // and dialogs directly.
        MyRetrofit.getInstance().create(CreditCardTransactionHistory.this).transactionMerchent(transactionInputDT).enqueue(new Callback<GenericResponse<TransWithMerResponseNew>>() {
            @Override
            public void onResponse(@NonNull Call<GenericResponse<TransWithMerResponseNew>> call, @NonNull Response<GenericResponse<TransWithMerResponseNew>> response) {
                try {
                    if (response.body() != null) {
                        // "000" is the only code treated as success. Any other code shows the
                        // server's own error message.
                        if (response.body().getErrorCode().equalsIgnoreCase("000")) {
                            // A null anywhere along this chain throws, and the catch below reports
                            // it as a null response.
                            List<TransMerTypeUser> transactionsList = response.body().getResponseData().getTransMerTypeUser().getTransMerTypeUser();
                            BaseAdapter transactionListAdapter = new CreditCardTransactionHistoryAdapter(CreditCardTransactionHistory.this, transactionsList);
                            // An empty list hides the list view and reports that nothing was found
                            // between the current from and to strings.
                            if (transactionsList.size() > 0) {
                                getTransactionListView(CreditCardTransactionHistory.this).setVisibility(View.VISIBLE);
                                getTransactionListView(CreditCardTransactionHistory.this).setAdapter(transactionListAdapter);
                                transactionListAdapter.notifyDataSetChanged();
                            } else {
                                getTransactionListView(CreditCardTransactionHistory.this).setVisibility(View.GONE);
                                CustomDialog.showDialogError(CreditCardTransactionHistory.this, getString(R.string.no_trans_found, getFromDateString(CreditCardTransactionHistory.this), getToDateString(CreditCardTransactionHistory.this)));
                            }
                        } else {
                            // The dialog is dismissed here before the error dialog shows. The
                            // isShowing check below keeps it from being dismissed twice.
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(CreditCardTransactionHistory.this, response.body().getErrorMessage());
                        }
                    } else {
                        CustomDialog.showDialogFields(CreditCardTransactionHistory.this, R.string.responseIsNull);
                    }

                    // Every path through the try, success included, ends here, so the progress
                    // dialog closes once the response is handled.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    // Any exception while reading the body is reported with the same message as an
                    // empty body.
                    e.printStackTrace();
                    CustomDialog.showDialogFields(CreditCardTransactionHistory.this, R.string.responseIsNull);
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(@NonNull Call<GenericResponse<TransWithMerResponseNew>> call, @NonNull Throwable t) {
                // Network or conversion failures land here. The user sees a generic connection
                // error, and the progress dialog closes.
                CustomDialog.showDialogError(CreditCardTransactionHistory.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * These static accessors read the given instance's fields. The response callback uses them to
     * build the empty-result message and to update the list view.
     */
    public static String getFromDateString(CreditCardTransactionHistory instance) {
        return instance.fromDateString;
    }

    public static String getToDateString(CreditCardTransactionHistory instance) {
        return instance.toDateString;
    }

    public static ListView getTransactionListView(CreditCardTransactionHistory instance) {
        return instance.transactionListView;
    }

    /**
     * Opens the detail screen for one transaction. The transaction goes in a bundle under "DT",
     * and the card number and holder name go under "cardNumber" and "cardNameHolder", the keys
     * CreditCardTransactionDetails reads. This activity's own intent uses different, capitalized
     * keys.
     */
    public void getTransactionDetails(TransMerTypeUser transMerTypeUser) {
        Log.e(TAG, "getTransactionDetails: step 2"+transMerTypeUser);
        Intent intent = new Intent(CreditCardTransactionHistory.this, CreditCardTransactionDetails.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DT", transMerTypeUser);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("cardNameHolder", cardNameHolder);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ITextView cardNumberTv = findViewById(R.id.card_Number_Tv);
        final ITextView cardHolderNameTV = findViewById(R.id.card_Holder_Name_Tv);
        final ITextView cardExpiryDateTV = findViewById(R.id.expiry_Date_Tv);
        LinearLayout cardBackground = findViewById(R.id.cardImageLy);
        fromDateTv = findViewById(R.id.fromDate);
        toDateTv = findViewById(R.id.toDate);
        transactionListView = findViewById(R.id.transactionListView);

        // The shared builder used by isToDateValid must exist before the first validation further
        // down.
        builder = new AlertDialog.Builder(CreditCardTransactionHistory.this);

        cardNumberTv.setText(getIntent().getStringExtra("CardNumber"));
        cardNumber = getIntent().getStringExtra("CardNumber");
        cardProgram = getIntent().getStringExtra("CARD_PROGRAM");


        cardExpiryDateTV.setText(getIntent().getStringExtra("CardExpiryDate"));
        // requireNonNull makes a missing expiry extra fail here. loadTransactions reads the first
        // two split pieces, so the expiry text must contain a "/".
        split = Objects.requireNonNull(getIntent().getStringExtra("CardExpiryDate")).split("/");
        cardHolderNameTV.setText(getIntent().getStringExtra("CardHolderName"));
        cardNameHolder = getIntent().getStringExtra("CardHolderName");
        Calendar day = Calendar.getInstance();
        // The first six digits choose the card background, and any other prefix keeps the layout's
        // default. cardNumber must be non-null and at least six characters long here.
        switch (cardNumber.substring(0, 6)) {
            case "529191":
                cardBackground.setBackground(getDrawable(R.drawable.world));
                break;

            case "529249":
                cardBackground.setBackground(getDrawable(R.drawable.titanium));
                break;

            case "534590":
                cardBackground.setBackground(getDrawable(R.drawable.classic01));
                break;
        }

        // The default range starts one calendar month before today, normally on the same day of
        // the month.
        day.add(Calendar.MONTH, -1);
        Date reportDate = day.getTime();

        toDateString = simpleDateFormat.format(new Date());
        fromDateString = simpleDateFormat.format(reportDate);


        toDateTv.setText(toDateString);
        fromDateTv.setText(fromDateString);

        // Formatting then parsing drops the time of day, so both bounds fall at midnight and
        // compare cleanly with currentDate.
        try {
            fromDate = simpleDateFormat.parse(simpleDateFormat.format(reportDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            toDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The to-date is checked first, and && stops at the first failure, so at most one
        // validation dialog appears.
        if (isToDateValid() && isFromDateValid()) {
            loadTransactions();
        }

        fromDateTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(CreditCardTransactionHistory.this,
                    (datePicker, pickedYear, pickedMonth, dayOfMonth) -> {
                        // pickedMonth is zero-based, hence the +1. Day 5 of month index 2 gives
                        // "5/3/<year>", which dd/MM/yyyy still parses because unpadded numbers are
                        // accepted.
                        fromDateTv.setText(dayOfMonth + "/" + (pickedMonth + 1) + "/" + pickedYear);
                        fromDateString = fromDateTv.getText().toString();
                        try {
                            fromDate = simpleDateFormat.parse(fromDateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The from-date is checked first here, so a rejected start date stops
                        // before the end date is checked or its dialog is shown.
                        if (isFromDateValid() && isToDateValid()) {
                            loadTransactions();
                        }
                    }, year, month, currentDay);
            datePickerDialog.show();
        });

        toDateTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(CreditCardTransactionHistory.this,
                    (datePicker, pickedYear, pickedMonth, dayOfMonth) -> {
                        // This uses the same unpadded text format as the from-date picker.
                        toDateTv.setText(dayOfMonth + "/" + (pickedMonth + 1) + "/" + pickedYear);
                        toDateString = toDateTv.getText().toString();
                        try {
                            toDate = simpleDateFormat.parse(toDateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // Loading depends only on isToDateValid. isFromDateValid still runs and
                        // can show its dialog, but its result only controls the log line.
                        if (isToDateValid()) {
                            if (isFromDateValid()) {
                                Log.e(TAG, "onCreate: THHI");
                            }
                            loadTransactions();
                        }
                    }, year, month, currentDay);
            datePickerDialog.show();
        });
    }
}
