/*
 * Lists the user's expired loyalty-point transactions for a from/to date range in a ListView.
 * onCreate sets the range to one month ago through today, shows both dates, parses them into Date
 * fields and fetches at once if both pass validation. Each date picker then rewrites its text,
 * string and Date, and re-runs both checks before fetching again. validateFromDate and
 * validateToDate compare against currentDate, fixed when the activity is built; on a rejected date
 * they show an alert whose OK button resets that field to today. fetchExpiredTransactions sends
 * the two date strings and the branch code, binds the returned list to
 * ExpiredPointsStatementAdapter, and hides the list when the server reports an error.
 */
package com.bratavik.mobile.loyalty;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.ExpiredPointsStatementAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.quds.ExpRedemptionStatmentsPointsDT;
import com.bratavik.ws.datatransfer.quds.ExpRedemptionStatmentsPointsRespDT;
import com.bratavik.ws.datatransfer.quds.RedemptionStatmentsPointsReqDT;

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

public class ExpiredPointsStatement extends TemplateMng {
    private static final String TAG = "PointsStatement";

    private AlertDialog.Builder builder;
    private ITextView fromDateTv;
    private ITextView toDateTv;
    private ListView transactionListView;

    /**
     * Parsed copies of the shown dates, used only for the range checks; the matching strings are
     * what the request sends.
     */
    private Date fromDate;
    private Date toDate;
    private String fromDateString;
    private String toDateString;
    /**
     * Fixed at construction and includes the time of day, so every check compares against that
     * instant, not against midnight.
     */
    private Date currentDate = new Date();
    private ITextView cardNumberTv, cardExpiryDateTv, cardHolderNameTv;
    private String cardNumber;

    private String pattern = "dd/MM/yyyy";
    private LinearLayout linearLayout;
    /**
     * Locale.US keeps the formatted numbers in ASCII digits whatever the device locale.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
    /**
     * Today's date as text, fixed at construction; the OK buttons of the validation alerts reset a
     * field to this value.
     */
    private final String date = simpleDateFormat.format(new Date());


    private DatePickerDialog datePickerDialog;

    public ExpiredPointsStatement() {
        super(R.layout.points_transaction_history, R.string.Page_title_detailsHistory);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fromDateTv = findViewById(R.id.fromDate);
        toDateTv = findViewById(R.id.toDate);
        transactionListView = findViewById(R.id.transactionListView);
        IButton backBtn = findViewById(R.id.back_btn);



        builder = new AlertDialog.Builder(this);

        Calendar cal = Calendar.getInstance(Locale.US);
        // Subtracting one month clamps the day when the previous month is shorter; for example,
        // day 31 becomes the last day of that month.
        cal.add(Calendar.MONTH, -1);
        Date toMonthBeforeDate= cal.getTime();
        toDateString = simpleDateFormat.format(new Date()); // To date is current date
        fromDateString = simpleDateFormat.format(toMonthBeforeDate); // From date is before month date
        toDateTv.setText(toDateString);
        fromDateTv.setText(fromDateString);

        /*converting text date to date format */
        try {
            // Formatting and then parsing drops the time, so fromDate is midnight at the start of
            // its day and therefore before currentDate.
            fromDate = simpleDateFormat.parse(simpleDateFormat.format(toMonthBeforeDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // Midnight today is after fromDate and, except at exactly midnight, before
            // currentDate, so both checks normally pass on first load.
            toDate = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The first check that fails stops the chain, so at most one alert appears.
        if (validateToDate())
            if (validateFromDate())
                fetchExpiredTransactions();


        fromDateTv.setOnClickListener(view -> {
            // The picker opens on today's date rather than on the date currently shown.
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            datePickerDialog = new DatePickerDialog(ExpiredPointsStatement.this, (datePicker, year1, month1, day1) -> {

                // The text is built without zero padding, so day 5 of month index 2 reads 5/3/
                // plus the year. Parsing with dd/MM/yyyy still accepts single digits, and the
                // request carries this unpadded text.
                fromDateTv.setText(day1 + "/" + (month1 + 1) + "/" + year1);

                fromDateString = fromDateTv.getText().toString();

                try {
                    // On a parse error, fromDate keeps its previous value while the text and the
                    // string already show the new one.
                    fromDate = simpleDateFormat.parse(fromDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Because these branches are empty, the fetch runs only when both checks pass.
                // Here the from date is checked first, the reverse of the order in the to-date
                // picker.
                if (!validateFromDate()) {

                } else if (!validateToDate()) {

                } else {
                    fetchExpiredTransactions();
                }

            }, year, month, day);
            datePickerDialog.show();

        });

        toDateTv.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            datePickerDialog = new DatePickerDialog(ExpiredPointsStatement.this, (datePicker, year1, month1, day1) -> {

                toDateTv.setText(day1 + "/" + (month1 + 1) + "/" + year1);

                toDateString = toDateTv.getText().toString();
                try {
                    toDate = simpleDateFormat.parse(toDateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Checks the to date first, so a to date in the future raises its alert before any
                // from-date problem.
                if (validateToDate()) {
                    if (validateFromDate()) {
                        Log.e(TAG, "onCreate: THHI");
                        fetchExpiredTransactions();
                    }
                }
            }, year, month, day);
            datePickerDialog.show();
        });


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
    }

    public static ListView getTransactionListView(ExpiredPointsStatement pointsStatement) {
        return pointsStatement.transactionListView;
    }

    /**
     * Returns true only for a from date strictly before currentDate; picking today passes because
     * it parses to midnight. A later date shows a red, underlined alert and returns false. A from
     * date exactly equal to currentDate returns false with no alert.
     */
    public boolean validateFromDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (fromDate.before(currentDate)) {
            return true;
        } else if (fromDate.after(currentDate)) {
            builder.setMessage(Html.fromHtml("<u>" + "<font color='#FF0000'>" + getResources().getString(R.string.from_date_validation) + "</font>" + "</u>"));
            builder.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                // OK resets the from date to today in the view, the string and the Date, but
                // starts no fetch; the user must pick a date again to reload.
                fromDateTv.setText(date);
                fromDateString = fromDateTv.getText().toString();
                try {
                    fromDate = simpleDateFormat.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            });
            builder.create().show();
            return false;
        }
        return false;
    }

    public boolean validateToDate() {
        // Passes when toDate is on or after fromDate and either equals fromDate or is before
        // currentDate. For example, a range from the first of the month to midnight today passes,
        // and a to date equal to the from date passes even when both are today.
        if ((toDate.after(fromDate) || toDate.equals(fromDate))
                && (toDate.equals(fromDate) || toDate.before(currentDate))) {
            return true;
        }
        // A to date after currentDate gets the to-date alert; only otherwise is a to date earlier
        // than fromDate reported as an invalid range.
        if (toDate.after(currentDate)) {
            builder.setMessage(Html.fromHtml("<u>" + "<font color='#FF0000'>" + getResources().getString(R.string.to_date_validation) + "</font>" + "</u>"));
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
            return false;
        } else if (toDate.before(fromDate)) {
            // This message is plain text, without the red underlined styling of the other alerts.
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
            return false;
        }
        // Reached only when toDate equals currentDate exactly, and then returns false without an
        // alert.
        return false;
    }

    public void fetchExpiredTransactions() {
        // get progress dialog
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the screen is blocked until one of the callbacks dismisses the
        // dialog.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // get session details
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);

        RedemptionStatmentsPointsReqDT redemptionStatmentsPointsReqDT = new RedemptionStatmentsPointsReqDT();
        redemptionStatmentsPointsReqDT.setFromDate(fromDateString);
        redemptionStatmentsPointsReqDT.setToDate(toDateString);
        // The dates are set before authMethod, and the branch code is set after it on the object
        // that authMethod returns.
        redemptionStatmentsPointsReqDT = (RedemptionStatmentsPointsReqDT) retrofit.authMethod(redemptionStatmentsPointsReqDT, "qudsBank/expRedemptionStatments", "");
        redemptionStatmentsPointsReqDT.setBranchCode(userDetails.get("branchCode"));
        Log.e(TAG, "getExpierdTransactionHistory:request " + redemptionStatmentsPointsReqDT);

        // call request
        Call<ExpRedemptionStatmentsPointsRespDT> call = MyRetrofit.getInstance().create(this).expiryRedemptionStatements(redemptionStatmentsPointsReqDT);
        call.enqueue(new Callback<ExpRedemptionStatmentsPointsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<ExpRedemptionStatmentsPointsRespDT> call, @NonNull Response<ExpRedemptionStatmentsPointsRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Success here is "0", unlike the "000" used by the card list.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse: " + response.body());
                            List<ExpRedemptionStatmentsPointsDT> RedemptionStatmentsPointsDTList = response.body().getExpRedemptionStatmentsPointsDT();
                            ExpiredPointsStatementAdapter pointsStatementAdapter = new ExpiredPointsStatementAdapter(ExpiredPointsStatement.this, RedemptionStatmentsPointsDTList);
                            // Makes the list visible again after an earlier error hid it.
                            getTransactionListView(ExpiredPointsStatement.this).setVisibility(View.VISIBLE);
                            getTransactionListView(ExpiredPointsStatement.this).setAdapter(pointsStatementAdapter);
                            pointsStatementAdapter.notifyDataSetChanged();

                        } else {
                            // Hiding the list keeps rows from a previous range from showing under
                            // the error.
                            getTransactionListView(ExpiredPointsStatement.this).setVisibility(View.GONE);
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(ExpiredPointsStatement.this, response.body().getErrorMessage());
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogFields(ExpiredPointsStatement.this, R.string.responseIsNull);
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A null error code or a failure while binding also lands here, which hides
                    // the list and shows the empty-response message.
                    getTransactionListView(ExpiredPointsStatement.this).setVisibility(View.GONE);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogFields(ExpiredPointsStatement.this, R.string.responseIsNull);
                }
            }
            @Override
            public void onFailure(@NonNull Call<ExpRedemptionStatmentsPointsRespDT> call, @NonNull Throwable t) {
                // A network failure leaves the list as it was, still showing the previous results
                // if there are any.
                CustomDialog.showDialogError(ExpiredPointsStatement.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
                if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                }
            }
        });

    }
}
