/*
 * Shows the transaction history for a date range. onCreate requests the last month, from getDate's
 * date one month back up to today, and fills both date labels; picking either date rewrites its
 * label, checks the pair with isValidDate and, if valid, sends a new request with both dates
 * normalised to dd/MM/yyyy. getTransactionHistory posts the request asynchronously and, for error
 * code "0", replaces the RecyclerView's adapter with the returned transactions. The labels hold
 * the current range, so each pick reads the other date from its label, and dateFormat is shared by
 * formatting, parsing and validation.
 */
package com.bratavik.mobile.iburaqRegistration;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaqRegistration.adapter.CliqTransHistoryAdapter;
import com.bratavik.mobile.iburaqRegistration.dt.IPSHistoryReqDT;
import com.bratavik.mobile.iburaqRegistration.dt.IPSHistoryRespDT;
import com.bratavik.mobile.iburaqRegistration.dt.TxnDetail;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class shows the iburaq transaction history for the user
 */

public class CliqTransactionHistory extends TemplateMng {
    private LinearLayout fromDate, toDate;
    private TextView toDateTv, fromDateTv;
    /**
     * Formats and parses every date shown and sent, in the dd/MM/yyyy pattern.
     */
    public SimpleDateFormat dateFormat;
    private RecyclerView transactionList;
    /**
     * Latest transactions received; replaced on each successful response.
     */
    private List<TxnDetail> listDT = new ArrayList<>();
    public String dateText;

    public CliqTransactionHistory() {
        super(R.layout.cliq_transaction_layout, R.string.cliq_History);
        // isValidDate replaces this with an equivalent US-locale format, so formatting and parsing
        // keep the same digits after a date pick.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

    }

    /**
     * fDate and tDate are sent as given, so callers pass dd/MM/yyyy strings; direction and status
     * are fixed to "ALL", and the request goes through authMethod with this path and code before
     * it is sent.
     */
    private void getTransactionHistory(String fDate, String tDate) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        IPSHistoryReqDT ipsHistoryReqDT = new IPSHistoryReqDT();

        ipsHistoryReqDT.setFromDate(fDate);
        ipsHistoryReqDT.setToDate(tDate);
        ipsHistoryReqDT.setTxnDirection("ALL");
        ipsHistoryReqDT.setTxnStatus("ALL");

        IPSHistoryReqDT authReq = (IPSHistoryReqDT) myRetrofit.authMethod(ipsHistoryReqDT, "pal/instantpay/transaction-history", "M01HIS10");

        Log.e("", "getCasUsers: req is " + authReq.toString());

        Call<IPSHistoryRespDT> call = MyRetrofit.getInstance().create(this, "https://mobile.bank.example/mobile-banking-v24-2/").transHistory(authReq);
        call.enqueue(new Callback<IPSHistoryRespDT>() {

            @Override
            public void onFailure(@NonNull Call<IPSHistoryRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(CliqTransactionHistory.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<IPSHistoryRespDT> call, @NonNull Response<IPSHistoryRespDT> response) {

                try {
                    // Success requires error code "0"; each success builds a new adapter and
                    // layout manager, replacing the list shown before.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        listDT = response.body().getTxnDetails();
                        CliqTransHistoryAdapter cliqTransHistoryAdapter = new CliqTransHistoryAdapter(CliqTransactionHistory.this, response.body().getTxnDetails());
                        transactionList.setLayoutManager(new LinearLayoutManager(CliqTransactionHistory.this, LinearLayoutManager.VERTICAL, false));
                        transactionList.setAdapter(cliqTransHistoryAdapter);
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A null body shows the connection error text; otherwise the server's
                        // message is shown.
                        CustomDialog.showDialogError(CliqTransactionHistory.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // Closes the dialog on the success path; the guard avoids a second dismiss.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Unlike the failure callback, an exception here, such as a null error code,
                    // only closes the dialog and logs, with no message to the user.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    private void initView() {
        fromDate = (LinearLayout) findViewById(R.id.fromDate);
        toDate = (LinearLayout) findViewById(R.id.toDate);
        toDateTv = (TextView) findViewById(R.id.toDateTv);
        fromDateTv = (TextView) findViewById(R.id.fromDateTv);
        transactionList = (RecyclerView) findViewById(R.id.transactionList);
    }

    /**
     * Returns true only when both strings parse, the start is not after the end, and the end is
     * strictly before now. Parsed dates fall at midnight, so an end date of today passes except at
     * exactly midnight while tomorrow fails; equal start and end dates pass. Unparseable text
     * returns false, which callers report as an invalid range.
     */
    private boolean isValidDate(String fromDate, String toDate) {
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            Date fDate = dateFormat.parse(fromDate);
            Date tDate = dateFormat.parse(toDate);
            Date currentDate = new Date();

            if (fDate.after(tDate)) {
                return false;
            }

            if (tDate.after(currentDate) || tDate.equals(currentDate)) {
                return false;
            }

            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Moves a calendar back one month from now, writes the result to the start label and returns
     * it. Calendar.add clamps the day to the shorter month, so the 31st of a month that follows a
     * 30-day month gives the 30th. fromDateTv must already be bound, so initView has to run first.
     */
    public String getDate() {
        final Calendar calendar = Calendar.getInstance(Locale.US);
        Date date = calendar.getTime();
        dateText = null;
        calendar.add(Calendar.MONTH, -1);
        Date newDate = calendar.getTime();
        dateText = dateFormat.format(newDate);
        fromDateTv.setText(dateText);
        return dateText;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // getDate runs before the today argument is formatted, so the start label is set before
        // the first request; the end label is set just after, while the request is still in
        // flight.
        getTransactionHistory(getDate(), dateFormat.format(new Date()));
        toDateTv.setText(dateFormat.format(new Date()));


        fromDate.setOnClickListener(new View.OnClickListener() {
            // Holds the last picked text for this listener; the array lets the inner callback
            // write to it.
            public final String[] selectedDate = {""};

            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // The picker opens one day after today.
                calendar.add(Calendar.DAY_OF_YEAR, 1);

                DatePickerDialog datePickerDialog = new DatePickerDialog(CliqTransactionHistory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The label gets unpadded numbers, so day 7 and month 3 give "7/3/" plus
                        // the year; the label keeps the pick even if the range is then rejected.
                        selectedDate[0] = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year; // Month is 0-based
                        fromDateTv.setText(selectedDate[0]);
                        // Validation reads both labels, so the new start is checked against the
                        // end currently shown.
                        if (isValidDate(fromDateTv.getText().toString(), toDateTv.getText().toString())) {
                            try {
                                // Parsing and reformatting pads the values, so "7/3/" becomes
                                // "07/03/" in the strings sent.
                                String formattedFromDate = dateFormat.format(dateFormat.parse(fromDateTv.getText().toString()));
                                String formattedToDate = dateFormat.format(dateFormat.parse(toDateTv.getText().toString()));

                                getTransactionHistory(formattedFromDate, formattedToDate);
                            } catch (ParseException e) {
                                // A parse failure here is rethrown unchecked rather than shown to
                                // the user.
                                throw new RuntimeException(e);
                            }
                        } else {
                            // Shown for a start after the end, an end not before now, or text that
                            // fails to parse.
                            Toast.makeText(CliqTransactionHistory.this, "Invalid date range", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
            }


        });
        // Same flow as the start picker, but the pick rewrites the end label before the range is
        // validated.
        toDate.setOnClickListener(new View.OnClickListener() {
            public final String[] selectedDate = {""};

            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_YEAR, 1);

                DatePickerDialog datePickerDialog = new DatePickerDialog(CliqTransactionHistory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        selectedDate[0] = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year; // Month is 0-based
                        toDateTv.setText(selectedDate[0]);
                        if (isValidDate(fromDateTv.getText().toString(), toDateTv.getText().toString())) {
                            try {
                                String formattedFromDate = dateFormat.format(dateFormat.parse(fromDateTv.getText().toString()));
                                String formattedToDate = dateFormat.format(dateFormat.parse(toDateTv.getText().toString()));

                                getTransactionHistory(formattedFromDate, formattedToDate);
                            } catch (ParseException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            Toast.makeText(CliqTransactionHistory.this, "Invalid date range", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
            }
        });
    }


}
