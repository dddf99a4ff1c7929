/*
 * Second step of non-bank registration: collects the password typed into one field, checks that it
 * is not empty, and posts it encoded with the card and mobile number passed from
 * NonBankRegistration. onCreate binds the views, hides the bottom bar, shows a hint button that
 * opens an explanatory dialog, and wires the send button to validation followed by submitOtp. A
 * modal progress dialog covers the asynchronous call until a callback handles the reply. A zero
 * error code opens NonBankRegistrationUser with the returned token and the two extras passed
 * through; other replies show an error dialog and leave the user on this screen.
 */
package com.bratavik.mobile.nonbnak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.ValidateOtpIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.ValidateOtpIIBRespDT;
import com.bratavik.mobile.ui.IButton;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NonBankRegistrationOTP extends MainTemplateMng {
    private static final String TAG = "NonBankCardOTP";
    /**
     * layoutTraPass carries both the hint set in onCreate and the error set by validation for
     * traPassET.
     */
    private TextInputLayout layoutTraPass;
    private TextInputEditText traPassET;
    private IButton sendBTN;
    private String paswordLabel;
    /**
     * Hint button found by the otpHint id; onCreate makes it visible and opens an explanation
     * dialog when it is tapped.
     */
    public ImageButton otpHintButton;
    public ConstraintLayout bottomBarLayout;

    /**
     * Passes the OTP layout and registration title to MainTemplateMng; the views initView finds
     * come from that layout, as this class never sets one itself.
     */
    public NonBankRegistrationOTP() {
        super(R.layout.non_bank_cards_otp, R.string.registration);
    }

    /**
     * Static entry used by the send button; it runs the private validation of the given activity,
     * including setting or clearing the field error.
     */
    public static boolean validateOtp(NonBankRegistrationOTP act) {
        return act.validation();
    }

    /**
     * This method initializes the view
     */
    private void initView() {
        // Needs super.onCreate to have run; an id missing from the layout yields null and the
        // calls in onCreate would then throw.
        layoutTraPass = findViewById(R.id.layoutTraPass);
        traPassET = findViewById(R.id.traPassET);
        sendBTN = findViewById(R.id.sendBTN);
        bottomBarLayout = findViewById(R.id.bottom_bar_activity);
        otpHintButton = findViewById(R.id.otpHint);

    }

    /**
     * This method validate the EditText's.
     *
     * @return true in success, false in otherwise
     */
    private boolean validation() {
        // Only emptiness is checked, so a one-character or space-only entry passes and is sent;
        // null text is tested before toString().
        boolean valid = true;

        if (traPassET.getText() == null ||
                traPassET.getText().toString().equals("")) {
            valid = false;
            layoutTraPass.setError(getText(R.string.authenticationPassword));
        } else {
            // Clearing removes an error left by an earlier failed tap.
            layoutTraPass.setError(null);
        }
        return valid;
    }

    /**
     * Must follow a passing validation, as it reads traPassET unchecked. The extras it reads come
     * from NonBankRegistration's success Intent, and getStringExtra gives null for either one when
     * they are absent.
     */
    public void submitOtp() {
        // begin request
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        ValidateOtpIIBReqDT req = new ValidateOtpIIBReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // authMethod gets the request, the endpoint path and a code string, and its result is cast
        // back to ValidateOtpIIBReqDT; the fields are set on that returned object, so this call
        // comes first.
        req = (ValidateOtpIIBReqDT) myRetrofit.authMethod(req, "nonbank/customers/validate-info", "M01NBC90");

        req.setPan(getIntent().getStringExtra("cardNum"));
        req.setMobNumber(getIntent().getStringExtra("mobileNum"));
        // The password goes through MyBase.encode before sending; the card and mobile number are
        // sent as received.
        req.setOtpPass(MyBase.encode(traPassET.getText().toString()));
        // A locale value containing "ar", such as "ar_EG", sends "2"; any other, such as "en",
        // sends "1".
        req.setLang((user.get("languageLocal").contains("ar") ? "2" : "1"));
        // Retrofit runs the call in the background and delivers the callbacks on the main thread,
        // so they may show dialogs and start activities directly.
        Call<ValidateOtpIIBRespDT> response = MyRetrofit.getInstance().create(this).validateOtpIIB(req);
        response.enqueue(new Callback<ValidateOtpIIBRespDT>() {
            @Override
            public void onFailure(@NonNull Call<ValidateOtpIIBRespDT> call, @NonNull Throwable t) {
                // Covers a failed transport or an unreadable response; the user gets only the
                // generic message and the cause is logged.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(NonBankRegistrationOTP.this, getString(R.string.generalError));
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<ValidateOtpIIBRespDT> validateOtpIIBRespDTCall, @NonNull Response<ValidateOtpIIBRespDT> response) {
                try {
                    // A non-2xx status leaves body() null and takes the else branch.
                    if (response.body() != null) {
                        // Only the string "0" means success; a null code throws here and is
                        // handled by the catch.
                        if (response.body().getErrorCode().equals("0")) {
                            Log.i(
                                    "response--> All is good ",
                                    String.valueOf(response.body().getErrorMessage()));
                            // NonBankRegistrationUser receives the token from this reply plus the
                            // two extras from the incoming Intent, so each screen in the chain
                            // works with the same card and mobile number.
                            Intent i = new Intent(NonBankRegistrationOTP.this, NonBankRegistrationUser.class);
                            i.putExtra("userToken", response.body().getToken());
                            i.putExtra("mobileNum", getIntent().getStringExtra("mobileNum"));
                            i.putExtra("cardNum", getIntent().getStringExtra("cardNum"));
                            startActivity(i);
                        } else {
                            // Dismissed here so the shared isShowing check below finds it hidden
                            // and does not dismiss it again; the server's message is shown as it
                            // came.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            CustomDialog.showDialogError(NonBankRegistrationOTP.this, response.body().getErrorMessage());
                            Log.i("response = null", response.body().getErrorMessage());
                        }

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("response = null", "empty response body");
                        CustomDialog.showDialogError(NonBankRegistrationOTP.this, getString(R.string.generalError));
                        // Returns before the shared dismiss and log, which dereference the body.
                        return;
                    }
                    // Reached after success and after an error code; on success the dialog closes
                    // here, once startActivity has been called.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.i("response = null",
                            response.body().getErrorMessage());
                } catch (Exception e) {
                    // Exceptions from reading the body, such as a null error code, end here and
                    // are logged with their stack trace.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(NonBankRegistrationOTP.this, getString(R.string.generalError));
                    }
                    e.printStackTrace();
                    Log.i("response = null catch",
                            e.getMessage());
                    Log.e("Dev,,", "catch ...............");
                }
            }
        });
    }

    /**
     * This event is raised when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Both views come from initView, so these calls must follow it; the hint button is made
        // visible here for this screen.
        bottomBarLayout.setVisibility(View.GONE);
        bottomBarLayout.setVisibility(View.GONE);
        otpHintButton.setVisibility(View.VISIBLE);

        paswordLabel = getString(R.string.otp_hint_desc);
        // The field's hint becomes otp_password_label, the same text the hint dialog uses as its
        // title.
        layoutTraPass.setHint(getResources().getString(R.string.otp_password_label));

        otpHintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap from the otp_password_label and otp_hint_desc
                // resources; its single button only cancels it.
                AlertDialog.Builder builder = new AlertDialog.Builder(NonBankRegistrationOTP.this);
                builder.setTitle(R.string.otp_password_label);
                builder.setMessage(R.string.otp_hint_desc);
                builder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
                builder.show();
            }
        });

        sendBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that fails validation only shows the field error and sends nothing.
                if (validateOtp(NonBankRegistrationOTP.this)) {
                    submitOtp();
                }
            }
        });
    }
}
