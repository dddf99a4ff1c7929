/*
 * Collects a mobile number, an amount and a debit account for a balance top-up, and checks the
 * payment with the server before opening the confirmation screen. onCreate starts two independent
 * asynchronous requests: one loads the account list and one loads the OTP channel flags. It then
 * wires the account picker, the amount grid and the continue button. The picked account comes back
 * through onActivityResult and is stored in accountDT, which validatePayment reads later. When
 * validation succeeds, the request, the response, the account and both OTP flags are passed as
 * extras to QudsBalanceTopUpConf.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.adapter.AmountListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentRespDT;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose layout and title come from the TemplateMng constructor arguments; all server
 * calls are asynchronous and report back through Retrofit callbacks.
 */
public class QudsBalanceTopUp extends TemplateMng {

    /**
     * The phone number is typed without a prefix, because validatePayment adds one. The amount is
     * sent exactly as it was typed.
     */
    public TextInputEditText phoneNumbeTxt, amountTxt;
    private AccountBox fromAccountLay;
    /**
     * Assigned only in onActivityResult, so it stays null until the user picks an account from the
     * list screen.
     */
    private AccountPickerDT accountDT;
    /**
     * Filled only by a successful getAccounts response and handed to the AccountsList picker; it
     * is still null if that request failed or has not yet returned.
     */
    private List<AccountDT> accountList;
    private IButton continueBtn;
    /**
     * Preset amounts given to AmountListAdapter for the grid; the grid's item listener only logs,
     * so these values never reach amountTxt.
     */
    private String[] amountList = {"10", "20", "30", "50", "100", "200"};
    private GridView amountGV;
    private TextInputLayout phoneNumberLayout, amountLayout;
    /**
     * Both start false and change only when checkOTP gets error code "0". They are forwarded to
     * the confirmation screen, where they decide between OTP entry and the transfer password.
     */
    private boolean smsFlag,emailFlag;
    private static final String TAG = "QudsBalanceTopUp";

    public QudsBalanceTopUp() {
        super(R.layout.quds_balance_top_up, R.string.Page_title_quds_jawal_topup);
    }


    /**
     * Builds the OTP-page request from the session's language, client, customer and branch values,
     * and sends it without a progress dialog. Only a response with error code "0" updates the
     * flags; any other response, or an exception, leaves them unchanged.
     */
    private void checkOTP() {
        SessionManager sessionManager = new SessionManager(QudsBalanceTopUp.this);
        final HashMap<String, String> hashMap = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(QudsBalanceTopUp.this);
        OtpPageReqDT req = new OtpPageReqDT();
        req.setLang(hashMap.get("language"));
        req.setClientId(hashMap.get("clientID"));
        req.setCustomerNo(hashMap.get("customerNumber"));
        req.setFunctionName("M19JTP10");
        req.setBranchCode(hashMap.get("branchCode"));
        // authMethod is given the endpoint path and the same function code that was set above; its
        // return value, cast back to OtpPageReqDT, replaces req and is the object sent.
        req = (OtpPageReqDT) myRetrofit.authMethod(req, "otp/checkOtpPage", "M19JTP10");
        MyRetrofit.getInstance().create(QudsBalanceTopUp.this).checkOneTimePasswordPage(req).enqueue(new Callback<OtpPageRespDT>() {
            @Override
            public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
                try {
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse:  res is OTP " + response.body().toString());
                        // If getErrorCode returns null, the call throws, the catch below only
                        // prints the trace, and both flags keep their earlier values.
                        if ((response.body().getErrorCode().equalsIgnoreCase("0"))) {
                            smsFlag = response.body().isMobileFlag();
                            emailFlag = response.body().isMailFlag();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                CustomDialog.showDialogError(QudsBalanceTopUp.this,getString(R.string.generalError));
            }
        });
    }

    private void initView() {
        amountGV = findViewById(R.id.amountGV);
        phoneNumbeTxt = findViewById(R.id.phoneNumbeTxt);
        amountTxt = findViewById(R.id.amountTxt);
        phoneNumberLayout = findViewById(R.id.phoneNumberLayout);
        amountLayout = findViewById(R.id.amountLayout);
        fromAccountLay = findViewById(R.id.fromAccountLay);
        continueBtn = findViewById(R.id.continueBtn);
    }

    /**
     * Blocks the screen with a non-cancelable progress dialog until the callback runs. On success
     * it stores the list; otherwise it shows a connection error for an empty body, or the server's
     * message. The dialog is dismissed on every path.
     */
    public void getAccounts() {
        final ProgressDialog dialog = new ProgressDialog(QudsBalanceTopUp.this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();

        SessionManager sessionManager = new SessionManager(QudsBalanceTopUp.this);
        final HashMap<String, String> hashMap = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(QudsBalanceTopUp.this);
        AccountDebitReqDT req = new AccountDebitReqDT();
        req.setBranchCode(hashMap.get("branchCode"));
        // This function code differs from the one used by the OTP and payment requests on this
        // screen.
        req.setFunctionName("M19JBP10");

        req = (AccountDebitReqDT) myRetrofit.authMethod(req, "accountsToBeCredited/getAccountsNew", "M19JBP10");
        MyRetrofit.getInstance().create(QudsBalanceTopUp.this).accountsToBeCreditedNew(req).enqueue(new Callback<AccountRespDT>() {
            @Override
            public void onFailure(@NonNull Call<AccountRespDT> call, @NonNull Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                CustomDialog.showDialogError(QudsBalanceTopUp.this, getString(R.string.generalError));

            }

            @Override
            public void onResponse(@NonNull Call<AccountRespDT> call, @NonNull Response<AccountRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        accountList = response.body().getAccountList();
                    } else {
                        // The dialog is dismissed before the error dialog appears; the isShowing
                        // check below then skips a second dismiss.
                        dialog.dismiss();
                        String err;
                        if (response.body() == null) {
                            err = getResources().getString(R.string.connectionError);
                        } else {
                            err = response.body().getErrorMessage();
                        }
                        CustomDialog.showDialogError(QudsBalanceTopUp.this, err);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    CustomDialog.showDialogError(QudsBalanceTopUp.this, getString(R.string.generalError));
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // 100 matches the request code used when the picker is opened in onCreate; a cancelled
        // picker or any other request code leaves the current selection unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if(data.getSerializableExtra("DT") != null) {
                accountDT = (AccountPickerDT) data.getSerializableExtra("DT");
                // The account box text is what validation checks, and it is set only together with
                // accountDT here.
                fromAccountLay.setAccountNumberTView(accountDT.getAccountNumber());
                fromAccountLay.setAccountNameTView(accountDT.getDesEng());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // These two requests are independent and may complete in either order; the screen stays
        // usable while checkOTP is still pending.
        getAccounts();
        checkOTP();
        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));

        fromAccountLay.setOnClickListener(v -> {
                    Intent intent = new Intent(QudsBalanceTopUp.this, AccountsList.class);
                    Bundle bundle = new Bundle();
                    // The list is passed even when it is null, under the key and CalledFrom marker
                    // the picker screen reads.
                    bundle.putSerializable("AccountListForQudsPayment", (Serializable) accountList);
                    intent.putExtra("CalledFrom", "qudsPayments");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
        );

        AmountListAdapter customGridAdapter = new AmountListAdapter(QudsBalanceTopUp.this, amountList);
        amountGV.setAdapter(customGridAdapter);

        amountGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "onItemClick: ");
            }

        });

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validatePayment sends a request only after every field check passes.
                if (validation())
                    validatePayment();
            }
        });
    }

    /**
     * Builds the payment-check request from the session branch, the encoded account number, the
     * prefixed phone number and the amount text. It also sets a fixed OTP type and biller code
     * before passing the request through authMethod. On error code "0" it opens the confirmation
     * screen; otherwise it shows an error in the same way as getAccounts.
     */
    public void validatePayment() {

        final ProgressDialog dialog = new ProgressDialog(QudsBalanceTopUp.this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();

        SessionManager sessionManager = new SessionManager(QudsBalanceTopUp.this);
        final HashMap<String, String> hashMap = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(QudsBalanceTopUp.this);
        QudsPaltelValidatePaymentReqDT req = new QudsPaltelValidatePaymentReqDT();
        req.setBranchCode(hashMap.get("branchCode"));
        req.setFunctionName("M19JTP10");
        // accountDT must be non-null here; validation requires the account box text, which is set
        // together with accountDT.
        req.setAccountNum(MyBase.encode(accountDT.getAccountNumber()));
        // The entered number is sent with the "59" prefix
        req.setTelNum("59" + phoneNumbeTxt.getText().toString());
        // Sent as the typed string, for example "20.5"; validation has already rejected empty
        // input and values below 10.
        req.setPaidAmount(amountTxt.getText().toString());
        req.setOtpType("2");
        req.setBillerCode("998");

        req = (QudsPaltelValidatePaymentReqDT) myRetrofit.authMethod(req, "quds-payment/pay-invoices-paltel", "M19JTP10");

        Log.e(TAG, "getCasUsers: req is for Paltel    !!!! "+ req.toString());

        // Final copy so the callback can forward the authenticated request; the confirmation
        // screen reads the phone number, paid amount and biller code from it.
        final QudsPaltelValidatePaymentReqDT authReqDT = req;

        MyRetrofit.getInstance().create(QudsBalanceTopUp.this).validateTopupPayment(req).enqueue(new Callback<QudsPaltelValidatePaymentRespDT>() {
            @Override
            public void onFailure(@NonNull Call<QudsPaltelValidatePaymentRespDT> call, @NonNull Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                CustomDialog.showDialogError(QudsBalanceTopUp.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<QudsPaltelValidatePaymentRespDT> call, @NonNull Response<QudsPaltelValidatePaymentRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Log.e(TAG, "onResponse: res " + response.body().toString());
                        Intent intent = new Intent(QudsBalanceTopUp.this, QudsBalanceTopUpConf.class);
                        // These carry whatever checkOTP has set by the time this response arrives,
                        // and false if that call has not succeeded.
                        intent.putExtra("smsFlag", smsFlag);
                        intent.putExtra("emailFlag", emailFlag);
                        intent.putExtra("acc", accountDT);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("respDT", response.body());
                        bundle.putSerializable("req", authReqDT);
                        intent.putExtras(bundle);
                        // This screen stays on the back stack; the progress dialog is dismissed by
                        // the isShowing check after the new activity is started.
                        startActivity(intent);
                    } else {
                        dialog.dismiss();
                        String err;
                        if (response.body() == null) {
                            err = getResources().getString(R.string.connectionError);
                        } else {
                            err = response.body().getErrorMessage();
                        }
                        CustomDialog.showDialogError(QudsBalanceTopUp.this, err);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    CustomDialog.showDialogError(QudsBalanceTopUp.this, getString(R.string.generalError));
                }
            }
        });

    }

    /**
     * Runs every check instead of stopping at the first failure, so all field errors show
     * together. Inline errors are cleared first so corrected fields lose stale messages. A missing
     * account is reported in a dialog rather than inline.
     */
    public boolean validation() {
        boolean isValid = true;
        phoneNumberLayout.setError(null);
        amountLayout.setError(null);
        if (fromAccountLay.getAccountNumberTView().length() <= 0) {
            CustomDialog.showDialogError(QudsBalanceTopUp.this, getString(R.string.accountNumberMandatory));
            isValid = false;
        }

        if (phoneNumbeTxt.getText().toString() == null || phoneNumbeTxt.getText().toString().equals("")) {
            isValid = false;
            phoneNumberLayout.setError(getString(R.string.empty_field_vali));
        }

        if (amountTxt.getText().toString() == null || amountTxt.getText().toString().equals("")) {
            isValid = false;
            amountLayout.setError(getString(R.string.empty_field_vali));
        } else if (parseAmount(amountTxt.getText().toString()) < 10) {
            isValid = false;
            amountLayout.setError(getString(R.string.min_top_up_amount_hint));
        }

        return isValid;
    }

    /**
     * Returns 0 for text that is not a number, so such input fails the minimum-amount check
     * instead of throwing.
     */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }



}
