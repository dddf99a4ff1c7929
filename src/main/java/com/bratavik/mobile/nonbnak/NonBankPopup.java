/*
 * Collects one password, checks that it is not empty, and sends it with the card and mobile number
 * received from the previous screen to the validation service. onCreate binds the views and wires
 * the button, whose click runs validation first and requestOtpValidation only if that passes. The
 * request is filled from the session language and the starting Intent's extras and sent
 * asynchronously, while a modal progress dialog stays up until one of the callbacks handles the
 * outcome. A zero error code forwards the returned token and both extras to CardList; other
 * outcomes show an error dialog and leave the user on this screen.
 */
package com.bratavik.mobile.nonbnak;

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
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.ValidateOtpIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.ValidateOtpIIBRespDT;
import com.bratavik.mobile.ui.IButton;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that asks for an authentication password, then sends it with the card and mobile number it
 * was started with to the validation service. On success it opens CardList.
 */
public class NonBankPopup extends MainTemplateMng {
    /**
     * layoutTraPass shows the validation error for the password typed into traPassET; these and
     * otpBTN stay null until initView runs in onCreate, so nothing may use them earlier.
     */
    private TextInputLayout layoutTraPass;
    private TextInputEditText traPassET;
    private IButton otpBTN;

    /**
     * Supplies the layout and title resources to MainTemplateMng; this class never calls
     * setContentView itself, so the views initView finds come from that layout.
     */
    public NonBankPopup() {
        super(R.layout.non_bank_popup_radio,R.string.otpMessage);
    }

    /**
     * Static entry used by the button's click listener; it runs the given activity's private
     * validation, with the same side effect of setting or clearing the field error.
     */
    public static boolean validatePopup(NonBankPopup act) {
        return act.validation();
    }

    /**
     * This method initializes the view
     */
    private void initView() {
        // findViewById returns null for an id missing from the layout, and the later setError or
        // setOnClickListener calls would then throw.
        layoutTraPass = findViewById(R.id.layoutTraPass);
        traPassET = findViewById(R.id.traPassET);
        otpBTN = findViewById(R.id.otpBTN);
    }

    /**
     * This method validate the EditText's.
     *
     * @return true in success, false in otherwise
     */
    private boolean validation() {
        // Only emptiness is checked, so a single space counts as filled and is sent to the server
        // as is.
        boolean valid = true;

        // getText() is tested for null before toString() so an unset Editable cannot throw; the
        // empty-string case then marks the field.
        if (traPassET.getText() == null ||
                traPassET.getText().toString().equals("")) {
            valid = false;
            layoutTraPass.setError(getText(R.string.authenticationPassword));
        } else {
            // Clearing the error here removes a message left by an earlier failed tap once the
            // field is filled.
            layoutTraPass.setError(null);
        }
        return valid;
    }

    /**
     * Must be called only after validation returns true, since it reads traPassET without checking
     * it. The dialog is not cancelable, so the back key cannot close it while the call is pending;
     * the callback branches dismiss it themselves.
     */
    public void requestOtpValidation() {
        // begin request
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        ValidateOtpIIBReqDT req = new ValidateOtpIIBReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // authMethod gets the new request, the endpoint path and a code string, and its return
        // value is cast back to ValidateOtpIIBReqDT; the fields below are set on that returned
        // object, so they must come after this call.
        req = (ValidateOtpIIBReqDT) myRetrofit.authMethod(req, "nonbank/customers/validate-info", "M01MQP10");
        // The card and mobile number come from the starting Intent's "cardNum" and "mobileNum"
        // extras; the password typed into traPassET goes encoded, as in NonBankRegistrationOTP.
        req.setPan(getIntent().getStringExtra("cardNum"));
        req.setMobNumber(getIntent().getStringExtra("mobileNum"));
        req.setOtpPass(MyBase.encode(traPassET.getText().toString()));
        // A locale value containing "ar", e.g. "ar" or "ar_EG", sends "2"; anything else, e.g.
        // "en", sends "1".
        req.setLang((user.get("languageLocal").contains("ar") ? "2" : "1"));

        // enqueue runs the call in the background and Retrofit on Android delivers the callbacks
        // on the main thread, so they can touch dialogs and start activities directly.
        Call<ValidateOtpIIBRespDT> response = MyRetrofit.getInstance().create(this).validateOtpIIB(req);
        response.enqueue(new Callback<ValidateOtpIIBRespDT>() {
            @Override
            public void onFailure(@NonNull Call<ValidateOtpIIBRespDT> call, @NonNull Throwable t) {
                // onFailure covers a failed transport or a response that could not be converted;
                // the user sees only the generic message and the cause goes to the log.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(NonBankPopup.this, getString(R.string.generalError));
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<ValidateOtpIIBRespDT> validateOtpIIBRespDTCall, @NonNull Response<ValidateOtpIIBRespDT> response) {
                try {
                    // Retrofit leaves body() null for a non-2xx status, so that case goes to the
                    // else branch instead of reaching getErrorCode.
                    if (response.body() != null) {
                        // Only the exact string "0" means success; a null error code throws here
                        // and ends in the catch block.
                        if (response.body().getErrorCode().equals("0")) {
                            Log.i(
                                    "response--> All is good ",
                                    String.valueOf(response.body().getErrorMessage()));
                            // The token from this reply travels to CardList together with the two
                            // extras this screen was started with, unchanged.
                            Intent is = new Intent(NonBankPopup.this, CardList.class);
                            is.putExtra("userToken", response.body().getToken());
                            is.putExtra("mobileNum", getIntent().getStringExtra("mobileNum"));
                            is.putExtra("cardNum", getIntent().getStringExtra("cardNum"));
                            startActivity(is);
                        } else {
                            // Dismissed here after an error code, so the shared isShowing check
                            // further down finds it hidden and does not dismiss twice; the
                            // server's own message is shown.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            CustomDialog.showDialogError(NonBankPopup.this, response.body().getErrorMessage());
                            Log.i("response = null", response.body().getErrorMessage());
                        }

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("response = null", "empty response body");
                        CustomDialog.showDialogError(NonBankPopup.this, getString(R.string.generalError));
                        // The early return skips the shared dismiss and log below, which would
                        // read the null body.
                        return;
                    }
                    // Reached after both the success and error-code branches; on success this is
                    // where the dialog closes, after startActivity has been called.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.i("response = null",
                            response.body().getErrorMessage());
                } catch (Exception e) {
                    // Exceptions thrown while reading the body, such as the null error code above,
                    // land here and are logged with their stack trace.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(NonBankPopup.this, getString(R.string.generalError));
                    }
                    e.printStackTrace();
                    Log.i("response = null catch",
                            e.getMessage());
                    Log.e("Dev,,", "catch ...............");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the layout is in place before initView looks up the views.
        super.onCreate(savedInstanceState);

        initView();
        otpBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A click that fails validation only shows the field error and sends nothing.
                if (validatePopup(NonBankPopup.this)) {
                    requestOtpValidation();
                }
            }
        });
    }
}
