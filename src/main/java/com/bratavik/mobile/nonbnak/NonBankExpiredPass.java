/*
 * Screen shown when a non-bank customer's password has expired: it takes the old password, a new
 * one and its confirmation, and sends a change-password request. onCreate binds the views, starts
 * a fetch of password policy tips into the tips field, and reads the token, mobile number,
 * username and old password from the launching intent. Validation and both network calls later use
 * those fields. The submit button runs validation and calls changePassword only when it passes,
 * the tips label opens a dialog built from the fetched policy, and the logout button asks for
 * confirmation before calling logout. changePassword and logout each show a non-cancelable
 * progress dialog, then dismiss it before moving to another screen or showing an error dialog.
 */
package com.bratavik.mobile.nonbnak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.bratavik.mobile.nonbnak.dt.ChangePassIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.ChangePassIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.LogoutReqDT;
import com.bratavik.mobile.nonbnak.dt.LogoutRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.client.TipsRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NonBankExpiredPass extends MainTemplateMng {
    private IButton submitBtn;
    private TextInputEditText passwordOldTxt;
    private TextInputEditText newPasswordTxt, VerifyNewPasswordTxt;
    /**
     * Copied from intent extras in onCreate. oldPassword is the plain password typed on the login
     * screen, and validation compares the old-password field against it. userToken and mobileNo go
     * with every change-password and logout call.
     */
    public String userToken, mobileNo, oldPassword, userName;
    private TextInputLayout passwordIOldLayout, newPasswordILayout, VerifyNewPasswordILayout;
    public ConstraintLayout bottomBar;
    /**
     * Stays null until the tips request returns an accepted error code; while it is null,
     * displayPasswordTips does nothing.
     */
    public TipsRespDT tips;
    public TextView passwordTipsView;
    public ImageButton logoutButton;


    // Constructor to initialize the layout and title resources
    public NonBankExpiredPass() {
        super(R.layout.non_bank_expired_pass, R.string.changePassword);
    }

    /**
     * Static entry used by the tips label's click listener; it only forwards to the instance
     * method.
     */
    public static void showPasswordTips(NonBankExpiredPass passwordTips) {
        passwordTips.displayPasswordTips();
    }

    /**
     * Static entry used by the submit listener; it returns whatever the instance validation
     * returns.
     */
    public static boolean checkValidation(NonBankExpiredPass validation) {
        return validation.validation();
    }

    // Method to fetch and handle password policy tips
    private void Tips() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        HashMap<String, String> session = new SessionManager(this).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        RequestCommonDT requestDT = new RequestCommonDT();

        requestDT.setLang(session.get("language"));
        requestDT.setClientId(session.get("clientID"));
        // Language and client id are set before authMethod, and the object it returns is the one
        // sent. No function code is passed for the tips endpoint.
        requestDT = myRetrofit.authMethod(requestDT, "profile/tips", "");

        MyRetrofit.getInstance().create(this).
                tips(requestDT).
                enqueue(new Callback<TipsRespDT>() {
                    @Override
                    public void onResponse(Call<TipsRespDT> call, Response<TipsRespDT> response) {
                        try {
                            if (response.body() != null) {
                                // Both "0" and "14" store the body as tips. Any other code shows
                                // the server's message and leaves tips as it was.
                                if (response.body().getErrorCode().equalsIgnoreCase("0") ||
                                        response.body().getErrorCode().equalsIgnoreCase("14")) {
                                    tips = response.body();

                                } else {
                                    CustomDialog.showDialogError(NonBankExpiredPass.this,
                                            response.body().getErrorMessage());
                                }
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            } else {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                CustomDialog.showDialogError(NonBankExpiredPass.this,
                                        getString(R.string.responseIsNull));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<TipsRespDT> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // A failure is only logged, so tips stays null and tapping the tips label
                        // shows nothing.
                        Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
                    }
                });
    }

    // Display password requirements in a dialog
    private void displayPasswordTips() {
        // Tips arrive asynchronously, so a tap before the response, or after a failed fetch,
        // returns without a dialog.
        if (tips == null)
            return;


        StringBuilder stringBuilder = new StringBuilder();

        // Each tip value is a number string, and "0" skips its line. For example, tip1 "8", tip3
        // "2" and the rest "0" give a length line containing 8 and a digit line containing 2,
        // followed by the two fixed lines.
        if (!tips.getTip1().equals("0")) {
            stringBuilder.append(getString(R.string.minPassLength)).append(" ")
                    .append(tips.getTip1()).append(" ")
                    .append(getString(R.string.minPassLengCh)).append("\n");
        }
        if (!tips.getTip2().equals("0")) {
            stringBuilder.append(getString(R.string.passAlpha)).append(" ")
                    .append(tips.getTip2()).append(" ")
                    .append(getString(R.string.passAlphaCh)).append("\n");
        }
        if (!tips.getTip3().equals("0")) {
            stringBuilder.append(getString(R.string.passNum)).append(" ")
                    .append(tips.getTip3()).append(" ")
                    .append(getString(R.string.passNumLast)).append("\n");
        }
        if (!tips.getTip4().equals("0")) {
            stringBuilder.append(getString(R.string.passCap)).append(" ")
                    .append(tips.getTip4()).append(" ")
                    .append(getString(R.string.passCapLast)).append("\n");
        }
        if (!tips.getTip5().equals("0")) {
            stringBuilder.append(getString(R.string.passSpecial)).append(" ")
                    .append(tips.getTip5()).append(" ")
                    .append(getString(R.string.passSpecialLast)).append("\n");
        }
        // These two lines are added whatever the tip values are, so a shown dialog has at least
        // two lines.
        stringBuilder.append(getString(R.string.notSimilerUserId)).append("\n");
        stringBuilder.append(getString(R.string.repCharacter));

        CustomDialog.showCommonDialog(this, stringBuilder.toString());
    }

    // Initialize and map UI components to their respective XML views
    private void initView() {

        // Called from onCreate before any listener or visibility change, because those use the
        // fields filled here.
        submitBtn = findViewById(R.id.submitBtn);
        passwordIOldLayout = findViewById(R.id.passwordIOldLayout);
        newPasswordILayout = findViewById(R.id.newPasswordILayout);
        VerifyNewPasswordILayout = findViewById(R.id.VerifyNewPasswordILayout);
        passwordOldTxt = findViewById(R.id.passwordOldTxt);
        newPasswordTxt = findViewById(R.id.newPasswordTxt);
        VerifyNewPasswordTxt = findViewById(R.id.VerifyNewPasswordTxt);
        // The newPass view is the tap target that opens the password tips dialog.
        passwordTipsView = findViewById(R.id.newPass);
        logoutButton = findViewById(R.id.logoutBN);
        bottomBar = findViewById(R.id.bottom_bar_activity);
    }

    // Validate user inputs for old, new, and confirmed passwords
    private boolean validation() {
        // Every check runs instead of stopping at the first failure, so each field shows its own
        // error in one pass.
        boolean myBoolean = true;


        // The old password must be non-empty and exactly equal, case-sensitive, to the password
        // passed from login. For example, logging in with "Abc1" and typing "abc1" here fails.
        if (passwordOldTxt.getText() != null && !passwordOldTxt.getText().toString().equals("") && passwordOldTxt.getText().toString().equals(oldPassword)) {
            passwordIOldLayout.setError(null);
        } else {

            Log.e("", "pass");
            myBoolean = false;

            passwordIOldLayout.setError(getText(R.string.oldPasswordHint));
        }

        // Only emptiness is checked for the new password; the tip rules are not enforced in this
        // method.
        if (newPasswordTxt.getText() == null || newPasswordTxt.getText().toString().equals("")) {
            myBoolean = false;
            newPasswordILayout.setError(getText(R.string.new_password_msg));
        } else newPasswordILayout.setError(null);

        if (VerifyNewPasswordTxt.getText() == null || VerifyNewPasswordTxt.getText().toString().equals("")) {
            myBoolean = false;
            VerifyNewPasswordILayout.setError(getText(R.string.msgConfirm_pass));
        } else {
            // A mismatch sets the error on the edit text itself rather than its layout and moves
            // focus there. A match clears the errors on both the confirm layout and the
            // new-password layout.
            if (!VerifyNewPasswordTxt.getText().toString().equals(newPasswordTxt.getText().toString())) {
                myBoolean = false;
                VerifyNewPasswordTxt.setError(getResources().getString(R.string.match_password_msg));
                VerifyNewPasswordTxt.setFocusable(true);
                VerifyNewPasswordTxt.requestFocus();
            } else {
                VerifyNewPasswordILayout.setError(null);
                newPasswordILayout.setError(null);
            }

        }
        return myBoolean;
    }

    // Attempt to change the password using the new credentials
    public void changePassword() {

        // Non-cancelable, so the user cannot resubmit or leave while the request is pending.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> session = new SessionManager(this).getSessionDetails();
        ChangePassIIBReqDT requestDT = new ChangePassIIBReqDT();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        // The cast requires authMethod to return a ChangePassIIBReqDT. The endpoint path and
        // function code are attached before the user fields are set.
        requestDT = (ChangePassIIBReqDT) myRetrofit.authMethod(requestDT,
                "nonbank/customers/change-password", "M01NBC50");

        // The username is set twice. The later setUserName with the userName field, read from the
        // same extra in onCreate, is the value sent.
        requestDT.setUserName(getIntent().getStringExtra("userName"));
        Log.e("", "UserName in exp " + getIntent().getStringExtra("userName"));
        // Each password goes through MyBase.encode before it is put in the request; validation has
        // already run on the raw text.
        requestDT.setOldPassword(MyBase.encode(passwordOldTxt.getText().toString()));
        requestDT.setNewPassword(MyBase.encode(newPasswordTxt.getText().toString()));
        requestDT.setVerNewPassword(MyBase.encode(VerifyNewPasswordTxt.getText().toString()));
        // A languageLocal containing "ar" maps to "2" and anything else maps to "1". For example,
        // "ar_JO" gives "2" and "en" gives "1".
        requestDT.setLang(session.get("languageLocal").contains("ar") ? "2" : "1");
        requestDT.setUserName(userName);

        // The token and mobile number are passed as separate arguments next to the request body.
        MyRetrofit.getInstance().create(this).
                changePassIIB(requestDT, userToken, mobileNo).
                enqueue(new Callback<ChangePassIIBRespDT>() {
                    @Override
                    public void onResponse(@NonNull Call<ChangePassIIBRespDT> call, @NonNull Response<ChangePassIIBRespDT> response) {
                        try {
                            // Needs both a 2xx status and a body; otherwise the connection error
                            // dialog is shown.
                            if (response.isSuccessful() && response.body() != null)

                                if (response.body().getErrorCode().equals("0")) {

                                    // On success the next screen receives the same token, mobile
                                    // number and username. This activity is not finished, so it
                                    // stays on the back stack.
                                    Intent intent = new Intent(NonBankExpiredPass.this, NonBankExpirePassSucc.class);
                                    intent.putExtra("userToken", userToken);
                                    intent.putExtra("mobileNo", mobileNo);
                                    intent.putExtra("userName", userName);
                                    startActivity(intent);
                                    Log.e("TAG", "onResponse: " + response.body().getErrorCode());

                                } else {
                                    // A non-zero code shows the server's own error message.
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                    CustomDialog.showDialogError(NonBankExpiredPass.this,
                                            response.body().getErrorMessage());
                                    Log.e("response = null", response.body().getErrorMessage());
                                }

                            else {
                                Log.e("TAG", "onResponse: unsuccessful" + response.errorBody());
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                CustomDialog.showDialogError(NonBankExpiredPass.this,
                                        getString(R.string.connectionError));

                            }
                            // Handles the success path, where the progress dialog is still
                            // showing; the other branches have already dismissed it.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        } catch (Exception e) {
                            // The general error dialog appears only if the progress dialog was
                            // still up, so an exception thrown after dismissal is only logged.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                CustomDialog.showDialogError(NonBankExpiredPass.this, getString(R.string.generalError));
                            }
                            e.printStackTrace();
                            Log.e("response = null catch", e.getMessage());
                            Log.e("Nadim,,", "catch ...............");
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<ChangePassIIBRespDT> call, @NonNull Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        CustomDialog.showDialogError(NonBankExpiredPass.this,
                                getString(R.string.generalError));
                        Log.e("onFailure...", "getMessage:" + t.getMessage());

                    }
                });

    }


    /**
     * Ends the session for the username from the intent and returns to the login screen. It runs
     * only after the user confirms in the dialog set up in onCreate.
     */
    public void logout() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> session = new SessionManager(this).getSessionDetails();
        LogoutReqDT requestDT = new LogoutReqDT();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        // No function code is passed for logout, unlike the change-password call.
        requestDT = (LogoutReqDT) myRetrofit.authMethod(requestDT,
                "nonbank/customers/logout", "");

        requestDT.setUserName(getIntent().getStringExtra("userName"));
        requestDT.setLang(session.get("languageLocal").contains("ar") ? "2" : "1");


        MyRetrofit.getInstance().create(this).
                logout(requestDT, userToken, mobileNo).
                enqueue(new Callback<LogoutRespDT>() {
                    @Override
                    public void onResponse(@NonNull Call<LogoutRespDT> call, @NonNull Response<LogoutRespDT> response) {
                        try {
                            if (response.body() != null) {
                                // On "0" the login screen starts and this one finishes, so back
                                // does not return to the expired-password screen.
                                if (response.body().getErrorCode().equals("0")) {

                                    Log.i("response--> All is good ", String.valueOf(response.body().getErrorMessage()));

                                    Intent intent = new Intent(NonBankExpiredPass.this, NonBankLogin.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // A non-zero code leaves the user on this screen with the
                                    // server's error message.
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();
                                    CustomDialog.showDialogError(NonBankExpiredPass.this,
                                            response.body().getErrorMessage());
                                    Log.i("response = null", response.body().getErrorMessage());
                                }

                            } else {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();

                                Log.i("response = null", "body is null");
                                CustomDialog.showDialogError(NonBankExpiredPass.this, getString(R.string.responseIsNull));
                            }
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            Log.i("response = null", response.body().getErrorMessage());
                        } catch (Exception e) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                CustomDialog.showDialogError(NonBankExpiredPass.this, getString(R.string.generalError));
                            }
                            e.printStackTrace();
                            Log.i("response = null catch", e.getMessage());
                            Log.e("Nadim,,", "catch ...............");
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<LogoutRespDT> call, @NonNull Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        CustomDialog.showDialogError(NonBankExpiredPass.this,
                                getString(R.string.generalError));
                        Log.e("onFailure...", "getMessage:" + t.getMessage());

                    }
                });
    }

    /**
     * Binds views and listeners, then reads the intent extras. The listeners only run after
     * onCreate returns, so the fields they use are set by then.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Initialize components and fetch tips
        initView();
        // Started here so the tips can arrive while the user fills in the form.
        Tips();

        logoutButton.setVisibility(View.VISIBLE);
        // This screen hides the template's bottom bar and shows a logout button in its place.
        bottomBar.setVisibility(View.GONE);

        logoutButton.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.logoutMsg)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            logout();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        // Choosing No only closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();

        });

        // Get user information passed from the previous screen
        userToken = getIntent().getStringExtra("userToken");
        mobileNo = getIntent().getStringExtra("mobileNo");

        // "pass" is the plain password the login screen put in the intent; validation compares the
        // typed old password against it.
        oldPassword = getIntent().getStringExtra("pass");
        userName = getIntent().getStringExtra("userName");

        // Set onClickListener for password tips
        passwordTipsView.setOnClickListener(tips -> showPasswordTips(this));

        // Set onClickListener for submit button to validate inputs and change password
        submitBtn.setOnClickListener(Submit -> {
            // changePassword runs only when every field passes, so the request never starts with
            // empty input.
            if (checkValidation(this))
                changePassword();


        });


    }


}
