/*
 * Runs the first screen of the IVR PIN flow: on creation it asks the server for the customer's IVR
 * status, and the reply enables the next button and chooses between two wordings through
 * isRegister. On a click, a stored non-empty BiometricToken starts a biometric prompt; success
 * turns the device id, brand and token into an OTP value that validateOtp checks, jumping straight
 * to _03_SetIVR. Without a token, sendOtp asks the server for an OTP and opens _02_ConfirmOTP
 * instead. Both routes pass isRegister on as the "regIVR" extra, which the later screens use to
 * pick their operation code and messages.
 */
package com.bratavik.mobile.registerIVR;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.an.biometric.BiometricManager;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.registerIVR.dt.CheckIVRReqDT;
import com.bratavik.mobile.registerIVR.dt.SendOtpCommReqDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _01_RegisterToIVR extends BIOTemplateManger {

    private TextView hintTV;
    private IButton nextBTN;
    /**
     * Stays false until the status reply carries code "10", and is read whenever the next screen
     * is launched.
     */
    private boolean isRegister;
    public SessionManager sessionManager;
    /**
     * A snapshot loaded once in onCreate, which both the click listener and
     * onAuthenticationSuccessful read the biometric token from.
     */
    public HashMap<String, String> sessionDetails;

    public _01_RegisterToIVR() {
        super(R.layout._01_ivr_registration, R.string.page_title_ivr);
    }

    /**
     * Sends operation code "3" with an empty PIN and shows no progress dialog, since the button
     * simply stays disabled until a usable answer arrives.
     */
    private void checkCustomerIVR() {
        HashMap<String, String> sh = new SessionManager(this).getSessionDetails();

        MyRetrofit methods = new MyRetrofit(this);
        CheckIVRReqDT checkIVRReqDT = new CheckIVRReqDT();
        checkIVRReqDT.setLang(sh.get("language"));
        checkIVRReqDT.setClientId(sh.get("clientID"));
        checkIVRReqDT.setCustomerNo(sh.get("customerNumber"));
        checkIVRReqDT.setNatNum(sh.get("natNum"));
        checkIVRReqDT.setOperCode("3");
        checkIVRReqDT.setPinCode("");
        checkIVRReqDT.setFunctionName("M01IVR10");

        // The cast requires authMethod to return the same CheckIVRReqDT instance type it received,
        // otherwise a ClassCastException is thrown here.
        checkIVRReqDT = (CheckIVRReqDT) methods.authMethod(checkIVRReqDT, "ivr/all-ivr", "M01IVR10");
        Call<ResponseCommonDT> responseCommonDTCall = MyRetrofit.getInstance().create(this).checkIVR(checkIVRReqDT);
        responseCommonDTCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                CustomDialog.showDialogError(_01_RegisterToIVR.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        // A null or empty code falls through to the generic error, leaving the
                        // button disabled.
                        if (response.body().getErrorCode() != null && !Objects.equals(response.body().getErrorCode(), "")) {
                            // Worked cases: "10" sets isRegister true and shows ivr_reset_hint
                            // with ivr_reset_pass_hint, "20" sets it false and shows
                            // ivr_register_hint with ivr_register_btn, and any other non-empty
                            // code such as "5" shows the server's message.
                            if (response.body().getErrorCode().equals("20") || response.body().getErrorCode().equals("10")) {
                                // These two codes are the only path that undoes the disabled,
                                // 0.7-alpha state set in onCreate.
                                nextBTN.setEnabled(true);
                                nextBTN.setAlpha(1f);
                                isRegister = Objects.equals(response.body().getErrorCode(), "10");
                                Log.e("", "isRegister1 " + isRegister);
                                hintTV.setText(isRegister ? R.string.ivr_reset_hint : R.string.ivr_register_hint);
                                nextBTN.setText(isRegister ? R.string.ivr_reset_pass_hint : R.string.ivr_register_btn);
                            } else
                                CustomDialog.showDialogError(_01_RegisterToIVR.this, response.body().getErrorMessage());
                        } else
                            CustomDialog.showDialogError(_01_RegisterToIVR.this, getString(R.string.generalError));
                    } else CustomDialog.showDialogError(_01_RegisterToIVR.this, getString(R.string.generalError));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initView() {
        hintTV = findViewById(R.id.hintTV);
        nextBTN = findViewById(R.id.nextBTN);
    }

    /**
     * Encodes the value with MyBase.encode and puts it in both otpPass and password. On this
     * screen it is called only with the biometric context string, and success skips the OTP entry
     * screen.
     */
    public void validateOtp(String otp) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        MyRetrofit methods = new MyRetrofit(this);
        RequestCommonDT requestCommonDT = new RequestCommonDT();
        requestCommonDT.setFunctionName("M01IVR10");
        requestCommonDT.setOtpPass(MyBase.encode(otp));
        requestCommonDT.setPassword(MyBase.encode(otp));
        requestCommonDT = methods.authMethod(requestCommonDT, "common-api/otp-validation", "M01IVR10");
        Call<ResponseCommonDT> responseCommonDTCall = MyRetrofit.getInstance().create(this).validateOtpCommon(requestCommonDT);
        responseCommonDTCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(_01_RegisterToIVR.this, _01_RegisterToIVR.this.getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // Every dismiss below is guarded by isShowing, so only the first one that runs
                    // actually closes the dialog.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Success is again exactly "0", and the regIVR extra carries the flag set by
                    // the earlier status check.
                    if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                        Intent intent = new Intent(_01_RegisterToIVR.this, _03_SetIVR.class);
                        intent.putExtra("regIVR", isRegister);
                        startActivity(intent);
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Falls back to connectionError when the body or its message is null,
                        // otherwise shows the server's message.
                        CustomDialog.showDialogError(_01_RegisterToIVR.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAuthenticationSuccessful() {
        // The ANDROID_ID is cut to at most 100 characters so that the padded field below never
        // exceeds that width.
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        id = id.length() >= 100 ? id.substring(0, 100) : id;

        String devicename = Build.BRAND;
        // For example, a 7-character brand such as "samsung" is kept whole and then padded by lPad
        // to a width of 40, while a 50-character brand is first cut to 40.
        devicename = devicename.length() >= 40 ? devicename.substring(0, 40) : devicename;

        // Marker, then device id padded to 100 and brand padded to 40; the stored biometric token follows
        String auth_ctx = "#*ICS!--BIO--!FS*#" +
                ResourceUtility.lPad(id, 100, " ") +
                ResourceUtility.lPad(devicename, 40, " ");

        Log.e("", "onAuthenticationSuccessful: sh.getString(BIOToken,)");
        // Every '=' is removed from the stored token before it is appended to the context. The
        // click listener only starts biometrics when this token is non-empty, so it is present
        // here.
        validateOtp(auth_ctx + sessionDetails.get("BiometricToken").replaceAll("=", ""));
    }

    /**
     * Runs initView first, because the button and hint views must exist before the listener is
     * attached or the status reply updates them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();
        // Retrofit delivers the reply on the main thread after onCreate returns, so the disabling
        // just below always happens before the reply can enable the button.
        checkCustomerIVR();

        nextBTN.setEnabled(false);
        nextBTN.setAlpha(0.7f);
        nextBTN.setOnClickListener(view -> {
            // A non-empty stored token chooses the biometric route, while a missing or empty token
            // falls back to sending an OTP.
            if (sessionDetails.get("BiometricToken") != null
                    && !Objects.requireNonNull(sessionDetails.get("BiometricToken")).equals("")) {
                // Stores the prompt in the field inherited from BIOTemplateManger. A successful
                // authentication comes back through the onAuthenticationSuccessful override above.
                biometricManager = new BiometricManager.BiometricBuilder(_01_RegisterToIVR.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();
                biometricManager.authenticate(_01_RegisterToIVR.this);
            } else sendOtp();
        });
    }

    /**
     * Requests an OTP of type "0" for the session's clientID, then opens _02_ConfirmOTP only when
     * the reply code is "0".
     */
    public void sendOtp() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> sh = new SessionManager(this).getSessionDetails();
        MyRetrofit methods = new MyRetrofit(this);
        SendOtpCommReqDT sendOtpReqDT = new SendOtpCommReqDT();
        sendOtpReqDT.setFunctionName("M01IVR10");
        sendOtpReqDT.setOtpType("0");
        sendOtpReqDT.setClientId(sh.get("clientID"));
        // As in checkCustomerIVR, authMethod must return a SendOtpCommReqDT for this cast to
        // succeed.
        sendOtpReqDT = (SendOtpCommReqDT) methods.authMethod(sendOtpReqDT, "common-api/otp-sender", "M01IVR10");
        Call<ResponseCommonDT> responseCommonDTCall = MyRetrofit.getInstance().create(this).sendOtpCommon(sendOtpReqDT);
        responseCommonDTCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(_01_RegisterToIVR.this, _01_RegisterToIVR.this.getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                        Intent intent = new Intent(_01_RegisterToIVR.this, _02_ConfirmOTP.class);
                        intent.putExtra("regIVR", isRegister);
                        startActivity(intent);
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Uses the same fallback as validateOtp: connectionError when the body or
                        // its message is null, otherwise the server text.
                        CustomDialog.showDialogError(_01_RegisterToIVR.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
