/*
 * Verifies the code sent to the user's email, then moves the sign-up flow on to the mobile number
 * screen. The email address and the shared flow state come from the static
 * GetStarted.customerInfoDT. validateOtp posts the entered code and, when the server replies with
 * error code "0", stores the returned key there before opening _03_MobileNumber. For SMS, the Play
 * services SMS User Consent API is started in onCreate and smsBroadcastReceiver is live between
 * onStart and onStop. A retrieved message launches the consent prompt, and the approved text comes
 * back through onActivityResult, where the first six-digit run fills the field. The locale is
 * applied from the session's "languageLocal" value in onCreate before the layout is inflated, and
 * again in onResume.
 */
package com.bratavik.mobile.ocrnew;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ocrnew.dt.EmailSendOtpReqDT;
import com.bratavik.mobile.ocrnew.dt.EmailSendOtpRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _02_EmailVerificationCode extends AppCompatActivity {

    private static final String TAG = "_03_VerificationCode";
    private TextInputEditText otpET;
    private IButton nextBTN;
    private IntentFilter intentFilter;
    private BroadcastReceiver receiver;
    /**
     * Session details loaded in onCreate; onResume reads "languageLocal" from this map, so
     * onCreate must have filled it first.
     */
    private HashMap<String, String> user;
    private LinearLayout otpLayout;
    /**
     * Request code for the consent prompt, matched again in onActivityResult to pick out its
     * result.
     */
    private static final int REQ_USER_CONSENT = 131;
    private TextInputLayout otpLay;

    /**
     * Only a SUCCESS status is acted on; any other status code falls through the switch and the
     * broadcast is ignored.
     */
    private final BroadcastReceiver smsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())){
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()){
                    case CommonStatusCodes.SUCCESS:
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        // resolveActivity gives the component the system would start for this
                        // intent, so its package and class can be compared before anything is
                        // launched.
                        ComponentName serviceComponent = consentIntent.resolveActivity(getPackageManager());

                        try {
                            // Only launch the consent prompt if it really belongs to Google Play services
                            if(serviceComponent.getPackageName().equals("com.google.android.gms") && serviceComponent.getClassName().equals("com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity")){
                                // The user's answer returns to onActivityResult with
                                // REQ_USER_CONSENT; on approval the data carries the full message
                                // text.
                                startActivityForResult(consentIntent, REQ_USER_CONSENT);
                            }
                        }catch (ActivityNotFoundException e){
                        }
                       break;
                }
            }
        }
    };

    /**
     * Takes the first run of six consecutive digits anywhere in the message, since the empty
     * alternative in the group matches at every position; for example "Your code 482913 expires"
     * fills "482913", and "1234567" fills "123456". If nothing matches, the field keeps its
     * current text.
     */
    private void getOtpFromMessage(String message) {

        Pattern otpPattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = otpPattern.matcher(message);

        if(matcher.find()){
            otpET.setText(matcher.group(0));
        }
    }

    private void initView() {
        nextBTN = findViewById(R.id.nextBTN);
        otpLay = findViewById(R.id.otpLay);
        otpET = findViewById(R.id.otpET);
        otpLayout = findViewById(R.id.otpLayout);
    }

    /**
     * Called from onStart and undone in onStop. On API 26 and up, SEND_PERMISSION limits delivery
     * to senders holding that permission; older versions register without it.
     */
    private void registerBroadcastReceiver(){
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        } else {
            registerReceiver(smsBroadcastReceiver,intentFilter);
        }
    }

    /**
     * A null sender means a message from any number can trigger the consent flow. Both listeners
     * are empty, so if starting fails nothing is shown and the code can still be typed by hand.
     */
    private void startSmsUserConsent(){
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        client.startSmsUserConsent(null).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

            }
        });
    }

    /**
     * Only checks that the field is not empty, so any single character passes; an empty field
     * shows an error dialog and returns false.
     */
    private boolean validation() {

        if (otpET.getText().toString().length() > 0) {
            return true;
        } else {
            CustomDialog.showDialogError(this, getString(R.string._03_hint_two));
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQ_USER_CONSENT){
            if((resultCode == RESULT_OK) && data != null){
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SessionManager sessionManager = new SessionManager(this);

        user = sessionManager.getSessionDetails();

        // requireNonNull throws if the session has no "languageLocal"; any value containing "ar"
        // selects Arabic, anything else English, and this must run before setContentView so the
        // layout inflates with that locale.
        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {
            MyLocale.setLocaleEn(this);

        } else {
            MyLocale.setLocaleAr(this);
        }

        setContentView(R.layout._02_ocrnew_emai_verification_code);

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);

        ITextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);

        toolbarTitle.setText(getResources().getString(R.string.page_title_open_new_account));

        toolbar.setNavigationIcon(R.drawable.ic_back_navigation);

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        initView();

        // Started before smsBroadcastReceiver is registered in onStart; the matching broadcast
        // only arrives later, once a message comes in.
        startSmsUserConsent();

        // A second receiver for the "com.bratavik.sms" action. It is registered in onResume and
        // unregistered in onPause.
        intentFilter = new IntentFilter("com.bratavik.sms");

        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Only intents carrying both extras are read; requireNonNull makes a missing
                // bundle or a null sender string throw inside onReceive.
                if (intent.hasExtra("senderNum") && intent.hasExtra("sms")) {
                    Bundle bundle = intent.getExtras();
                    Objects.requireNonNull(bundle);
                    String senderNum = bundle.getString("senderNum");
                    Objects.requireNonNull(senderNum);
                    senderNum.equals("QB");
                }
            }
        };

        // The server call is made only after the local non-empty check passes.
        nextBTN.setOnClickListener(view -> {
            if (validation()) {
                validateOtp();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // receiver is created in onCreate, so it is non-null here; this pairs with the
        // registration in onResume.
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies the same locale rule as onCreate each time the screen comes back to the
        // foreground.
        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {
            MyLocale.setLocaleEn(this);

        } else {
            MyLocale.setLocaleAr(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Uses the same permission restriction as registerBroadcastReceiver on API 26 and up.
            this.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        } else {

            this.registerReceiver(receiver, intentFilter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        registerBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with registerBroadcastReceiver in onStart, so the SMS receiver is never registered
        // twice across stop and start cycles.
        unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * Shows a non-cancelable progress dialog, builds the validation request and enqueues it;
     * Retrofit calls back on the main thread, and every branch dismisses the dialog. On success
     * the screen moves on; otherwise an error dialog shows the server's message or a connection
     * error.
     */
    public void validateOtp() {

        final ProgressDialog pr = new ProgressDialog(this);
        pr.setCancelable(false);
        pr.setMessage(getString(R.string.loading));
        pr.show();

        EmailSendOtpReqDT emailSendOtpReqDT = new EmailSendOtpReqDT();

        SessionManager sessionManager = new SessionManager(this);

        final MyRetrofit myRetrofit = new MyRetrofit(this);

        HashMap<String, String> user = sessionManager.getSessionDetails();


        // authMethod's return value is cast back to the request type, and the fields below are set
        // on that returned object so they are what gets sent.
        emailSendOtpReqDT = (EmailSendOtpReqDT) myRetrofit.authMethod(emailSendOtpReqDT, "common-api/otp-validation", "M01ONB30");

        // Arabic maps to "2" and every other language to "1"; for example "en" sends "1".
        emailSendOtpReqDT.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
        emailSendOtpReqDT.setFunctionName("M01OCR10");
        // The code is passed through MyBase.encode before sending, never as typed.
        emailSendOtpReqDT.setOtpPass(MyBase.encode(otpET.getText().toString()));
        // Client id and email are both the address held in GetStarted.customerInfoDT, which must
        // be filled by an earlier screen or this line throws.
        emailSendOtpReqDT.setClientId(GetStarted.customerInfoDT.getEmail());
        emailSendOtpReqDT.setEmail(GetStarted.customerInfoDT.getEmail());

        final Call<EmailSendOtpRespDT> call = myRetrofit.getInstance().create(this).OtpValidation(emailSendOtpReqDT);


        call.enqueue(new Callback<EmailSendOtpRespDT>() {
            @Override
            public void onFailure(Call<EmailSendOtpRespDT> call, Throwable t) {
                if (pr != null && pr.isShowing()) {
                    pr.dismiss();
                }
                CustomDialog.showDialogError(_02_EmailVerificationCode.this, getResources().getString(R.string.connectionError));
            }

            @Override
            public void onResponse(Call<EmailSendOtpRespDT> call, Response<EmailSendOtpRespDT> response) {
                try {
                    if (pr != null && pr.isShowing()) {
                        pr.dismiss();
                    }
                    EmailSendOtpRespDT emailSendOtpRespDT = response.body();

                    // Success needs a body and error code "0"; a null error code throws here and
                    // is caught below, which dismisses the dialog without showing a message.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        if (pr != null && pr.isShowing()) {
                            pr.dismiss();
                        }
                        Intent intent = new Intent(_02_EmailVerificationCode.this, _03_MobileNumber.class);
                        // The key must be stored before the next screen starts, because
                        // _03_MobileNumber.sendOTP sends it with its request.
                        GetStarted.customerInfoDT.setKey(emailSendOtpRespDT.getKey());
                        startActivity(intent);

                    } else {

                        if (pr != null && pr.isShowing()) {
                            pr.dismiss();
                        }
                        // Falls back to the connection error text when there is no body or no
                        // message.
                        CustomDialog.showDialogError(_02_EmailVerificationCode.this, response.body() == null || response.body().getErrorMessage() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                } catch (Exception e) {
                    if (pr != null && pr.isShowing()) {
                        pr.dismiss();
                    }
                    e.printStackTrace();
                }
            }
        });
    }
}
