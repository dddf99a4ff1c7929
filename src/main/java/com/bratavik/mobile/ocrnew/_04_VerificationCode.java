/*
 * Runs the OTP step of customer onboarding and then hands off to an identity-document and face
 * check. An SMS User Consent receiver is registered in onStart and removed in onStop, and it opens
 * the Play services consent prompt. The message the user picks comes back through
 * onActivityResult, where the first six-digit run fills the OTP field. Tapping next checks that
 * the field is non-empty and posts the encoded OTP along with data read from the static
 * GetStarted.customerInfoDT. On error code "0" the OTP layout is swapped for the logo layout and
 * the Shuftipro SDK is launched; an accepted result writes scan data back to customerInfoDT and
 * opens _05_OCRPersonalDetails.
 */
package com.bratavik.mobile.ocrnew;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.ocrnew.dt.ValidateOtpReqDT;
import com.bratavik.mobile.ocrnew.dt.ValidateOtpRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.solvania.sdk.Shuftipro;
import com.solvania.sdk.listeners.ShuftiVerifyListener;
import com.solvania.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _04_VerificationCode extends AppCompatActivity {

    private static final String TAG = "_03_VerificationCode";
    private IButton nextBTN;
    private TextInputLayout otpLay;
    private TextInputEditText otpET;
    /**
     * Session map loaded once in onCreate; its "languageLocal" entry drives both the UI locale and
     * the SDK language.
     */
    private HashMap<String, String> user;
    private BroadcastReceiver receiver;
    private IntentFilter intentFilter;
    /**
     * Request code for the consent prompt, so onActivityResult can tell that result apart from any
     * other.
     */
    private static final int REQ_USER_CONSENT = 131;

    /**
     * Only one of these is visible at a time: after a successful OTP check, otpLayout is hidden
     * and logoLayout is shown while the SDK runs.
     */
    private LinearLayout otpLayout, logoLayout;

    //Get otp code from message
    private void getOtpFromMessage(String message) {
        // Finds the first run of six digits anywhere in the text. For example, "Code 123456
        // expires" fills "123456", and "12345678" fills "123456". If no run is found, the field is
        // left unchanged.
        Pattern otpPattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find()) {
            otpET.setText(matcher.group(0));
        }
    }

    private void initView() {

        nextBTN = (IButton) findViewById(R.id.nextBTN);
        otpLay = (TextInputLayout) findViewById(R.id.otpLay);
        otpET = (TextInputEditText) findViewById(R.id.otpET);
        otpLayout = (LinearLayout) findViewById(R.id.otpLayout);
        logoLayout = (LinearLayout) findViewById(R.id.logoLayout);
    }

    /**
     * Called from onStart and paired with the unregister in onStop, so the consent receiver
     * listens only while the activity is started.
     */
    private void registerBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above, the receiver is registered with SmsRetriever.SEND_PERMISSION,
            // so only senders holding that permission can deliver this action.
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        } else {
            registerReceiver(smsBroadcastReceiver, intentFilter);
        }
    }


    /**
     * Starts the verification SDK with the settings from getRequestObject, an auth object and a
     * configuration object. The result arrives later in verificationStatus, and only the
     * "verification.accepted" event moves the flow on.
     */
    private void sendVerificationRequest() {
        Log.e("", "_03_sendVerification : 1  ");
        JSONObject shuftiproSettings = getRequestObject();
        Shuftipro shuftipro = Shuftipro.getInstance();
        // The auth object carries the auth type and the credential fields that the SDK call
        // expects.
        JSONObject authObject = new JSONObject();
        try {
            authObject.put("auth_type", "basic_auth");
            authObject.put("client_Id", "");  //Your client Id
            authObject.put("secret_key", "");    // Your secret Key

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject configurationObject = new JSONObject();
        try {
            configurationObject.put("open_webview", true);
            configurationObject.put("asyncRequest", false);
            configurationObject.put("captureEnabled", true);  //Enable or Disable capturing and cropping document images
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (shuftiproSettings != null) {
            shuftipro.shuftiproVerification(shuftiproSettings, authObject, configurationObject, this, new ShuftiVerifyListener() {
                @SuppressLint("NewApi")
                @Override
                public void verificationStatus(HashMap<String, String> responseMap) {
                    String event = responseMap.get("event");
                    // The literal is on the left of equalsIgnoreCase, so a missing "event" entry
                    // falls to the else branch instead of throwing.
                    if ("verification.accepted".equalsIgnoreCase(event)) {
                        responseMap.keySet().forEach(s -> {
                        });
                        Log.e("", "_03_sendVerification : 2 ");

                        try {
                            // Each getJSONObject or get call throws JSONException if its key is
                            // absent. That exception is caught below, so a response without
                            // verification_data.document.document_number, or without proofs.face
                            // and proofs.document, stores nothing and opens no next screen.
                            JSONObject fullResponse = new JSONObject(responseMap.get("response"));
                            String document_number = (String) fullResponse.getJSONObject("verification_data").getJSONObject("document").get("document_number");
                            JSONObject proofs = fullResponse.getJSONObject("proofs");
                            JSONObject face = proofs.getJSONObject("face");
                            JSONObject documentScan = proofs.getJSONObject("document");
                            String documentScanBack = (String) documentScan.get("additional_proof");
                            String proof_frame = (String) face.get("proof_frame");
                            String documentScanfront = (String) documentScan.get("proof");

                            // These writes go into the same static customerInfoDT that validateOTP
                            // reads, so later screens see the document number, both scan proofs
                            // and the face frame.
                            GetStarted.customerInfoDT.setNatNum(document_number);
                            GetStarted.customerInfoDT.setIdFrontScan(documentScanfront);
                            GetStarted.customerInfoDT.setIdBackScan(documentScanBack);
                            GetStarted.customerInfoDT.setLivenessCheck(proof_frame);
                            Log.e("", "_03_sendVerification : accepted");
                            Intent intent = new Intent(_04_VerificationCode.this, _05_OCRPersonalDetails.class);
                            // Passes the whole parsed response as a string extra, so the next
                            // screen can read fields beyond the four stored above.
                            intent.putExtra("DTShuftipro",fullResponse.toString());
                            startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.i("LoggingResp 2 ", responseMap.toString());
                        Log.e("", " _03_sendVerification : 3");
                    }
                }
            });
        }
    }

    private void startSmsUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // A null sender lets the consent flow accept a message from any number. Matching messages
        // arrive through smsBroadcastReceiver.
        client.startSmsUserConsent(null /* or the senderPhoneNumber if you know to filter only from specific senderPhoneNumber*/)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                    }
                });
    }


    /**
     * BroadcastReceiver to wait for SMS messages. This can be registered either
     * in the AndroidManifest or at runtime.  Should filter Intents on
     * SmsRetriever.SMS_RETRIEVED_ACTION.
     **/

    private final BroadcastReceiver smsBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // The status extra tells whether a message was captured. Only SUCCESS goes on to
                // read the consent intent.
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    ComponentName activityName = messageIntent.resolveActivity(getPackageManager());
                    try {
                        // The intent from the broadcast is launched only when it resolves to the
                        // Play services consent prompt activity; any other target is ignored.
                        if (activityName.getPackageName().equals("com.google.android.gms") && activityName.getClassName().equals("com.google.android.gms.auth.api.phone.ui.UserConsentPromptActivity")) {
                            // The user's choice comes back in onActivityResult under
                            // REQ_USER_CONSENT.
                            startActivityForResult(messageIntent, REQ_USER_CONSENT);
                        }
                    } catch (ActivityNotFoundException e) {

                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session must be loaded before the locale is chosen and before setContentView, so the
        // layout inflates with the right language strings.
        this.user = new SessionManager(this).getSessionDetails();
        // A "languageLocal" value containing "ar" selects Arabic, and anything else selects
        // English. onResume repeats this check so the locale is reapplied when the activity
        // returns.
        if (!user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
        setContentView(R.layout._04_ocrnew_verification_code);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ITextView toolbartitle = toolbar.findViewById(R.id.toolbar_title);
        toolbartitle.setText(getResources().getString(R.string.page_title_open_new_account));
        toolbar.setNavigationIcon(R.drawable.ic_back_navigation);
        toolbar.setNavigationOnClickListener(view -> _04_VerificationCode.this.onBackPressed());



        initView();


        // Starts the consent flow once per creation. Its broadcast is handled by
        // smsBroadcastReceiver, which onStart registers.
        startSmsUserConsent();
        // A second receiver for a custom "com.bratavik.sms" action. It is registered in onResume
        // and unregistered in onPause, unlike the consent receiver, which follows onStart and
        // onStop.
        intentFilter = new IntentFilter("com.bratavik.sms");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the sender only when both the "senderNum" and "sms" extras are present.
                if (intent.hasExtra("senderNum") && intent.hasExtra("sms")) {
                    String number = Objects.requireNonNull(intent.getExtras()).getString("senderNum");
                    Objects.requireNonNull(number).equals("QB");
                }
            }
        };


        nextBTN.setOnClickListener(view -> {
            // The network call runs only when validation passes, so an empty field shows an error
            // dialog and sends nothing.
            if (validation()) {
                validateOTP();
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Uses the same API-level split as registerBroadcastReceiver, with the same permission
            // requirement on API 26 and above.
            registerReceiver(receiver, this.intentFilter, SmsRetriever.SEND_PERMISSION, null);
        } else {
            registerReceiver(receiver, this.intentFilter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Start listening for SMS User Consent broadcasts.
        registerBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Balances the registration made in onStart.
        unregisterReceiver(smsBroadcastReceiver);
    }

    private boolean validation() {
        // Checks only for emptiness; length and digits are not checked here.
        if (otpET.getText().toString().length() <= 0) {
            CustomDialog.showDialogError(this, getString(R.string._03_hint_two));
            return false;
        }
        return true;
    }

    /**
     * Builds the SDK request. The settings use "0" and "1" strings as flags, with an empty
     * document and face template that the SDK is asked to fill. The two try blocks are separate,
     * so a failure in the first still lets the document part be added. The object is returned in
     * every case, even if it is only partly built.
     */
    public JSONObject getRequestObject() {
        JSONObject mainObject = new JSONObject();
        // A fresh reference comes from the SDK utility on each call, so each verification attempt
        // gets its own reference.
        String reference = Utils.getUniqueReference(this);

        try {
            mainObject.put("reference", reference);
            mainObject.put("country", "JO");
            // Uses the same "contains ar" rule as the UI locale, so an Arabic session gets "AR"
            // and any other gets "EN".
            String language = user.get("languageLocal").contains("ar") ? "AR" : "EN";
            mainObject.put("language", language);
            mainObject.put("email", "");
            mainObject.put("verification_mode", "image_only");
            mainObject.put("show_privacy_policy", "0");
            mainObject.put("show_results", "1");
            mainObject.put("show_consent", "0");
            mainObject.put("allow_online", "1");
            mainObject.put("allow_offline", "0");
            mainObject.put("allow_retry", "1");
            mainObject.put("show_ocr_form", "0");
            mainObject.put("show_feedback_form", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            JSONObject documentObject = new JSONObject();
            List<String> supportedTypes = new ArrayList<>();
            // id_card is the only supported document type, and backside_proof_required asks for
            // its back side too. That back-side image is later read from "additional_proof".
            supportedTypes.add("id_card");

            JSONObject nameObject = new JSONObject();
            nameObject.put("first_name", "");
            nameObject.put("last_name", "");
            nameObject.put("middle_name", "");
            documentObject.put("proof", "");
            documentObject.put("additional_proof", "");
            documentObject.put("name", nameObject);
            documentObject.put("dob", "");
            documentObject.put("document_number", "");
            documentObject.put("expiry_date", "");
            documentObject.put("issue_date", "");
            documentObject.put("backside_proof_required", "1");
            documentObject.put("supported_types", new JSONArray(supportedTypes));

            JSONObject faceObject = new JSONObject();
            faceObject.put("proof", "");

            mainObject.put("document", documentObject);
            mainObject.put("face", faceObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_USER_CONSENT) {
            // A cancelled prompt or missing data leaves the OTP field as it is, so the user can
            // type the code.
            if ((resultCode == RESULT_OK) && (data != null)) {
                //That gives all message to us.
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    public void validateOTP() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> session = new SessionManager(this).getSessionDetails();


        // The body is produced by MyRetrofit.authMethod, given a fresh ValidateOtpReqDT, the
        // endpoint path and a code string. The cast relies on it returning that same type.
        ValidateOtpReqDT body = (ValidateOtpReqDT) new MyRetrofit(_04_VerificationCode.this).authMethod(new ValidateOtpReqDT(), "cus-on-boarding/validate-otp", "M01ONB30");

        body.setOtpPass(MyBase.encode(otpET.getText().toString()));
        // The client id is "ONB" followed by the mobile number; for example, mobile "123" gives
        // "ONB123".
        body.setClientId("ONB" + GetStarted.customerInfoDT.getMobileNumber());
        body.setMobileNumber(GetStarted.customerInfoDT.getMobileNumber());
        // The language here comes from the session's "language" entry, not from "languageLocal".
        body.setLang(session.get("language"));



        // The call is queued, and its result arrives later in onResponse or onFailure. The key and
        // email sent as arguments come from the shared customerInfoDT.
        com.bratavik.mobile.common.MyRetrofit.getInstance().create(_04_VerificationCode.this).validateOTP(GetStarted.customerInfoDT.getKey(), GetStarted.customerInfoDT.getEmail(), body).enqueue(new Callback<ValidateOtpRespDT>() {
            @Override
            public void onResponse(@NonNull Call<ValidateOtpRespDT> call, @NonNull Response<ValidateOtpRespDT> response) {


                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {


                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The returned key is stored as the token on customerInfoDT, which later
                        // onboarding steps share.
                        GetStarted.customerInfoDT.setToken(response.body().getKey());

                        getOtpLayout(_04_VerificationCode.this).setVisibility(View.GONE);
                        getLogoLayout(_04_VerificationCode.this).setVisibility(View.VISIBLE);
                        // The SDK starts only after a successful OTP check, while the logo layout
                        // is showing.
                        triggerVerificationRequest(_04_VerificationCode.this);


                    } else if (response.body() != null && response.body().getErrorCode().equals("2123")) {
                        new AlertDialog.Builder(_04_VerificationCode.this).setMessage(response.body().getErrorMessage()).setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            Intent intent = new Intent(_04_VerificationCode.this, Home.class);
                            _04_VerificationCode.this.startActivity(intent);
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Falls back to the connection-error string when there is no body or no
                        // message.
                        CustomDialog.showDialogError(_04_VerificationCode.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // Runs after every branch, so the progress dialog is closed even in the branch
                    // that does not close it itself.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // The general error appears only if the dialog was still showing. An exception
                    // thrown after a branch has already closed the dialog shows no error.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(_04_VerificationCode.this, getString(R.string.generalError));
                    }
                }
            }


            @Override
            public void onFailure(@NonNull Call<ValidateOtpRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(_04_VerificationCode.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Static helpers let the Retrofit callback reach the activity's private layouts and its SDK
     * launch through the captured instance.
     */
    public static void triggerVerificationRequest(_04_VerificationCode verificationCode) {
        verificationCode.sendVerificationRequest();
    }

    public static LinearLayout getOtpLayout(_04_VerificationCode verificationCode) {
        return verificationCode.otpLayout;
    }

    public static LinearLayout getLogoLayout(_04_VerificationCode verificationCode) {
        return verificationCode.logoLayout;
    }
}
