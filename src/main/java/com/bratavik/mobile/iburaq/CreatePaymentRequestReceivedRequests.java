/*
 * Shows the customer's received request-to-pay entries in a list and lets the user filter them by
 * date range, payment status and account. onCreateView inflates the list layout and a separate
 * filter view, wires the date pickers and spinners, then calls loadRequests("1"). A flag "1" load
 * sends no criteria; its response fills the status, account and rejection-reason lists used by the
 * spinners and row adapter. The filter dialog validates the dates and calls loadRequests("2"),
 * which sends the picked dates plus the status code and account number chosen in the spinners.
 * Spinner selections only resolve to values after a flag "1" load has filled the lists.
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
import com.bratavik.mobile.adapter.PaymentRequestsInwardHistoryAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutRequestToPayReqDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPayRespDT;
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

public class CreatePaymentRequestReceivedRequests extends Fragment {

    private RecyclerView historyRV;
    private FloatingActionButton filterBtn;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LayoutInflater filterInflater = null;
    private ImageButton fromDateImageButton, toDateImageButton;
    private TextInputEditText fromDateText, toDateText;
    private TextInputLayout fromDateTextLay, toDateTextLay;
    /**
     * Each calendar holds the last date picked for its field and starts at the current time, so
     * the first picker opens on today.
     */
    public final Calendar fromDateCalendar = Calendar.getInstance();
    public final Calendar toDateCalendar = Calendar.getInstance();
    private Spinner paymentStatusSpinner, debitAccountSpinner;
    private View viewFilter;
    /**
     * Null when the spinner's hint entry (position 0) is selected; otherwise the value that
     * loadRequests("2") sends as the status or account criterion.
     */
    private String paymentStatusCode, accountNum;
    /**
     * Filled only by flag "1" responses. Index 0 of paymentStatusList is a hint entry inserted
     * locally, so spinner positions index the list directly.
     */
    private ArrayList<TextTabDT> paymentStatusList, rejectionReasonList;
    private ArrayList<AccountDT> accountDTList;

    public CreatePaymentRequestReceivedRequests() {
    }

    /**
     * Only the main list layout's widgets are bound here; the filter widgets belong to the
     * separately inflated filter view.
     */
    private void initView(View view) {
        historyRV = view.findViewById(R.id.historyRV);
        filterBtn = view.findViewById(R.id.filterBtn);
        mSwipeRefreshLayout = view.findViewById(R.id.activity_main_swipe_refresh_layout);
    }

    /**
     * Locale.US keeps the digits ASCII whatever the device locale, giving a two-digit day,
     * two-digit month and four-digit year. This text is sent as the from date on filtered loads.
     */
    private void updateFromDateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        fromDateText.setText((sdf.format(fromDateCalendar.getTime())));
    }

    private void updateToDateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        toDateText.setText((sdf.format(toDateCalendar.getTime())));
    }

    /**
     * Both fields are checked even if the first fails, so each empty field shows its own error at
     * once; returns false if either is empty.
     */
    private boolean validation() {
        boolean isValid = true;

        if (fromDateText.getText().toString() == null || fromDateText.getText().toString().equals("")) {
            fromDateTextLay.setError(getString(R.string.fromDateMandatory));
            isValid = false;
        }

        if (toDateText.getText().toString() == null || toDateText.getText().toString().equals("")) {
            toDateTextLay.setError(getString(R.string.toDateMandatory));
            isValid = false;
        }

        return isValid;
    }

    /**
     * Flag "1" fetches unfiltered and also refreshes the spinner lists; flag "2" sends the filter
     * criteria. A blocking progress dialog stays up until the callback dismisses it.
     */
    public void loadRequests(String inquiryFlag) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> userDetails = new SessionManager(getActivity()).getSessionDetails();
        GetInOutRequestToPayReqDT reqDT = new GetInOutRequestToPayReqDT();
        reqDT.setBranchCode(userDetails.get("branchCode"));
        reqDT.setCustomerNo(userDetails.get("customerNumber"));
        // Any languageLocal containing "ar" maps to "2", anything else to "1"; requireNonNull
        // throws if the session has no languageLocal entry.
        reqDT.setLang(Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        reqDT.setFunctionName("M11RTP20");
        reqDT.setInquiryFlag(inquiryFlag);

        // Criteria are set only for flag "2"; a flag "1" request carries none of them.
        if (inquiryFlag.equals("2")) {
            reqDT.setInquiryFromDate(fromDateText.getText().toString());
            reqDT.setInquiryToDate(toDateText.getText().toString());
            reqDT.setInquiryStatus(paymentStatusCode);
            reqDT.setInquiryAccountNum(accountNum);
        }

        reqDT.setClientId(userDetails.get("clientID"));
        // The object returned by authMethod, built from reqDT with the service path and function
        // name, is what gets sent, not reqDT itself.
        GetInOutRequestToPayReqDT serviceDT = (GetInOutRequestToPayReqDT) new MyRetrofit(getActivity()).authMethod(reqDT,
                "requestToPay/getInOutRequestToPay", "M11RTP20");

        Call<RequestToPayRespDT> getInwardRequestsCall = MyRetrofit.getInstance().create(getActivity()).getReceiveRequestToPay(serviceDT);
        getInwardRequestsCall.enqueue(new Callback<RequestToPayRespDT>() {
            @Override
            public void onResponse(@NonNull Call<RequestToPayRespDT> call, @NonNull Response<RequestToPayRespDT> response) {
                try {
                    // Error code "0" marks success; a null body or any other code goes to the
                    // error branch.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Only unfiltered loads replace the status, account and rejection lists,
                        // so filtered loads reuse those from the last flag "1" response.
                        if (inquiryFlag.equals("1")) {
                            paymentStatusList = response.body().getInwardPayStatusList();
                            accountDTList = response.body().getAccountList();
                            rejectionReasonList = response.body().getRejectionMotivesList();

                            TextTabDT textTabDT = new TextTabDT();
                            textTabDT.setDescription(getActivity().getString(R.string.payment_status_hint));
                            // The hint goes at position 0, which is why both selection listeners
                            // treat position 0 as no filter.
                            paymentStatusList.add(0, textTabDT);

                            MyTextTabNewListAdapter tabNewListAdapter = new MyTextTabNewListAdapter(getActivity(), paymentStatusList);
                            paymentStatusSpinner.setAdapter(tabNewListAdapter);
                            tabNewListAdapter.notifyDataSetChanged();

                            // A placeholder account carrying the prompt text as its number is
                            // prepended for the same reason as the status hint.
                            AccountDT accountPickerDT = new AccountDT();
                            accountPickerDT.setAccountNumber(getActivity().getString(R.string.selectAccountNumber));
                            accountDTList.add(0, accountPickerDT);

                            MyAccountsFilterableListAdapter myAccountListAdapter = new MyAccountsFilterableListAdapter(getActivity(), accountDTList);
                            debitAccountSpinner.setAdapter(myAccountListAdapter);
                            myAccountListAdapter.notifyDataSetChanged();
                        }

                        // A new adapter is built for every successful response, so the list is
                        // always replaced, never appended to.
                        PaymentRequestsInwardHistoryAdapter adapter = new PaymentRequestsInwardHistoryAdapter(getActivity(),
                                response.body().getRequestToPayList(), rejectionReasonList);
                        historyRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                        historyRV.setAdapter(adapter);
                    } else {
                        // The dialog is dismissed before the error dialog is shown so they do not
                        // stack.
                        progressDialog.dismiss();
                        mSwipeRefreshLayout.setRefreshing(false);
                        CustomDialog.showDialogError(getActivity(), response.body() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // On the success path this is where the progress dialog is dismissed.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    // The error dialog appears only if the progress dialog is still showing, that
                    // is if the exception was thrown before either dismiss ran. isAdded avoids
                    // getString on a detached fragment, which would throw.
                    e.printStackTrace();
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (isAdded())
                            CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<RequestToPayRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                mSwipeRefreshLayout.setRefreshing(false);
                // Same isAdded guard as above, because the callback can arrive after the fragment
                // is detached.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.single_credit_transfers_history_list, container, false);
        initView(root);
        // The filter view is inflated once with no parent and reused by every filter dialog, so
        // the entered dates and spinner choices persist between openings.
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

        // Pull-to-refresh reloads unfiltered, which also rebuilds the spinners and resets their
        // selections to the hint.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadRequests("1"));

        // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored as is.
        DatePickerDialog.OnDateSetListener fromDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            fromDateCalendar.set(Calendar.YEAR, year);
            fromDateCalendar.set(Calendar.MONTH, monthOfYear);
            fromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateFromDateLabel();
        };

        // The picker opens on the calendar's current value, so reopening shows the last picked
        // date.
        fromDateImageButton.setOnClickListener(view1 -> new DatePickerDialog(Objects.requireNonNull(getActivity()), fromDateListener,
                fromDateCalendar.get(Calendar.YEAR), fromDateCalendar.get(Calendar.MONTH), fromDateCalendar.get(Calendar.DAY_OF_MONTH)).show());

        // Mirrors fromDateListener for the to date.
        DatePickerDialog.OnDateSetListener toDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            toDateCalendar.set(Calendar.YEAR, year);
            toDateCalendar.set(Calendar.MONTH, monthOfYear);
            toDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateToDateLabel();
        };

        toDateImageButton.setOnClickListener(view1 -> new DatePickerDialog(Objects.requireNonNull(getActivity()), toDateListener,
                toDateCalendar.get(Calendar.YEAR), toDateCalendar.get(Calendar.MONTH), toDateCalendar.get(Calendar.DAY_OF_MONTH)).show());

        paymentStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the hint, so it clears the criterion; other positions take the
                // entry's tabEng as the status code.
                if (pos > 0) {
                    TextTabDT textTabDT = paymentStatusList.get(pos);
                    paymentStatusCode = textTabDT.getTabEng();
                } else {
                    paymentStatusCode = null;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        debitAccountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos > 0) {
                    // The entry comes from accountDTList at the same position, read through the
                    // AccountPickerDT type; position 0 is the prompt placeholder.
                    AccountPickerDT dt = accountDTList.get(pos);
                    accountNum = dt.getAccountNumber();
                } else {
                    accountNum = null;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Opens a fresh AlertDialog each time around the shared filter view.
        filterBtn.setOnClickListener(v -> {
            // detach the filter view from any previous dialog before reusing it
            if (viewFilter.getParent() != null) {
                ((ViewGroup) viewFilter.getParent()).removeView(viewFilter);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.filter_trans_label))
                    .setView(viewFilter)
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        // do nothing here, override below
                    })
                    .setNegativeButton(android.R.string.no, (dialog, which) -> {
                        // do nothing here override below
                    }).setIcon(android.R.drawable.ic_dialog_alert);
            // create the alert dialog from AlertDialog.Builder
            final AlertDialog alertDialog = builder.create();
            // Click handlers are replaced after the dialog is shown because the builder's handlers
            // always dismiss it; this way a failed validation keeps the dialog open.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    AlertDialog dialog = (AlertDialog) dialogInterface;
                    Button button = (dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setText(getString(R.string.Filter_msg));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only valid dates close the dialog and start the filtered load.
                            if (validation()) {
                                alertDialog.dismiss();
                                loadRequests("2");
                            }
                        }
                    });

                    Button negativeButton = (dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });
            alertDialog.show();
        });

        // The first load runs unfiltered so the spinners get their lists before the user can
        // filter.
        loadRequests("1");
        return root;
    }
}
