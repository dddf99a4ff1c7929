/*
 * Registers a non-bank customer: a form takes a username, password and password confirmation,
 * checks them on the device, then sends them to the server along with the mobile number and user
 * token that arrived in the launching intent. onCreate binds the views, reads those two extras and
 * ties the done button to validation followed by submitRegistration. submitRegistration builds the
 * request through MyRetrofit, holds a blocking progress dialog while the call runs, and opens the
 * success screen when the server's error code is "0"; otherwise it shows an error dialog.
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
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.dt.RegistrationIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.RegistrationIIBRespDT;
import com.bratavik.mobile.ui.IButton;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NonBankRegistrationUser extends MainTemplateMng {

    private TextInputLayout usernameLayout;

    private TextInputEditText usernameEditText;

    private TextInputLayout passwordLayout;

    private TextInputEditText passwordEditText;

    private TextInputLayout confirmPasswordLayout;

    private TextInputEditText confirmPasswordEditText;

    private IButton doneBTN;

    public ConstraintLayout bottomBar;


    /**
     * Both are filled from intent extras in onCreate and sent with the request, so each is null if
     * the launching screen did not supply it.
     */
    public String userToken;
    public String mobileNum;


    public NonBankRegistrationUser() {
        super(R.layout.non_bank_reg_user, R.string.registration);
    }


    /**
     * onCreate calls this right after super.onCreate, and every later method reads these fields,
     * so it must run before the button listener can fire.
     */
    private void initView() {

        this.usernameLayout = (TextInputLayout) this.findViewById(R.id.userNameL);
        this.usernameEditText = (TextInputEditText) this.findViewById(R.id.uNameTxt);

        this.passwordLayout = (TextInputLayout) this.findViewById(R.id.PasswordL);
        this.passwordEditText = (TextInputEditText) this.findViewById(R.id.PasswordTxt);


        this.confirmPasswordLayout = (TextInputLayout) this.findViewById(R.id.VerifyNewPasswordIl);
        this.confirmPasswordEditText = (TextInputEditText) this.findViewById(R.id.VerifyNewPasswordTxt);


        this.doneBTN = (IButton) this.findViewById(R.id.login);
        this.bottomBar = (ConstraintLayout) this.findViewById(R.id.bottom_bar_activity);

    }


    /**
     * Checks every field rather than stopping at the first failure, so all errors show at once,
     * and returns false if any check failed; a previously shown error is cleared when its field
     * passes.
     */
    private boolean validation() {
        boolean validationCond = true;

        // A null Editable counts as empty; there is no trim, so a value of only spaces such as "
        // " counts as filled.
        if (usernameEditText.getText() == null || usernameEditText.getText().toString().equals("")) {
            this.usernameLayout.setError(getText(R.string.useID_msg));
            validationCond = false;
        } else {
            this.usernameLayout.setError(null);
        }

        if (passwordEditText.getText() == null || passwordEditText.getText().toString().equals("")) {
            this.passwordLayout.setError(getText(R.string.password_msg));
            validationCond = false;
        } else {
            this.passwordLayout.setError(null);
            // The confirmation is checked only when the password is non-empty, so an empty
            // password leaves any earlier confirmation error unchanged.
            if (confirmPasswordEditText.getText() == null || confirmPasswordEditText.getText().toString().equals("")) {
                this.confirmPasswordLayout.setError(getText(R.string.msgConfirm_pass));
                validationCond = false;
            } else {
                // The comparison is exact and case-sensitive, e.g. "abc" against "abd" fails; the
                // mismatch error is set on the edit text rather than its layout, and focus moves
                // there.
                if (confirmPasswordEditText.getText().toString().equals(passwordEditText.getText().toString())) {
                    confirmPasswordLayout.setError(null);
                    confirmPasswordEditText.setError(null);
                } else {
                    confirmPasswordEditText.setError(getResources().getString(R.string.match_password_msg));
                    confirmPasswordEditText.setFocusable(true);
                    confirmPasswordEditText.requestFocus();
                    validationCond = false;
                }
            }
        }
        return validationCond;

    }

    public void submitRegistration() {
        // Not cancelable, so the user cannot interact until one of the callback paths dismisses
        // it.
        ProgressDialog pb = new ProgressDialog(this);
        pb.setCancelable(false);
        pb.setMessage(getResources().getString(R.string.loading));
        pb.show();
        SessionManager sessionManager = new SessionManager(NonBankRegistrationUser.this);
        HashMap<String, String> userInfo;
        userInfo = sessionManager.getSessionDetails();

        RegistrationIIBReqDT req = new RegistrationIIBReqDT();

        // authMethod returns an object that is cast back to the request type, and every field
        // below is set on that returned object, not on req.
        RegistrationIIBReqDT reqDT = (RegistrationIIBReqDT) new MyRetrofit(NonBankRegistrationUser.this).authMethod(req, "nonbank/customers/registration", "M01NBC90");
        reqDT.setMobNumber(mobileNum);
        reqDT.setUserName(usernameEditText.getText().toString());
        reqDT.setPassword(MyBase.encode(passwordEditText.getText().toString()));
        // Language code "2" is chosen when the stored locale contains "ar", e.g. "ar_JO" gives "2"
        // and "en" gives "1".
        reqDT.setLang(userInfo.get("languageLocal").contains("ar") ? "2" : "1");
        // The token and mobile number are passed to the service method again, beside the request
        // body; enqueue runs the call asynchronously, and Retrofit on Android delivers the
        // callbacks on the main thread.
        Call<RegistrationIIBRespDT> call = MyRetrofit.getInstance().create(NonBankRegistrationUser.this).registrationIIB(reqDT, userToken,mobileNum);
        call.enqueue(new Callback<RegistrationIIBRespDT>() {
            @Override
            public void onFailure(@NonNull Call<RegistrationIIBRespDT> call, @NonNull Throwable t) {
                if (pb.isShowing()) {
                    pb.dismiss();
                }
                CustomDialog.showDialogError(NonBankRegistrationUser.this, getString(R.string.generalError));
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<RegistrationIIBRespDT> call,
                                   @NonNull Response<RegistrationIIBRespDT> response) {

                try {
                    if (response.body() != null) {
                        // An error code of "0" means success; the progress dialog stays up here
                        // and is dismissed after the branches.
                        if (response.body().getErrorCode().equals("0")) {
                            Log.i("response--> All is good ", String.valueOf(response.body().getErrorMessage()));
                            Intent intent = new Intent(NonBankRegistrationUser.this, NonBankRegistrationUserSuccess.class);
                            startActivity(intent);
                        } else {
                            if (pb.isShowing()) {
                                pb.dismiss();
                            }
                            CustomDialog.showDialogError(NonBankRegistrationUser.this, response.body().getErrorMessage());
                            Log.i("response = null", response.body().getErrorMessage());

                        }
                    } else {

                        if (pb.isShowing()) {
                            pb.dismiss();
                        }
                        Log.i("response = null", "empty response body");
                        CustomDialog.showDialogError(NonBankRegistrationUser.this, getString(R.string.generalError));
                    }
                    // The isShowing guard makes this dismiss harmless when a branch above has
                    // already dismissed the dialog.
                    if (pb.isShowing()) {
                        pb.dismiss();
                    }
                    Log.i("response = null", response.body().getErrorMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pb.isShowing()) {
                        pb.dismiss();
                        CustomDialog.showDialogError(NonBankRegistrationUser.this, getString(R.string.generalError));
                    }
                    Log.i("response = null catch", String.valueOf(e.getMessage()));
                    Log.e("Jordan,,", "catch ...............");
                }
            }
        });


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
        // Needs initView to have run first, otherwise bottomBar is still null.
        bottomBar.setVisibility(View.GONE);

        Intent intent = getIntent();


        userToken = intent.getStringExtra("userToken");
        mobileNum = intent.getStringExtra("mobileNum");

        // Logs only whether a token is present, not its value.
        Log.e("userTokenOTP  ", "userToken IN reg from OTP " + (userToken != null));
        Log.e("mobileNoOTP  ", "mobileNo IN reg from OTP " + mobileNum);
        this.doneBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submission happens only when every field passed validation.
                if (isFormValid(NonBankRegistrationUser.this))
                    submitRegistration();

            }
        });
    }

    /**
     * Static wrapper that simply runs the given activity's validation.
     */
    public static boolean isFormValid(NonBankRegistrationUser myActivity) {
        return myActivity.validation();
    }


}
