/*
 * First screen of biometric setup, with three choices: enable, skip, or don't show again. Enable
 * calls sendOtp, which asks the server for an OTP and, on an HTTP success, opens
 * EnableBiometricOTP with the incoming "Mode" extra. Skip and don't show again each rewrite the
 * session from the details read in onCreate and then go back. They differ in the tenth
 * createSession argument ("false" versus empty), and only skip also sets LoginPage.skipFlag.
 */
package com.bratavik.mobile.more;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.ws.datatransfer.bio.BiometricReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnableTransfersBiometric extends TemplateMng {

    private static final String TAG = "EnableTransferBiometric";
    private MaterialButton enableBioBTN;
    private MaterialButton skipBTN;

    private TextView dontShowAgain;

    /**
     * Read once in onCreate; the skip and don't-show-again handlers write the session back from
     * this copy, so they use the values as they were when the screen opened.
     */
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;


    public EnableTransfersBiometric() {
        super(R.layout.enable_transfers_biometric, R.string.setup_biometric);
    }


    /**
     * dontShowAgain is looked up separately in onCreate; all three views must be found before
     * their listeners are set.
     */
    private void initView() {
        enableBioBTN = findViewById(R.id.addBiometricBTN);
        skipBTN = findViewById(R.id.skipBTN);
    }


    /**
     * Builds the same M01BIO10 request as the OTP screen but sends it through biometricOTP without
     * an OTP. Here branch code and function name are set before authMethod, so the request sent
     * carries only what authMethod keeps of them.
     */
    private void sendOtp() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();

        SessionManager sm = new SessionManager(this);
        HashMap<String, String> map = sm.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        BiometricReqDT reqDT = new BiometricReqDT();
        reqDT.setBranchCode(map.get("branchCode"));
        reqDT.setFunctionName("M01BIO10");
        reqDT = (BiometricReqDT) retrofit.authMethod(reqDT, "Profile/biometricRequest", "M01BIO10");

        RestApi api = MyRetrofit.getInstance().create(this);
        Log.e(TAG, "biometricRequest: " + reqDT.toString());
        // The response type is Void, so success is judged only by the HTTP status.
        Call<Void> call = api.biometricOTP(reqDT);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                try {
                    // isSuccessful means a 2xx status. Any other status just closes the dialog,
                    // with no message to the user.
                    if (response.isSuccessful()) {
                        Intent i = new Intent(EnableTransfersBiometric.this, EnableBiometricOTP.class);
                        i.putExtra("Mode", getIntent().getStringExtra("Mode"));
                        startActivity(i);
                    } else {
                        dialog.dismiss();
                    }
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
            public void onFailure(Call<Void> call, Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dontShowAgain = findViewById(R.id.dontShowAgain);
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        initView();
        enableBioBTN.setOnClickListener(view -> {
            sendOtp();

        });

        skipBTN.setOnClickListener(view -> {
            // A static field on LoginPage, so the value is shared beyond this screen.
            LoginPage.skipFlag = "False";
            Log.e(TAG, "onCreate: skipFlag" + LoginPage.skipFlag);
            // Stores "false" as the tenth argument and empty strings for both token positions,
            // clearing any stored bio token.
            sessionManager.createSession(sessionDetails.get("false"),
                    sessionDetails.get("language"),
                    sessionDetails.get("customerNumber"),
                    sessionDetails.get("clientID"),
                    sessionDetails.get("cliPass"),
                    sessionDetails.get("branchCode"),
                    sessionDetails.get("clientName"),
                    sessionDetails.get("SessionNum"),
                    sessionDetails.get("lastLoginDate"),
                    "false",
                    "",
                    sessionDetails.get("DeviceNAme"),
                    sessionDetails.get("bioClientName"),
                    "",
                    sessionDetails.get("natNum")
            );

            // Returns to the previous screen once the session is saved.
            onBackPressed();
        });

        dontShowAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as skip except that the tenth argument is an empty string and skipFlag is
                // left unchanged.
                sessionManager.createSession(sessionDetails.get("false"),
                        sessionDetails.get("language"),
                        sessionDetails.get("customerNumber"),
                        sessionDetails.get("clientID"),
                        sessionDetails.get("cliPass"),
                        sessionDetails.get("branchCode"),
                        sessionDetails.get("clientName"),
                        sessionDetails.get("SessionNum"),
                        sessionDetails.get("lastLoginDate"),
                        "",
                        "",
                        sessionDetails.get("DeviceNAme"),
                        sessionDetails.get("bioClientName"),
                        "",
                        sessionDetails.get("natNum")
                );
                onBackPressed();

            }
        });
    }

    /**
     * The details read here are not kept; sessionDetails still holds the values read in onCreate.
     */
    public void updateSession() {
        SessionManager sm = new SessionManager(this);
        sm.getSessionDetails();
    }

}
