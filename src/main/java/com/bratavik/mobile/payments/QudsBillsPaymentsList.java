/*
 * Shows the open bills for one of three billers, selected by the "indicator" intent extra, adds up
 * their amounts into a total, and starts a payment or validation request for a chosen bill.
 * onCreate binds the views and starts the one-time-password check and the account fetch in the
 * background. It then either downloads the "Jawal" bills or reads a serialized bill list for
 * "Hadara" or "Paltel" from the intent. The user picks a debit account through AccountsList, and
 * onActivityResult stores it in accountDT, which the three per-bill methods need before they can
 * run. On a success response each of those methods opens QudsBillsPaymentsConf, filling its extras
 * through the static accessors at the end of the class.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.adapter.QudsBillsAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.payments.dt.HadaraInvoice;
import com.bratavik.mobile.payments.dt.JawalInvoices;
import com.bratavik.mobile.payments.dt.PaltelInvoice;
import com.bratavik.mobile.payments.dt.QudsBillsListReqDT;
import com.bratavik.mobile.payments.dt.QudsBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsHadaraBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsJawalNewPaymentRespDT;
import com.bratavik.mobile.payments.dt.QudsNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentRespDT;
import com.bratavik.mobile.payments.dt.TransactionDetail;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each payment flow in this activity uses the same pattern: show a non-cancelable progress dialog,
 * build a request from the session details, pass it through MyRetrofit.authMethod, and enqueue it
 * with Retrofit. The dialog is closed on every callback path, and on failure an error dialog is
 * shown.
 */
public class QudsBillsPaymentsList extends TemplateMng {
    private static final String TAG = "QudsBillsPaymentsList";
    private AccountBox fromAccount;
    private RecyclerView billsRV;
    /**
     * Holds the accounts from the getAccounts response and is handed to the account picker. It
     * stays null until that response arrives, and it also stays null if the response carries no
     * list.
     */
    private List<AccountDT> accountList;
    /**
     * Is set only in onActivityResult, from the account picker. createJawalPayment,
     * validateHadaraPayment and validatePaltelPayment read its account number, so an account must
     * be picked before any of them is called.
     */
    private AccountPickerDT accountDT;
    /**
     * smsFlag and emailFlag start as false. They change only when the OTP page check returns error
     * code "0", and they are forwarded unchanged to the confirmation screen.
     */
    private boolean smsFlag;
    private boolean emailFlag;
    /**
     * Holds the last successful bills response from getJawalBills. createJawalPayment reads its
     * biller number, and that biller number is also passed to the confirmation screen.
     */
    private QudsBillsListRespDT jawalBillsRespDT;
    /**
     * Comes from the "indicator" extra and picks the branch in onCreate. The starting intent must
     * carry it, because onCreate calls equalsIgnoreCase on it directly.
     */
    private String indicator;
    private TextView totalAmtTxt;
    /**
     * Running total of the listed bill amounts, starting at 0.0. The bill branches only add to it,
     * so it is changed in any other way only through setPaidAmount.
     */
    private Double paidAmount = 0.0;
    /**
     * Comes from the "mobileNum" extra. It is sent as the msisdn in the bill requests and as the
     * telephone number in the validation requests.
     */
    private String clientMobileNumber;
    /**
     * Is set only in the "Paltel" branch of onCreate, from the "idNum" extra, and is forwarded by
     * validatePaltelPayment.
     */
    private String idNumber;
    /**
     * Both biller codes are copied from the serialized invoice lists in onCreate and sent with the
     * matching validation request.
     */
    private String hadaraBillerCode;
    private String paltelBillerCode;
    public QudsBillsPaymentsList() {
        // The title given here is replaced in onCreate by the title of the chosen biller branch.
        super(R.layout.quds_bills_payments_list, R.string.Page_title_quds_jawal_bills_payment2);
    }

    /**
     * check OTP Page
     */
    private void checkOTP() {

        // The session map is read again on every request, so each call uses the session values
        // current at that moment.
        HashMap<String, String> det = new SessionManager(this).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        OtpPageReqDT otpPageReqDT = new OtpPageReqDT();

        // This request sends the "language" session value as it is. The bill requests below
        // instead turn "languageLocal" into "2" or "1".
        otpPageReqDT.setLang(det.get("language"));
        otpPageReqDT.setClientId(det.get("clientID"));
        otpPageReqDT.setCustomerNo(det.get("customerNumber"));
        otpPageReqDT.setFunctionName("M19HBP10");
        otpPageReqDT.setBranchCode(det.get("branchCode"));

        // The result of authMethod is cast back to OtpPageReqDT, so authMethod must return an
        // object of the request type it was given.
        OtpPageReqDT authReqDT = (OtpPageReqDT) myRetrofit.authMethod(otpPageReqDT, "otp/checkOtpPage", "M19HBP10");

        MyRetrofit apiService = MyRetrofit.getInstance();
        Call<OtpPageRespDT> call = apiService.create(this).checkOneTimePasswordPage(authReqDT);

        // Retrofit on Android runs these callbacks on the main thread, so the flags are written on
        // the same thread that later reads them when building the confirmation intent.
        call.enqueue(new Callback<OtpPageRespDT>() {
            @Override
            public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                // On failure both flags keep their current values, false unless a previous check
                // set them.
                CustomDialog.showDialogError(QudsBillsPaymentsList.this, QudsBillsPaymentsList.this.getString(R.string.generalError));

            }

            @Override
            public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
                try {
                    if (null != response.body()) {
                        Log.e(TAG, "onResponse:  res is OTP " + response.body().toString());

                        // A null error code throws here, and the exception is only printed at the
                        // catch, so the flags simply stay unchanged.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            smsFlag = response.body().isMobileFlag();
                            emailFlag = response.body().isMailFlag();
                        }
                    }
                } catch (Exception e) {
                    // Unlike the other requests, a failure while handling this response shows no
                    // dialog to the user.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Downloads the open invoices for mobileNum, binds them to the list, adds their totals to
     * paidAmount and shows the sum. It also stores the response, which createJawalPayment needs
     * later.
     */
    private void getJawalBills(String mobileNum) {
        ProgressDialog progressDialog = new ProgressDialog(QudsBillsPaymentsList.this);
        // Because the dialog cannot be cancelled, every branch of both callbacks must dismiss it,
        // or the screen stays blocked.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> det = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        QudsBillsListReqDT reqDT = new QudsBillsListReqDT();
        reqDT.setBranchCode(det.get("branchCode"));
        reqDT.setCustomerNo(det.get("customerNumber"));
        reqDT.setFunctionName("M19JBP10");
        // Language code "2" is sent when "languageLocal" contains "ar", for example "ar" or
        // "ar_SA", and "1" for anything else. If the key is missing, requireNonNull throws right
        // here, after the dialog is already showing and before any request is sent.
        reqDT.setLang(Objects.requireNonNull(det.get("languageLocal")).contains("ar") ? "2" : "1");
        reqDT.setClientId(det.get("clientID"));
        reqDT.setMsisdn(mobileNum);
        QudsBillsListReqDT authReqDT = (QudsBillsListReqDT) myRetrofit.authMethod(reqDT, "quds-payment/Get-open-invoices",
                "M19JBP10");

        Log.e(TAG, "getCasUsers: req is" + authReqDT.toString());

        MyRetrofit apiInterface = MyRetrofit.getInstance();
        Call<QudsBillsListRespDT> call = apiInterface.create(QudsBillsPaymentsList.this).getBillsList(authReqDT);

        call.enqueue(new Callback<QudsBillsListRespDT>() {
            @Override
            public void onFailure(@NonNull Call<QudsBillsListRespDT> call, @NonNull Throwable throwable) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                CustomDialog.showDialogError(QudsBillsPaymentsList.this, QudsBillsPaymentsList.this.getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<QudsBillsListRespDT> call, @NonNull Response<QudsBillsListRespDT> response) {
                try {
                    // A response counts as success only when its body is non-null and its error
                    // code equals "0". A null error code throws, and the catch below then shows
                    // the general error.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        if (progressDialog.isShowing()) progressDialog.dismiss();
                        // The body is stored before the adapter is built, so the adapter can
                        // already start a payment that reads this field.
                        jawalBillsRespDT = response.body();

                        // The adapter gets this activity, the bill list, the literal "Jawal" and
                        // false. The Hadara and Paltel branches in onCreate use other constructor
                        // forms.
                        QudsBillsAdapter adapter = new QudsBillsAdapter(QudsBillsPaymentsList.this, response.body().getBills(), "Jawal", false);

                        billsRV.setLayoutManager(new LinearLayoutManager(QudsBillsPaymentsList.this, LinearLayoutManager.VERTICAL, false));
                        billsRV.setAdapter(adapter);

                        // A null bill list leaves paidAmount and the total text unchanged in
                        // value, although the text is still set below.
                        if (response.body().getBills() != null) {


                            // Null entries and null amounts are skipped. For example, bills of
                            // "12.50" and "7.5" add 20.0. A non-numeric amount throws
                            // NumberFormatException, which the catch turns into the general error
                            // after the adapter is already set.
                            for (int i = 0; i < response.body().getBills().size(); i++) {
                                if (null != response.body().getBills().get(i)) {
                                    JawalInvoices bill = response.body().getBills().get(i);
                                    Log.e(TAG, "onResponse: bill is 00 " + bill.getTotalAmount());
                                    if (bill.getTotalAmount() != null)
                                        paidAmount += Double.parseDouble(bill.getTotalAmount());
                                }
                            }
                        }
                        // Locale.US keeps a dot as the decimal separator on every device, and
                        // "%.2f" rounds to two places, so 20.0 is shown as "20.00".
                        totalAmtTxt.setText(String.format(Locale.US, "%.2f", paidAmount));

                    } else {
                        progressDialog.dismiss();
                        // A null body gives the connection error text; otherwise the server's own
                        // error message is shown.
                        CustomDialog.showDialogError(QudsBillsPaymentsList.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // Covers the paths above that do not dismiss the dialog themselves. isShowing
                    // makes a second dismiss harmless.
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    CustomDialog.showDialogError(QudsBillsPaymentsList.this, getString(R.string.generalError));

                }
            }
        });
    }

    /**
     * init_view
     */

    private void initView() {
        // These lookups run right after super.onCreate in onCreate. Every other method that
        // touches these views depends on them being set here first.
        billsRV = (RecyclerView) findViewById(R.id.billsRV);
        totalAmtTxt = (TextView) findViewById(R.id.totalAmtTxt);
        fromAccount = (AccountBox) findViewById(R.id.fromAccountLay);
    }

    /**
     * Returns true when every value in the map is null.
     */
    private static <K, V> boolean isMapEmpty(Map<K, V> map) {
        // An empty map also returns true, because the loop never runs. The first non-null value
        // found ends the scan with false.
        for (V value : map.values()) {
            if (value != null) {
                return false;
            }
        }
        return true;
    }


    /**
     * Sends a create-payment request for a single bill. It needs accountDT to be picked and
     * jawalBillsRespDT to be filled by a successful getJawalBills, and it throws before sending if
     * either is null.
     */
    public void createJawalPayment(JawalInvoices bill) {
        ProgressDialog progressDialog = new ProgressDialog(QudsBillsPaymentsList.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> det = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        QudsNewPaymentReqDT reqDT = new QudsNewPaymentReqDT();
        reqDT.setBranchCode(det.get("branchCode"));
        reqDT.setCustomerNo(det.get("customerNumber"));
        reqDT.setFunctionName("M19JBP10");
        // Uses the same language mapping as getJawalBills: "2" when "languageLocal" contains "ar",
        // otherwise "1".
        reqDT.setLang(Objects.requireNonNull(det.get("languageLocal")).contains("ar") ? "2" : "1");
        reqDT.setClientId(det.get("clientID"));
        reqDT.setMsisdn(clientMobileNumber);
        // The bill amount string is sent unparsed, and the same string goes into the single
        // transaction detail below.
        reqDT.setAmount(bill.getTotalAmount());
        // The currency and OTP type are fixed values that are the same for every request made
        // here.
        reqDT.setCurrency("ILS");
        reqDT.setOtpType("2");
        // Only the request carries the encoded account number. accountDT keeps the plain number,
        // which onActivityResult shows in the account box.
        reqDT.setAccountNum(MyBase.encode(accountDT.getAccountNumber()));
        // The detail list always holds exactly one entry, the chosen bill with its amount, cycle
        // and invoice number.
        List<TransactionDetail> transactionDetailList = new ArrayList<>();
        TransactionDetail transactionDetail=new TransactionDetail();
        transactionDetail.setAmount(bill.getTotalAmount());
        transactionDetail.setCycle(bill.getCycle());
        transactionDetail.setInvoiceNumber(bill.getInvoiceNumber());
        transactionDetailList.add(transactionDetail);
        reqDT.setTransactionDetails(transactionDetailList);
        // The biller number comes from the stored bills response, not from the bill itself.
        reqDT.setBillerCode(jawalBillsRespDT.getBillerNumber());
        QudsNewPaymentReqDT authReqDT = (QudsNewPaymentReqDT) myRetrofit.authMethod(reqDT, "quds-payment/create-payment",
                "M19JBP10");

        Log.e(TAG, "getCasUsers: req is" + authReqDT.toString());

        MyRetrofit apiInterface = MyRetrofit.getInstance();
        Call<QudsJawalNewPaymentRespDT> call = apiInterface.create(QudsBillsPaymentsList.this).createPayment(authReqDT);

        call.enqueue(new Callback<QudsJawalNewPaymentRespDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsJawalNewPaymentRespDT> call, @NonNull Response<QudsJawalNewPaymentRespDT> response) {
                try {
                    Log.e(TAG, "onResponse: 5hjj " + response.body());
                    // On success the confirmation screen is started, and the progress dialog is
                    // then closed by the isShowing check after this if-else.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(QudsBillsPaymentsList.this, QudsBillsPaymentsConf.class);
                        // The static accessors read fields of this same instance. This gives the
                        // confirmation screen the current indicator, flags, picked account and
                        // biller number.
                        intent.putExtra("indicator", getIndicator(QudsBillsPaymentsList.this));
                        intent.putExtra("smsFlag", isSmsFlag(QudsBillsPaymentsList.this));
                        intent.putExtra("emailFlag", isEmailFlag(QudsBillsPaymentsList.this));
                        intent.putExtra("acc", getAccountDT(QudsBillsPaymentsList.this));
                        intent.putExtra("biller",getJawalBillsRespDT(QudsBillsPaymentsList.this).getBillerNumber());
                        Bundle bundle = new Bundle();
                        // The confirmation screen receives the response, the authenticated request
                        // and the selected bill as serializable extras under these keys.
                        bundle.putSerializable("respDT", response.body());
                        bundle.putSerializable("req", authReqDT);
                        bundle.putSerializable("selectedBill", bill);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsList.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    // An exception anywhere while handling the response, including while starting
                    // the next screen, ends in the general error dialog.
                    CustomDialog.showDialogError(QudsBillsPaymentsList.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsJawalNewPaymentRespDT> call, @NonNull Throwable throwable) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                CustomDialog.showDialogError(QudsBillsPaymentsList.this, QudsBillsPaymentsList.this.getString(R.string.generalError));
            }
        });
    }
    /**
     * Fetches the accounts that can be offered in the picker and stores them in accountList. It is
     * started from onCreate without waiting for the other requests.
     */
    public void getAccounts() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> det = new SessionManager(this).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        AccountDebitReqDT accountDebitReqDT = new AccountDebitReqDT();
        accountDebitReqDT.setBranchCode(det.get("branchCode"));
        // Only the branch code and the function name are set on this request. Customer and client
        // fields are left to the request type and to authMethod.
        accountDebitReqDT.setFunctionName("M19HBP10");

        AccountDebitReqDT authReqDT = (AccountDebitReqDT) myRetrofit.authMethod(accountDebitReqDT, "accountsToBeCredited/getAccountsNew",
                "M19HBP10");

        MyRetrofit apiService = MyRetrofit.getInstance();
        Call<AccountRespDT> call = apiService.create(this).accountsToBeCreditedNew(authReqDT);

        call.enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onFailure(@NonNull Call<AccountRespDT> call, @NonNull Throwable throwable) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                CustomDialog.showDialogError(QudsBillsPaymentsList.this, QudsBillsPaymentsList.this.getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<AccountRespDT> call, @NonNull Response<AccountRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // The list replaces any earlier one. Nothing is shown on the screen until
                        // the user opens the picker.
                        accountList = response.body().getAccountList();
                    } else {

                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsList.this, response.body() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    CustomDialog.showDialogError(QudsBillsPaymentsList.this, getString(R.string.generalError));
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the startActivityForResult call in the account box click
        // handler. Cancelled results are ignored.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // A result without a "DT" extra leaves any earlier selection in place.
            if (data.getSerializableExtra("DT") != null) {
                accountDT = (AccountPickerDT) data.getSerializableExtra("DT");
                // The account box shows the plain account number and the English description of
                // the picked account.
                fromAccount.setAccountNumberTView(accountDT.getAccountNumber());
                fromAccount.setAccountNameTView(accountDT.getDesEng());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // initView must come first, because everything below uses the views. checkOTP and
        // getAccounts run in the background and can finish in any order relative to the bill
        // loading.
        initView();
        checkOTP();
        getAccounts();
        // Both extras are read before the branch selection below. A missing "indicator" makes the
        // equalsIgnoreCase calls throw.
        indicator = getIntent().getStringExtra("indicator");
        clientMobileNumber = getIntent().getStringExtra("mobileNum");
        fromAccount.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));

        fromAccount.setHint(getString(R.string.selectAccountNumber));
        // The click handler sends whatever accountList holds at the moment of the click, which is
        // null if getAccounts has not succeeded yet. The picked account comes back through
        // onActivityResult with request code 100.
        fromAccount.setOnClickListener(view -> {
            Intent intent = new Intent(QudsBillsPaymentsList.this , AccountsList.class);
            Bundle extras = new Bundle();
            extras.putSerializable("AccountListForQudsPayment", (Serializable) accountList);
            intent.putExtra("CalledFrom","qudsPayments");
            intent.putExtras(extras);
            startActivityForResult(intent, 100);
        });
        // The three indicator values are compared ignoring case. Any other value loads no bills
        // and leaves the total text as the layout defines it.
        if (indicator.equalsIgnoreCase("Jawal")) {
            Toolbar ttoolbar =findViewById(R.id.toolbar_actionbar);
            ITextView title = ttoolbar.findViewById(R.id.toolbar_title);
            title.setText(R.string.Page_title_quds_jawal_bills_payment2);
            // Only this branch downloads its bills. The other two read an already fetched list
            // from the intent.
            getJawalBills(clientMobileNumber);
        } else if (indicator.equalsIgnoreCase("Hadara")) {
            Toolbar ttoolbar =findViewById(R.id.toolbar_actionbar);
            ITextView title = ttoolbar.findViewById(R.id.toolbar_title);
            title.setText(R.string.Page_title_quds_hadara_bills_payment);
            // The "HadaraInvoices" extra must be present, because its biller number is read
            // straight away.
            QudsHadaraBillsListRespDT hadaraInvoices = (QudsHadaraBillsListRespDT) getIntent().getSerializableExtra("HadaraInvoices");
            hadaraBillerCode=hadaraInvoices.getBillerNumber();
            QudsBillsAdapter adapter = new QudsBillsAdapter(QudsBillsPaymentsList.this, hadaraInvoices.getInvoices(), "Hadara","");

            billsRV.setLayoutManager(new LinearLayoutManager(QudsBillsPaymentsList.this, LinearLayoutManager.VERTICAL, false));
            billsRV.setAdapter(adapter);

            if (hadaraInvoices.getInvoices() != null) {


                // The invoice amounts are summed the same way as in getJawalBills: null entries
                // and null amounts are skipped, and each string is parsed as a double.
                for (int i = 0; i < hadaraInvoices.getInvoices().size(); i++) {
                    if (null != hadaraInvoices.getInvoices().get(i)) {
                        HadaraInvoice bill = hadaraInvoices.getInvoices().get(i);
                        if (bill.getInvoiceAmount() != null)
                            paidAmount += Double.parseDouble(bill.getInvoiceAmount());
                    }
                }
            }
            // Here a non-numeric amount throws out of onCreate itself, because this branch has no
            // try/catch.
            totalAmtTxt.setText(String.format(Locale.US, "%.2f", paidAmount));
        }else if (indicator.equalsIgnoreCase("Paltel")) {
            Toolbar ttoolbar =findViewById(R.id.toolbar_actionbar);
            ITextView title = ttoolbar.findViewById(R.id.toolbar_title);
            title.setText(R.string.Page_title_quds_paltel_bills_payment);
            // The ID number is stored only in this branch. validatePaltelPayment forwards it to
            // the confirmation screen.
            idNumber = getIntent().getStringExtra("idNum");
            QudsPaltelBillsListRespDT paltelInvoices = (QudsPaltelBillsListRespDT) getIntent().getSerializableExtra("PaltelInvoices");
            paltelBillerCode=paltelInvoices.getBillerNumber();
            QudsBillsAdapter adapter = new QudsBillsAdapter(QudsBillsPaymentsList.this, paltelInvoices.getInvoices(), "Paltel");

            billsRV.setLayoutManager(new LinearLayoutManager(QudsBillsPaymentsList.this, LinearLayoutManager.VERTICAL, false));
            billsRV.setAdapter(adapter);

            if (paltelInvoices.getInvoices() != null) {


                for (int i = 0; i < paltelInvoices.getInvoices().size(); i++) {
                    if (null != paltelInvoices.getInvoices().get(i)) {
                        PaltelInvoice bill = paltelInvoices.getInvoices().get(i);
                        Log.e(TAG, "onCreate: paidAmount  "+paidAmount );

                        Log.e(TAG, "onCreate: bill.getAmountToPay()  "+bill.getAmountToPay() );
                        // This branch sums the amount to pay, not an invoice amount. For example,
                        // "30" and "15.25" give a total of "45.25".
                        if (bill.getAmountToPay() != null)
                            paidAmount += Double.parseDouble(bill.getAmountToPay());
                    }
                }
            }
            totalAmtTxt.setText(String.format(Locale.US, "%.2f", paidAmount));
        }
    }

    /**
     * Builds a validation request for one Hadara invoice, using the request type shared with
     * validatePaltelPayment and the biller code taken from the intent in onCreate. It needs
     * accountDT to be picked first.
     */
    public void validateHadaraPayment(HadaraInvoice bill) {


        ProgressDialog progressDialog = new ProgressDialog(QudsBillsPaymentsList.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> det = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        QudsPaltelValidatePaymentReqDT reqDT = new QudsPaltelValidatePaymentReqDT();
        reqDT.setBranchCode(det.get("branchCode"));
        reqDT.setFunctionName("M19HBP10");
        reqDT.setAccountNum(MyBase.encode(accountDT.getAccountNumber()));
        reqDT.setTelNum(clientMobileNumber);
        reqDT.setInvoiceNum(bill.getInvoiceNumber());
        // The invoice amount string is sent as the paid amount, so this bill's full listed amount
        // is the one validated.
        reqDT.setPaidAmount(bill.getInvoiceAmount());
        reqDT.setOtpType("2");
        reqDT.setBillerCode(hadaraBillerCode);

        QudsPaltelValidatePaymentReqDT authReqDT = (QudsPaltelValidatePaymentReqDT) myRetrofit.authMethod(reqDT, "quds-payment/check-validation-paltel",
                "M19HBP10");

        Log.e(TAG, "getCasUsers: req is for Paltel    !!!! " + authReqDT.toString());

        MyRetrofit apiInterface = MyRetrofit.getInstance();
        Call<QudsPaltelValidatePaymentRespDT> call = apiInterface.create(QudsBillsPaymentsList.this).validateHadaraPayment(authReqDT);

        call.enqueue(new Callback<QudsPaltelValidatePaymentRespDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsPaltelValidatePaymentRespDT> call, @NonNull Response<QudsPaltelValidatePaymentRespDT> response) {
                try {
                    // On success the confirmation screen gets no "biller" or "idNum" extras,
                    // unlike the other two flows.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        Log.e(TAG, "onResponse: res " + response.body().toString());
                        Intent intent = new Intent(QudsBillsPaymentsList.this, QudsBillsPaymentsConf.class);
                        intent.putExtra("indicator", getIndicator(QudsBillsPaymentsList.this));
                        intent.putExtra("smsFlag", isSmsFlag(QudsBillsPaymentsList.this));
                        intent.putExtra("emailFlag", isEmailFlag(QudsBillsPaymentsList.this));
                        intent.putExtra("acc", getAccountDT(QudsBillsPaymentsList.this));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("respDT", response.body());
                        bundle.putSerializable("req", authReqDT);
                        bundle.putSerializable("selectedBill", bill);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsList.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    CustomDialog.showDialogError(QudsBillsPaymentsList.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsPaltelValidatePaymentRespDT> call, @NonNull Throwable throwable) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                CustomDialog.showDialogError(QudsBillsPaymentsList.this, QudsBillsPaymentsList.this.getString(R.string.generalError));
            }
        });
    }
    /**
     * Same flow as validateHadaraPayment, but with its own function name, endpoint path, amount
     * field and biller code. It also forwards the ID number from the "Paltel" branch of onCreate.
     */
    public void validatePaltelPayment(PaltelInvoice bill) {


        ProgressDialog progressDialog = new ProgressDialog(QudsBillsPaymentsList.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> det = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        QudsPaltelValidatePaymentReqDT reqDT = new QudsPaltelValidatePaymentReqDT();
        reqDT.setBranchCode(det.get("branchCode"));
        reqDT.setFunctionName("M19PBP10");
        reqDT.setAccountNum(MyBase.encode(accountDT.getAccountNumber()));
        reqDT.setTelNum(clientMobileNumber);
        reqDT.setInvoiceNum(bill.getInvoiceNumber());
        // The amount to pay, which is also the value summed in onCreate for this biller, is sent
        // as the paid amount.
        reqDT.setPaidAmount(bill.getAmountToPay());
        reqDT.setOtpType("2");
        reqDT.setBillerCode(paltelBillerCode);

        QudsPaltelValidatePaymentReqDT authReqDT = (QudsPaltelValidatePaymentReqDT) myRetrofit.authMethod(reqDT, "quds-payment/pay-invoices-paltel",
                "M19PBP10");

        Log.e(TAG, "getCasUsers: req is for Paltel    !!!! " + authReqDT.toString());

        MyRetrofit apiInterface = MyRetrofit.getInstance();
        Call<QudsPaltelValidatePaymentRespDT> call = apiInterface.create(QudsBillsPaymentsList.this).validatePaltelPayment(authReqDT);

        call.enqueue(new Callback<QudsPaltelValidatePaymentRespDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsPaltelValidatePaymentRespDT> call, @NonNull Response<QudsPaltelValidatePaymentRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        Log.e(TAG, "onResponse: getErrorCode "+response.body().getErrorCode().toString() );

                        Log.e(TAG, "onResponse: res " + response.body().toString());
                        Intent intent = new Intent(QudsBillsPaymentsList.this, QudsBillsPaymentsConf.class);
                        intent.putExtra("indicator", getIndicator(QudsBillsPaymentsList.this));
                        intent.putExtra("smsFlag", isSmsFlag(QudsBillsPaymentsList.this));
                        intent.putExtra("emailFlag", isEmailFlag(QudsBillsPaymentsList.this));
                        intent.putExtra("acc", getAccountDT(QudsBillsPaymentsList.this));
                        // The biller code and the ID number are added only in this flow, because
                        // only the "Paltel" branch of onCreate sets them.
                        intent.putExtra("biller",getPaltelBillerCode(QudsBillsPaymentsList.this));
                        intent.putExtra("idNum",getIdNumber(QudsBillsPaymentsList.this));

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("respDT", response.body());
                        bundle.putSerializable("req", authReqDT);
                        bundle.putSerializable("selectedBill", bill);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsList.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    CustomDialog.showDialogError(QudsBillsPaymentsList.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsPaltelValidatePaymentRespDT> call, @NonNull Throwable throwable) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                CustomDialog.showDialogError(QudsBillsPaymentsList.this, QudsBillsPaymentsList.this.getString(R.string.generalError));
            }
        });
    }
    /**
     * The static accessors take the instance explicitly and read or write its private fields. The
     * callbacks above use them to build the confirmation intent.
     */
    public static String getIndicator(QudsBillsPaymentsList obj) {
        return obj.indicator;
    }

    public static boolean isSmsFlag(QudsBillsPaymentsList obj) {
        return obj.smsFlag;
    }

    /**
     * Each static setter stores the value on obj and returns the value it just stored.
     */
    public static List setAccountList(QudsBillsPaymentsList obj, List val) {
        obj.accountList = val;
        return obj.accountList;
    }
    public static boolean setSmsFlag(QudsBillsPaymentsList obj,  boolean val) {
        obj.smsFlag = val;
        return obj.smsFlag;
    }

    public static boolean isEmailFlag(QudsBillsPaymentsList obj) {
        return obj.emailFlag;
    }

    public static boolean setEmailFlag(QudsBillsPaymentsList obj,  boolean val) {
        obj.emailFlag = val;
        return obj.emailFlag;
    }

    public static AccountPickerDT getAccountDT(QudsBillsPaymentsList obj) {
        return obj.accountDT;
    }

    public static String getPaltelBillerCode(QudsBillsPaymentsList obj) {
        return obj.paltelBillerCode;
    }

    public static String getIdNumber(QudsBillsPaymentsList obj) {
        return obj.idNumber;
    }

    public static QudsBillsListRespDT getJawalBillsRespDT(QudsBillsPaymentsList obj) {
        return obj.jawalBillsRespDT;
    }
    public static QudsBillsListRespDT setJawalBillsRespDT(QudsBillsPaymentsList obj, QudsBillsListRespDT val) {
        obj.jawalBillsRespDT = val;
        return obj.jawalBillsRespDT;
    }

    public static RecyclerView getBillsRV(QudsBillsPaymentsList obj) {
        return obj.billsRV;
    }

    public static Double getPaidAmount(QudsBillsPaymentsList obj) {
        return obj.paidAmount;
    }

    /**
     * Replaces the running total. Bill amounts added later in onCreate or getJawalBills are added
     * on top of this value.
     */
    public static Double setPaidAmount(QudsBillsPaymentsList obj,  Double val) {
        obj.paidAmount = val;
        return obj.paidAmount;
    }

    public static TextView getTotalAmtTxt(QudsBillsPaymentsList obj) {
        return obj.totalAmtTxt;
    }
    /**
     * Shows the mandatory-account error and returns false when the account box shows no account
     * number; returns true otherwise. An empty account number is the only condition it checks.
     */
    public boolean validation() {
        boolean valid = true;

        if (fromAccount.getAccountNumberTView().length() <= 0) {
            CustomDialog.showDialogError(this,
                    getString(R.string.accountNumberMandatory));
            valid = false;
            return valid;
        }


        return valid;
    }
}
