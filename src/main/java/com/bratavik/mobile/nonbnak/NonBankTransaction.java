/*
 * Shows a non-bank card's transactions for a date range and offers logout, using Retrofit calls
 * that run asynchronously behind a blocking progress dialog. onCreate binds the views and reads
 * the token and mobile number from the launching Intent. It fills the from field with the date one
 * month ago and the to field with today, then requests that range at once. Each date picker writes
 * its pick into a TextView and runs both validators, reloading only when both pass and otherwise
 * showing an invalid-range dialog. The two date TextViews are the shared state: the validators and
 * every reload read their text, so that text must stay in dd/MM/yyyy form. After confirmation,
 * logout sends a request and, on success, opens NonBankLogin and finishes this activity.
 */
package com.bratavik.mobile.nonbnak;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.LogoutReqDT;
import com.bratavik.mobile.nonbnak.dt.LogoutRespDT;
import com.bratavik.mobile.nonbnak.dt.TransactionListIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.TransactionListIIBRespDT;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen built on MainTemplateMng, which receives this layout and title. It registers as the
 * adapter's item-click listener, but clicks have no effect here.
 */
public class NonBankTransaction extends MainTemplateMng
        implements NonBankTransactionAdapter.OnItemClickListener {
    private static final String TAG = "CardTransactions";
    /**
     * The last from date chosen in the picker, which reopens on it next time. A year of 0 means
     * nothing has been picked yet, and the click handler then seeds all three fields from today.
     */
    private int fromDateYear;
    private int fromDateMonth;
    private int fromDateDay;
    private TextView fromDateTv;
    private TextView toDateTv;
    private String pattern = "dd/MM/yyyy";
    /**
     * Formats the default dates and parses the TextView text in both validators. Any text put into
     * the date fields must match dd/MM/yyyy, or validation fails through ParseException.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
    /**
     * Today's date, formatted once when the activity object is created. It becomes the initial
     * to-date text.
     */
    private final String date = simpleDateFormat.format(new Date());

    private LinearLayout linearTrans;
    public LinearLayout fromDateLayout, toDateLayout;
    public String userToken;
    public String mobileNo;
    public ImageButton logoutButton;
    public ConstraintLayout bottomBar;
    private RecyclerView transactionList;

    /**
     * The picker callbacks build an unpadded string such as "5/3/yyyy" and parse it with this
     * format. displayDateFormat then re-formats it as "05/03/yyyy", so the text matches what the
     * validators parse.
     */
    public DateFormat inputDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public TextView noTransactionText;
    public DatePickerDialog datePickerDialog;
    /**
     * Plays the same role for the to-date picker as the fromDate* fields do for the from picker: 0
     * means it has not been opened yet.
     */
    private int mYear, mMonth, mDay;


    /**
     * Passes the layout and the title string resource to the base template.
     */
    public NonBankTransaction() {
        super(R.layout.non_bank_transaction_list, R.string.cardTransactions);
    }

    /**
     * Looks up every view this screen uses. onCreate calls it right after super.onCreate and
     * before any listener, text or visibility setup touches these fields.
     */
    private void initView() {
        linearTrans = findViewById(R.id.linearTrans);
        fromDateTv = findViewById(R.id.fromDateTv);
        toDateTv = findViewById(R.id.toDateTv);
        fromDateLayout = findViewById(R.id.fromD);
        toDateLayout = findViewById(R.id.fromTo);
        transactionList = findViewById(R.id.transactionList);
        logoutButton = findViewById(R.id.logoutBN);
        bottomBar = findViewById(R.id.bottom_bar_activity);
        noTransactionText = findViewById(R.id.no_tra_found);
    }

    /**
     * Returns the date one calendar month before now as dd/MM/yyyy, used as the default from date.
     * Calendar.add clamps the day to fit the month, so the 31st moved back into a 30-day month
     * becomes the 30th.
     */
    public String getDate() {
        Calendar cal = Calendar.getInstance(Locale.US);
        Date currentLocalTime = cal.getTime();
        cal.add(Calendar.MONTH, -1);
        currentLocalTime = cal.getTime();

        return simpleDateFormat.format(currentLocalTime);
    }

    /**
     * True only when the from date is neither after today nor after the to date. after() is
     * strict, so a from date equal to today or to the to date passes. Today is formatted and
     * parsed again, which drops the time of day and makes the comparison day-level. Text that
     * cannot be parsed returns false.
     */
    public boolean isFromDateValid() {
        try {
            if (!this.simpleDateFormat.parse(fromDateTv.getText().toString()).after(simpleDateFormat.parse(simpleDateFormat.format(new Date()))) && !this.simpleDateFormat.parse(fromDateTv.getText().toString()).after(simpleDateFormat.parse(toDateTv.getText().toString()))) {
                return true;
            } else return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when the to date is not after today, compared at day level as in isFromDateValid. Both
     * picker callbacks also run isFromDateValid, which rejects a from date later than the to date.
     * Unparseable text logs the message and returns false.
     */
    public boolean isToDateValid() {
        try {
            if (!this.simpleDateFormat.parse(toDateTv.getText().toString()).after(simpleDateFormat.parse(simpleDateFormat.format(new Date()))) && !this.simpleDateFormat.parse(fromDateTv.getText().toString()).before(simpleDateFormat.parse(fromDateTv.getText().toString()))) {
                Log.e(TAG, "checkToDate: 2");
                return true;
            } else {
                Log.e(TAG, "checkToDate: 1");
                return false;
            }
        } catch (ParseException e) {
            Log.e(TAG, "checkToDate: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fetches transactions for a range given as dd/MM/yyyy strings and rebinds the list when the
     * response arrives. The progress dialog cannot be cancelled, so the screen is blocked until
     * one of the callback paths dismisses it.
     */
    public void loadTransactions(String fromDate, String toDate) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(NonBankTransaction.this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        TransactionListIIBReqDT transactionListReqDT = new TransactionListIIBReqDT();
        // authMethod receives the empty request with the endpoint path and code and returns an
        // object cast back to the request type. All fields below are set on that returned object,
        // not on the original.
        TransactionListIIBReqDT transactionListAfterAuth = (TransactionListIIBReqDT) new MyRetrofit(NonBankTransaction.this).authMethod(transactionListReqDT, "nonbank/customers/transactionList", "M01NBC20");
        transactionListAfterAuth.setUserName(getIntent().getStringExtra("USER_NAME"));
        // The CARD_SEC_N extra is sent as the expiry with every slash removed.
        transactionListAfterAuth.setExpDate(getIntent().getStringExtra("CARD_SEC_N").replace("/", ""));
        // Takes the characters at indexes 12 to 15, which are the last four of a 16-character PAN.
        // A PAN shorter than 16 characters throws StringIndexOutOfBoundsException before any
        // request is sent.
        transactionListAfterAuth.setLastFourDigits(getIntent().getStringExtra("PAN").substring(12, 16));
        // Slashes are stripped, so "dd/MM/yyyy" is sent as "ddMMyyyy".
        transactionListAfterAuth.setDateFrom(fromDate.replace("/", ""));
        transactionListAfterAuth.setDateTo(toDate.replace("/", ""));
        // Language code "2" is sent whenever the stored locale string contains "ar" anywhere;
        // every other value sends "1".
        if (user.get("languageLocal").contains("ar")) {
            transactionListAfterAuth.setLang("2");
        } else {
            transactionListAfterAuth.setLang("1");
        }
        // The call is enqueued, so this method returns at once and the view changes happen in the
        // callbacks below.
        MyRetrofit.getInstance().create(NonBankTransaction.this).transactionListIIB(transactionListAfterAuth, userToken, mobileNo).enqueue(new Callback<TransactionListIIBRespDT>() {
            @Override
            public void onResponse(@NonNull Call<TransactionListIIBRespDT> call, @NonNull Response<TransactionListIIBRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Error code "0" marks success. Any other code shows the server's own
                        // errorMessage in an error dialog.
                        if (response.body().getErrorCode().equals("0")) {
                            Log.e("", "/*#####All is good####*/ ");
                            // An empty list shows the no-transactions text and hides the list. The
                            // adapter is still set below with the empty list, which clears rows
                            // from an earlier load.
                            if (response.body().getTransTypeTabP().getTransTypeUser().isEmpty()) {
                                Log.e("", "noTransaction "+noTransactionText);
                                noTransactionText.setVisibility(View.VISIBLE);
                                transactionList.setVisibility(View.INVISIBLE);
                            } else {
                                noTransactionText.setVisibility(View.INVISIBLE);
                                transactionList.setVisibility(View.VISIBLE);
                            }
                            // A new layout manager and adapter are created on every successful
                            // load, replacing those from any previous range.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NonBankTransaction.this);
                            transactionList.setLayoutManager(linearLayoutManager);
                            Log.e(TAG, "onResponse: " + response.body().toString());
                            Log.e("", "result RESPONSE " + response.body().getTransTypeTabP().getTransTypeUser());
                            NonBankTransactionAdapter nonBankTransactionAdapter = new NonBankTransactionAdapter(NonBankTransaction.this, response.body().getTransTypeTabP().getTransTypeUser());
                            transactionList.setAdapter(nonBankTransactionAdapter);
                        } else {
                            // The progress dialog is dismissed before the error dialog so the
                            // error dialog is not left under a blocking spinner.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            CustomDialog.showDialogError(NonBankTransaction.this, response.body().getErrorMessage());
                        }
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.generalError));
                    }
                    // Dismisses the progress dialog on the success path, which has no dismiss of
                    // its own. On the other paths the isShowing check makes this a no-op.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    // The error dialog appears only if the progress dialog was still showing when
                    // the exception hit. If it had already been dismissed, the exception is only
                    // logged.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.generalError));
                    }
                    e.printStackTrace();
                    Log.e("Alex,,", "catch ...............");
                }
            }

            @Override
            public void onFailure(@NonNull Call<TransactionListIIBRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.generalError));
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Ends the server session with the same build-auth-then-enqueue pattern as loadTransactions,
     * using an empty code and sending only the user name and language.
     */
    public void logout() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(NonBankTransaction.this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        LogoutReqDT logoutReqDT = new LogoutReqDT();
        LogoutReqDT transactionListAfterAuth = (LogoutReqDT) new MyRetrofit(NonBankTransaction.this).authMethod(logoutReqDT, "nonbank/customers/logout", "");
        transactionListAfterAuth.setUserName(getIntent().getStringExtra("USER_NAME"));
        // The language is chosen by the same "ar" substring rule used for the transaction request.
        if (user.get("languageLocal").contains("ar")) {
            transactionListAfterAuth.setLang("2");
        } else {
            transactionListAfterAuth.setLang("1");
        }
        MyRetrofit.getInstance().create(NonBankTransaction.this).logout(transactionListAfterAuth, userToken, mobileNo).enqueue(new Callback<LogoutRespDT>() {
            @Override
            public void onResponse(@NonNull Call<LogoutRespDT> call, @NonNull Response<LogoutRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equals("0")) {
                            Log.i("response--> All is good ", String.valueOf(response.body().getErrorMessage()));
                            // On success the login screen is started and this activity finished,
                            // so Back does not return to the transaction list.
                            Intent intent = new Intent(NonBankTransaction.this, NonBankLogin.class);
                            startActivity(intent);
                            finish();

                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            // A non-zero error code keeps the user on this screen and shows the
                            // server's message.
                            CustomDialog.showDialogError(NonBankTransaction.this, response.body().getErrorMessage());
                            Log.i("response = null", response.body().getErrorMessage());
                        }
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        Log.i("response = null", "response body is null");
                        CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.generalError));
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    Log.i("response = null", response.body().getErrorMessage());
                } catch (Exception e) {
                    // As in loadTransactions, the general error dialog is tied to the progress
                    // dialog still showing; otherwise the exception is only logged.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.generalError));
                    }
                    e.printStackTrace();
                    Log.i("response = null catch", e.getMessage());
                    Log.e("Alex,,", "catch ...............");
                }
            }

            @Override
            public void onFailure(@NonNull Call<LogoutRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.generalError));
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * The order matters: views are bound first, then listeners are attached and Intent extras
     * read, then default dates set, and only then is the first load started. Each later step
     * dereferences fields filled by an earlier one.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        logoutButton.setVisibility(View.VISIBLE);
        // The logout button is shown and the template's bottom bar hidden on this screen.
        bottomBar.setVisibility(View.GONE);
        // Logout asks for confirmation first: Yes calls logout(), No only closes the dialog.
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(NonBankTransaction.this)
                        .setMessage(R.string.logoutMsg)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Dismiss popup
                            }
                        })
                        .show();

            }
        });

        Intent intent = getIntent();
        // userToken and mobileNo come from these Intent extras and are passed with every request
        // this screen sends.
        userToken = intent.getStringExtra("tokenTrans");
        mobileNo = intent.getStringExtra("mobNoTrans");
        Log.e("token  ", "mobileNo in tra  " + mobileNo);


        // Default range: one month ago to today, both as dd/MM/yyyy.
        fromDateTv.setText(getDate());
        toDateTv.setText(date);


        // Loads the default range immediately, before either picker is used.
        loadTransactions(fromDateTv.getText().toString(), toDateTv.getText().toString());
        fromDateLayout.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The first open starts the picker on today. Later opens start on the last date
                // picked, even if that date was rejected.
                if (fromDateYear == 0) {
                    final Calendar c = Calendar.getInstance(Locale.US);
                    fromDateYear = c.get(Calendar.YEAR);
                    fromDateMonth = c.get(Calendar.MONTH);
                    fromDateDay = c.get(Calendar.DAY_OF_MONTH);
                }
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            // DatePicker months are 0-based, so picker month 0 becomes 1 in the
                            // string. The parse and format round-trip then zero-pads it to "01".
                            Date dateStr = inputDateFormat.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            fromDateTv.setText(displayDateFormat.format(dateStr).trim());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The pick is stored before validation, so a rejected date stays both in
                        // the TextView and as the picker's next start.
                        fromDateYear = year;
                        fromDateMonth = monthOfYear;
                        fromDateDay = dayOfMonth;
                        // A reload happens only when both checks pass; failing either one shows
                        // the same invalid-range message.
                        if (isFromDateValid()) {
                            Log.e("", "IF 1 from");

                            if (isToDateValid()) {
                                Log.e("", "IF 2 from");

                                loadTransactions(fromDateTv.getText().toString(), toDateTv.getText().toString());
                            } else {
                                Log.e("", "IF else 2 from");

                                CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.invalidDateRange));
                            }
                        } else {
                            Log.e("", "IF else 1 from");

                            CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.invalidDateRange));
                        }
                    }
                };
                datePickerDialog = new DatePickerDialog(NonBankTransaction.this, R.style.MySpinnerDatePickerStyle,
                        dateSetListener, fromDateYear, fromDateMonth, fromDateDay);
                // Replaces the dialog's negative button with one that cancels it. The label is
                // overwritten with the localised string after show().
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                        }
                    }
                });

                // Back and outside touches cannot dismiss the picker; only its buttons close it.
                datePickerDialog.setCancelable(false);//Dialog canceling set false
                datePickerDialog.show();
                // The button texts are set after show() because the dialog's buttons are created
                // only when it is shown.
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setText(R.string.okay);
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setText(R.string.cancel);
            }
        });
        // Mirror of the from-date handler for the to date. The checks run in the opposite order,
        // but both must still pass before a reload.
        toDateLayout.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Seeds the to-date picker from today on its first open only.
                if (mYear == 0) {
                    final Calendar c = Calendar.getInstance(Locale.US);
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                }
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        try {
                            Date dateStr = inputDateFormat.parse(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            toDateTv.setText(displayDateFormat.format(dateStr).trim());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // As with the from date, the pick is kept even if validation rejects it.
                        mYear = year;
                        mMonth = monthOfYear;
                        mDay = dayOfMonth;
                        // The reload uses both current TextView values, so the from date chosen
                        // earlier is reused.
                        if (isToDateValid()) {
                            Log.e("", "IF 1 TODate");

                            if (isFromDateValid()) {
                                Log.e("", "IF 2 TODate");

                                loadTransactions(fromDateTv.getText().toString(), toDateTv.getText().toString());

                            } else {
                                Log.e("", "IF ELSE 2 TODate");

                                CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.invalidDateRange));
                            }
                        } else {
                            Log.e("", "IF ELSE 1 TODate");
                            CustomDialog.showDialogError(NonBankTransaction.this, getString(R.string.invalidDateRange));
                        }

                    }
                };
                datePickerDialog = new DatePickerDialog(NonBankTransaction.this, R.style.MySpinnerDatePickerStyle,
                        dateSetListener, mYear, mMonth, mDay);

                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.cancel();
                        }
                    }
                });

                datePickerDialog.setCancelable(false);//Dialog canceling set false
                datePickerDialog.show();
                datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setText(R.string.okay);
                datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setText(R.string.cancel);
            }
        });
    }

    /**
     * Item clicks in the transaction list are received but trigger no action.
     */
    @Override
    public void onItemClick(Map<String, Object> map, View view) {

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
