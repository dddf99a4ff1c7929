/*
 * Collects a one-time code typed across six fields and sends it in a biometric setup request.
 * onCreate links the fields with GenericTextWatcher chains, and the button joins them into otp
 * before calling biometricRequest. biometricRequest builds a BiometricReqDT from the saved
 * session, the device's ANDROID_ID and the encoded otp, then posts it asynchronously. On error
 * code "0" the session is rewritten, and the "Mode" extra decides whether the returned bio token
 * is stored. The screen then opens EnableTransfersBiometricSucc, passing the same Mode on.
 */
package com.bratavik.mobile.more;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ocr.GenericTextWatcher;
import com.bratavik.ws.datatransfer.bio.BiometricReqDT;
import com.bratavik.ws.datatransfer.bio.BiometricRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnableBiometricOTP extends TemplateMng {

    private static final String TAG = "EnableBiometricOTP";
    private Button addBiometricBTN;
    private TextInputEditText et1;
    private TextInputEditText et2;
    private TextInputEditText et3;
    private TextInputEditText et4;
    private TextInputEditText et5;
    private TextInputEditText et6;
    private TextInputLayout otpTIL;
    /**
     * Written by the click handler just before biometricRequest reads it, so it always holds the
     * latest six fields joined in order et1 to et6.
     */
    private String otp;


    public EnableBiometricOTP() {
        super(R.layout.activity_enable_biometric_o_t_p, R.string.setup_biometric);
    }

    /**
     * Shows a progress dialog the user cannot cancel, then sends the request. Every branch of the
     * callback below closes that dialog, and the success branch moves on to the success screen.
     */
    private void biometricRequest() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();

        SessionManager sm = new SessionManager(this);
        HashMap<String, String> map = sm.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        BiometricReqDT reqDT = new BiometricReqDT();
        reqDT.setBranchCode(map.get("branchCode"));
        // The request sent is the object authMethod returns, so only fields set after this line
        // are sure to be on it; this is why branch code is set again below.
        reqDT = (BiometricReqDT) retrofit.authMethod(reqDT, "Profile/biometricRequest", "M01BIO10");
        reqDT.setFunctionName("M01BIO10");
        reqDT.setMode(getIntent().getStringExtra("Mode"));
        // The secure ANDROID_ID is sent as the bio device name, tying the setup to this device.
        reqDT.setBioDeviceName(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        reqDT.setBioClientId(map.get("clientID"));
        reqDT.setBranchCode(map.get("branchCode"));
        // The OTP is passed through MyBase.encode and is not sent as typed.
        reqDT.setOtpPass(MyBase.encode(otp));

        RestApi api = MyRetrofit.getInstance().create(this);
        Log.e(TAG, "biometricRequest: " + reqDT.toString());
        Call<BiometricRespDT> call = api.biometricTransfer(reqDT);
        // The call runs asynchronously, so the dialog stays up until onResponse or onFailure runs.
        call.enqueue(new Callback<BiometricRespDT>() {
            @Override
            public void onResponse(Call<BiometricRespDT> call, Response<BiometricRespDT> response) {

                try {
                    // A response with no body, for example from an HTTP error, shows the
                    // responseIsNull message.
                    if (response.body() == null) {
                        CustomDialog.showDialogError(EnableBiometricOTP.this, getString(R.string.responseIsNull));

                        dialog.dismiss();

                    } else {
                        // Only error code "0" counts as success; any other code shows the server's
                        // own error message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e("TEST", "onResponse: " + response.body().toString());
                            Log.e(TAG, "onResponse: getIntent().getStringExtra(\"Mode\")" + getIntent().getStringExtra("Mode"));
                            // For Mode "1" the bio token is stored in two argument positions and
                            // clientID is stored as the bio client name. Any other mode stores
                            // null tokens and keeps the saved bioClientName. Both branches pass
                            // "true" as the tenth argument.
                            if (getIntent().getStringExtra("Mode").equalsIgnoreCase("1")) {
                                Log.e(TAG, "onResponse: Mode");
                                sm.createSession(map.get("false"),
                                        map.get("language"),
                                        map.get("customerNumber"),
                                        map.get("clientID"),
                                        map.get("cliPass"),
                                        map.get("branchCode"),
                                        map.get("clientName"),
                                        map.get("SessionNum"),
                                        map.get("lastLoginDate"),
                                        "true",
                                        response.body().getBioToken().replaceAll("=", ""),
                                        map.get("DeviceNAme"),
                                        map.get("clientID"), // as bio client name
                                        response.body().getBioToken().replaceAll("=", ""),
                                        map.get("natNum")
                                );
                            } else {
                                sm.createSession(map.get("false"),
                                        map.get("language"),
                                        map.get("customerNumber"),
                                        map.get("clientID"),
                                        map.get("cliPass"),
                                        map.get("branchCode"),
                                        map.get("clientName"),
                                        map.get("SessionNum"),
                                        map.get("lastLoginDate"),
                                        "true",
                                        null, // empty bio token
                                        map.get("DeviceNAme"),
                                        map.get("bioClientName"),
                                        null,
                                        map.get("natNum")
                                );
                            }

                            // Mode is forwarded so the success screen can choose its message.
                            Intent i = new Intent(EnableBiometricOTP.this, EnableTransfersBiometricSucc.class);
                            i.putExtra("Mode", getIntent().getStringExtra("Mode"));
                            startActivity(i);
                        } else {
                            dialog.dismiss();

                            CustomDialog.showDialogError(EnableBiometricOTP.this, response.body().getErrorMessage());
                        }
                    }
                    // The success path never dismissed the dialog earlier, so it is closed here
                    // after the next screen is started.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BiometricRespDT> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
            }
        });

    }

    /**
     * Called from onCreate after super.onCreate, and before the listeners that use these fields
     * are set.
     */
    private void init() {
        addBiometricBTN = findViewById(R.id.addBiometricBTN);
        et1 = findViewById(R.id.et1);
        et2 = findViewById(R.id.et2);
        et3 = findViewById(R.id.et3);
        et4 = findViewById(R.id.et4);
        et5 = findViewById(R.id.et5);
        et6 = findViewById(R.id.et6);
        otpTIL = findViewById(R.id.otpTIL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Each watcher gets the field after it and the field before it. et1 is its own previous
        // field and et6 is its own next field, so the chain stops at both ends.
        et1.addTextChangedListener(new GenericTextWatcher(et2, et1));
        et2.addTextChangedListener(new GenericTextWatcher(et3, et1));
        et3.addTextChangedListener(new GenericTextWatcher(et4, et2));
        et4.addTextChangedListener(new GenericTextWatcher(et5, et3));
        et5.addTextChangedListener(new GenericTextWatcher(et6, et4));
        et6.addTextChangedListener(new GenericTextWatcher(et6, et5));

        addBiometricBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If any field is empty, the error goes on otpTIL and no request is sent. A field
                // holding a space is not empty and passes this check.
                if (et1.getText().toString().isEmpty()
                        || et2.getText().toString().isEmpty()
                        || et3.getText().toString().isEmpty()
                        || et4.getText().toString().isEmpty()
                        || et5.getText().toString().isEmpty()
                        || et6.getText().toString().isEmpty()
                ) {
                    otpTIL.setError(getString(R.string.otp_hint_desc));
                } else {
                    // Digits "1","2","3","4","5","6" in et1 to et6 give otp "123456".
                    otp = et1.getText().toString()
                            + et2.getText().toString()
                            + et3.getText().toString()
                            + et4.getText().toString()
                            + et5.getText().toString()
                            + et6.getText().toString();
                    biometricRequest();
                }
            }
        });
    }
}
