/*
 * Lists inward payments returned by the "instantPayment/getInwardPayments" call, and lets the user
 * narrow the list with a filter dialog holding a date range, a payment status and an account.
 * onCreateView inflates the list and a separate filter view, wires the date pickers and spinners
 * so they write into fields, and then calls loadPayments with flag "1". With flag "1", a
 * successful response also fills the status, account and return-motive lists that the spinners and
 * the history adapter use. The dialog's positive button checks both dates and reloads with flag
 * "2", which adds the stored filter values to the request. Swipe-to-refresh repeats the unfiltered
 * "1" load.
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
import com.bratavik.mobile.adapter.SingleCreditTransferHistoryAdapter;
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

/**
 * Filter state is kept in fields between dialog openings, so a later filtered load sends whatever
 * was last picked, not values read from the dialog at that moment.
 */
public class SingleCreditTransferRecievedMoney extends Fragment {
    private static final String TAG = "SingleCreditTransferHis";
    private RecyclerView historyRV;
    /**
     * Filled only by a successful flag "1" load, with a placeholder inserted at index 0 so that
     * spinner positions equal list indexes.
     */
    private ArrayList<AccountDT> accountDTList;
    /**
     * Replaced only on flag "1" loads, so filtered loads pass the history adapter the motives from
     * the last unfiltered load.
     */
    private ArrayList<TextTabDT> motiveReasonsList;
    private ArrayList<TextTabDT> paymentStatusList;
    private Spinner paymentStatusSpinner, debitAccountSpinner;
    private LayoutInflater filterInflater = null;
    private View viewFilter;
    private ImageButton fromDateImageButton, toDateImageButton;
    /**
     * Both calendars start at the current date, so each picker opens on today until a date has
     * been chosen.
     */
    public final Calendar fromDateCalendar = Calendar.getInstance();
    public final Calendar toDateCalendar = Calendar.getInstance();
    private TextInputEditText fromDateText, toDateText;
    /**
     * Null means the spinner is on its placeholder row, and that null is what a filtered request
     * sends for status or account.
     */
    private String paymentStatusCode, accountNum;
    private TextInputLayout fromDateTextLay, toDateTextLay;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FloatingActionButton filterBtn;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.single_credit_transfers_history_list, container, false);
        initView(view);
        filterInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The filter view is inflated once with no parent and reused by every filter dialog, so
        // picked dates and spinner positions survive closing and reopening it.
        viewFilter = filterInflater.inflate(R.layout.single_credit_transfers_history_filter, null);
        fromDateImageButton = viewFilter.findViewById(R.id.fromDateImageButton);
        toDateImageButton = viewFilter.findViewById(R.id.toDateImageButton);

        paymentStatusSpinner = viewFilter.findViewById(R.id.paymentStatusSpinner);
        debitAccountSpinner = viewFilter.findViewById(R.id.debitAccountSpinner);

        fromDateText = viewFilter.findViewById(R.id.fromDateText);
        toDateText = viewFilter.findViewById(R.id.toDateText);

        fromDateTextLay = viewFilter.findViewById(R.id.fromDateTextLay);
        toDateTextLay = viewFilter.findViewById(R.id.toDateTextLay);

        // A pull-to-refresh runs the unfiltered load, which also rebuilds both spinner adapters
        // from the new response.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadPayments("1"));

        // monthOfYear is zero-based, as Calendar.MONTH expects, so it is stored without adjustment
        // before the label is rewritten.
        final DatePickerDialog.OnDateSetListener fromDateDate = (view1, year, monthOfYear, dayOfMonth) -> {
            fromDateCalendar.set(Calendar.YEAR, year);
            fromDateCalendar.set(Calendar.MONTH, monthOfYear);
            fromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateFromDateLabel();
        };

        fromDateImageButton.setOnClickListener(v -> new DatePickerDialog(Objects.requireNonNull(getActivity()), fromDateDate, fromDateCalendar
                .get(Calendar.YEAR), fromDateCalendar.get(Calendar.MONTH),
                fromDateCalendar.get(Calendar.DAY_OF_MONTH)).show());

        final DatePickerDialog.OnDateSetListener toDateDate = (view12, year, monthOfYear, dayOfMonth) -> {
            toDateCalendar.set(Calendar.YEAR, year);
            toDateCalendar.set(Calendar.MONTH, monthOfYear);
            toDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateToDateLabel();
        };

        toDateImageButton.setOnClickListener(v -> new DatePickerDialog(Objects.requireNonNull(getActivity()), toDateDate, toDateCalendar
                .get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH),
                toDateCalendar.get(Calendar.DAY_OF_MONTH)).show());

        paymentStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Position 0 is the hint row added in loadPayments, so only positions above it map
                // to a real status; picking position 1 reads paymentStatusList.get(1), the first
                // status from the server, and stores its getTabEng value as the code.
                if (position > 0) {
                    TextTabDT spinnerObj;
                    spinnerObj = paymentStatusList.get(position);
                    paymentStatusCode = spinnerObj.getTabEng();
                } else {
                    paymentStatusCode = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        debitAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // Same placeholder rule as the status spinner: position 0 clears accountNum, and
                // any other position reads the account number at that index.
                if (position > 0) {
                    AccountPickerDT spinnerObj;
                    spinnerObj = accountDTList.get(position);
                    accountNum = spinnerObj.getAccountNumber();
                } else {
                    accountNum = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        filterBtn.setOnClickListener(view13 -> {
            // A view can have only one parent, so the reused filter view is detached from the
            // previous dialog before setView attaches it again; otherwise Android throws
            // IllegalStateException.
            if (viewFilter.getParent() != null) {
                ((ViewGroup) viewFilter.getParent()).removeView(viewFilter);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.filter_trans_label)).setView(viewFilter)
                    .setPositiveButton(android.R.string.yes, (dialog, id) -> {
                        // This here is never executed
                    })
                    .setNegativeButton(android.R.string.no, (dialog, id) -> {
                        // This here is never executed
                    })

                    .setIcon(android.R.drawable.ic_dialog_alert);
            final AlertDialog alertDialog = builder.create();

            // Button listeners are replaced once the dialog is shown, because the builder's
            // default positive handler always dismisses the dialog; this way the dialog stays
            // open, with its errors shown, when validation fails.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(final DialogInterface dialog) {
                    Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setText(getString(R.string.Filter_msg));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (validateFilters()) {
                                alertDialog.dismiss();
                                loadPayments("2");
                            }
                        }
                    });
                    // The negative button gets the same treatment, and its handler only dismisses
                    // the dialog.
                    button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });

            alertDialog.show();
        });

        // Runs as soon as the view is created, so the spinners have no adapters until this first
        // response arrives.
        loadPayments("1");

        return view;
    }

    private void initView(View view) {
        historyRV = view.findViewById(R.id.historyRV);
        filterBtn = view.findViewById(R.id.filterBtn);
        mSwipeRefreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout);

    }

    /**
     * The pattern pads day and month to two digits, and Locale.US keeps the digits Western
     * whatever the device locale; the text written here is sent unchanged as the request's date.
     */
    private void updateFromDateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        fromDateText.setText(sdf.format(fromDateCalendar.getTime()));

    }

    private void updateToDateLabel() {

        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        toDateText.setText(sdf.format(toDateCalendar.getTime()));

    }

    /**
     * Both dates are checked so that both errors can show at once; the result is false if either
     * text is empty.
     */
    private boolean validateFilters() {

        boolean isValidated = true;

        if (fromDateText.getText().toString() != null && !fromDateText.getText().toString().equals("")) {
        } else {
            isValidated = false;
            fromDateTextLay.setError(getString(R.string.fromDateMandatory));
        }

        if (toDateText.getText().toString() == null || toDateText.getText().toString().equals("")) {
            isValidated = false;
            toDateTextLay.setError(getString(R.string.toDateMandatory));
        }

        return isValidated;
    }

    /**
     * Flag "1" asks for the unfiltered list and refreshes the filter lists, while flag "2" adds
     * the date texts, the status code and the account number. The response is handled
     * asynchronously on Retrofit's callback.
     */
    public void loadPayments(final String inquiryFlag) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // The dialog can't be cancelled, so it stays up until one of the callback paths dismisses
        // it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> userDetails;
        SessionManager sessionManager = new SessionManager(getActivity());
        userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        GetInOutPaymentsReqDT getInOutPaymentsReqDT = new GetInOutPaymentsReqDT();
        getInOutPaymentsReqDT.setBranchCode(userDetails.get("branchCode"));
        getInOutPaymentsReqDT.setCustomerNo(userDetails.get("customerNumber"));
        // Any languageLocal containing "ar", such as "ar_SA", sends "2"; every other locale, such
        // as "en", sends "1".
        getInOutPaymentsReqDT.setLang(Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        getInOutPaymentsReqDT.setFunctionName("M11IPS20");
        getInOutPaymentsReqDT.setInquiryFlag(inquiryFlag);
        if (inquiryFlag.equals("2")) {
            getInOutPaymentsReqDT.setInquiryFromDate(fromDateText.getText().toString());
            getInOutPaymentsReqDT.setInquiryToDate(toDateText.getText().toString());
            getInOutPaymentsReqDT.setInquiryStatus(paymentStatusCode);
            getInOutPaymentsReqDT.setInquiryAccountNum(accountNum);
        }
        getInOutPaymentsReqDT.setClientId(userDetails.get("clientID"));

        // authMethod receives the built request and returns an object that is cast back to the
        // request type; that returned object, not the original, is what gets sent.
        getInOutPaymentsReqDT = (GetInOutPaymentsReqDT) myRetrofit.authMethod(getInOutPaymentsReqDT, "instantPayment/getInwardPayments", "M11IPS20");
        MyRetrofit.getInstance().create(getActivity())
                .getInwardPayments(getInOutPaymentsReqDT).enqueue(new Callback<GetInOutPaymentsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<GetInOutPaymentsRespDT> call, @NonNull Response<GetInOutPaymentsRespDT> response) {
                try {
                    // Success requires a body whose errorCode is "0"; a null body shows the
                    // connection error, and any other code shows the server's own message.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        mSwipeRefreshLayout.setRefreshing(false);

                        // The filter lists are only filled on the initial load
                        if (inquiryFlag.equals("1")) {
                            // These assignments replace the lists with the response's objects, so
                            // the placeholder rows below are added to fresh lists on each
                            // unfiltered load.
                            paymentStatusList = response.body().getInwardPayStatusList();

                            accountDTList = response.body().getAccountList();

                            motiveReasonsList = response.body().getReturnMotivesList();

                            // The hint row has only a description set; it sits at index 0, and the
                            // spinner listener treats that index as "no status".
                            TextTabDT spinnerObj = new TextTabDT();
                            spinnerObj.setDescription(getActivity().getString(R.string.payment_status_hint));
                            paymentStatusList.add(0, spinnerObj);

                            MyTextTabNewListAdapter myTextTabListAdapter = new MyTextTabNewListAdapter(getActivity(), paymentStatusList);

                            paymentStatusSpinner.setAdapter(myTextTabListAdapter);

                            myTextTabListAdapter.notifyDataSetChanged();

                            // The placeholder account carries the localized prompt text in place
                            // of an account number, and position 0 is never read as a real
                            // account.
                            AccountPickerDT accountDT = new AccountDT();

                            accountDT.setAccountNumber(getActivity().getString(R.string.selectAccountNumber));

                            accountDTList.add(0, (AccountDT) accountDT);

                            MyAccountsFilterableListAdapter accountsSpinnerListAdapter = new MyAccountsFilterableListAdapter(getActivity(), accountDTList);

                            debitAccountSpinner.setAdapter(accountsSpinnerListAdapter);

                            accountsSpinnerListAdapter.notifyDataSetChanged();
                        }

                        // A new adapter and layout manager are set on every successful load, so
                        // the list fully replaces any earlier filtered or unfiltered result.
                        SingleCreditTransferHistoryAdapter singleCreditTransferHistoryAdapter = new SingleCreditTransferHistoryAdapter(getActivity(), response.body().getInPayList(), motiveReasonsList);
                        historyRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                        historyRV.setAdapter(singleCreditTransferHistoryAdapter);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), (response.body() == null) ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // The error branch has already dismissed the dialog, so this check prevents a
                    // second dismiss and covers the success path.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the response stops the refresh indicator, and
                    // closes a still-showing dialog with the general error while the tab is shown.
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The general error is shown only if the progress dialog was still up, so an
                    // exception thrown after the normal dismissal only stops the refresh
                    // indicator.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (isAdded())
                            CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetInOutPaymentsRespDT> call, @NonNull Throwable t) {
                // On a network failure the progress dialog and refresh indicator are both cleared
                // before the general error is shown, while the tab is shown.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
            }
        });
    }
}
