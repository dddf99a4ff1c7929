/*
 * Collects the account details for one bill company, chosen by the "companyIndicator" extra, and
 * starts the next step of the payment. onCreate shows the fields for Jawal, Paltel or Hadara. The
 * continue button runs validation and then branches. Hadara and Paltel each post a bills-list
 * request and open the invoice list, or for Hadara code "8" the OTP screen, with the response
 * attached. Jawal opens the OTP screen directly, or, when the session holds a biometric token,
 * prompts for biometrics and calls validateOTP with a token built in onAuthenticationSuccessful.
 * Each network call shows a non-cancelable progress dialog that is dismissed on every callback
 * path.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.payments.dt.QudsHadaraBillsListReqDT;
import com.bratavik.mobile.payments.dt.QudsHadaraBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsJawalCommonResponseDT;
import com.bratavik.mobile.payments.dt.QudsOTPValidateReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelBillsListReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelBillsListRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QudsNumberValidator extends BIOTemplateManger {

    private TextInputLayout phoneNumberLayout, jawalPhoneNumberLayout;
    private TextInputEditText phoneNumbeTxt;
    private TextInputEditText jawalPhoneNumberText;
    private IButton continueBtn;
    /**
     * Company indicator from the launching intent; onCreate, the click handler, validation and
     * validateOTP compare it case-insensitively with "Jawal", "Paltel" and "Hadara".
     */
    private String indicator;
    public SessionManager sessionManager;
    /**
     * Snapshot read once in onCreate; the click handler and onAuthenticationSuccessful read
     * "BiometricToken" from it, while each request method reads its own fresh copy for
     * "branchCode".
     */
    public HashMap<String, String> sessionDetails;
    private LinearLayout jawalLayout;
    private TextView idNumberLabel, phoneNumberLabel;
    private TextInputLayout idNumberLayout;
    private static final String TAG = "QudsNumberValidator";
    private TextInputEditText idNumberTxt;

    public QudsNumberValidator() {
        // Hadara keeps this base title, while Jawal and Paltel overwrite the toolbar title in
        // onCreate.
        super(R.layout.quds_bills_payments, R.string.Page_title_quds_bills_payment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run before the visibility changes below, because the view fields stay
        // null until it binds them.
        initView();
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();
        // For a value matching none of the three names, no block below runs and the inflated
        // layout stays as it is. Validation then applies the Jawal rules, and the click handler
        // starts nothing.
        indicator = getIntent().getStringExtra("companyIndicator");
        // Jawal uses only its own 8-digit number block, so the shared phone and ID rows are
        // hidden.
        if (indicator.equalsIgnoreCase("Jawal")) {
            Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
            ITextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.Page_title_quds_jawal_bills_payment2);

            jawalLayout.setVisibility(View.VISIBLE);
            phoneNumberLayout.setVisibility(View.GONE);
            phoneNumberLabel.setVisibility(View.GONE);
            idNumberLayout.setVisibility(View.GONE);
            idNumberLabel.setVisibility(View.GONE);
        } else if (indicator.equalsIgnoreCase("Paltel")) {
            Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
            ITextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.Page_title_quds_paltel_bills_payment);

            jawalLayout.setVisibility(View.GONE);
            idNumberLayout.setVisibility(View.VISIBLE);
            idNumberLabel.setVisibility(View.VISIBLE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.VISIBLE);

        } else if (indicator.equalsIgnoreCase("Hadara")) {
            jawalLayout.setVisibility(View.GONE);
            idNumberLayout.setVisibility(View.GONE);
            idNumberLabel.setVisibility(View.GONE);
            phoneNumberLayout.setVisibility(View.VISIBLE);
            phoneNumberLabel.setVisibility(View.VISIBLE);

        }

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validation sets the field errors itself and returns false, in which case nothing
                // is sent.
                if (isInputValid()) {

                    if (getIndicator().equalsIgnoreCase("Jawal")) {
                        // The biometric prompt is used only when a non-empty "BiometricToken" is
                        // stored. Without one, the user goes to the OTP screen.
                        if (sessionDetails.get("BiometricToken") != null && !Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")) {
                            biometricManager = new BiometricManager.BiometricBuilder(QudsNumberValidator.this)
                                    .setTitle(getString(R.string.biometric_authentication))
                                    .setSubtitle(getString(R.string.biometric_title_transfer))
                                    .setDescription(getString(R.string.biometric_description))
                                    .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                                    .build();

                            // This activity is passed as the callback, so a successful prompt
                            // continues in onAuthenticationSuccessful below.
                            biometricManager.authenticate(QudsNumberValidator.this);

                        } else {

                            Intent confirm = new Intent(QudsNumberValidator.this, QudsBillsPaymentsOTP.class);
                            confirm.putExtra("indicator", getIndicator());
                            // The 8 digits that validation requires get a "5" prefix, e.g.
                            // "12345678" becomes "512345678". This is the same form validateOTP
                            // sends as msisdn.
                            confirm.putExtra("mobileNum", "5" + getJawalPhoneNumberText().getText().toString());
                            startActivity(confirm);
                        }
                    } else if (getIndicator().equalsIgnoreCase("Hadara")) {
                        requestHadaraBillsList();

                    } else if (getIndicator().equalsIgnoreCase("Paltel")) {
                        requestPaltelBillsList();

                    }
                }
            }
        });
    }


    private boolean isInputValid() {
        return validation();
    }

    private String getIndicator() {
        return indicator;
    }

    private TextInputEditText getJawalPhoneNumberText() {
        return jawalPhoneNumberText;
    }

    @Override
    public void onAuthenticationSuccessful() {
        // Builds the pin sent to validateOTP from the device ID, the device brand and the stored
        // biometric token.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // IDs of 100 or more characters are cut to 100 before lPad is called with width 100. A
        // typical 16-character ANDROID_ID passes through untouched.
        if (androidId.length() >= 100) {
            androidId = androidId.substring(0, 100);
        }
        androidId = ResourceUtility.lPad(androidId, 100, " ");

        String device = Build.BRAND;
        // The brand goes through the same steps with width 40; a 7-character brand is not cut.
        if (device.length() >= 40) {
            device = device.substring(0, 40);
        }
        device = ResourceUtility.lPad(device, 40, " ");

        // The token is the fixed marker, then the padded ID, then the padded brand, with the
        // stored token appended below.
        String token = "#*ICS!--BIO--!FS*#" + androidId + device;
        String originalValue = sessionDetails.get("BiometricToken");
        Log.e("", "onAuthenticationSuccessful: sh.getString(BIOToken,)");
        // replaceAll treats "=" as a regex that matches only itself and removes every occurrence,
        // e.g. "abc12==" becomes "abc12". originalValue is non-null here because the prompt is
        // only shown when the token is non-empty.
        String newValue = originalValue.replaceAll("=", "");
        token = token + newValue;
        validateOTP(token);
    }


    /**
     * Fetches open Hadara invoices for the 11-character phone number. The result decides between
     * the invoice list and the OTP screen.
     */
    private void requestHadaraBillsList() {
        // Not cancelable, so the screen stays blocked until one of the callbacks dismisses the
        // dialog.
        ProgressDialog progressDoalog = new ProgressDialog(this);
        progressDoalog.setCancelable(false);
        progressDoalog.setMessage(getResources().getString(R.string.loading));
        progressDoalog.show();

        SessionManager sessionManager = new SessionManager(this);
        final HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        QudsHadaraBillsListReqDT qudsHadaraBillsListReqDT = new QudsHadaraBillsListReqDT();
        qudsHadaraBillsListReqDT.setBranchCode(sessionDetails.get("branchCode"));
        // The phone text is sent as typed; validation has already required exactly 11 characters.
        qudsHadaraBillsListReqDT.setPhoneNo(phoneNumbeTxt.getText().toString());
        qudsHadaraBillsListReqDT.setFunctionName("M19HBP10");

        RestApi retrofitAPIs = MyRetrofit.getInstance().create(QudsNumberValidator.this);
        // authMethod gets the endpoint path and function code. The cast requires it to return the
        // same request type it was given.
        QudsHadaraBillsListReqDT authReq = (QudsHadaraBillsListReqDT) myRetrofit
                .authMethod(qudsHadaraBillsListReqDT, "quds-payment/get-open-invoices-hadarah", "M19HBP10");


        Call<QudsHadaraBillsListRespDT> call = retrofitAPIs.getHadaraBillsList(authReq);
        // enqueue returns at once, and the result arrives in one of the two callbacks below.
        call.enqueue(new Callback<QudsHadaraBillsListRespDT>() {

            @Override
            public void onResponse(@NonNull Call<QudsHadaraBillsListRespDT> call, @NonNull Response<QudsHadaraBillsListRespDT> response) {

                try {
                    Log.e(TAG, "onResponse: respobse " + response.body());
                    Log.e(TAG, "onResponse: response.body().getCode() " + (response.body() == null ? null : response.body().getCode()));

                    // Only codes "0" and "8" lead on. A null body shows the connection error, and
                    // any other code shows the server's messageDesc; for example, code "5" shows
                    // that message.
                    if (response.body() == null || (!response.body().getCode().equals("0") && !response.body().getCode().equals("8"))) {

                        progressDoalog.dismiss();
                        CustomDialog.showDialogError(QudsNumberValidator.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getMessageDesc());

                    } else {
                        Log.e("", "resp in  Quds  " + response.body().getCode());
                        Log.e(TAG, "onResponse: in ??");

                        Intent intent;
                        // Code "0" opens the invoice list with the whole response serialized under
                        // "HadaraInvoices". mobileNum is passed as typed, without the "5" prefix
                        // Jawal uses.
                        if (response.body().getCode().equalsIgnoreCase("0")) {

                            intent = new Intent(QudsNumberValidator.this, QudsBillsPaymentsList.class);
                            intent.putExtra("indicator", getIndicator());
                            intent.putExtra("mobileNum", getPhoneNumberText().getText().toString());
                            Bundle b = new Bundle();
                            b.putSerializable("HadaraInvoices", response.body());
                            intent.putExtras(b);
                            startActivity(intent);

                        } else if (response.body().getCode().equalsIgnoreCase("8")) {
                            // Code "8" opens the OTP screen, with the response attached under
                            // "HadaraInvoices".
                            intent = new Intent(QudsNumberValidator.this, QudsBillsPaymentsOTP.class);
                            intent.putExtra("indicator", getIndicator());
                            intent.putExtra("mobileNum", getPhoneNumberText().getText().toString());
                            Bundle b = new Bundle();
                            b.putSerializable("HadaraInvoices", response.body());
                            intent.putExtras(b);
                            startActivity(intent);

                        }
                    }

                    // The error branch has already dismissed the dialog, so isShowing prevents a
                    // second dismiss.
                    if (progressDoalog.isShowing()) {
                        progressDoalog.dismiss();
                    }

                } catch (Exception ex) {
                    // Any exception while handling the response, for example a null code, ends
                    // here and shows the general error.
                    ex.printStackTrace();
                    if (progressDoalog.isShowing()) {
                        progressDoalog.dismiss();
                    }
                    CustomDialog.showDialogError(QudsNumberValidator.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsHadaraBillsListRespDT> call, @NonNull Throwable t) {
                // Transport failures reach this callback instead of onResponse, so the dialog must
                // also be cleared here.
                if (progressDoalog.isShowing())
                    progressDoalog.dismiss();

                CustomDialog.showDialogError(QudsNumberValidator.this, getString(R.string.generalError));

            }
        });

    }


    /**
     * Fetches Paltel invoices for the phone and ID number. Only errorCode "0" leads on, to the
     * invoice list, carrying both numbers and the response.
     */
    private void requestPaltelBillsList() {
        ProgressDialog progressDoalog = new ProgressDialog(this);
        progressDoalog.setCancelable(false);
        progressDoalog.setMessage(getResources().getString(R.string.loading));
        progressDoalog.show();

        SessionManager sessionManager = new SessionManager(this);
        final HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        QudsPaltelBillsListReqDT qudsPaltelBillsListReqDT = new QudsPaltelBillsListReqDT();
        qudsPaltelBillsListReqDT.setBranchCode(sessionDetails.get("branchCode"));
        qudsPaltelBillsListReqDT.setTelNum(phoneNumbeTxt.getText().toString());
        qudsPaltelBillsListReqDT.setIdNum(idNumberTxt.getText().toString());
        qudsPaltelBillsListReqDT.setFunctionName("M19PBP10");

        RestApi retrofitAPIs = MyRetrofit.getInstance().create(QudsNumberValidator.this);

        QudsPaltelBillsListReqDT authReq = (QudsPaltelBillsListReqDT) myRetrofit
                .authMethod(qudsPaltelBillsListReqDT, "quds-payment/get-invoices-paltel", "M19PBP10");


        Call<QudsPaltelBillsListRespDT> call = retrofitAPIs.getPaltelBillsList(authReq);
        call.enqueue(new Callback<QudsPaltelBillsListRespDT>() {

            @Override
            public void onResponse(@NonNull Call<QudsPaltelBillsListRespDT> call, @NonNull Response<QudsPaltelBillsListRespDT> response) {

                try {
                    Log.e(TAG, "onResponse: response " + response.body());

                    // Paltel reports its status through getErrorCode and getErrorMessage, unlike
                    // Hadara's getCode and getMessageDesc, and has no second accepted code.
                    if (response.body() == null || !response.body().getErrorCode().equals("0")) {

                        progressDoalog.dismiss();
                        CustomDialog.showDialogError(QudsNumberValidator.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    } else {
                        Intent intent;
                        intent = new Intent(QudsNumberValidator.this, QudsBillsPaymentsList.class);
                        intent.putExtra("indicator", getIndicator());
                        intent.putExtra("mobileNum", getPhoneNumberText().getText().toString());
                        // The list screen gets the ID number as well, with the response under
                        // "PaltelInvoices" rather than "HadaraInvoices".
                        intent.putExtra("idNum", getIdNumberText().getText().toString());
                        Bundle b = new Bundle();
                        b.putSerializable("PaltelInvoices", response.body());
                        intent.putExtras(b);
                        startActivity(intent);
                    }

                    if (progressDoalog.isShowing()) {
                        progressDoalog.dismiss();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (progressDoalog.isShowing()) {
                        progressDoalog.dismiss();
                    }
                    CustomDialog.showDialogError(QudsNumberValidator.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsPaltelBillsListRespDT> call, @NonNull Throwable t) {
                if (progressDoalog.isShowing())
                    progressDoalog.dismiss();

                CustomDialog.showDialogError(QudsNumberValidator.this, getString(R.string.generalError));

            }
        });

    }

    private TextInputEditText getPhoneNumberText() {
        return phoneNumbeTxt;
    }

    private TextInputEditText getIdNumberText() {
        return idNumberTxt;
    }

    /**
     * Each id has to exist in the quds_bills_payments layout; otherwise findViewById returns null
     * and the later setVisibility or getText calls fail.
     */
    private void initView() {

        phoneNumberLayout = findViewById(R.id.phoneNumberLayout);
        phoneNumbeTxt = findViewById(R.id.phoneNumbeTxt);
        continueBtn = findViewById(R.id.continueBtn);
        jawalLayout = findViewById(R.id.jawalLayout);
        jawalPhoneNumberText = findViewById(R.id.jawalPhoneNumberText);
        jawalPhoneNumberLayout = findViewById(R.id.jawalPhoneNumberLayout);
        phoneNumberLabel = findViewById(R.id.phoneNumberLabel);
        idNumberLabel = findViewById(R.id.idNumberLabel);
        idNumberLayout = findViewById(R.id.idNumberLayout);
        idNumberTxt = findViewById(R.id.idNumberTxt);


    }


    /**
     * Sends the biometric-derived token as the pin for the "5"-prefixed Jawal number. In this
     * class it is called only from onAuthenticationSuccessful.
     */
    private void validateOTP(String token) {
        ProgressDialog progressDoalog = new ProgressDialog(this);
        progressDoalog.setCancelable(false);
        progressDoalog.setMessage(getResources().getString(R.string.loading));
        progressDoalog.show();

        SessionManager sessionManager = new SessionManager(this);
        final HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        QudsOTPValidateReqDT qudsOTPReqDT = new QudsOTPValidateReqDT();
        qudsOTPReqDT.setBranchCode(sessionDetails.get("branchCode"));
        // This uses the same "5"-plus-8-digits msisdn form as the OTP-screen path in the click
        // handler.
        qudsOTPReqDT.setMsisdn("5" + jawalPhoneNumberText.getText().toString());
        qudsOTPReqDT.setPin(token);

        RestApi retrofitAPIs = MyRetrofit.getInstance().create(QudsNumberValidator.this);

        QudsOTPValidateReqDT authReq = (QudsOTPValidateReqDT) myRetrofit
                .authMethod(qudsOTPReqDT, "quds-payment/validate-pin", "M19JBP10");

        Call<QudsJawalCommonResponseDT> call = retrofitAPIs.validateOTP(authReq);
        call.enqueue(new Callback<QudsJawalCommonResponseDT>() {

            @Override
            public void onResponse(@NonNull Call<QudsJawalCommonResponseDT> call, @NonNull Response<QudsJawalCommonResponseDT> response) {

                try {
                    Log.e(TAG, "onResponse: respobse " + response.body());

                    // Only errorCode "0" counts as success. A null body shows the connection
                    // error, and any other code shows the server's errorMessage.
                    if (response.body() == null || !response.body().getErrorCode().equals("0")) {

                        progressDoalog.dismiss();
                        CustomDialog.showDialogError(QudsNumberValidator.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    } else {

                        // On success the list screen gets only the indicator and the prefixed
                        // number; no invoice data is attached.
                        if (getIndicator().equalsIgnoreCase("Jawal")) {
                            Intent confirm = new Intent(QudsNumberValidator.this, QudsBillsPaymentsList.class);
                            confirm.putExtra("indicator", getIndicator());
                            confirm.putExtra("mobileNum", "5" + getJawalPhoneNumberText().getText().toString());
                            startActivity(confirm);
                        }
                    }

                    if (progressDoalog.isShowing()) {
                        progressDoalog.dismiss();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (progressDoalog.isShowing()) {
                        progressDoalog.dismiss();
                    }
                    CustomDialog.showDialogError(QudsNumberValidator.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsJawalCommonResponseDT> call, @NonNull Throwable t) {
                if (progressDoalog.isShowing())
                    progressDoalog.dismiss();

                CustomDialog.showDialogError(QudsNumberValidator.this, getString(R.string.generalError));

            }
        });
    }


    /**
     * Applies per-company rules. Jawal needs exactly 8 characters, Hadara and Paltel need an
     * 11-character phone number, and Paltel also needs a non-empty ID.
     */
    private boolean validation() {

        // Any indicator other than Hadara or Paltel, including Jawal, is checked against the Jawal
        // number field.
        if (!indicator.equalsIgnoreCase("Hadara") && !indicator.equalsIgnoreCase("Paltel")) {
            if (jawalPhoneNumberText.getText().toString() == null || jawalPhoneNumberText.getText().toString().equals("")) {
                jawalPhoneNumberLayout.setError(getString(R.string.empty_field_vali));
                return false;
            }
            if (jawalPhoneNumberText.getText().toString().length() != 8) {
                jawalPhoneNumberLayout.setError(getString(R.string.mobile_number));
                return false;
            }
        } else {
            // isValid collects the phone result so that the Paltel ID check still runs. For
            // example, a 5-character phone sets mobile_number and leaves isValid false.
            boolean isValid = true;

            if (phoneNumbeTxt.getText().toString() == null || phoneNumbeTxt.getText().toString().equals("")) {
                phoneNumberLayout.setError(getString(R.string.empty_field_vali));
                isValid = false;
            } else if (phoneNumbeTxt.getText().toString().length() != 11) {
                phoneNumberLayout.setError(getString(R.string.mobile_number));
                isValid = false;
            }

            // An empty ID returns false straight away. Any phone error already set stays visible,
            // so both fields can show errors at once.
            if (indicator.equalsIgnoreCase("Paltel")) {
                if (idNumberTxt.getText().toString() == null || idNumberTxt.getText().toString().equals("")) {
                    idNumberLayout.setError(getString(R.string.empty_field_vali));
                    return false;
                }
            }

            return isValid;
        }
        // Reached only once both Jawal checks have passed.
        return true;
    }
}
