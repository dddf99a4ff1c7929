/*
 * Shows the user's loyalty points statement for a chosen date range, which defaults to the last
 * month up to today. onCreate sets up the from and to dates both as display strings and as parsed
 * Date values. Each date change runs validateFromDate and validateToDate, and only when both
 * return true does it call loadTransactions. loadTransactions sends the two display strings, plus
 * the session branch code, through the authenticated Retrofit call, then binds the returned rows
 * to the list or hides the list and shows an error. The string fields are what the request sends
 * and the Date fields are what validation compares, so every date change updates both.
 */
package com.bratavik.mobile.loyalty;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.LoyaltyPointsStatementAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.quds.RedemptionStatmentsPointsDT;
import com.bratavik.ws.datatransfer.quds.RedemptionStatmentsPointsReqDT;
import com.bratavik.ws.datatransfer.quds.RedemptionStatmentsPointsRespDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsStatement extends TemplateMng {
    /**
     * Clickable date labels. Their text is copied into fromDateString and toDateString, which are
     * the values sent to the server.
     */
    private ITextView fromDateTv;
    private ITextView toDateTv;

    private ListView transactionListView;

    /**
     * Parsed from the dd/MM/yyyy strings, so they hold midnight of the chosen day; validation
     * compares them against currentDate.
     */
    private Date fromDate;
    private Date toDate;
    /**
     * Captured once, when the activity object is built, including the time of day. A date picked
     * as today parses to midnight and so counts as before currentDate.
     */
    private Date currentDate = new Date();

    private String fromDateString;
    private String toDateString;
    private String cardNumber;
    private String pattern = "dd/MM/yyyy";

    //validation popup
    private AlertDialog.Builder builder;
    private DatePickerDialog datePickerDialog;
    private ITextView cardHolderNameTv;
    private ITextView cardNumberTv;
    private ITextView cardExpiryDateTv;

    /**
     * Shared formatter for display, parsing and resetting; every date string on this screen is
     * expected in this pattern.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
            pattern, Locale.US);
    /**
     * Today's date as text, fixed when the object is built. The OK button of each validation
     * dialog writes it back into the field that was rejected.
     */
    private final String date = simpleDateFormat.format(new Date());
    private static final String TAG = "PointsStatement";
    private LinearLayout linearLayout;

    public PointsStatement() {
        super(R.layout.points_transaction_history, R.string.Page_title_redumptionHistory);
    }


    /**
     * Returns true only when fromDate lies before currentDate. A future from date gets a red
     * underlined dialog whose OK button resets the from label, string and Date to today. The
     * method still returns false in that case, so this call triggers no load and the user must
     * pick again.
     */
    public boolean validateFromDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        {
            if (fromDate.before(currentDate)) {
                return true;
            } else if (fromDate.after(currentDate)) {
                builder.setMessage(Html.fromHtml("<u><font color='#FF0000'>" + getResources().getString(R.string
                        .from_date_validation) + "</font></u>"));

                builder.setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                    fromDateTv.setText(date); // Reset the "from" date to today because it is a future date
                    fromDateString = fromDateTv.getText().toString();
                    try {
                        fromDate = simpleDateFormat.parse(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }

        return false;
    }

    /**
     * Returns true when toDate is on or after fromDate and either equals fromDate or lies before
     * currentDate. For example, from one month back to today at midnight passes both conditions. A
     * to date after currentDate, or one before fromDate, shows a dialog whose OK button resets it
     * to today, and both cases return false.
     */
    public boolean validateToDate() {
        if ((toDate.after(fromDate) || toDate.equals(fromDate))
                && (toDate.equals(fromDate) || toDate.before(currentDate))) {
            return true;
        } else if (toDate.after(currentDate)) {
            builder.setMessage(Html.fromHtml("<u><font color='#FF0000'>" + getResources().getString(R.string
                    .to_date_validation) + "</font></u>"));

            builder.setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                toDateTv.setText(date); // Reset the "to" date to today because it is a future date
                toDateString = toDateTv.getText().toString();
                try {
                    toDate = simpleDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (toDate.before(fromDate)) {
            // This message is plain text, unlike the red underlined text used for future dates.
            builder.setMessage(getResources().getString(R.string.invalidDateRange));
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialogInterface, i) -> {
                toDateTv.setText(date); // Reset the "to" date to today
                toDateString = toDateTv.getText().toString();
                try {
                    toDate = simpleDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        return false;
    }

    /**
     * Relies on fromDateString and toDateString already being set. The progress dialog cannot be
     * cancelled, so it blocks the screen until one of the callbacks dismisses it.
     */
    public void loadTransactions() {
        // Create and show the progress dialog
        final ProgressDialog progressDialog = new ProgressDialog(PointsStatement.this);

        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();


        // Retrieve session details from SessionManager
        SessionManager sessionManager = new SessionManager(PointsStatement.this);
        final HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        // Create the request data transfer object
        RedemptionStatmentsPointsReqDT dataRequest = new RedemptionStatmentsPointsReqDT();

        // Use MyRetrofit to authenticate the request
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // authMethod receives the empty request, the service path and an empty function name, and
        // returns the object that is then filled and sent. The dates and branch code are set on
        // that returned object, not on dataRequest.
        RedemptionStatmentsPointsReqDT dataRequestRetrofit = (RedemptionStatmentsPointsReqDT) myRetrofit.authMethod(
                dataRequest,
                "qudsBank/redemptionstatments",
                "");

        dataRequestRetrofit.setFromDate(fromDateString);
        dataRequestRetrofit.setToDate(toDateString);
        // The branch code comes from the stored session map; a missing key gives null.
        dataRequestRetrofit.setBranchCode(userDetails.get("branchCode"));

        // Log request details
        Log.e(TAG, "TransactionHistory:request " + dataRequestRetrofit);

        // Create a Call object for the API request
        Call<RedemptionStatmentsPointsRespDT> callService = MyRetrofit.getInstance().create(PointsStatement.this)
                .redemptionstatments(dataRequestRetrofit);

        // Enqueue the API call
        callService.enqueue(new Callback<RedemptionStatmentsPointsRespDT>() {

            // On a network or conversion failure, shows the connection error and releases the
            // progress dialog; the list keeps whatever it showed before.
            @Override
            public void onFailure(@NonNull Call<RedemptionStatmentsPointsRespDT> transactionHistoryDT, @NonNull Throwable t) {
                // Handle failure case
                CustomDialog.showDialogError(PointsStatement.this,
                        PointsStatement.this.getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(@NonNull Call<RedemptionStatmentsPointsRespDT> call, @NonNull Response<RedemptionStatmentsPointsRespDT> response) {
                try {
                    // Handle response received
                    if (response.body() == null) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogFields(PointsStatement.this, R.string.responseIsNull);
                        return;
                    } else {
                        Log.e(TAG, "TransactionHistory:response " + response.body());
                        // "0" is the success code. A null error code throws here and lands in the
                        // catch, which hides the list and shows an error.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // A new adapter is built for every successful response, replacing any
                            // rows from an earlier range.
                            List<RedemptionStatmentsPointsDT> transactionHistoryList = response.body().getRedemptionStatmentsPointsDT();
                            LoyaltyPointsStatementAdapter transAdapter = new LoyaltyPointsStatementAdapter(PointsStatement.this, transactionHistoryList);
                            PointsStatement.getTransactionListView(PointsStatement.this).setVisibility(View.VISIBLE);
                            PointsStatement.getTransactionListView(PointsStatement.this).setAdapter(transAdapter);

                            transAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "0" hides the list, so rows from a previous
                            // range are not left beside the server's error message.
                            PointsStatement.getTransactionListView(PointsStatement.this).setVisibility(View.GONE);
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(PointsStatement.this, response.body().getErrorMessage());
                        }
                    }

                    // Needed for the success branch, which does not dismiss the dialog itself.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    PointsStatement.getTransactionListView(PointsStatement.this).setVisibility(View.GONE);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogFields(PointsStatement.this, R.string.responseIsNull);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromDateTv = (ITextView) findViewById(R.id.fromDate);
        toDateTv = (ITextView) findViewById(R.id.toDate);
        transactionListView = (ListView) findViewById(R.id.transactionListView);
        Button backBtn = (IButton)findViewById(R.id.back_btn);

        // Shared builder reused by validateToDate; each call adds a message and a button before
        // create().
        builder = new AlertDialog.Builder(this);

        //set default dates && check dates validation
        Calendar calendar = Calendar.getInstance(Locale.US);
        // The default range runs from the same day one month back until today.
        calendar.add(Calendar.MONTH, -1);
        Date monthBeforeCurrentDate = calendar.getTime();
        toDateString = simpleDateFormat.format(new Date());
        fromDateString = simpleDateFormat.format(monthBeforeCurrentDate);
        toDateTv.setText(toDateString);
        fromDateTv.setText(fromDateString);
        try {
            // Formatting and then parsing drops the time of day, so both defaults sit at midnight.
            fromDate = simpleDateFormat.parse(simpleDateFormat.format(monthBeforeCurrentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            toDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // With these defaults both checks pass, so the first load runs as soon as the screen
        // opens.
        if (validateToDate() && validateFromDate()) {
            loadTransactions();
        }


        fromDateTv.setOnClickListener(v -> {
            // Get Current Date
            Calendar c = Calendar.getInstance(Locale.US);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            datePickerDialog = new DatePickerDialog(PointsStatement.this,
                    (view, year1, monthOfYear, dayOfMonth) -> {
                        // monthOfYear is zero-based, hence the +1. The text has no zero padding:
                        // day 5 with month index 2 gives "5/3/" followed by the year, and the
                        // dd/MM/yyyy parser still reads the one-digit fields.
                        fromDateTv.setText(dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year1);
                        fromDateString = fromDateTv.getText().toString();
                        try {
                            fromDate = simpleDateFormat.parse(fromDateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The from check runs first. If it fails, && skips validateToDate, so no
                        // second dialog appears.
                        if (validateFromDate()&&validateToDate())
                            loadTransactions();
                    }, year, month, day);
            datePickerDialog.show();
        });

        // toDate Listener
        toDateTv.setOnClickListener(v -> {
            // Get Current Date
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // The picker always opens on today's date, not on the current to date.
            datePickerDialog = new DatePickerDialog(PointsStatement.this,
                    (view, year1, monthOfYear, dayOfMonth) -> {
                        toDateTv.setText(dayOfMonth + "/"
                                + (monthOfYear + 1) + "/" + year1);
                        toDateString = toDateTv.getText().toString();
                        try {
                            toDate = simpleDateFormat.parse(toDateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // To-date changes load only when validateToDate and validateFromDate
                        // both pass.
                        if (validateToDate()){
                            if (validateFromDate()) {
                                Log.e(TAG, "onCreate: THHI");
                                loadTransactions();
                            }
                        }
                    }, year, month, day);
            datePickerDialog.show();

        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();


            }
        });
    }
    /**
     * Static accessor that the Retrofit callback uses to reach the given instance's list view.
     */
    public static ListView getTransactionListView(PointsStatement pointsStatement) {
        return pointsStatement.transactionListView;
    }



}
