/*
 * Asks the user for a one-time PIN before showing the bills of one of two billers, picked by the
 * "indicator" intent extra ("Jawal" or "Hadara"). onCreate reads the indicator and mobile number,
 * retitles the toolbar and sends the matching PIN request. The continue button checks that a PIN
 * was typed, then posts it to the matching validate request. Each request is filled from session
 * details, passed through MyRetrofit.authMethod and sent asynchronously, and any error is shown in
 * a CustomDialog. A successful validation opens QudsBillsPaymentsList with the indicator and
 * number, and for Hadara also the returned invoices.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.goodiebag.pinview.Pinview;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.payments.dt.QudsHadaraBillsListReqDT;
import com.bratavik.mobile.payments.dt.QudsHadaraBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsHadaraCommonResponseDT;
import com.bratavik.mobile.payments.dt.QudsHadaraOTPValidateReqDT;
import com.bratavik.mobile.payments.dt.QudsJawalCommonResponseDT;
import com.bratavik.mobile.payments.dt.QudsNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsOTPValidateReqDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QudsBillsPaymentsOTP extends TemplateMng {
    private static final String TAG = "QudsBillsPaymentsOTP";
    private Pinview pinView;
    private IButton continueBtn;
    /**
     * Both are set only in onCreate from intent extras and then read by every request builder and
     * both static getters, so no request can run before onCreate.
     */
    private String indicator, clientMobileNumber;
    /**
     * Filled only on the Hadara path, from the "HadaraInvoices" extra of the launching intent.
     */
    private QudsHadaraBillsListRespDT hadaraBillsResp;

    public QudsBillsPaymentsOTP() {
        // Hands the layout and a default title to TemplateMng; onCreate then replaces the toolbar
        // title for each known indicator.
        super(R.layout.quds_bills_payments_otp, R.string.Page_title_quds_bills_payment);
    }

    /**
     * Both views are looked up once here; onCreate calls this before the click listener or any
     * validate request can touch pinView.
     */
    private void initView() {
        continueBtn = findViewById(R.id.continueBtn);
        pinView = findViewById(R.id.pinview);
    }

    /**
     * Requests a Hadara PIN for clientMobileNumber, and a non-cancelable progress dialog blocks
     * the screen until a callback runs.
     */
    private void sendHadaraOTP() {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loading));
        loading.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        QudsHadaraBillsListReqDT sendOTPHadaraReqDT = new QudsHadaraBillsListReqDT();

        sendOTPHadaraReqDT.setBranchCode(userDetails.get("branchCode"));
        sendOTPHadaraReqDT.setCustomerNo(userDetails.get("customerNumber"));
        sendOTPHadaraReqDT.setFunctionName("M19HBP10");
        // The language code is "2" when the stored locale contains "ar" and "1" otherwise, so
        // "ar_JO" gives "2" and "en" gives "1"; requireNonNull throws if the session has no
        // "languageLocal".
        sendOTPHadaraReqDT.setLang(Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        sendOTPHadaraReqDT.setClientId(userDetails.get("clientID"));
        sendOTPHadaraReqDT.setPhoneNo(clientMobileNumber);
        // The object that authMethod returns is cast back to the request type, so it has to return
        // the same class it was given.
        sendOTPHadaraReqDT = (QudsHadaraBillsListReqDT) myRetrofit.authMethod(sendOTPHadaraReqDT, "quds-payment/send-pin-hadarah", "M19HBP10");

        Log.e(TAG, "sendHadaraOTP: !!!   " + sendOTPHadaraReqDT.toString());

        // enqueue sends the call off the main thread, and Retrofit on Android delivers the
        // callbacks back on it, which lets them touch dialogs directly.
        Call<QudsHadaraCommonResponseDT> call = MyRetrofit.getInstance().create(this).sendHadaraOTP(sendOTPHadaraReqDT);

        call.enqueue(new Callback<QudsHadaraCommonResponseDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsHadaraCommonResponseDT> call, @NonNull Response<QudsHadaraCommonResponseDT> response) {

                Log.e(TAG, "onResponse: respobse " + response.body());

                try {
                    // A missing body or any errorCode other than "0" counts as failure; the
                    // server's message is shown when there is a body, connectionError when there
                    // is not. Success only closes the dialog so the user can type the PIN.
                    if (response.body() == null || !response.body().getErrorCode().equals("0")) {
                        loading.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, response.body() != null ? response.body().getErrorMessage() : getResources().getString(R.string.connectionError));
                    }
                    // The isShowing check avoids a second dismiss after the error branch has
                    // already closed the dialog.
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsHadaraCommonResponseDT> call, @NonNull Throwable t) {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, getString(R.string.generalError));
            }
        });


    }

    /**
     * Requests a Jawal PIN, with no progress dialog, so the user can type while the call is still
     * pending.
     */
    private void sendOTP() {
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        QudsNewPaymentReqDT sendOTPReqDT = new QudsNewPaymentReqDT();

        sendOTPReqDT.setBranchCode(userDetails.get("branchCode"));
        // Jawal requests carry the number as msisdn, while Hadara requests use phoneNo.
        sendOTPReqDT.setMsisdn(clientMobileNumber);
        sendOTPReqDT.setCustomerNo(userDetails.get("customerNumber"));
        sendOTPReqDT.setFunctionName("M19JBP10");
        sendOTPReqDT.setLang(Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        sendOTPReqDT.setClientId(userDetails.get("clientID"));
        sendOTPReqDT = (QudsNewPaymentReqDT) myRetrofit.authMethod(sendOTPReqDT, "quds-payment/pin-request", "M19JBP10");

        Call<QudsJawalCommonResponseDT> call = MyRetrofit.getInstance().create(this).sendOTP(sendOTPReqDT);

        Log.e(TAG, "sendOTP: req os " + sendOTPReqDT);

        call.enqueue(new Callback<QudsJawalCommonResponseDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsJawalCommonResponseDT> call, @NonNull Response<QudsJawalCommonResponseDT> response) {

                Log.e(TAG, "onResponse: respobse " + response.body());

                try {
                    // Success is only logged, and the user goes on by typing the PIN and pressing
                    // continue.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        Log.e(TAG, "onResponse: Message  " + response.body());

                    } else {

                        CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, response.body() != null ? response.body().getErrorMessage() : getResources().getString(R.string.connectionError));
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed, and no dialog tells the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsJawalCommonResponseDT> call, @NonNull Throwable t) {
                CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Posts the typed PIN and phone number for Hadara, and the success response itself holds the
     * bill list passed on to the next screen.
     */
    private void validateHadaraOTP() {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loading));
        loading.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        QudsHadaraOTPValidateReqDT otpValidateReqDT = new QudsHadaraOTPValidateReqDT();

        otpValidateReqDT.setBranchCode(userDetails.get("branchCode"));
        otpValidateReqDT.setPhoneNo(clientMobileNumber);
        otpValidateReqDT.setPinCode(pinView.getValue());
        otpValidateReqDT = (QudsHadaraOTPValidateReqDT) myRetrofit.authMethod(otpValidateReqDT, "quds-payment/send-pin-hadarah", "M19HBP10");

        Call<QudsHadaraBillsListRespDT> call = MyRetrofit.getInstance().create(this).validateHadaraOTP(otpValidateReqDT);

        call.enqueue(new Callback<QudsHadaraBillsListRespDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsHadaraBillsListRespDT> call, @NonNull Response<QudsHadaraBillsListRespDT> response) {

                Log.e(TAG, "onResponse: respobse " + response.body());

                try {
                    // This response type marks success with getCode() == "0" and gives its error
                    // text in getMessageDesc, unlike the errorCode and errorMessage of the other
                    // responses.
                    if (response.body() != null && response.body().getCode().equals("0")) {

                        Intent i = new Intent(QudsBillsPaymentsOTP.this, QudsBillsPaymentsList.class);
                        i.putExtra("indicator", getIndicator(QudsBillsPaymentsOTP.this));
                        i.putExtra("mobileNum", getClientMobileNumber(QudsBillsPaymentsOTP.this));
                        Bundle bundle = new Bundle();
                        // The whole response body goes into the intent as a Serializable under
                        // "HadaraInvoices", so QudsHadaraBillsListRespDT must stay Serializable.
                        bundle.putSerializable("HadaraInvoices", response.body());
                        i.putExtras(bundle);
                        // This screen stays on the back stack, and the dialog is closed just below
                        // once the next activity has been started.
                        startActivity(i);

                    } else {
                        loading.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, response.body() != null ? response.body().getMessageDesc() : getResources().getString(R.string.connectionError));
                    }
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsHadaraBillsListRespDT> call, @NonNull Throwable t) {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Posts the typed PIN and msisdn for Jawal, and on success opens the bills list with no
     * invoice extra.
     */
    private void validateOTP() {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loading));
        loading.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        QudsOTPValidateReqDT otpValidateReqDT = new QudsOTPValidateReqDT();

        otpValidateReqDT.setBranchCode(userDetails.get("branchCode"));
        otpValidateReqDT.setMsisdn(clientMobileNumber);
        otpValidateReqDT.setPin(pinView.getValue());
        otpValidateReqDT = (QudsOTPValidateReqDT) myRetrofit.authMethod(otpValidateReqDT, "quds-payment/validate-pin", "M19JBP10");

        Call<QudsJawalCommonResponseDT> call = MyRetrofit.getInstance().create(this).validateOTP(otpValidateReqDT);

        Log.e(TAG, "validateOTP: req os " + otpValidateReqDT);

        call.enqueue(new Callback<QudsJawalCommonResponseDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsJawalCommonResponseDT> call, @NonNull Response<QudsJawalCommonResponseDT> response) {

                Log.e(TAG, "onResponse: respobse " + response.body());

                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        // Navigation happens only for "Jawal" (any case). For any other indicator
                        // a success just closes the dialog, though the button only calls this
                        // method for Jawal.
                        if (getIndicator(QudsBillsPaymentsOTP.this).equalsIgnoreCase("Jawal")) {
                            Intent i = new Intent(QudsBillsPaymentsOTP.this, QudsBillsPaymentsList.class);
                            i.putExtra("indicator", getIndicator(QudsBillsPaymentsOTP.this));
                            i.putExtra("mobileNum", getClientMobileNumber(QudsBillsPaymentsOTP.this));
                            startActivity(i);
                        }

                    } else {
                        loading.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, response.body() != null ? response.body().getErrorMessage() : getResources().getString(R.string.connectionError));
                    }
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsJawalCommonResponseDT> call, @NonNull Throwable t) {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, getString(R.string.generalError));
            }
        });
    }

    private boolean validation() {
        boolean isValid = true;

        // This rejects only an empty PIN, so a partly typed PIN is still sent to the server.
        if (pinView.getValue().length() <= 0) {
            CustomDialog.showDialogError(QudsBillsPaymentsOTP.this, getString(R.string.otp_hint_desc));
            isValid = false;
        }

        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // "indicator" must be in the launching intent, because a null value throws at the
        // equalsIgnoreCase below.
        indicator = getIntent().getStringExtra("indicator");
        clientMobileNumber = getIntent().getStringExtra("mobileNum");

        // The match ignores case. Any value other than Jawal or Hadara keeps the default title,
        // sends no PIN, and leaves continue with nothing to call.
        if (indicator.equalsIgnoreCase("Jawal")) {
            Toolbar toppBar = findViewById(R.id.toolbar_actionbar);
            ITextView title = toppBar.findViewById(R.id.toolbar_title);
            title.setText(R.string.Page_title_quds_jawal_bills_payment2);
            sendOTP();
        } else if (indicator.equalsIgnoreCase("Hadara")) {
            Toolbar toppBar = findViewById(R.id.toolbar_actionbar);
            ITextView title = toppBar.findViewById(R.id.toolbar_title);
            title.setText(R.string.Page_title_quds_hadara_bills_payment);
            // The PIN request is async, so reading the invoices extra right after it does not wait
            // on the network.
            sendHadaraOTP();
            hadaraBillsResp = (QudsHadaraBillsListRespDT) getIntent().getSerializableExtra("HadaraInvoices");
        }

        // validation runs first, so an empty PIN never reaches either validate request.
        continueBtn.setOnClickListener(view -> {

            if (validation()) {

                if (indicator.equalsIgnoreCase("Jawal"))
                    validateOTP();
                else if (indicator.equalsIgnoreCase("Hadara"))
                    validateHadaraOTP();
            }
        });
    }

    /**
     * The static getters read the instance fields, and the callbacks use them when building the
     * next intent.
     */
    public static String getIndicator(QudsBillsPaymentsOTP billsOtp) {
        return billsOtp.indicator;
    }

    public static String getClientMobileNumber(QudsBillsPaymentsOTP billsOtp) {
        return billsOtp.clientMobileNumber;
    }
}
