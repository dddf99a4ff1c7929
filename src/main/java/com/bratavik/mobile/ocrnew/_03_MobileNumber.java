/*
 * Collects the user's mobile number with a country code picker and asks the server to send an OTP
 * to it. Once the number passes the local checks, it is saved in GetStarted.customerInfoDT and
 * sendOTP posts it together with the key and email stored by _02_EmailVerificationCode. Error code
 * "0" opens _04_VerificationCode, and any other reply shows an error dialog. The locale follows
 * the session's "languageLocal" in onCreate and onResume.
 */
package com.bratavik.mobile.ocrnew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ocrnew.dt.SendOtpReqDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _03_MobileNumber extends AppCompatActivity {

    private static final String TAG = "_02_MobileNumber";
    private TextInputEditText mobNumET;
    private IButton nextBTN;
    private CountryCodePicker ccp;
    private TextInputLayout mobNumLay;
    private HashMap<String, String> user;

    private void initView() {
        nextBTN = findViewById(R.id.nextBTN);
        mobNumET = findViewById(R.id.mobileNumET);
        mobNumLay = findViewById(R.id.mobileNumLay);
        ccp = findViewById(R.id.ccp);
    }

    /**
     * getFullNumber is the country code followed by the typed digits. The field must be non-empty,
     * and the full number at most 15 digits. For example, 962 plus 9 digits is 12 and passes, 962
     * plus 8 digits is 11 and fails, and 44 plus 10 digits passes. A failure puts the error on the
     * layout, and a pass clears it.
     */
    private boolean validation() {

        boolean isValid = false;

        // Numbers with the 962 prefix must be exactly 12 digits long
        if (mobNumET.getText() != null && !(mobNumET.getText().toString()).equals("") &&
                ccp.getFullNumber().length() <= 15 && (!ccp.getFullNumber().startsWith("962") || ccp.getFullNumber().length() == 12)) {
            isValid = true;
            mobNumLay.setError(null);
        } else {
            mobNumLay.setError(getResources().getString(R.string.msgValidMobileNumber2));
        }

        return isValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SessionManager sessionManager = new SessionManager(this);

        user = sessionManager.getSessionDetails();

        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {
            MyLocale.setLocaleEn(this);

        } else {
            MyLocale.setLocaleAr(this);
        }

        setContentView(R.layout._03_ocrnew_mobile_number);

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

        ITextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        toolbarTitle.setText(getResources().getString(R.string.page_title_open_new_account));

        toolbar.setNavigationIcon(R.drawable.ic_back_navigation);

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        initView();

        // Links the text field to the picker so getFullNumber combines the selected country code
        // with the typed digits.
        ccp.registerCarrierNumberEditText(mobNumET);

        nextBTN.setOnClickListener(view -> {
            if (validation()) {
                // Saved before the request is sent, so it stays in the shared state even if
                // sending fails.
                GetStarted.customerInfoDT.setMobileNumber(ccp.getFullNumber());
                sendOTP();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {
            MyLocale.setLocaleEn(this);

        } else {
            MyLocale.setLocaleAr(this);
        }
    }

    public void sendOTP() {

        final ProgressDialog pr = new ProgressDialog(this);
        pr.setCancelable(false);
        pr.setMessage(getString(R.string.loading));
        pr.show();

        final MyRetrofit myRetrofit = new MyRetrofit(this);

        SessionManager sessionManager = new SessionManager(this);

        HashMap<String, String> user = sessionManager.getSessionDetails();

        SendOtpReqDT sendOtpReqDT = new SendOtpReqDT();

        String url = "cus-on-boarding/send-otp";

        // The fields set below go on the object authMethod returns, so they are part of the
        // request.
        sendOtpReqDT = (SendOtpReqDT) myRetrofit.authMethod(sendOtpReqDT, url, "M01ONB30");
        sendOtpReqDT.setMobNum(ccp.getFullNumber());
        // Reads the session's "language" key and passes the value through unchanged.
        sendOtpReqDT.setLang(user.get("language"));

        // Sends the key and email stored by the email step; both must already be set in
        // GetStarted.customerInfoDT.
        final Call<ResponseCommonDT> call = myRetrofit.getInstance().create(this).sendOTP(GetStarted.customerInfoDT.getKey(), GetStarted.customerInfoDT.getEmail(), sendOtpReqDT);

        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {

                if (pr != null && pr.isShowing()) {
                    pr.dismiss();
                }

                CustomDialog.showDialogError(_03_MobileNumber.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {

                try {

                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        if (pr != null && pr.isShowing()) {
                            pr.dismiss();
                        }

                        // Nothing is put into the intent; the number reaches later screens only
                        // through GetStarted.customerInfoDT.
                        Intent intent = new Intent(
                                _03_MobileNumber.this,
                                _04_VerificationCode.class
                        );

                        startActivity(intent);

                    } else {
                        if (pr != null && pr.isShowing()) {
                            pr.dismiss();
                            // This sits inside the isShowing check, and the dialog is still
                            // showing at this point, so the error is shown on every failed reply.
                            CustomDialog.showDialogError(_03_MobileNumber.this, response.body() == null || response.body().getErrorMessage() == null ?
                                    getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                        }
                    }

                    if (pr != null && pr.isShowing()) {
                        pr.dismiss();
                    }

                } catch (Exception e) {

                    // Covers a reply with a null error code among other throws; the user sees the
                    // general error after the dialog is dismissed.
                    e.printStackTrace();
                    if (pr != null && pr.isShowing()) {
                        pr.dismiss();
                        CustomDialog.showDialogError(_03_MobileNumber.this, getString(R.string.generalError));
                    }
                }
            }
        });
    }
}
