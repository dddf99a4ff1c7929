/*
 * Runs the show-PIN step for a card: as soon as the screen opens it asks the server to send a
 * one-time password, then sends the password the user types and, on success, opens ShowPinSucc
 * with the returned encoded PIN. onCreate binds the views, calls sendOtp at once, and the next
 * button runs validation before showPin. Both network calls build a request from session data,
 * pass it through MyRetrofit.authMethod with an endpoint path and the function code "M01PIN10",
 * and enqueue it asynchronously. Each call shows its own non-cancelable progress dialog, which
 * every callback path dismisses. The card number comes from the launching intent's "cardNum"
 * extra.
 */
package com.bratavik.mobile.creditcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.creditcard.dt.ShowPinRequest;
import com.bratavik.mobile.creditcard.dt.ShowPinResponse;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.registerIVR.dt.SendOtpCommReqDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowPinOTP extends TemplateMng {

    private IButton nextBTN;
    private TextInputEditText otpPassET;
    private TextInputLayout layoutOTPPass;

    public ShowPinOTP() {
        super(R.layout.show_pin_otp, R.string.page_title_showPin);
    }

    private void initView() {
        nextBTN = findViewById(R.id.nextBTN);
        otpPassET = findViewById(R.id.otpPassET);
        layoutOTPPass = findViewById(R.id.layoutOTPPass);
    }

    /**
     * Only emptiness is checked: an empty field sets the error on the layout and moves focus
     * there, while any non-empty text passes and clears an earlier error, with no check on length
     * or digits.
     */
    private boolean validation() {
        boolean flag = true;
        if (otpPassET.getText().length() <= 0) {
            flag = false;
            layoutOTPPass.setError(getString(R.string.plEnterOtpHint));
            otpPassET.requestFocus();
        } else {
            layoutOTPPass.setError(null);
        }

        return flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The OTP is requested from onCreate, so every time the activity is created, including
        // after a configuration change, another OTP request is sent.
        sendOtp();
        nextBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The static helpers only read this activity's own fields, so the click runs
                // validation and then reads the text typed in otpPassET.
                if (isOtpValid(ShowPinOTP.this)) {
                    showPin(getOtpPassET(ShowPinOTP.this).getText().toString());
                }
            }

        });
    }

    /*Send OTP*/
    public void sendOtp() {

        // ProgressBar
        final ProgressDialog progressBar = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it by tapping away while the request runs;
        // the callbacks are responsible for closing it.
        progressBar.setCancelable(false);
        progressBar.setMessage(getResources().getString(R.string.loading));
        progressBar.show();

        // Session Manager
        SessionManager sessionManager = new SessionManager(ShowPinOTP.this);
        // get user data from session
        HashMap<String, String> user = sessionManager.getSessionDetails();

        // My retrofit
        MyRetrofit myRetrofit = new MyRetrofit(ShowPinOTP.this);

        SendOtpCommReqDT sendOtpCommReqDT = new SendOtpCommReqDT();
        sendOtpCommReqDT.setFunctionName("M01PIN10");
        sendOtpCommReqDT.setOtpType("0");
        // The client id comes from the session map under "clientID"; all request fields are set
        // before authMethod, whereas showPin sets its fields on the object authMethod returns.
        sendOtpCommReqDT.setClientId(user.get("clientID"));
        // The object returned by authMethod, cast back to the request type, is what is sent, not
        // the local sendOtpCommReqDT.
        SendOtpCommReqDT sendOtpComm = (SendOtpCommReqDT) myRetrofit.authMethod(sendOtpCommReqDT, "common-api/otp-sender", "M01PIN10");

        RestApi restApi = MyRetrofit.getInstance().create(ShowPinOTP.this);
        restApi.sendOtpCommon(sendOtpComm).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {

                try {
                    if (progressBar.isShowing())
                        progressBar.dismiss();

                    // Only error code "0" counts as success, and then the screen just waits for
                    // the user to type the code; a null body or any other code shows the server
                    // message, falling back to connectionError when the body or its message is
                    // null.
                    if (response.body() != null && response.body().getErrorCode().equals("0"))
                        Log.e("", "response.body() " + response.body().getErrorCode());
                    else {
                        if (progressBar.isShowing())
                            progressBar.dismiss();
                        CustomDialog.showDialogError(ShowPinOTP.this, (response.body() == null || response.body().getErrorMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage()));
                    }

                    // This last check closes the dialog on the success path, which has no
                    // dismissal of its own.
                    if (progressBar.isShowing())
                        progressBar.dismiss();

                } catch (Exception e) {
                    // An exception here is only printed; the dialog was already closed at the
                    // start of the try block.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {


                if (progressBar.isShowing())
                    progressBar.dismiss();
                // A transport failure shows the generic error instead of a server message.
                CustomDialog.showDialogError(ShowPinOTP.this, getString(R.string.generalError));

            }
        });
    }

    /**
     * Sends the typed OTP, after MyBase.encode, together with the card number from the "cardNum"
     * extra and the session's branch code to "quds/get-epin", under the same function code used to
     * request the OTP.
     */
    public void showPin(String otpPass) {

        // ProgressBar
        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage(getApplication().getString(R.string.loading));
        progressBar.show();


        // Session Manager
        SessionManager sessionManager = new SessionManager(ShowPinOTP.this);
        // get user data from session
        HashMap<String, String> user = sessionManager.getSessionDetails();


        ShowPinRequest showPinRequest = new ShowPinRequest();
        MyRetrofit myRetrofit = new MyRetrofit(ShowPinOTP.this);
        // Unlike sendOtp, the fields are set after authMethod, on the object it returns.
        ShowPinRequest getPinReq = (ShowPinRequest) myRetrofit.authMethod(showPinRequest, "quds/get-epin", "M01PIN10");

        getPinReq.setPan(getIntent().getStringExtra("cardNum"));
        getPinReq.setBranchCode(user.get("branchCode"));

        // ShowPinSucc applies MyBase.decode to the ePin it receives, so the PIN goes to the next
        // screen in the form the server sent it.
        getPinReq.setOtpPass(MyBase.encode(otpPass));

        RestApi restApi = MyRetrofit.getInstance().create(ShowPinOTP.this);
        restApi.getPin(getPinReq).enqueue(new Callback<ShowPinResponse>() {
            @Override
            public void onResponse(@NonNull Call<ShowPinResponse> call, @NonNull Response<ShowPinResponse> response) {

                try {

                    if (response.body() != null) {
                        // On error code "0" the next screen is started and this one is not
                        // finished, so it stays on the back stack.
                        if (response.body().getErrorCode().equals("0")) {
                            if (response.body() != null) {

                                Intent intent = new Intent(ShowPinOTP.this, ShowPinSucc.class);
                                intent.putExtra("ePin", response.body().getePin());
                                startActivity(intent);
                                Log.e("response ", String.valueOf(response.body().getErrorMessage()));
                            }
                        } else {
                            // A non-zero code shows the server's error message in a dialog.
                            if (progressBar.isShowing())
                                progressBar.dismiss();

                            // show dialog message
                            CustomDialog.showDialogError(ShowPinOTP.this, response.body().getErrorMessage());
                            Log.i("response = null", response.body().getErrorMessage());
                        }
                    } else {
                        // A missing body shows responseIsNull instead.
                        if (progressBar.isShowing())
                            progressBar.dismiss();
                        CustomDialog.showDialogError(ShowPinOTP.this, getString(R.string.responseIsNull));

                    }
                    // Closes the dialog on the success path after the next screen has been
                    // started.
                    if (progressBar.isShowing())
                        progressBar.dismiss();
                } catch (Exception e) {
                    // On an exception the dialog is closed and the error is logged; no message is
                    // shown to the user.
                    if (progressBar.isShowing())
                        progressBar.dismiss();
                    e.printStackTrace();
                    Log.e("response = null catch", e.getMessage());
                    Log.e("Sami,,", "catch ...............");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ShowPinResponse> call, @NonNull Throwable t) {

                if (progressBar.isShowing())
                    progressBar.dismiss();

                // A transport failure shows the generic error dialog and logs the throwable's
                // message.
                CustomDialog.showDialogError(ShowPinOTP.this, getString(R.string.generalError));
                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }
        });
    }

    /**
     * Static wrapper that only delegates to the given instance's private validation.
     */
    public static boolean isOtpValid(ShowPinOTP showPinOTP) {
        return showPinOTP.validation();
    }

    public static TextInputEditText getOtpPassET(ShowPinOTP showPinOTP) {
        return showPinOTP.otpPassET;
    }

}
