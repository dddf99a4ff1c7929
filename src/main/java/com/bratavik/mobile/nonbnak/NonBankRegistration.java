/*
 * First step of non-bank card registration: takes a mobile number and a card number, checks that
 * both are filled, and sends them to the validation service. onCreate binds the views, hides the
 * bottom bar and wires the register button to validation followed by requestUserValidation. The
 * request carries the typed values and a language code from the session, and a modal progress
 * dialog stays up until a callback handles the reply. A zero error code opens
 * NonBankRegistrationOTP with both values as extras; other replies show an error dialog and keep
 * the user here.
 */
package com.bratavik.mobile.nonbnak;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.ValidateUserIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.ValidateUserIIBRespDT;
import com.bratavik.mobile.ui.IButton;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NonBankRegistration extends MainTemplateMng {
    /**
     * Log tag used by the language debug line; the callbacks log under literal tags instead.
     */
    private static final String TAG = "NonBankRegistration";
    /**
     * Static, so these fields hold whichever views the latest onCreate found through initView and
     * are shared by every instance of this class; the success callback reads them again to build
     * the next Intent.
     */
    public static TextInputEditText mobileNumberEditText;
    public static TextInputEditText cardNumberEditText;
    /**
     * Looked up by the bottom_bar_activity id in initView and hidden in onCreate.
     */
    public ConstraintLayout bottomBarLayout;
    private TextInputLayout mobileNumberLayout;
    private TextInputLayout cardNumberLayout;
    private IButton registerBTN;

    /**
     * Passes the registration layout and title to MainTemplateMng; there is no setContentView
     * here, so the views initView finds come from that layout.
     */
    public NonBankRegistration() {
        super(R.layout.non_bank_cards_registrate, R.string.registration);
    }

    /**
     * Static entry used by the register button; it runs the private validation of the given
     * activity, including its side effect on the error messages.
     */
    public static boolean validateRegistration(NonBankRegistration act) {
        return act.validation();
    }

    /**
     * This method initializes the view
     */
    private void initView() {
        // Needs super.onCreate to have run; an id missing from the layout yields null, and the
        // calls in onCreate and validation would then throw.
        mobileNumberLayout = findViewById(R.id.mobileNumberLayout);
        mobileNumberEditText = findViewById(R.id.mobileNumberEditText);
        cardNumberLayout = findViewById(R.id.cardNumberLayout);
        cardNumberEditText = findViewById(R.id.cardNumberEditText);
        registerBTN = findViewById(R.id.registerBTN);
        bottomBarLayout = findViewById(R.id.bottom_bar_activity);
    }

    /**
     * This method validate the EditText's.
     *
     * @return true in success, false in otherwise
     */
    private boolean validation() {
        // Both checks always run, with no early return, so both fields get their errors at once;
        // e.g. with both empty, two messages appear and the result is false.
        boolean valid = true;

        // Null text is tested before toString(); only the empty string fails, so a space or a
        // malformed number passes on to the server.
        if (mobileNumberEditText.getText() == null || mobileNumberEditText.getText().toString().equals("")) {
            valid = false;
            mobileNumberLayout.setError(getText(R.string.msgValidMobileNumber2));
        } else {
            // Clearing removes an error left from an earlier tap once the field is filled.
            mobileNumberLayout.setError(null);
        }

        if (cardNumberEditText.getText() == null || cardNumberEditText.getText().toString().equals("")) {
            valid = false;
            cardNumberLayout.setError(getText(R.string.hintCardNum));
        } else {
            cardNumberLayout.setError(null);
        }

        return valid;
    }

    /**
     * Called only after validation passes, since it reads both fields without checking; the
     * non-cancelable dialog blocks the back key until a callback dismisses it.
     */
    public void requestUserValidation() {
        // begin request
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        ValidateUserIIBReqDT req = new ValidateUserIIBReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // authMethod gets the request, the endpoint path and a code string, and its return value
        // is cast back to ValidateUserIIBReqDT; the fields are set on that returned object, so
        // this call must come first.
        req = (ValidateUserIIBReqDT) myRetrofit.authMethod(req, "nonbank/customers/validate-info", "M01NBC90");

        // The values go as typed, with no trimming, so spaces inside or around them reach the
        // server.
        req.setPanNumber(cardNumberEditText.getText().toString());
        req.setMobileNumber(mobileNumberEditText.getText().toString());
        Log.e(TAG, "getValidateOTP: user.get(SessionManager.LANG) " + user.get("languageLocal"));
        // "ar" or "ar_EG" gives "2"; anything else, such as "en", gives "1".
        req.setLang((user.get("languageLocal").contains("ar") ? "2" : "1"));
        Call<ValidateUserIIBRespDT> response = MyRetrofit.getInstance().create(this).validateUserIIB(req);
        // Retrofit runs the call in the background and hands the callbacks to the main thread, so
        // they can show dialogs and start activities.
        response.enqueue(new Callback<ValidateUserIIBRespDT>() {
            @Override
            public void onFailure(@NonNull Call<ValidateUserIIBRespDT> call, @NonNull Throwable t) {
                // A network or conversion failure: the user sees only the generic message, and the
                // cause goes to the log.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(NonBankRegistration.this, getString(R.string.generalError));

                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<ValidateUserIIBRespDT> validateOtpIIBRespDTCall, @NonNull Response<ValidateUserIIBRespDT> response) {
                try {
                    // A non-2xx status leaves body() null and takes the else branch.
                    if (response.body() != null) {
                        // Only the string "0" counts as success; a null code throws here and is
                        // handled in the catch.
                        if (response.body().getErrorCode().equals("0")) {
                            Log.i(
                                    "response--> All is good ",
                                    String.valueOf(response.body().getErrorMessage()));
                            // The numbers are re-read from the static fields when the reply
                            // arrives rather than taken from the request, so the extras carry the
                            // text the fields hold at that moment.
                            Intent i = new Intent(NonBankRegistration.this, NonBankRegistrationOTP.class);
                            i.putExtra("mobileNum", mobileNumberEditText.getText().toString());
                            i.putExtra("cardNum", cardNumberEditText.getText().toString());
                            startActivity(i);
                        } else {
                            // Dismissed here so the shared isShowing check below finds it hidden;
                            // the server's message is shown as it came.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            CustomDialog.showDialogError(NonBankRegistration.this, response.body().getErrorMessage());
                            Log.i("response = null",
                                    response.body().getErrorMessage());
                        }

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.i("response = null", "empty response body");
                        CustomDialog.showDialogError(NonBankRegistration.this, getString(R.string.generalError));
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
                        CustomDialog.showDialogError(NonBankRegistration.this, getString(R.string.generalError));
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
        super.onCreate(savedInstanceState);

        initView();
        // Hidden right after initView, which is what sets this field; before that it is null.
        bottomBarLayout.setVisibility(View.GONE);

        registerBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failed validation only shows the field errors and sends nothing.
                if (validateRegistration(NonBankRegistration.this)) {
                    requestUserValidation();

                }
            }
        });
    }


}
