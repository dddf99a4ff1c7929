/*
 * Shows a list of outgoing request-to-pay records fetched from a remote service, and lets the user
 * narrow that list through a filter dialog. onCreateView inflates the list layout and a separate
 * filter view, then wires the date pickers and spinners that write the shared fields
 * paymentStatusCode and accountNum, and finally calls loadHistory("1"). With flag "1" the response
 * also fills the status and account spinners, each with a placeholder at index 0. With flag "2"
 * the request carries the filter dates, status and account. Swipe-to-refresh reloads with flag
 * "1", and the dialog's positive button runs validation before loading with flag "2".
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
import com.bratavik.mobile.adapter.PaymentRequestsOutwardHistoryAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutRequestToPayReqDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutRequestToPayRespDT;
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

public class CreatePaymentRequestFollowUpSentRequests extends Fragment {
    private static final String TAG = "CreatePaymentRequestFol";
    /**
     * Start of the filter range; it begins at the current time, so the picker opens on today until
     * the user picks a date, and later openings show the last pick.
     */
    public final Calendar fromDateCalendar = Calendar.getInstance();
    public final Calendar toDateCalendar = Calendar.getInstance();
    /**
     * Inflated once in onCreateView and reused for every filter dialog, so its inputs keep their
     * values between openings.
     */
    private View viewFilter;
    private RecyclerView historyRV;
    private ImageButton fromDateImageButton, toDateImageButton;
    private TextInputLayout fromDateTextLay, toDateTextLay;
    private TextInputEditText fromDateText, toDateText;
    private Spinner paymentStatusSpinner, debitAccountSpinner;
    /**
     * Both are null when the spinner is on its placeholder, meaning no filter; the spinner
     * listeners set them and loadHistory reads them only for flag "2".
     */
    private String paymentStatusCode, accountNum;
    private LayoutInflater filterInflater = null;
    /**
     * Replaced on every flag "1" response, with a placeholder inserted at index 0 so spinner
     * position i matches list index i.
     */
    private ArrayList<TextTabDT> paymentStatusList;
    private ArrayList<AccountDT> accountDTList;
    private FloatingActionButton filterBtn;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    // Static accessors used by the listeners and callbacks below
    public static Spinner getPaymentStatusSpinner(CreatePaymentRequestFollowUpSentRequests requests) {
        return requests.paymentStatusSpinner;
    }

    public static Spinner getDebitAccountSpinner(CreatePaymentRequestFollowUpSentRequests requests) {
        return requests.debitAccountSpinner;
    }

    public static RecyclerView getHistoryRV(CreatePaymentRequestFollowUpSentRequests requests) {
        return requests.historyRV;
    }

    public static boolean isValidInput(CreatePaymentRequestFollowUpSentRequests requests) {
        return requests.validation();
    }

    public static ArrayList<TextTabDT> getPaymentStatusList(CreatePaymentRequestFollowUpSentRequests requests) {
        return requests.paymentStatusList;
    }

    /**
     * Each setter returns the value it stored, so a listener can assign the same value to its own
     * field in one expression.
     */
    public static ArrayList<TextTabDT> setPaymentStatusList(CreatePaymentRequestFollowUpSentRequests requests, ArrayList<TextTabDT> paymentStatusList) {
        requests.paymentStatusList = paymentStatusList;
        return paymentStatusList;
    }

    public static String setPaymentStatusCode(CreatePaymentRequestFollowUpSentRequests requests, String paymentStatusCode) {
        requests.paymentStatusCode = paymentStatusCode;
        return paymentStatusCode;
    }

    public static ArrayList<AccountDT> getAccountDTList(CreatePaymentRequestFollowUpSentRequests requests) {
        return requests.accountDTList;
    }

    public static ArrayList<AccountDT> setAccountDTList(CreatePaymentRequestFollowUpSentRequests requests, ArrayList<AccountDT> accountDTList) {
        requests.accountDTList = accountDTList;
        return accountDTList;
    }

    public static String setAccountNum(CreatePaymentRequestFollowUpSentRequests requests, String accountNum) {
        requests.accountNum = accountNum;
        return accountNum;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(CreatePaymentRequestFollowUpSentRequests requests) {
        return requests.mSwipeRefreshLayout;
    }

    /**
     * Must run before onCreateView registers the refresh listener, since mSwipeRefreshLayout is
     * only assigned here.
     */
    private void initView(View view) {
        historyRV = view.findViewById(R.id.historyRV);
        filterBtn = view.findViewById(R.id.filterBtn);
        mSwipeRefreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout);
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale; day and month are zero-padded
     * to two digits, and loadHistory sends this exact text for flag "2".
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
     * Both checks run on their own, so an empty from date and an empty to date show both errors at
     * once; the result is false if either field is empty.
     */
    private boolean validation() {
        boolean valid = true;

        if (!(fromDateText.getText().toString() != null &&
                !fromDateText.getText().toString().equals(""))) {
            valid = false;
            fromDateTextLay
                    .setError(getString(R.string.fromDateMandatory));
        }

        if (!(toDateText.getText().toString() != null
                && !toDateText.getText().toString().equals(""))) {
            valid = false;
            toDateTextLay.setError(getString(R.string.toDateMandatory));
        }

        return valid;
    }

    /**
     * Shows a non-cancelable progress dialog, builds the request from session data, and enqueues
     * it asynchronously; "1" is the plain load that also refreshes the spinner data, and "2" is
     * the filtered load.
     */
    public void loadHistory(final String inquiryFlag) {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // Session values are read by key; branchCode, customerNumber, languageLocal and clientID
        // are copied into the request.
        HashMap<String, String> useDetails = new SessionManager(getActivity()).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        GetInOutRequestToPayReqDT getInOutRequestToPayReqDT = new GetInOutRequestToPayReqDT();
        getInOutRequestToPayReqDT.setBranchCode(useDetails.get("branchCode"));
        getInOutRequestToPayReqDT.setCustomerNo(useDetails.get("customerNumber"));
        // Language code "2" is sent when the stored locale contains "ar", otherwise "1";
        // requireNonNull throws before the call is made if the session has no languageLocal.
        getInOutRequestToPayReqDT.setLang(Objects.requireNonNull(useDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        getInOutRequestToPayReqDT.setFunctionName("M11RTP40");
        getInOutRequestToPayReqDT.setInquiryFlag(inquiryFlag);
        // Only the filtered load sends dates, status and account; status and account may be null
        // when their spinners sit on the placeholder.
        if (inquiryFlag.equals("2")) {
            getInOutRequestToPayReqDT.setInquiryFromDate(fromDateText.getText().toString());
            getInOutRequestToPayReqDT.setInquiryToDate(toDateText.getText().toString());
            getInOutRequestToPayReqDT.setInquiryStatus(paymentStatusCode);
            getInOutRequestToPayReqDT.setInquiryAccountNum(accountNum);
        }
        getInOutRequestToPayReqDT.setClientId(useDetails.get("clientID"));

        // The request goes through authMethod with the endpoint path and function name, and its
        // returned object replaces the local reference that is then sent.
        getInOutRequestToPayReqDT = (GetInOutRequestToPayReqDT) myRetrofit.authMethod(getInOutRequestToPayReqDT, "requestToPay/getInOutRequestToPay", "M11RTP40");

        Call<GetInOutRequestToPayRespDT> getInquiryPaymentProcessCall = MyRetrofit.getInstance().create(getActivity()).getInOutRequestToPay(getInOutRequestToPayReqDT);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views directly.
        getInquiryPaymentProcessCall.enqueue(new Callback<GetInOutRequestToPayRespDT>() {
            @Override
            public void onResponse(@NonNull Call<GetInOutRequestToPayRespDT> call, @NonNull Response<GetInOutRequestToPayRespDT> response) {
                try {
                    // Success needs a non-null body and error code "0"; if the error code itself
                    // is null, the equals call throws and the catch block shows the general error.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        getSwipeRefreshLayout(CreatePaymentRequestFollowUpSentRequests.this).setRefreshing(false);
                        // Only the plain load rebuilds the spinner lists, so a filtered load
                        // leaves the user's current spinner choices and adapters alone.
                        if (inquiryFlag.equals("1")) {
                            setPaymentStatusList(CreatePaymentRequestFollowUpSentRequests.this, response.body().getInwardPayStatusList());
                            setAccountDTList(CreatePaymentRequestFollowUpSentRequests.this, response.body().getAccountList());

                            TextTabDT textTabDT = new TextTabDT();
                            textTabDT.setDescription(getActivity().getString(R.string.payment_status_hint));

                            // The placeholder shifts the server entries by one: with 3 statuses
                            // returned the list holds 4, and spinner position 2 maps to the second
                            // server status.
                            getPaymentStatusList(CreatePaymentRequestFollowUpSentRequests.this).add(0, textTabDT);

                            MyTextTabNewListAdapter myTextTabNewListAdapter = new MyTextTabNewListAdapter(getActivity(), getPaymentStatusList(CreatePaymentRequestFollowUpSentRequests.this));
                            getPaymentStatusSpinner(CreatePaymentRequestFollowUpSentRequests.this).setAdapter(myTextTabNewListAdapter);
                            myTextTabNewListAdapter.notifyDataSetChanged();

                            // An AccountDT is built and held as its supertype AccountPickerDT; the
                            // prompt text goes in the account number field so the spinner shows it
                            // as the first row.
                            AccountPickerDT accountPickerDT = new AccountDT();
                            accountPickerDT.setAccountNumber(getActivity().getString(R.string.selectAccountNumber));

                            getAccountDTList(CreatePaymentRequestFollowUpSentRequests.this).add(0, (AccountDT) accountPickerDT);

                            MyAccountsFilterableListAdapter myAccountsFilterableListAdapter = new MyAccountsFilterableListAdapter(getActivity(), getAccountDTList(CreatePaymentRequestFollowUpSentRequests.this));
                            getDebitAccountSpinner(CreatePaymentRequestFollowUpSentRequests.this).setAdapter(myAccountsFilterableListAdapter);
                            myAccountsFilterableListAdapter.notifyDataSetChanged();
                        }
                        // Every successful load, plain or filtered, replaces the history adapter
                        // with a new one over the returned list and resets the layout manager.
                        PaymentRequestsOutwardHistoryAdapter paymentRequestsOutwardHistoryAdapter = new PaymentRequestsOutwardHistoryAdapter(getActivity(), response.body().getInPayList());
                        getHistoryRV(CreatePaymentRequestFollowUpSentRequests.this).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        getHistoryRV(CreatePaymentRequestFollowUpSentRequests.this).setAdapter(paymentRequestsOutwardHistoryAdapter);
                    } else {
                        // The dialog shows the server's error message, or the connection error
                        // text when no body was parsed.
                        progressDialog.dismiss();
                        getSwipeRefreshLayout(CreatePaymentRequestFollowUpSentRequests.this).setRefreshing(false);
                        CustomDialog.showDialogError(getActivity(), response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // Reached after the success branch; the isShowing guard skips a second dismiss
                    // after the error branch has already closed the dialog.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    getSwipeRefreshLayout(CreatePaymentRequestFollowUpSentRequests.this).setRefreshing(false);
                    // The fragment may be detached by the time the response arrives, and getString
                    // needs an attached fragment, so the error dialog is shown only while added.
                    if (isAdded())
                        CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetInOutRequestToPayRespDT> call, @NonNull Throwable t) {
                // Runs on network or conversion failure; it clears both progress indicators so the
                // screen does not stay blocked.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                getSwipeRefreshLayout(CreatePaymentRequestFollowUpSentRequests.this).setRefreshing(false);
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.single_credit_transfers_history_list, container, false);
        initView(view);

        // The filter view is inflated with no parent, outside the fragment's hierarchy, and is
        // attached to a dialog only when the filter button is pressed.
        filterInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewFilter = filterInflater.inflate(R.layout.single_credit_transfers_history_filter, null);

        fromDateImageButton = viewFilter.findViewById(R.id.fromDateImageButton);
        toDateImageButton = viewFilter.findViewById(R.id.toDateImageButton);

        paymentStatusSpinner = viewFilter.findViewById(R.id.paymentStatusSpinner);
        debitAccountSpinner = viewFilter.findViewById(R.id.debitAccountSpinner);

        fromDateText = viewFilter.findViewById(R.id.fromDateText);
        toDateText = viewFilter.findViewById(R.id.toDateText);

        fromDateTextLay = viewFilter.findViewById(R.id.fromDateTextLay);
        toDateTextLay = viewFilter.findViewById(R.id.toDateTextLay);

        // Pull-to-refresh runs the unfiltered load, which also rebuilds both spinner lists.
        mSwipeRefreshLayout.setOnRefreshListener(
                () -> loadHistory("1")
        );

        // DatePickerDialog reports zero-based months, like Calendar.MONTH, so the value is stored
        // without adjustment.
        final DatePickerDialog.OnDateSetListener DateFrom = (view1, year, monthOfYear, dayOfMonth) -> {
            fromDateCalendar.set(Calendar.YEAR, year);
            fromDateCalendar.set(Calendar.MONTH, monthOfYear);
            fromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateFromDateLabel();
        };

        fromDateImageButton.setOnClickListener(v ->
                new DatePickerDialog(Objects.requireNonNull(getActivity()), DateFrom, fromDateCalendar
                        .get(Calendar.YEAR), fromDateCalendar.get(Calendar.MONTH),
                        fromDateCalendar.get(Calendar.DAY_OF_MONTH)).show());

        // Same pattern as the from date, writing to toDateCalendar and the to date field.
        final DatePickerDialog.OnDateSetListener DateTo = (view12, year, monthOfYear, dayOfMonth) -> {
            toDateCalendar.set(Calendar.YEAR, year);
            toDateCalendar.set(Calendar.MONTH, monthOfYear);
            toDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateToDateLabel();
        };

        toDateImageButton.setOnClickListener(v ->
                new DatePickerDialog(Objects.requireNonNull(getActivity()), DateTo, toDateCalendar
                        .get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH),
                        toDateCalendar.get(Calendar.DAY_OF_MONTH)).show());

        paymentStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Position 0 is the placeholder and clears the status filter; any other position
                // takes the entry's TabEng value as the status code.
                if (i > 0) {
                    TextTabDT textTabDT = getPaymentStatusList(CreatePaymentRequestFollowUpSentRequests.this).get(i);
                    paymentStatusCode = setPaymentStatusCode(CreatePaymentRequestFollowUpSentRequests.this, textTabDT.getTabEng());
                } else {
                    paymentStatusCode = setPaymentStatusCode(CreatePaymentRequestFollowUpSentRequests.this, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        debitAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Position 0 clears the account filter; any other position uses that entry's
                // account number.
                if (i > 0) {
                    AccountPickerDT accountPickerDT = getAccountDTList(CreatePaymentRequestFollowUpSentRequests.this).get(i);
                    accountNum = setAccountNum(CreatePaymentRequestFollowUpSentRequests.this, accountPickerDT.getAccountNumber());

                } else {
                    accountNum = setAccountNum(CreatePaymentRequestFollowUpSentRequests.this, null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        filterBtn.setOnClickListener(v -> {
            // A view can have only one parent, so the reused filter view is removed from the
            // previous dialog's container before setView, which would otherwise throw.
            if (viewFilter.getParent() != null) {
                ((ViewGroup) viewFilter.getParent()).removeView(viewFilter);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.filter_trans_label))
                    .setView(viewFilter)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                    })
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert);

            final AlertDialog alertDialog = builder.create();

            // Dialog buttons exist only after the dialog is shown, so they are restyled and
            // rewired here.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    b.setText(getString(R.string.Filter_msg));
                    b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog stays open when validation fails, so the field errors
                            // remain visible to the user.
                            if (isValidInput(CreatePaymentRequestFollowUpSentRequests.this)) {
                                alertDialog.dismiss();
                                // Dismiss comes first, then the filtered load reads the current
                                // field values and shows its own progress dialog.
                                loadHistory("2");
                            }
                        }
                    });

                    // The negative button only dismisses; the filter inputs keep their values for
                    // the next opening.
                    Button bn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    bn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });

            alertDialog.show();
        });
        // The initial load runs on every view creation, so recreating the view fetches the list
        // and the spinner data again.
        loadHistory("1");
        return view;
    }
}
