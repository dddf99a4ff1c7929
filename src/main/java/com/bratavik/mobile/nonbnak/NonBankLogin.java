/*
 * Login screen for non-bank customers. It checks that username and password are filled in, sends a
 * login request, and opens either the card list or the expired-password screen depending on the
 * response's expiry flag. onCreate binds the views and hides the bottom bar; the new-customer
 * label opens registration, and the login button runs validation before login. A successful login
 * finishes this screen and passes the token, mobile number, upper-cased username and plain
 * password as extras to the next screen. Server error codes, non-2xx replies, exceptions and
 * transport failures each end in an error dialog.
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
import com.google.gson.Gson;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.LoginIIBRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NonBankLogin extends MainTemplateMng {

    /**
     * Read again inside the login callback, after the request returns, to build the next screen's
     * extras.
     */
    public static TextInputEditText usernameEditText, passwordEditText;
    private IButton loginBTN;
    private TextInputLayout usernameLayout, passwordLayout;
    private ITextView newCustomer;
    /**
     * Filled only when a non-2xx reply's error body is parsed, so its message can be shown.
     */
    public LoginIIBRespDT loginResponse;
    public ConstraintLayout bottomBar;


    public static boolean checkValidation(NonBankLogin validation) {
        return validation.validation();
    }

    //constructor
    public NonBankLogin() {
        super(R.layout.non_bank_cards_login, R.string.login);
    }


    private void initView() {
        usernameLayout = findViewById(R.id.usernameLayout);
        usernameEditText = findViewById(R.id.usernameEditText);
        passwordLayout = findViewById(R.id.passwordLayout);
        passwordEditText = findViewById(R.id.passwordEditText);
        loginBTN = findViewById(R.id.loginBTN);
        newCustomer = findViewById(R.id.newCustomerTextView);
        bottomBar = findViewById(R.id.bottom_bar_activity);
    }


    /**
     * Checks both fields every time so each shows its own error; only emptiness is tested.
     */
    private boolean validation() {
        boolean myBoolean = true;
        if (usernameEditText.getText() == null || usernameEditText.getText().toString().equals("")) {
            myBoolean = false;
            usernameLayout.setError(getText(R.string.useID_msg));
        } else
            usernameLayout.setError(null);

        if (passwordEditText.getText() == null || passwordEditText.getText().toString().equals("")) {
            myBoolean = false;

            passwordLayout.setError(getText(R.string.password_msg));
        } else passwordLayout.setError(null);
        return myBoolean;
    }

    public void login() {

        // Non-cancelable, so login cannot be sent again while a request is pending.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> session = new SessionManager(this).getSessionDetails();
        RequestCommonDT requestDT = new RequestCommonDT();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        requestDT = myRetrofit.authMethod(requestDT,
                "nonbank/customers/login", "M01NBC60");

        // The username is upper-cased before sending; for example, "abc" is sent as "ABC". The
        // same upper-cased value is passed on after a successful login.
        requestDT.setUserName(usernameEditText.getText().toString().toUpperCase());
        // Only the encoded password is put in the request; the plain text stays in the field and
        // is later passed as an extra.
        requestDT.setPassword(MyBase.encode(passwordEditText.getText().toString()));
        requestDT.setLang(session.get("language"));
        // Language is set twice. This second value, "2" when languageLocal contains "ar" and "1"
        // otherwise, is the one sent.
        requestDT.setLang(session.get("languageLocal").contains("ar") ? "2" : "1");

        MyRetrofit.getInstance().create(this).
                loginIIB(requestDT).
                enqueue(new Callback<LoginIIBRespDT>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginIIBRespDT> call, @NonNull Response<LoginIIBRespDT> response) {
                        try {

                            if (response.isSuccessful()) {

                                if (response.body().getErrorCode().equals("0")) {
                                    Log.e("TAG", "response.body()!" + response.body());

                                    // Finished before the next screen starts, so back from there
                                    // does not return to login.
                                    finish(); // Finish current activity
                                    // An expFlag of "0" opens the card list, and any other value
                                    // opens the expired-password screen. Both receive the same
                                    // four extras.
                                    Intent intent;

                                    // Check if password is expired
                                 if (response.body().getExpFlag().equals("0")){
                                        intent = new Intent(NonBankLogin.this, CardList.class);
                                        intent.putExtra("userToken", response.body().getToken());
                                        intent.putExtra("mobileNo", response.body().getMobileNumber());
                                        intent.putExtra("userName", usernameEditText.getText().toString().toUpperCase());
                                        // The plain password is passed so the next screen can
                                        // compare a typed old password with it.
                                        intent.putExtra("pass", passwordEditText.getText().toString());
                                        Log.e("token  ", "userToken received");
                                        startActivity(intent);
                                    }else {
                                        intent = new Intent(NonBankLogin.this, NonBankExpiredPass.class);
                                        intent.putExtra("userToken", response.body().getToken());
                                        intent.putExtra("mobileNo", response.body().getMobileNumber());
                                        intent.putExtra("userName", usernameEditText.getText().toString().toUpperCase());
                                        intent.putExtra("pass", passwordEditText.getText().toString());

                                        startActivity(intent);
                                    }

                                } else {
                                    // A non-zero error code keeps the user here and shows the
                                    // server's message.
                                    if (progressDialog.isShowing())
                                        progressDialog.dismiss();

                                    CustomDialog.showDialogError(NonBankLogin.this,
                                            response.body().getErrorMessage());
                                    Log.e("response = null", response.body().getErrorMessage());
                                }

                            } else {
                                Log.e("TAG", "response.body()!" + response.body());
                                Log.e("TAG", "response** " + response);
                                Log.e("TAG", "***onResponse: unsuccessful" + response.errorBody());

                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                if (response.body() != null) {
                                    CustomDialog.showDialogError(NonBankLogin.this, response.body().getErrorMessage());
                                } else {
                                    // Retrofit leaves body() null for non-2xx replies, so the
                                    // message is read by parsing the errorBody JSON with Gson into
                                    // the same response type.
                                    Gson gson = new Gson();
                                    loginResponse = gson.fromJson(response.errorBody().charStream(), LoginIIBRespDT.class);
                                }
                                // Shows the message taken from the parsed error body.
                                CustomDialog.showDialogError(NonBankLogin.this, loginResponse.getErrorMessage());
                            }

                            // Dismisses the progress dialog on the success path, which has not
                            // dismissed it yet.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        } catch (Exception e) {
                            // The general error dialog appears only if the progress dialog was
                            // still showing when the exception happened.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                CustomDialog.showDialogError(NonBankLogin.this, getString(R.string.generalError));
                            }
                            e.printStackTrace();
                            Log.e("response = null catch", e.getMessage());
                            Log.e("Nadim,,", "catch ...............");
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginIIBRespDT> call, @NonNull Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        CustomDialog.showDialogError(NonBankLogin.this,
                                getString(R.string.generalError));
                        Log.e("onFailure...", "getMessage:" + t.getMessage());

                    }
                });

    }

    /**
     * Back opens Home and finishes this screen, instead of returning to whatever opened the login
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent goback = new Intent(this, Home.class);
        startActivity(goback);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // The template's bottom bar is hidden on the login screen.
        bottomBar.setVisibility(View.GONE);

        newCustomer.setOnClickListener(v -> {
            Intent intent = new Intent(NonBankLogin.this, NonBankRegistration.class);
            startActivity(intent);
        });

        loginBTN.setOnClickListener(v -> {


            // login runs only when both fields are non-empty.
            if (checkValidation(this))
                login();
        });
    }


}
