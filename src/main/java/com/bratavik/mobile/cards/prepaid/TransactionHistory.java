/*
 * Shows a card's transactions for a date range picked by the user and fetched from the server.
 * onCreate fills the card header from intent extras and sets the range to run from the date one
 * month back through today. It loads at once if both dates pass validation, and each date picker
 * then re-validates and reloads. isFromDateValid and isToDateValid share the fromDate, toDate and
 * currentDate fields; on a rejected date they show a dialog whose OK button resets that date to
 * today without reloading. loadTransactions sends the range and a token built from session and
 * card data, then fills transactionListView through an adapter or shows an error dialog,
 * dismissing its progress dialog on each outcome.
 */
package com.bratavik.mobile.cards.prepaid;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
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
import com.bratavik.mobile.cards.carrdmanagement.CreditCardTransactionDetails;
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

public class TransactionHistory extends TemplateMng {
    private static final String TAG = "LoyaltyPointsStatement";
    private ListView transactionListView;
    private ITextView fromDateTv, toDateTv;

    private DatePickerDialog datePickerDialog;

    /**
     * currentDate is captured once, when the activity object is created, and is the upper bound
     * both validators compare against. fromDate and toDate hold midnight of the chosen days
     * because they are parsed from dd/MM/yyyy text.
     */
    private Date currentDate = new Date(), fromDate, toDate;

    /**
     * Shared by isToDateValid, so each rejection overwrites the previous message and OK button
     * before the new dialog is shown.
     */
    private AlertDialog.Builder builder;
    private String pattern = "dd/MM/yyyy";
    /**
     * Locale.US keeps digits and separators fixed whatever the device locale. The same instance
     * both formats and parses, and parsing also accepts picker text with no leading zeros, such as
     * 5/3.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
    /**
     * Today's date as text, fixed when the activity is constructed; the validators' OK buttons
     * reset a rejected date to this value.
     */
    private final String date = simpleDateFormat.format(new Date());
    /**
     * Expiry date parts from splitting on "/", so an expiry of 08/29 gives 08 and 29; the first
     * two parts go into the request token.
     */
    private String[] split;
    private String cardNumber;
    private String fromDateString;
    private String toDateString;


    public TransactionHistory() {
        super(R.layout.prepaid_transaction_history, R.string.Page_title_cardTransHistory);
    }

    /**
     * These static accessors give code outside the class read access to the list view and the
     * current range strings.
     */
    public static ListView getTransactionListView(TransactionHistory history) {
        return history.transactionListView;
    }

    public static String getFromDateString(TransactionHistory history) {
        return history.fromDateString;
    }

    public static String getToDateString(TransactionHistory history) {
        return history.toDateString;
    }

    /**
     * Accepts the from date only when it lies strictly before currentDate. A future date shows a
     * red underlined warning whose OK button resets the field and fromDate to today, but the
     * method still returns false, so nothing reloads until the user picks again. A date exactly
     * equal to currentDate returns false with no dialog.
     */
    public boolean isFromDateValid() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (fromDate.before(currentDate)) {
            return true;
        } else if (fromDate.after(currentDate)) {
            builder.setMessage(Html.fromHtml("<u><font color='#FF0000'>" + getResources().getString(R.string.from_date_validation) + "</font></u>"));
            // ok listener
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                fromDateTv.setText(date);

                fromDateString = fromDateTv.getText().toString();
                try {
                    fromDate = simpleDateFormat.parse(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            });

            // create the alert dialog and show it
            builder.create().show();
        }

        return false;
    }

    /**
     * Accepts the to date when it is not before fromDate and is either equal to fromDate or
     * strictly before currentDate. Otherwise a future to date is reported first, then a to date
     * earlier than the from date. For example, a range from the 10th to the 5th of a past month
     * fails the first test and is not after now, so the range dialog appears. Both dialogs reset
     * toDate to today on OK, and the method returns false.
     */
    public boolean isToDateValid() {
        if ((toDate.after(fromDate) || toDate.equals(fromDate)) && (toDate.equals(fromDate) || toDate.before(currentDate))) {
            return true;
        } else if (toDate.after(currentDate)) {
            builder.setMessage(Html.fromHtml("<u><font color='#FF0000'>" + getResources().getString(R.string.to_date_validation) + "</font></u>"));

            // ok listener
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                toDateTv.setText(date);
                toDateString = toDateTv.getText().toString();
                try {
                    toDate = simpleDateFormat.parse(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });

            // create the alert dialog and show it
            builder.create().show();
        } else if (toDate.before(fromDate)) {
            builder.setMessage(getResources().getString(R.string.invalidDateRange));

            // ok listener
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                toDateTv.setText(date);

                toDateString = toDateTv.getText().toString();
                try {
                    toDate = simpleDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });

            // create the alert dialog and show it
            builder.create().show();
        }

        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*------initialization------*/
        ITextView cardNumberTv = (ITextView) findViewById(R.id.card_Number_Tv);
        ITextView cardHolderNameTv = (ITextView) findViewById(R.id.card_Holder_Name_Tv);
        ITextView expiryDateTv = (ITextView) findViewById(R.id.expiry_Date_Tv);
        LinearLayout cardImage = findViewById(R.id.cardImageLy);
        fromDateTv = (ITextView) findViewById(R.id.fromDate);
        toDateTv = (ITextView) findViewById(R.id.toDate);
        transactionListView = (ListView) findViewById(R.id.transactionListView);

        builder = new AlertDialog.Builder(this);

        /*--------Data assignment from previous page--------*/
        cardNumberTv.setText(getIntent().getStringExtra("CardNumber"));
        // cardNumber must hold at least 12 characters: its first six choose the card image below,
        // and the characters from index 12 onward go into the request token.
        cardNumber = getIntent().getStringExtra("CardNumber");
        expiryDateTv.setText(getIntent().getStringExtra("CardExpiryDate"));
        cardHolderNameTv.setText(getIntent().getStringExtra("CardHolderName"));
        String expiryDate = getIntent().getStringExtra("CardExpiryDate");
        // The expiry extra is required; a missing one stops onCreate here with a
        // NullPointerException, since split and the token both depend on it.
        Objects.requireNonNull(expiryDate);
        split = expiryDate.split("/");


        // The card image is set only on API 21 or later, where Context.getDrawable(int) exists; on
        // older devices the layout's default stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Cards whose number starts with this six-digit prefix get the prepaid image. Every
            // other card gets the wearable image and has its number, holder and expiry text
            // cleared.
            if (cardNumber.substring(0, 6).equals("550263")) {
                cardImage.setBackground(getDrawable(R.drawable.prepaid));
            } else {
                cardImage.setBackground(getDrawable(R.drawable.wearable));

                cardNumberTv.setText("");
                cardHolderNameTv.setText("");
                expiryDateTv.setText("");
            }
        }

        Calendar calendar = Calendar.getInstance();

        // Moving back one month keeps today's day of month and clamps it when needed, so the 31st
        // becomes the 30th of a 30-day month; the result is not the first of the month.
        calendar.add(Calendar.MONTH, -1);
        Date firstDateOfPreviousMonth = calendar.getTime();

        toDateString = simpleDateFormat.format(new Date());
        fromDateString = simpleDateFormat.format(firstDateOfPreviousMonth);

        toDateTv.setText(toDateString);
        fromDateTv.setText(fromDateString);


        // Formatting and reparsing drops the time of day, so both bounds are midnight. That keeps
        // toDate before currentDate and lets the initial range pass validation.
        try {
            fromDate = simpleDateFormat.parse(simpleDateFormat.format(firstDateOfPreviousMonth));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            toDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The to date is checked first and && short-circuits, so when the to date fails, the from
        // date is not checked and nothing loads.
        if (isToDateValid() && isFromDateValid()){
            loadTransactions();
        }

        /*---------from date----*/
        fromDateTv.setOnClickListener(v -> {
            // The picker opens on today's date rather than on the date currently shown.
            final Calendar now = Calendar.getInstance();
            int mYear = now.get(Calendar.YEAR); // current year
            int mMonth = now.get(Calendar.MONTH); // current month
            int mDay = now.get(Calendar.DAY_OF_MONTH); // current day
            // date picker dialog
            datePickerDialog = new DatePickerDialog(TransactionHistory.this,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // set day of month , month and year value in the edit text
                        fromDateTv.setText(dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year);

                        // Picker months are zero-based, hence the +1 above. The text has no
                        // leading zeros, for example 5/3 for the fifth of March, and this unpadded
                        // string is what the request sends. A failed parse leaves fromDate at its
                        // previous value.
                        fromDateString = fromDateTv.getText().toString();
                        try {
                            fromDate = simpleDateFormat.parse(fromDateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The from date is rechecked together with the existing to date, since
                        // moving it later can put it past toDate.
                        if (isFromDateValid() && isToDateValid()){
                            loadTransactions();

                        }

                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        });

        /*----------to date-------*/
        toDateTv.setOnClickListener(v -> {
            // calender class's instance and get current date , month
            // and year from calender
            final Calendar now = Calendar.getInstance();
            int mYear = now.get(Calendar.YEAR); // current year
            int mMonth = now.get(Calendar.MONTH); // current month
            int mDay = now.get(Calendar.DAY_OF_MONTH); // current day
            // date picker dialog
            datePickerDialog = new DatePickerDialog(TransactionHistory.this,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        // set day of month , month and year value in the edit text
                        toDateTv.setText(dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year);
                        toDateString = toDateTv.getText().toString();
                        try {
                            toDate = simpleDateFormat.parse(toDateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Once the to date passes, transactions load whatever isFromDateValid
                        // returns. That call only logs on success, though a rejected from date
                        // still shows its dialog.
                        if (isToDateValid()) {
                            if (isFromDateValid()) {
                                Log.e(TAG, "onCreate: THHI");
                            }
                            loadTransactions();
                        }

                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        });
    }

    // load transaction
    public void loadTransactions() {

        // Not cancelable, so the screen stays blocked until one of the callbacks below dismisses
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setCancelable(false);

        progressDialog.setMessage(getResources().getString(R.string.loading));

        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap session = sessionManager.getSessionDetails();

        // Read from the stored session; it leads the request token.
        String customerNumber = (String) session.get("customerNumber");

        MyRetrofit retrofit = new MyRetrofit(TransactionHistory.this);
        // authMethod's result is cast back to TransactionMerReqDT and becomes the request that is
        // sent; the same function code is set on it again below.
        TransactionMerReqDT request = (TransactionMerReqDT) retrofit.authMethod(new TransactionMerReqDT(), "creditCardsSaf/transactionList", "M19SPC40");

        request.setFromDate(fromDateString);
        request.setToDate(toDateString);

        // Example: customer number C1, expiry 08/29 and a 16-character card number ending 1234
        // give the token C108291234.
        String token = customerNumber + split[0] + split[1] + cardNumber.substring(12);
        request.setToken(token);
        request.setFunctionName("M19SPC40");
        Log.e(TAG, "getTransactionHistory: Request");
        // Retrofit's enqueue runs the call in the background and delivers onFailure or onResponse
        // on the Android main thread, so both callbacks can update views.
        Call<GenericResponse<TransWithMerResponseNew>> callback = MyRetrofit.getInstance().create(TransactionHistory.this).transactionMerchent(request);
        callback.enqueue(new Callback<GenericResponse<TransWithMerResponseNew>>() {
            @Override
            public void onFailure(@NonNull Call<GenericResponse<TransWithMerResponseNew>> call, @NonNull Throwable t) {
                // Reached when no usable response was obtained; the user sees a generic connection
                // error.
                CustomDialog.showDialogError(TransactionHistory.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(@NonNull Call<GenericResponse<TransWithMerResponseNew>> call, @NonNull Response<GenericResponse<TransWithMerResponseNew>> response) {
                try {
                    if (response.body() != null) {
                        Log.e(TAG, "getTransactionHistory: Response" + response.body().toString());
                        // Only error code 000, in any case, counts as success. A null error code
                        // throws and lands in the catch block.
                        if (response.body().getErrorCode().equalsIgnoreCase("000")) {
                            Log.e(TAG, "getTransactionHistory: Response" + response.body().toString());
                            // A null response data object or list here also throws into the catch
                            // block, which only dismisses the progress dialog and shows no
                            // message.
                            List<TransMerTypeUser> transactionList = response.body().getResponseData().getTransMerTypeUser().getTransMerTypeUser();
                            BaseAdapter baseAdapter = new CreditCardTransactionHistoryAdapter(TransactionHistory.this, transactionList);
                            if (transactionList.size() > 0) {
                                TransactionHistory.this.transactionListView.setVisibility(View.VISIBLE);
                                TransactionHistory.this.transactionListView.setAdapter(baseAdapter);
                                baseAdapter.notifyDataSetChanged();
                            } else {
                                TransactionHistory.this.transactionListView.setVisibility(View.GONE);
                                // The empty-result message is formatted with the from and to
                                // strings exactly as they were sent.
                                CustomDialog.showDialogError(TransactionHistory.this, getString(R.string.no_trans_found, fromDateString, toDateString));
                            }
                        } else {
                            // On a server error, the raw error code is shown, not a message.
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(TransactionHistory.this, response.body().getErrorCode());
                        }
                    } else {
                        CustomDialog.showDialogFields(TransactionHistory.this, R.string.responseIsNull);
                    }

                    // Guarded by isShowing because the error branch above has already dismissed
                    // it.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Opens the detail screen for one transaction. The transaction is passed as a Serializable
     * under DT, along with the card number and the holder name from this screen's own intent.
     */
    public void getTransactionDetails(TransMerTypeUser transBean) {
        Log.e("LoyaltyPointsStatement", "getTransactionDetails: step 2" + transBean);

        Intent intent = new Intent(TransactionHistory.this, CreditCardTransactionDetails.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DT", transBean);
        intent.putExtra("cardNumber", cardNumber);
        intent.putExtra("cardNameHolder", getIntent().getStringExtra("CardHolderName"));
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes this screen. The prepaid cards main screen is then
        // started with CLEAR_TOP, so activities above an existing instance are removed, and finish
        // is called again.
        super.onBackPressed();
        Intent homeIntent = new Intent(TransactionHistory.this, PrePaidCardsMain.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }
}
