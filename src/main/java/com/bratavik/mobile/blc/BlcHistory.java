/*
 * Lets the user pick a from-date and a to-date, checks them, and on Search sends a BLC transfer
 * history request built from session details. On success it opens ListOfBlcTransactionHistory with
 * the returned list. Each date picker writes into its own Calendar and its own dd/MM/yyyy string.
 * The Calendars drive the order check and reopen a picker at the last chosen day, while the
 * strings go into the request. A non-cancelable progress dialog covers the asynchronous Retrofit
 * call, and each response and failure path closes it before showing a result or an error.
 */
package com.bratavik.mobile.blc;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisRespDT;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlcHistory extends Fragment {

    private static final String TAG = "BlcHistory";

    /**
     * fromDateStr and toDateStr stay null until the user picks a date, and the Search checks rely
     * on that.
     */
    private String queryFlag, fromDateStr, toDateStr, refNum;
    private TextView errorMessagesTxt,fromDateTv,toDateTv;
    /**
     * Both start at the current date and time. The pickers change only year, month and day, so the
     * time fields keep their creation values.
     */
    private Calendar calendar,toDateCalendar;
    private List<BLCTransferHisDT> transferHisDt;

    public BlcHistory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_blc_history, container, false);

        errorMessagesTxt = view.findViewById(R.id.errorMessagesTxt);
        fromDateTv = view.findViewById(R.id.fromDateTView);
        toDateTv = view.findViewById(R.id.toDateTView);

        calendar = Calendar.getInstance();
        toDateCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                // Locale.US keeps the digits ASCII whatever the device locale. The request
                // therefore always gets a two-digit day, two-digit month and four-digit year
                // separated by slashes.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                fromDateTv.setText(sdf.format(calendar.getTime()));
                fromDateStr = sdf.format(calendar.getTime());

            }
        };

        final DatePickerDialog.OnDateSetListener toDate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                toDateCalendar.set(Calendar.YEAR, year);
                toDateCalendar.set(Calendar.MONTH, monthOfYear);
                toDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                toDateTv.setText(sdf.format(toDateCalendar.getTime()));
                toDateStr = sdf.format(toDateCalendar.getTime());

            }
        };

        fromDateTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The picker opens on the day last stored in calendar, which is today until a date
                // is chosen.
                new DatePickerDialog(getActivity(), date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        toDateTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                new DatePickerDialog(getContext(), toDate, toDateCalendar.get(Calendar.YEAR),
                        toDateCalendar.get(Calendar.MONTH),
                        toDateCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        ((Button)view.findViewById(R.id.searchBtn)).setOnClickListener(v->{

            // The checks run in order and stop at the first failure. Each passing check clears the
            // message line, so an earlier error does not linger once it is corrected.
            if(fromDateStr == null || fromDateStr.length() <=0){

                errorMessagesTxt.setText(R.string.fromDateMandatory);
                return;

            }else {
                errorMessagesTxt.setText(null);
            }
            if (toDateStr == null || fromDateStr.length() <=0){

                errorMessagesTxt.setText(R.string.toDateMandatory);
                return;

            } else {
                errorMessagesTxt.setText(null);
            }
            // Compares whole days through dayKey, so the different times of day in the two
            // Calendars do not matter. Equal days pass.
            if(dayKey(calendar) > dayKey(toDateCalendar)){

                errorMessagesTxt.setText(R.string.from_date_validation);
                return;

            } else {
                errorMessagesTxt.setText(null);
            }
            if (toDateStr == null || fromDateStr.length() <=0){

                errorMessagesTxt.setText(R.string.to_date_validation);
                return;

            } else {
                errorMessagesTxt.setText(null);
            }

            getTransactions();

        });

        return view;
    }

    private void getTransactions() {

        // setCancelable(false) keeps the dialog up until the callback dismisses it, which blocks
        // repeated searches while the request is in flight.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(getActivity());
        // Language, client ID, customer number and branch code come from the stored session map. A
        // missing key puts null into the request.
        HashMap<String, String> user = sessionManager.getSessionDetails();

        BLCTransferHisReqDT req = new BLCTransferHisReqDT();
        req.setLang(user.get("language"));
        req.setClientId(user.get("clientID"));
        req.setCustomerNo(user.get("customerNumber"));
        req.setFromDate(fromDateStr);
        req.setToDate(toDateStr);
        req.setBranchCode(user.get("branchCode"));
        req.setFunctionName("M01BTX10");
        req.setQueryFlag("1");

        MyRetrofit retrofit = new MyRetrofit(getActivity());
        // The request passes through authMethod with the same function name, and the object it
        // returns replaces req. That returned object is what gets sent.
        req = (BLCTransferHisReqDT) retrofit.authMethod(req, "bopPrepaid/submitSettlementInfo","M01BTX10");

        BLCTransferHisReqDT finalReq = req;
        Call<BLCTransferHisRespDT> blcTransHis =
                MyRetrofit
                        .getInstance()
                        .create(getActivity())
                        .getBlcTransHis(req);
        Log.e(TAG, "getDebitAmount: request"+ finalReq.toString());
        // enqueue runs the call asynchronously and later delivers onResponse or onFailure.
        // getTransactions therefore returns at once with the dialog still showing.
        blcTransHis.enqueue(new Callback<BLCTransferHisRespDT>() {
            @Override
            public void onResponse(Call<BLCTransferHisRespDT> call, Response<BLCTransferHisRespDT> response) {

                try {

                    // A null body, for example from a non-success HTTP status, is reported as a
                    // null response before the error code is read.
                    if (response.body() == null) {
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        return;
                    }

                    // Error code "0", compared ignoring case, is the only success case. The list
                    // goes into a Bundle under the key "BLCTransferHisDT", which the list screen
                    // has to read with the same key.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse: getDebitAmount response"+ response.body().toString());
                        transferHisDt = response.body().getTransferHisDt();

                        Intent intent = new Intent(getActivity(), ListOfBlcTransactionHistory.class);
                        Bundle bundle = new Bundle();
                        // The cast throws if the returned list type is not Serializable. The catch
                        // then closes the dialog and shows an error message.
                        bundle.putSerializable("BLCTransferHisDT", (Serializable) transferHisDt);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        progressDialog.dismiss();

                    } else {
                        // Any other code shows the server's message both in a dialog and in the
                        // fragment's message line.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                    }

                    // Dismisses the dialog if either branch above left it showing.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                } catch (Exception e) {
                    // Any exception in handling, including a null error code, closes the dialog,
                    // prints the stack trace and shows an error message.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                    CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                }
            }

            @Override
            public void onFailure(Call<BLCTransferHisRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });

    }

    /**
     * Packs a date into one sortable int: year times 10000, plus month index times 100, plus day.
     * The month index runs from 0 to 11 and the day from 1 to 31, so the low part is at most 1131
     * and never reaches the year part. For example, month index 2 and day 5 add 205, which sorts
     * below month index 3 and day 1 at 301.
     */
    private static int dayKey(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100
                + c.get(Calendar.DAY_OF_MONTH);
    }

}
