/*
 * Collects the OTP that sendOtp on the previous screen requested and checks it with the common
 * OTP-validation call. An empty entry is rejected locally with otp_hint_desc, and a reply code of
 * "0" opens _03_SetIVR. The "regIVR" flag is read from this activity's own intent and passed on
 * unchanged, so the final screen sees the value the status check produced.
 */
package com.bratavik.mobile.registerIVR;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.goodiebag.pinview.Pinview;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _02_ConfirmOTP extends TemplateMng {

    private Pinview pinView;
    private TextView resendTxt;
    private IButton nextBTN;

    public _02_ConfirmOTP() {
        super(R.layout._02_ivr_registration_conf, R.string.page_title_ivr);
    }

    private void initView() {
        pinView = findViewById(R.id.pinView);
        resendTxt = findViewById(R.id.resendTxt);
        nextBTN = findViewById(R.id.nextBTN);
    }

    /**
     * Shares its request shape with the biometric route on the first screen: the same function
     * name, and the encoded value in both otpPass and password.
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
                CustomDialog.showDialogError(_02_ConfirmOTP.this, _02_ConfirmOTP.this.getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Any code other than exactly "0", or a null body, stays on this screen so the
                    // user can enter the code again.
                    if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                        Intent intent = new Intent(_02_ConfirmOTP.this, _03_SetIVR.class);
                        // Defaults to false when the extra is missing, which makes the next screen
                        // use operation code "1".
                        intent.putExtra("regIVR", getIntent().getBooleanExtra("regIVR", false));
                        startActivity(intent);
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        CustomDialog.showDialogError(_02_ConfirmOTP.this, response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        Log.e("", "isRegister2 " + getIntent().getBooleanExtra("regIVR", false));
        nextBTN.setOnClickListener(view -> {
            // Handles both null and empty values so that only a non-empty entry reaches the
            // network call.
            if (pinView.getValue() == null || pinView.getValue().equals(""))
                CustomDialog.showDialogError(_02_ConfirmOTP.this, getString(R.string.otp_hint_desc));
            else validateOtp(pinView.getValue());
        });
    }
}
