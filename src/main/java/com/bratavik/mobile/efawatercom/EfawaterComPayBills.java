/*
 * Shows a bill that an earlier inquiry returned, lets the user choose a debit account and set the
 * paid amount, and sends a payment confirmation request. onCreate reads a MyWcBill and other
 * extras from the launching Intent, fills the views, works out the first paid amount and total,
 * and wires the listeners. The chosen account comes back through onActivityResult under request
 * code 100 and sets accountNumber, which submit needs. Submit runs a chain of checks, then
 * submitPayBill posts a PayBillsConfReqDT and, on error code "0" or "509", opens
 * EfawaterComPayBillsConf with the request, the response and the gathered fields. The field total
 * is shared: the paid-amount watcher updates it, and submit reads it again from the total label.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.logout.App;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The constructor passes the layout and the title resource to TemplateMng, so every findViewById
 * here runs after super.onCreate.
 */
public class EfawaterComPayBills extends TemplateMng {

    private static final String TAG = "EfawaterComPayBills";

    /**
     * Bound only inside the SMS receiver, on each broadcast it gets.
     */
    private TextView otpPassword;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;
    private Boolean isRestartFlag = false, isBackgroundApp = false;

    private TextView accountNumberTView;
    private TextView accountNameTView;
    private TextInputEditText paidAmountTxt;
    private TextInputLayout paidAmountLayout;

    private TextView serviceTypeTxt;
    private TextView billingNoTxt;
    private TextView billNoTxt;
    private TextView dueAmountTxt;
    private TextView totalAmountTxt;
    private TextView errorMessagesTxt;

    /**
     * Stays null until an account is picked in onActivityResult, and submit refuses to go on while
     * it is null.
     */
    private String accountNumber;
    private String billerCode;
    private String serviceType;

    /**
     * Set only when the serviceTypeDesc extra is non-empty; otherwise it stays null and is passed
     * as null to the confirmation screen.
     */
    private String serviceTypeStr;
    private String accountDesc;
    private String billingNo;
    private String billNumber;
    private String billNoStr;
    private String paidAmountStr;
    /**
     * Copied only when the launching Intent carries an inqRefNo extra, and forwarded as it is.
     */
    private String inqRefNo;
    /**
     * Parsed from the bill's string limits; submit accepts a total only within lower to upper,
     * both ends included.
     */
    private double lower, upper;

    /**
     * due and fees come from the bill and are fixed; total changes as the paid amount is edited
     * and is overwritten at submit.
     */
    private double due, fees, total;

    private MyWcBill myBill;
    private TextView currTxt;
    private IButton backBtn;
    private PayBillsSuccReqDT billsInqReq;
    private IButton submitBtn;

    public EfawaterComPayBills() {
        super(R.layout.e_fawatecom_pay_bills, R.string.Page_title_efawatercom_inq);
    }

    @Override
    public void onPause() {
        // Undoes the registration done in onResume, so each resume registers once and each pause
        // unregisters once.
        if (receiver != null) {
            unregisterReceiver(this.receiver);
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        isRestartFlag = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the "language" entry of the session map is used in onCreate.
        HashMap<String, String> user = new SessionManager(getApplicationContext()).getSessionDetails();

        // The receiver is registered with this filter in onResume using RECEIVER_NOT_EXPORTED, so
        // only broadcasts from this app or the system reach it.
        intentFilter = new IntentFilter("com.bratavik.sms");

        // Fills the OTP field from an incoming SMS broadcast
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Looked up on each broadcast instead of once in onCreate.
                otpPassword = findViewById(R.id.otpPassword);
                if (intent.hasExtra("senderNum") && intent.hasExtra("sms")) {
                    Bundle b = intent.getExtras();
                    Objects.requireNonNull(b);
                    // Only a broadcast whose senderNum extra equals "QB" fills the field; a null
                    // sms extra is written as empty text.
                    if (Objects.equals(b.getString("senderNum"), "QB")) {
                        otpPassword.setText(intent.getExtras().getString("sms") == null ? "" : intent.getExtras().getString("sms"));
                    }
                }

            }
        };

        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        accountNumberTView = findViewById(R.id.accountNumberTView);
        accountNameTView = findViewById(R.id.accountNameTView);

        LinearLayout accountLay = findViewById(R.id.accountLay);
        // Opens AccountsList for a result under request code 100, the same code that
        // onActivityResult checks.
        accountLay.setOnClickListener(view -> {
            Intent intent = new Intent(EfawaterComPayBills.this, AccountsList.class);
            intent.putExtra("Link", "accountsToBeDebited/getAccounts");
            intent.putExtra("Method", "accountsToBeDebited");
            intent.putExtra("FromAccountSelected", true);
            startActivityForResult(intent, 100);
        });

        // All the screen setup, the submit listener included, runs only when the InqDT extra
        // exists; without it the fields stay unbound and submit has no listener.
        if (getIntent().getSerializableExtra("InqDT") != null) {
            myBill = (MyWcBill) getIntent().getSerializableExtra("InqDT");

            TextView billerDescTxt = findViewById(R.id.billerDescTxt);
            // The billerDesc extra must be present here; an empty value falls back to showing the
            // biller code.
            if (getIntent().getStringExtra("billerDesc").equals("")) {
                billerDescTxt.setText(getIntent().getStringExtra("billerCode"));
            } else {
                billerDescTxt.setText(getIntent().getStringExtra("billerDesc"));
            }
            billerCode = getIntent().getStringExtra("billerCode");

            serviceTypeTxt = findViewById(R.id.serviceTypeTxt);
            serviceTypeTxt.setText(myBill.getServiceType());
            serviceType = getIntent().getStringExtra("serviceType");

            // The label first shows the bill's service type and is replaced by the description
            // only when that extra is non-null and non-empty.
            if (getIntent().hasExtra("serviceTypeDesc") && getIntent().getStringExtra("serviceTypeDesc") != null && !getIntent().getStringExtra("serviceTypeDesc").equals("")) {
                serviceTypeTxt.setText(getIntent().getStringExtra("serviceTypeDesc"));
                serviceTypeStr = getIntent().getStringExtra("serviceTypeDesc");
            } else {
                serviceTypeTxt.setText(myBill.getServiceType());
            }

            // Any language value other than "1" switches the biller and service labels to
            // right-to-left.
            if (!Objects.equals(user.get("language"), "1")) {
                billerDescTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
                serviceTypeTxt.setTextDirection(View.TEXT_DIRECTION_RTL);
            }

            billingNoTxt = findViewById(R.id.billingNoTxt);
            billingNoTxt.setText(getIntent().getStringExtra("billingNo"));
            billingNo = getIntent().getStringExtra("billingNo");
            billNumber = getIntent().getStringExtra("billNumber");

            if (getIntent().hasExtra("inqRefNo")) {
                inqRefNo = getIntent().getStringExtra("inqRefNo");
            }

            billNoTxt = findViewById(R.id.billNoTxt);
            billNoTxt.setText(myBill.getBillNo());

            dueAmountTxt = findViewById(R.id.dueAmountTxt);
            // Built from the string, then rounded half-up to three places; for example "12.5" is
            // shown as 12.500 followed by the currency.
            BigDecimal bigDecimal = new BigDecimal(myBill.getDueAmount()).setScale(3, RoundingMode.HALF_UP);
            dueAmountTxt.setText(bigDecimal + " " + myBill.getmCurrency());

            TextView feesAmountTxt = findViewById(R.id.feesAmountTxt);
            BigDecimal feesAmount = new BigDecimal(myBill.getFeesAmt()).setScale(3, RoundingMode.HALF_UP);
            feesAmountTxt.setText(String.valueOf(feesAmount));

            TextView minAmountTxt = findViewById(R.id.minAmountTxt);
            String lower = myBill.getLower();
            minAmountTxt.setText(lower);

            TextView maxAmountTxt = findViewById(R.id.maxAmountTxt);
            String upper = myBill.getUpper();
            maxAmountTxt.setText(upper);

            // These parses throw NumberFormatException on non-numeric bill values, which ends
            // onCreate.
            due = Double.parseDouble(myBill.getDueAmount());
            fees = Double.parseDouble(myBill.getFeesAmt());
            this.lower = Double.parseDouble(lower);
            this.upper = Double.parseDouble(upper);
            // With due 10 and fees 0.5 the paid amount is 9.5 and the total is 10, which equals
            // due; with due 0.3 and fees 0.5 the difference -0.2 becomes 0.2, giving a total of
            // 0.7.
            double finalAmount = (due - fees);
            if (finalAmount < 0) {
                finalAmount = Math.abs(finalAmount);
            }
            total = fees + finalAmount;
            paidAmountTxt = findViewById(R.id.paidAmountTxt);
            paidAmountLayout = findViewById(R.id.paidAmountLayout);
            Log.e("", "AllowPart " + myBill.isAllowPart());
            // The paid amount can be edited only when the bill allows part payment; otherwise it
            // stays at the computed value.
            if (myBill.isAllowPart()) {
                paidAmountTxt.setEnabled(true);
            } else {
                paidAmountTxt.setEnabled(false);
            }

            totalAmountTxt = findViewById(R.id.totalAmountTxt);
            // new BigDecimal(double) keeps the double's binary expansion, and setScale rounds it
            // to three places; for example 9.5 becomes 9.500.
            BigDecimal amountToPaid = new BigDecimal(finalAmount).setScale(3, RoundingMode.HALF_UP);
            BigDecimal totalPayedAmount = new BigDecimal(total).setScale(3, RoundingMode.HALF_UP);
            // These are set before the TextWatcher below is attached, so they don't start a
            // recalculation.
            paidAmountTxt.setText(String.valueOf(amountToPaid));
            totalAmountTxt.setText(String.valueOf(totalPayedAmount));

            currTxt = findViewById(R.id.currTxt);
            currTxt.setText(myBill.getmCurrency());

            // Recalculates the total (paid amount plus fees) while the paid amount is edited
            paidAmountTxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Clearing the label here and appending in onTextChanged together replace the
                    // old total with the new one.
                    totalAmountTxt.setText("");
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    double paid;
                    try {
                        // Empty or non-numeric input counts as 0, so the total falls back to the
                        // fees alone; for example, "abc" with fees 0.5 shows 0.500.
                        paid = paidAmountTxt.getText().length() > 0 && !s.toString().equals("") ? Double.parseDouble(s.toString()) : 0;
                    } catch (NumberFormatException e) {
                        paid = 0;
                    }
                    double calculateTotal = paid + fees;
                    BigDecimal var = new BigDecimal(calculateTotal).setScale(3, RoundingMode.HALF_UP);
                    totalAmountTxt.append(String.valueOf(var));
                    // Keeps total in step with the live input; submit still re-reads it from the
                    // label text.
                    total = calculateTotal;

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // A settled bill has no due amount and a fixed range
            if (Math.abs(due) < 0.0000001f && Math.abs(this.upper - this.lower) < 0.0000001f) {
                // Setting the paid text runs the watcher, which rewrites the total label, so the
                // next line sets the total to "0.0" afterwards.
                paidAmountTxt.setText("0.0");
                totalAmountTxt.setText("0.0");
            }

            backBtn = findViewById(R.id.backBtn);
            backBtn.setOnClickListener(view -> onBackPressed());

            submitBtn = findViewById(R.id.submitBtn);
            // The checks run in a fixed order and stop at the first failure; each failure writes
            // errorMessagesTxt and shows a dialog, apart from the paid amount, which sets an error
            // on its own input layout.
            submitBtn.setOnClickListener(view -> {
                if (accountNumber == null) {
                    errorMessagesTxt.setText(R.string.selectAccountNumber);
                    CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.selectAccountNumber);
                    errorMessagesTxt.requestFocus();
                    final ScrollView scrollView = findViewById(R.id.scrollView);
                    // Posted so the scroll to the top runs after the focus change and layout have
                    // been handled.
                    scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_UP));
                } else {
                    if (billerCode == null || billerCode.equalsIgnoreCase("")) {
                        errorMessagesTxt.setText(R.string.selectBillerCode);
                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.selectBillerCode);
                    } else {
                        if (serviceTypeTxt.getText().length() <= 0) {
                            errorMessagesTxt.setText(R.string.selectServiceType);
                            CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.selectServiceType);
                        } else {
                            if (billingNoTxt.getText().length() <= 0) {
                                errorMessagesTxt.setText(R.string.enterBillingNumber);
                                CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.enterBillingNumber);
                            } else {
                                if (billNoTxt.getText().length() <= 0) {
                                    errorMessagesTxt.setText(R.string.enterBillNumber);
                                    CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.enterBillNumber);
                                } else {
                                    if (dueAmountTxt.getText().length() < 0) {
                                        errorMessagesTxt.setText(R.string.dueAmount);
                                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.dueAmount);
                                        dueAmountTxt.requestFocus();
                                    } else {
                                        if (paidAmountTxt.getText().length() <= 0) {
                                            paidAmountLayout.setError(getString(R.string.enterPaidAmount));
                                            paidAmountTxt.requestFocus();
                                        } else {

                                            if (totalAmountTxt.getText().length() <= 0) {
                                                errorMessagesTxt.setText(R.string.msgAmountOutOfRange);
                                                CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.msgAmountOutOfRange);
                                            } else {
                                                // Re-reads the three-decimal value the watcher
                                                // wrote; for example, paid 9.5 with fees 0.5 gives
                                                // "10.000", which parses to 10.0 for the range
                                                // check.
                                                total = totalAmountTxt.getText().toString().equals("") ? 0.0 : Double.parseDouble(totalAmountTxt.getText().toString());
                                                double upperAmt = this.upper;
                                                double lowerAmt = this.lower;

                                                if (total > upperAmt || total < lowerAmt) {
                                                    errorMessagesTxt.setText(R.string.msgAmountOutOfRange);
                                                    CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.msgAmountOutOfRange);
                                                } else {
                                                    // Runs after the range check; with lower and upper
                                                    // both 0 and due 0, a total of 0 passes the range
                                                    // and is then rejected as settled.
                                                    if (Math.abs(due) < 0.0000001f && Math.abs(upperAmt - lowerAmt) < 0.0000001f) {
                                                        errorMessagesTxt.setText(R.string.msgBillSettled);
                                                        CustomDialog.showDialogFields(EfawaterComPayBills.this, R.string.msgBillSettled);
                                                    } else {
                                                        // Takes the displayed texts that submitPayBill sends
                                                        // and forwards.
                                                        billNoStr = billNoTxt.getText().toString();
                                                        paidAmountStr = paidAmountTxt.getText().toString();
                                                        submitPayBill();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the confirmation request built from the fields that submit and onActivityResult
     * filled, and on success moves to the confirmation screen; the non-cancelable progress dialog
     * blocks input until a callback dismisses it.
     */
    public void submitPayBill() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();

        final PayBillsConfReqDT reqValues = new PayBillsConfReqDT();
        reqValues.setBranchCode(user.get("branchCode"));
        reqValues.setBillerCode(billerCode);
        reqValues.setServiceType(serviceType);
        // Only the billing number and the account number go through MyBase.encode; fees and due
        // are sent as String.valueOf of the doubles, for example 0.5 as "0.5".
        reqValues.setBillingNo(MyBase.encode(billingNo));
        reqValues.setAccountNum(MyBase.encode(accountNumber));
        reqValues.setPaidAmount(paidAmountStr);
        reqValues.setFeesAmount(String.valueOf(fees));
        reqValues.setDueAmount(String.valueOf(due));
        reqValues.setConnModel("I");
        reqValues.setProjectModel("Postpaid");
        reqValues.setFunctionName(getIntent().getStringExtra("functionName"));
        // The OTP type is set to "3" only when BiometricToken is non-null and non-empty; otherwise
        // it is left unset.
        if (user.get("BiometricToken") != null) {
            if (!Objects.requireNonNull(user.get("BiometricToken")).equals("")) {
                reqValues.setOtpType("3");
            }
        }

        // The object authMethod returns, not reqValues, is the one sent and later handed to the
        // confirmation screen.
        final PayBillsConfReqDT finalReqValues = (PayBillsConfReqDT) myRetrofit.authMethod(reqValues, "madfuatCom/payBillConf", getIntent().getStringExtra("functionName"));

        Call<PayBillsConfRespDT> payBillsConfCall = MyRetrofit.getInstance().createFawateerConn(this).payBillConfDiffCurr(finalReqValues);
        payBillsConfCall.enqueue(new Callback<PayBillsConfRespDT>() {
            @Override
            public void onFailure(@NonNull Call<PayBillsConfRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure.....", " getMessage:" + t.getMessage());
                CustomDialog.showDialogError(EfawaterComPayBills.this, getString(R.string.connectionError));
            }

            @Override
            public void onResponse(@NonNull Call<PayBillsConfRespDT> call, @NonNull Response<PayBillsConfRespDT> response) {
                try {
                    // Error codes "0" and "509" both lead on to confirmation; any other code shows
                    // the server's message, and a null body shows responseIsNull.
                    if (response.body() != null && (response.body().getErrorCode().equals("0") || response.body().getErrorCode().equals("509"))) {
                        progressDialog.dismiss();
                        Intent intent = new Intent(EfawaterComPayBills.this, EfawaterComPayBillsConf.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("payRespDT", response.body());
                        bundle.putSerializable("payReqDT", finalReqValues);
                        intent.putExtras(bundle);

                        intent.putExtra("billerCode", getIntent().getStringExtra("billerCode"));
                        intent.putExtra("billerDesc", getIntent().getStringExtra("billerDesc"));
                        intent.putExtra("serviceType", serviceType);
                        // May be null when no service type description was supplied.
                        intent.putExtra("serviceTypeDesc", serviceTypeStr);
                        intent.putExtra("accountName", accountDesc);
                        intent.putExtra("billingNo", billingNo);
                        intent.putExtra("billNoStr", billNoStr);
                        intent.putExtra("inqRefNo", inqRefNo);

                        intent.putExtra("functionName", getIntent().getStringExtra("functionName"));
                        intent.putExtra("errorMessage", response.body().getErrorMessage());

                        intent.putExtra("accNum", accountNumber);
                        intent.putExtra("currency", myBill.getmCurrency());
                        intent.putExtra("fromReg", getIntent().getBooleanExtra("fromReg", false));
                        intent.putExtra("billNumber", billNumber);
                        startActivity(intent);
                    } else {
                        CustomDialog.showDialogError(EfawaterComPayBills.this, response.body() != null ? response.body().getErrorMessage() : getString(R.string.responseIsNull));
                    }
                    // Guarded by isShowing because the success path has already dismissed the
                    // dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The generalError dialog appears only if the progress dialog is still
                    // showing; an exception thrown after it was dismissed is only printed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(EfawaterComPayBills.this, getString(R.string.generalError));
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is accepted only with RESULT_OK, request code 100 and a non-null DT extra.
        if (resultCode == RESULT_OK && requestCode == 100 && data.getSerializableExtra("DT") != null) {
            // The extra is cast to AccountDT, and its getDesEng value becomes the account name
            // shown here and passed on.
            AccountPickerDT dt = (AccountDT) data.getSerializableExtra("DT");
            accountNumber = dt.getAccountNumber();
            accountDesc = dt.getDesEng();

            accountNumberTView.setText(accountNumber);
            accountNameTView.setText(accountDesc);
            // Clears any earlier message, such as the select-account prompt.
            errorMessagesTxt.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver registered here is unregistered in onPause, so the OTP autofill works only
        // while the screen is in the foreground.
        App.registerSessionListener(EfawaterComPayBills.this);
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        isBackgroundApp = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
