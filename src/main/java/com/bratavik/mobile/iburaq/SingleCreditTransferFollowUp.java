/*
 * Shows the customer's outward instant payments, fetched from the
 * "instantPayment/getOutwardPayments" service, in a list with pull-to-refresh and a filter dialog.
 * onCreateView inflates the list and a separate filter view, wires the date pickers and spinners
 * so they write into fields, and starts an unfiltered load. loadPayments("1") fetches the list and
 * also refills the status and account spinners from the response. loadPayments("2") sends the
 * dates, status code and account number chosen in the filter dialog. The spinner selections and
 * picked dates live in fields shared between the listeners and loadPayments, so they persist
 * across dialog openings.
 */
package com.bratavik.mobile.iburaq;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyAccountsFilterableListAdapter;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.adapter.SingleCreditTransferOutwardHistoryAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutPaymentsReqDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleCreditTransferFollowUp extends Fragment {
    private static final String TAG = "CreatePaymentRequestHis";
    private FloatingActionButton filterBtn;
    private Spinner paymentStatusSpinner;
    private Spinner debitAccountSpinner;
    private View viewFilter;
    private LayoutInflater inflaterFilter = null;
    /**
     * Both calendars start at the current time, so a date picker opens on today until the user
     * picks a date; after that it reopens on the last picked value.
     */
    public final Calendar calendarFromDate = Calendar.getInstance();
    public final Calendar calendarToDate = Calendar.getInstance();
    private ImageButton fromDateBtn;
    private ImageButton toDateBtn;
    private TextInputEditText fromDateText;
    private TextInputEditText toDateText;
    private TextInputLayout fromDateTextLay;
    private TextInputLayout toDateTextLay;
    private RecyclerView historyRV;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Index 0 holds a placeholder hint after each "1" load, so spinner positions map one-to-one
     * onto list indexes.
     */
    private ArrayList<TextTabDT> paymentStatusList = null;
    private ArrayList<AccountDT> accountDTList = null;
    /**
     * Null means "no status filter"; it is sent as-is in a "2" request. The same holds for
     * accountNum below.
     */
    private String paymentStatusCode = null;
    private String accountNum = null;

    private void initView(View v) {
        historyRV = v.findViewById(R.id.historyRV);
        filterBtn = v.findViewById(R.id.filterBtn);
        mSwipeRefreshLayout = v.findViewById(R.id.activity_main_swipe_refresh_layout);
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale, and "dd"/"MM" pad day and month
     * to two digits. The text set here is also what loadPayments sends as the inquiry date.
     */
    private void updateFromDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDateText.setText(sdf.format(calendarFromDate.getTime()));
    }

    private void updateToDateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        toDateText.setText(sdf.format(calendarToDate.getTime()));
    }

    /**
     * Both fields are checked even if the first fails, so both errors can show at once. A passing
     * check does not clear an error set by an earlier failed attempt.
     */
    private boolean validation() {
        boolean validateSuccess = true;
        if (fromDateText.getText().toString() == null || fromDateText.getText().toString().equals("")) {
            validateSuccess = false;
            fromDateTextLay.setError(getString(R.string.fromDateMandatory));
        }
        if (toDateText.getText().toString() == null || toDateText.getText().toString().equals("")) {
            validateSuccess = false;
            toDateTextLay.setError(getString(R.string.toDateMandatory));
        }

        return validateSuccess;
    }

    /**
     * inquiryFlag "1" loads the default list and rebuilds the filter spinners. "2" sends the
     * filter criteria and only replaces the list. Any other value sends neither criteria nor
     * spinner data but still replaces the list on success.
     */
    public void loadPayments(final String inquiryFlag) {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.show();
        SessionManager session = new SessionManager(getActivity());
        HashMap<String, String> user = session.getSessionDetails();
        final MyRetrofit MyRetrofit = new MyRetrofit(getActivity());
        GetInOutPaymentsReqDT getInOutPaymentsReqDT = new GetInOutPaymentsReqDT();
        getInOutPaymentsReqDT.setBranchCode(user.get("branchCode"));
        getInOutPaymentsReqDT.setCustomerNo(user.get("customerNumber"));
        // Language "2" is sent when the stored locale contains "ar", otherwise "1". A missing
        // "languageLocal" entry throws NullPointerException here, before the request is sent,
        // while the progress dialog is already showing.
        getInOutPaymentsReqDT.setLang(
                Objects.requireNonNull(user.get("languageLocal")).contains("ar") ? "2" : "1");
        getInOutPaymentsReqDT.setFunctionName("M11IPS40");
        getInOutPaymentsReqDT.setInquiryFlag(inquiryFlag);
        getInOutPaymentsReqDT.setInOutFlag("1");
        // Criteria are read from the filter view's text fields and from the fields set by the
        // spinner listeners. Status and account may be null when their placeholder is selected.
        if (inquiryFlag.equals("2")) {      //when I wanna get by put criterias
            getInOutPaymentsReqDT.setInquiryFromDate(fromDateText.getText().toString());
            getInOutPaymentsReqDT.setInquiryToDate(toDateText.getText().toString());
            getInOutPaymentsReqDT.setInquiryStatus(paymentStatusCode);
            getInOutPaymentsReqDT.setInquiryAccountNum(accountNum);
        }
        getInOutPaymentsReqDT.setClientId(user.get("clientID"));
        // The object returned by authMethod replaces the request. The cast throws
        // ClassCastException if authMethod returns a different type.
        getInOutPaymentsReqDT = (GetInOutPaymentsReqDT) MyRetrofit.authMethod(getInOutPaymentsReqDT,
                "instantPayment/getOutwardPayments", "M11IPS40");
        Call<GetInOutPaymentsRespDT> call = MyRetrofit.getInstance().create(getActivity()).
                getOutwardPayments(getInOutPaymentsReqDT);

        // The call is asynchronous and this method returns at once. Retrofit on Android delivers
        // the callbacks on the main thread, so the views can be touched directly.
        call.enqueue(new Callback<GetInOutPaymentsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<GetInOutPaymentsRespDT> call,
                                   @NonNull Response<GetInOutPaymentsRespDT> response) {
                try {
                    // Success needs both a body and error code "0". An empty body or any other
                    // code goes to the error branch.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Only the "1" load replaces the spinner data. A filtered load keeps the
                        // current lists, so the positions selected in the filter stay valid.
                        if (inquiryFlag.equals("1")) {
                            paymentStatusList = response.body().getInwardPayStatusList();
                            accountDTList = response.body().
                                    getAccountList();

                            TextTabDT textTabDT = new TextTabDT();
                            textTabDT.setDescription(getActivity().getString(R.string.payment_status_hint));
                            // The hint inserted at index 0 is what makes position 0 mean "nothing
                            // chosen" in the selection listener. Because the list comes fresh from
                            // each response, each list gets one hint.
                            paymentStatusList.add(0, textTabDT);
                            MyTextTabNewListAdapter dataAdapter =
                                    new MyTextTabNewListAdapter(getActivity(), paymentStatusList);
                            paymentStatusSpinner.setAdapter(dataAdapter);
                            dataAdapter.notifyDataSetChanged();


                            //account spinner
                            AccountPickerDT accountDT = new AccountDT();
                            // The account hint is an AccountDT created through the AccountPickerDT
                            // type and cast back to be stored in the AccountDT list.
                            accountDT.setAccountNumber(getActivity().getString(R.string.selectAccountNumber));
                            accountDTList.add(0, (AccountDT) accountDT);
                            MyAccountsFilterableListAdapter accountsSpinnerAdapter = new MyAccountsFilterableListAdapter(getActivity(), accountDTList);
                            debitAccountSpinner.setAdapter(accountsSpinnerAdapter);
                            accountsSpinnerAdapter.notifyDataSetChanged();
                        }
                        // A new adapter and layout manager are set on every successful load, so
                        // the list shows only the latest response.
                        SingleCreditTransferOutwardHistoryAdapter singleCreditTransferHistoryAdapter =
                                new SingleCreditTransferOutwardHistoryAdapter(getActivity(),
                                        response.body().getOutPayList());
                        historyRV.setLayoutManager(new LinearLayoutManager(getActivity(),
                                RecyclerView.VERTICAL, false));
                        historyRV.setAdapter(singleCreditTransferHistoryAdapter);
                    } else {
                        // When the body is null, the connection-error text is shown. Otherwise the
                        // server's own error message is shown.
                        mProgressDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);
                        CustomDialog.showDialogError(getActivity(),
                                response.body() == null ? getResources().
                                        getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // On the success branch the progress dialog is still open at this point and is
                    // closed here. On the error branch it was already dismissed.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // An exception after the progress dialog was shown skips the dismissal above.
                    // The refresh spinner is stopped here, and a still-showing dialog is closed
                    // with the general error.
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                        if (isAdded())
                            CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetInOutPaymentsRespDT> call, @NonNull Throwable t) {
                // Any transport failure ends up here. isAdded guards getString and the dialog,
                // which need an attached fragment once the user may have left.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(),
                            getString(R.string.generalError));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.single_credit_transfers_history_list, container, false);
        initView(v);
        // The filter layout is inflated once per view creation with no parent. The same view is
        // reused by every filter dialog, so entered dates and selections survive between openings.
        inflaterFilter = (LayoutInflater) getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewFilter = inflaterFilter.inflate(R.layout.
                single_credit_transfers_history_filter, null);

        fromDateBtn = viewFilter.findViewById(R.id.fromDateImageButton);
        toDateBtn = viewFilter.findViewById(R.id.toDateImageButton);
        paymentStatusSpinner = viewFilter.findViewById(R.id.paymentStatusSpinner);
        debitAccountSpinner = viewFilter.findViewById(R.id.debitAccountSpinner);
        fromDateText = viewFilter.findViewById(R.id.fromDateText);
        toDateText = viewFilter.findViewById(R.id.toDateText);
        fromDateTextLay = viewFilter.findViewById(R.id.fromDateTextLay);
        toDateTextLay = viewFilter.findViewById(R.id.toDateTextLay);

        // A pull-to-refresh repeats the unfiltered load, which also rebuilds both spinners from
        // the new response.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadPayments("1");
        });

        final DatePickerDialog.OnDateSetListener fromDateBtnPickerListener =
                (view, year, monthOfYear, dayOfMonth) -> {
                    // DatePickerDialog reports months zero-based, the same as Calendar.MONTH, so
                    // the value is stored unchanged.
                    calendarFromDate.set(Calendar.YEAR, year);
                    calendarFromDate.set(Calendar.MONTH, monthOfYear);
                    calendarFromDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateFromDateLabel();
                };

        // getActivity is non-null here because the button belongs to this fragment's view.
        // requireNonNull only makes that assumption explicit.
        fromDateBtn.setOnClickListener(v1 -> new DatePickerDialog(Objects.requireNonNull(getActivity()), fromDateBtnPickerListener, calendarFromDate
                .get(Calendar.YEAR), calendarFromDate.get(Calendar.MONTH),
                calendarFromDate.get(Calendar.DAY_OF_MONTH)).show());

        final DatePickerDialog.OnDateSetListener toDateBtnPickerListener =
                (view, year, monthOfYear, dayOfMonth) -> {
                    calendarToDate.set(Calendar.YEAR, year);
                    calendarToDate.set(Calendar.MONTH, monthOfYear);
                    calendarToDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    updateToDateLabel();
                };

        toDateBtn.setOnClickListener(v12 -> new DatePickerDialog(Objects.requireNonNull(getActivity()), toDateBtnPickerListener, calendarToDate
                .get(Calendar.YEAR), calendarToDate.get(Calendar.MONTH),
                calendarToDate.get(Calendar.DAY_OF_MONTH)).show());

        paymentStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row and clears the filter. Any other row sends its
                // getTabEng value as the status code.
                if (position > 0) {
                    TextTabDT paymentStatus = paymentStatusList.get(position);
                    paymentStatusCode = paymentStatus.getTabEng();
                } else {
                    paymentStatusCode = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        debitAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The local variable shares the field's name, so the field is reached through the
                // outer-class qualifier. Position 0 clears the account filter.
                if (position > 0) {
                    AccountPickerDT accountDTList =
                            SingleCreditTransferFollowUp.this.accountDTList.get(position);
                    accountNum = accountDTList.getAccountNumber();
                } else {
                    accountNum = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        filterBtn.setOnClickListener(view -> {
            // A view can have only one parent. The reused filter view must be detached from the
            // previous dialog before setView adds it again, or adding it throws
            // IllegalStateException.
            if (viewFilter.getParent() != null) {
                ((ViewGroup) viewFilter.getParent()).removeView(viewFilter);
            }
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            // The empty button listeners only create the buttons. AlertDialog closes itself after
            // these run, so the real handlers are attached in onShow instead.
            alertDialogBuilder.setMessage(getString(R.string.filter_trans_label)).setView(viewFilter)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    })
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert);

            final AlertDialog alert = alertDialogBuilder.create();
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // getButton returns the buttons only once the dialog is shown, which is why
                    // the listeners are set in OnShowListener. Replacing the click listener
                    // removes the automatic dismissal.
                    Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setText(getString(R.string.Filter_msg));
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog stays open when validation fails, so the user sees the
                            // field errors. It closes and runs a filtered load only when both
                            // dates are present.
                            if (validation()) {
                                alert.dismiss();
                                loadPayments("2");
                            }
                        }
                    });

                    Button b1 = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                    b1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert.dismiss();
                        }
                    });
                }
            });

            alert.show();
        });

        // The first unfiltered load runs at every view creation. It fills the list and both
        // spinners before the user can open the filter.
        loadPayments("1");
        return v;
    }
}
