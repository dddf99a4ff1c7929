/*
 * Runs the one-time-password step of a user registration flow: the step-one request and response
 * arrive in the intent extras, the user types the code, and the screen sends the step-two call.
 * Before that call, the submit handler compares the current clock time with the "OriginalTime"
 * extra against the step-one timeout. verifyOtp posts the request through MyRetrofit and, when the
 * error code is "0", passes the step-one request, step-two response and carried extras to
 * UserRegistrationConf and closes itself. The fields filled in onCreate (step-one request, title,
 * flags, masked number, security code, session map) are read later by verifyOtp and its callback.
 */
package com.bratavik.mobile.registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyContextWrapper;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoRespDT;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegistrationOTP extends AppCompatActivity {

    private ITextView errorMessagesTxt;

    private TextInputEditText transferPasswordET;
    private TextInputLayout transferPasswordLayout;

    /**
     * Kept from the extras so verifyOtp can copy function name, customer number and branch code,
     * and so it can be forwarded to the confirmation screen.
     */
    private RegistrationStepOneReqDT stepOneReq;

    private String maskNumber;
    private String secCodeForTraPass;
    private String titleId;
    private String mobileNumber;
    /**
     * Timeout in minutes as text, parsed with Integer.parseInt on every submit.
     */
    private String otpTimeout;

    /**
     * Step-one time in "HH:mm:ss" form, with no date part, used as the start of the timeout
     * window.
     */
    private String orgTime;
    private String corpFlag;
    private HashMap<String, String> user;
    private static final String TAG = "UserRegistrationOTP";

    @Override
    public void attachBaseContext(Context newBase) {
        SessionManager sessionManager = new SessionManager(newBase);
        String langCode  = sessionManager.getLanguage();
        super.attachBaseContext(MyContextWrapper.wrap(newBase, sessionManager.getLanguage()));
        if (langCode.equalsIgnoreCase("en"))
            MyLocale.setLocaleEn(newBase);
        else
            MyLocale.setLocaleAr(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_registration_otp_activity);

        IButton submitBtn = findViewById(R.id.submitBtn);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        transferPasswordET = findViewById(R.id.transferPasswordET);
        transferPasswordLayout = findViewById(R.id.transactionPasswordLayout);
        transferPasswordLayout.setHint(R.string.otp_password_label_reg);

        TextView otpNoteTv = findViewById(R.id.otpNoteTv);

        Bundle bundle = getIntent().getExtras();
        // Without extras the method stops here, so the toolbar and the submit listener are never
        // set up.
        if (bundle == null) {
            return;
        }

        stepOneReq = (RegistrationStepOneReqDT) bundle.getSerializable("StepOneRequest");
        RegistrationStepOneRespDT stepOneResp = (RegistrationStepOneRespDT) bundle.getSerializable("StepOneResponse");

        maskNumber = stepOneResp.getMobileNumberMasked();
        secCodeForTraPass = stepOneResp.getSecCodeForTraPass();
        otpTimeout = stepOneResp.getOtpTimeout();

        titleId = bundle.getString("PageTitle");
        orgTime = bundle.getString("OriginalTime");
        corpFlag = bundle.getString("CorpFlag");

        // The masked number is appended after the localized OTP message, separated by a space.
        otpNoteTv.setText(String.format(getString(R.string.otpMessage) + " %s", maskNumber));

        SessionManager session = new SessionManager(UserRegistrationOTP.this);
        user = session.getSessionDetails();

        // The locale is set a second time from the session map's "languageLocal": Arabic if it
        // contains "ar", English if it is missing or blank.
        if (user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("")) {
            if (user.get("languageLocal").contains("ar"))
                MyLocale.setLocaleAr(UserRegistrationOTP.this);
            else
                MyLocale.setLocaleEn(UserRegistrationOTP.this);
        } else
            MyLocale.setLocaleEn(UserRegistrationOTP.this);

        //*************************** start toolbar settings ********************************************//
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        ITextView titleTxt = toolbar.findViewById(R.id.toolbar_title);
        titleTxt.setText(titleId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //****************************** end toolbar settings *******************************************//


        submitBtn.setOnClickListener(v -> {

            // The timeout check runs before the empty-field check, so an expired window shows the
            // timeout message even when no code was typed.
            Calendar c = Calendar.getInstance();

            SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");

            String cureentTime = "" + df.format(c.getTime());
            Date cureDateTime;

            Date oldOrgTime;
            try {
                cureDateTime = df.parse(cureentTime);
                oldOrgTime = df.parse(orgTime);
                // Both times parse onto the same base day, so the difference is only the time of
                // day.
                long elapsed = cureDateTime.getTime() - oldOrgTime.getTime();
                // A negative difference means midnight passed, so one day is added. Example: start
                // 23:58:00 and now 00:02:00 give -86,160,000 ms, plus 86,400,000 gives 240,000 ms
                // (4 minutes).
                if (elapsed < 0) {
                    elapsed += 24L * 60 * 60 * 1000;
                }
                String diff = elapsed + "";

                // otpTimeout is given in minutes
                if (Integer.parseInt(diff) > Integer.parseInt(otpTimeout) * 60 * 1000) {
                    errorMessagesTxt.setText(getResources().getString(R.string.otpTimeOut));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "onCreate: " + e.getMessage());
                errorMessagesTxt.setText(e.getMessage());
                return;
            }

            // A null or whitespace-only entry marks the layout with an error and focuses the
            // field. Otherwise the code is sent.
            if (transferPasswordET.getText() == null || transferPasswordET.getText().toString().trim().length() == 0) {
                transferPasswordET.requestFocus();
                transferPasswordLayout.setError(getResources().getString(R.string.otp_mandatory));
            } else {
                verifyOtp();
            }

        });

    }

    /**
     * Shows a non-cancelable progress dialog, builds the step-two request from the stored step-one
     * request plus the typed code, and enqueues it. Every callback branch dismisses the dialog.
     */
    public void verifyOtp() {

        ProgressDialog loading = new ProgressDialog(UserRegistrationOTP.this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loading));
        loading.show();

        RegistrationStepTwoReqDT request = new RegistrationStepTwoReqDT();
        // Language code "2" is sent when the session language contains "ar", otherwise "1".
        request.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
        request.setFunctionName(stepOneReq.getFunctionName());
        request.setTraPassword(transferPasswordET.getText().toString());
        request.setCustomerNo(stepOneReq.getCustomerNo());
        request.setClientId(stepOneReq.getCustomerNo());
        request.setBranchCode(stepOneReq.getBranchCode());
        // The token is added only when the launching intent carries a "Token" extra.
        if (getIntent() != null && getIntent().getStringExtra("Token") != null) {
            request.setGenFieldtoken(getIntent().getStringExtra("Token"));
        }

        Call<RegistrationStepTwoRespDT> response = MyRetrofit.getInstance().create(UserRegistrationOTP.this).stepTwo(request);

        Log.e(TAG, "checkOtp: " + request.toString());
        response.enqueue(new Callback<RegistrationStepTwoRespDT>() {
            @Override
            public void onFailure(Call<RegistrationStepTwoRespDT> call, Throwable t) {

                Log.e(TAG, "checkOtp onFailure getMessage: " + t.getMessage());
                CustomDialog.showDialogError(UserRegistrationOTP.this, getString(R.string.connectionError));

                if (loading.isShowing()) {
                    loading.dismiss();
                }
            }

            @Override
            public void onResponse(Call<RegistrationStepTwoRespDT> call, Response<RegistrationStepTwoRespDT> response) {
                Log.d(TAG, "checkOtp onResponse: starts");
                // Retrofit gives a null body for unsuccessful HTTP statuses and empty replies,
                // which are shown as a general error.
                if (response.body() == null) {
                    errorMessagesTxt.setText(R.string.generalError);
                    Log.e(TAG, "checkOtp onResponse: response is null ");
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                    return;
                } else {
                    try {
                        // Error code "0" is the only success value. It carries the response, the
                        // step-one request and the extras on to the confirmation screen, then
                        // finishes this activity so back navigation skips it.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse:  Response = " + response.body());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("StepTwoResponse", response.body());
                            bundle.putSerializable("StepOneRequest", stepOneReq);

                            Intent intent = new Intent(UserRegistrationOTP.this, UserRegistrationConf.class);
                            intent.putExtras(bundle);
                            intent.putExtra("PageTitle", titleId);
                            intent.putExtra("CorpFlag", corpFlag);
                            intent.putExtra("MaskNumber", maskNumber);
                            intent.putExtra("secCodeTraPass", secCodeForTraPass);
                            intent.putExtra("Token", getIntent().getStringExtra("Token"));
                            startActivity(intent);
                            finish();

                        } else {
                            // Any other code shows the server's message and leaves the screen open
                            // for another try.
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            loading.dismiss();
                        }

                        // The isShowing guard keeps the dialog from being dismissed twice after
                        // the error branch has already closed it.
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Log.e(TAG, "checkOtp: getMessage: "+ex.getMessage() );
                        errorMessagesTxt.setText(R.string.generalError);
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    }
                }

                Log.d(TAG, "checkOtp onResponse: ends");
            }
        });
    }

}
