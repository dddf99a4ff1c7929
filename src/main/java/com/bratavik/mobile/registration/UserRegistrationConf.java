/*
 * Runs the last screen of a multi-step user registration flow. The screen reads the step-one
 * request and step-two response from its intent extras, lets the user pick a security image, and
 * collects a user ID, a login password and, when enabled, a transaction password. It then checks
 * the input and sends it. onCreate sets up the views and listeners. The image picker reports back
 * through onActivityResult with request code 80 and stores imageId. The submit listener runs a
 * fixed chain of checks and calls userRegistrationConfirm only when all of them pass. That method
 * builds the step-three request, sends it with Retrofit, and on error code "0" opens
 * UserRegistrationSucc and finishes.
 */
package com.bratavik.mobile.registration;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyContextWrapper;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.registrationusers.ImageDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoRespDT;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegistrationConf extends AppCompatActivity {
    private static final String TAG = "UserRegistrationConf";
    /**
     * titleId is shown in the toolbar and also passed to the success screen. imageId stays null
     * until an image is picked, and the request then falls back to "1". secCodeForTraPass decides
     * whether the transaction password fields are shown and checked.
     */
    private String titleId, imageId, secCodeForTraPass;
    /**
     * Images from the step-two response, passed whole to the ImageList picker.
     */
    private ArrayList<ImageDT> imagesList;
    private TextInputEditText userIDTxt, loginPasswordTxt, transactionPassTxt, confTransactionPassTxt,
            verificationTxt, confPassTxt;
    private CheckBox confirmCheckBox;
    private ImageView imageViewLocation;
    private ITextView errorMessagesTxt;
    private RegistrationStepOneReqDT stepOneReq;
    private RegistrationStepTwoRespDT stepTwoResp;
    /**
     * Session details read in onCreate; userRegistrationConfirm reads "languageLocal" from this
     * map to choose the request's language code.
     */
    private HashMap<String, String> user;
    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped in the session language before any resource is resolved, so
        // layout inflation and getString use that language. Then the locale is set: "EN" or "en"
        // gives English, and any other value, such as "fr", gives Arabic.
        SessionManager session = new SessionManager(newBase);
        String local = session.getLanguage();
        super.attachBaseContext(MyContextWrapper.wrap(newBase, session.getLanguage()));
        if (local.equalsIgnoreCase("en")) {
            MyLocale.setLocaleEn(newBase);
        } else {
            MyLocale.setLocaleAr(newBase);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 80, matching the imageLay listener, with RESULT_OK is handled. A
        // cancelled pick leaves the earlier imageId and picture in place.
        if (requestCode == 80 && resultCode == RESULT_OK) {
            this.imageId = data.getStringExtra("ImageID");
            String imageLocation = data.getStringExtra("ImageLocation");

            // The full image URL is the step-two base location joined with the relative location
            // returned by the picker. The placeholder shows while the image loads and stays if
            // loading fails.
            Picasso.get().load(stepTwoResp.getImgLocation() + imageLocation).placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder).into(imageViewLocation);

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_registration_conf_activity);
        // Without extras the method returns right after setContentView, so no toolbar, fields or
        // listeners are set up.
        Bundle extras = null;
        if (getIntent().getExtras() != null) {
            extras = getIntent().getExtras();
            titleId = extras.getString("PageTitle");
        } else {
            return;
        }
        final LinearLayout imageLay = findViewById(R.id.imageLay);

        SessionManager session = new SessionManager(UserRegistrationConf.this);
        user = session.getSessionDetails();
        // The locale comes from the session's languageLocal. Missing or blank gives English, a
        // value containing "ar" (for example "ar" or "ar_SA") gives Arabic, and anything else
        // gives English.
        if (user == null || user.get("languageLocal") == null || user.get("languageLocal").trim().equals("")) {
            MyLocale.setLocaleEn(this);
        } else if (user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleAr(this);
        } else {
            MyLocale.setLocaleEn(this);

        }
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        final ITextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(titleId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation icon acts as back through onBackPressed, so leaving this screen returns
        // to the previous step.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // stepOneReq supplies function name, branch code, customer number and the registration
        // flag, which are copied into the step-three request.
        stepOneReq = (RegistrationStepOneReqDT) extras.getSerializable("StepOneRequest");
        this.secCodeForTraPass = extras.getString("secCodeTraPass");
        imageViewLocation = findViewById(R.id.imageLocation);

        TextInputLayout userIDLay = findViewById(R.id.userIDLay);
        TextInputLayout loginPassLay = findViewById(R.id.loginPassLay);
        TextInputLayout confLogPassLay = findViewById(R.id.confLogPassLay);
        TextInputLayout transactionPassLay = findViewById(R.id.transactionPassLay);
        TextInputLayout confTransactionPassLay = findViewById(R.id.confTransactionPassLay);
        ImageButton displayPasswordTips = findViewById(R.id.passwordTipsImageButton);
        ITextView termsAndCond = findViewById(R.id.termsConditionTextView);
        // stepTwoResp supplies the image list, the image base URL, the terms text and the five
        // password tip values.
        stepTwoResp = (RegistrationStepTwoRespDT) extras.getSerializable("StepTwoResponse");
        imagesList = stepTwoResp.getImages();
        IButton submitBtn = findViewById(R.id.submitBtn);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        userIDTxt = findViewById(R.id.userIDTxt);
        loginPasswordTxt = findViewById(R.id.loginPasswordTxt);
        confPassTxt = findViewById(R.id.confPassTxt);
        transactionPassTxt = findViewById(R.id.transactionPassTxt);
        confTransactionPassTxt = findViewById(R.id.confTransactionPassTxt);
        verificationTxt = findViewById(R.id.verificationTxt);
        confirmCheckBox = findViewById(R.id.confirmCheckBox);

        ImageButton traPassTipImageButton = (ImageButton) findViewById(R.id.traPassTipImageButton);

        // The transaction password fields are hidden when secCodeTraPass is "1"
        boolean displaySecLevel = !secCodeForTraPass.equals("1");
        // displaySecLevel is also captured by the submit listener, so when these fields are hidden
        // their checks are skipped too.
        transactionPassLay.setVisibility(displaySecLevel ? View.VISIBLE : View.GONE);
        confTransactionPassLay.setVisibility(displaySecLevel ? View.VISIBLE : View.GONE);
        traPassTipImageButton.setVisibility(displaySecLevel ? View.VISIBLE : View.GONE);
        // Opens the image picker with the image list and base URL; its result comes back to
        // onActivityResult under request code 80.
        imageLay.setOnClickListener(v -> {
            Intent intent = new Intent(UserRegistrationConf.this, ImageList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DT", imagesList);
            bundle.putString("ImagesBaseUrl", stepTwoResp.getImgLocation());
            intent.putExtras(bundle);
            startActivityForResult(intent, 80);
        });
        // Shows the terms text that arrived in the step-two response.
        termsAndCond.setOnClickListener(v -> {
            Intent intent = new Intent(UserRegistrationConf.this, TermsAndConditions.class);
            intent.putExtra("TermsAndConditions", stepTwoResp.getTextInfo());
            startActivity(intent);
        });

        // Both tip buttons open the same password tips dialog.
        displayPasswordTips.setOnClickListener(v -> {
            displayPasswordTips();
        });
        traPassTipImageButton.setOnClickListener(view -> {
            displayPasswordTips();
        });
        // Flag "2" swaps in a different set of hints; for any other value the layout's own hints
        // stay.
        if (stepOneReq.getOnlRegForgPassFlag().equals("2")) {
            userIDLay.setHint(getString(R.string.userIDHint));
            loginPassLay.setHint(getString(R.string.loginPassHint));
            confLogPassLay.setHint(getString(R.string.confLoginPassHint));
            transactionPassLay.setHint(getString(R.string.newTransPassHint));
            confTransactionPassLay.setHint(getString(R.string.confTransPassHint));
        }

        // Checks run in a fixed order and only the first failure is reported. The failing field
        // gets focus, and the message is written to errorMessagesTxt and also shown in a dialog.
        // Nothing is sent until every check passes.
        submitBtn.setOnClickListener(v -> {
            if (userIDTxt.getText() == null || userIDTxt.getText().toString().trim().length() == 0) {
                userIDTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.userIDIsMandatory));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.userIDIsMandatory));
            } else if (userIDTxt.getText().toString().length() < 4) {
                userIDTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.userIDLength));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.userIDLength));
            } else if (loginPasswordTxt.getText() == null || loginPasswordTxt.getText().toString().trim().length() == 0) {
                loginPasswordTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.loginPasswordMandatory));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.loginPasswordMandatory));
            } else if (confPassTxt.getText() == null || confPassTxt.getText().toString().trim().length() == 0) {
                confPassTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.confLoginPasswordMandatory));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.confLoginPasswordMandatory));
            } else if (!loginPasswordTxt.getText().toString().equals(confPassTxt.getText().toString())) {
                loginPasswordTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.match_password_msg));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.match_password_msg));
            } else if (displaySecLevel && (transactionPassTxt.getText() == null
                    || transactionPassTxt.getText().toString().trim().length() == 0)) {
                transactionPassTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.transPassMandatory));

                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.transPassMandatory));
            } else if (displaySecLevel && loginPasswordTxt.getText().toString().equals(transactionPassTxt.getText().toString())) {
                transactionPassTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.loginPassNotEqualUserId));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.loginPassNotEqualUserId));
            } else if (displaySecLevel
                    && (confTransactionPassTxt.getText() == null || confTransactionPassTxt.getText().toString().trim().length() == 0)) {
                confTransactionPassTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.confTransPassMandatory));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.confTransPassMandatory));
            } else if (displaySecLevel && !transactionPassTxt.getText().toString().equals(confTransactionPassTxt.getText().toString())) {
                transactionPassTxt.requestFocus();
                errorMessagesTxt.setText(getResources().getString(R.string.matchTransPassMessage));
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.matchTransPassMessage));
            } else if (!confirmCheckBox.isChecked()) {
                confirmCheckBox.requestFocus();
                errorMessagesTxt.setText(R.string.confirmMandatory);
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.confirmMandatory));
            } else {

                // Reached only when every earlier check has passed.
                userRegistrationConfirm();

            }
        });
    }

    /**
     * Builds one line per tip whose value is not "0", as label, value and suffix. For example,
     * tip1 "8" gives the minPassLength text, " 8 ", then the minPassLengCh text. Zero-valued tips
     * are left out, and the two fixed rules are always added last.
     */
    private void displayPasswordTips() {
        StringBuilder passwordList = new StringBuilder();
        if (!stepTwoResp.getTip1().equals("0")) {
            passwordList.append(getString(R.string.minPassLength)).append(" ").append(stepTwoResp.getTip1())
                    .append(" ").append(getString(R.string.minPassLengCh)).append("\n");
        }
        if (!stepTwoResp.getTip2().equals("0")) {
            passwordList.append(getString(R.string.passAlpha)).append(" ").append(stepTwoResp.getTip2())
                    .append(" ").append(getString(R.string.passAlphaCh)).append("\n");
        }
        if (!stepTwoResp.getTip3().equals("0")) {
            passwordList.append(getString(R.string.passNum)).append(" ").append(stepTwoResp.getTip3())
                    .append(" ").append(getString(R.string.passNumLast)).append("\n");
        }
        if (!stepTwoResp.getTip4().equals("0")) {
            passwordList.append(getString(R.string.passCap)).append(" ").append(stepTwoResp.getTip4())
                    .append(" ").append(getString(R.string.passCapLast)).append("\n");
        }
        if (!stepTwoResp.getTip5().equals("0")) {
            passwordList.append(getString(R.string.passSpecial)).append(" ").append(stepTwoResp.getTip5())
                    .append(" ").append(getString(R.string.passSpecialLast)).append("\n");
        }
        passwordList.append(getString(R.string.notSimilerUserId)).append("\n");
        // The last line has no trailing newline.
        passwordList.append(getString(R.string.repCharacter));
        CustomDialog.showCommonDialog(this, passwordList.toString());
    }


    private void userRegistrationConfirm() {


        // The progress dialog cannot be cancelled, so it blocks input until a callback dismisses
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        RegistrationStepThreeReqDT confirmReq = new RegistrationStepThreeReqDT();
        // Language code "2" when languageLocal contains "ar", otherwise "1".
        confirmReq.setLang((user.get("languageLocal").contains("ar")) ? "2" : "1");
        confirmReq.setFunctionName(stepOneReq.getFunctionName());
        confirmReq.setBranchCode(stepOneReq.getBranchCode());
        confirmReq.setCustomerNo(stepOneReq.getCustomerNo());
        // The user ID is upper-cased before MyBase.encode. The passwords below are encoded exactly
        // as typed.
        confirmReq.setClientId(MyBase.encode(userIDTxt.getText().toString().toUpperCase()));
        confirmReq.setOnlRegForgPassFlag(stepOneReq.getOnlRegForgPassFlag());
        confirmReq.setUserPwd(MyBase.encode(loginPasswordTxt.getText().toString()));
        confirmReq.setConfirmUserPwd(MyBase.encode(confPassTxt.getText().toString()));
        // Transaction password values are always set; when those fields are hidden they carry
        // whatever text the hidden fields hold.
        confirmReq.setTransactionPwd(MyBase.encode(transactionPassTxt.getText().toString()));
        confirmReq.setConfirmTransPwd(MyBase.encode(confTransactionPassTxt.getText().toString()));
        confirmReq.setTextVerf(verificationTxt.getText().toString());
        // Uses "1" when the user never picked an image.
        confirmReq.setImgId(imageId != null ? imageId : "1");
        confirmReq.setIpAddress("");
        // The token is optional and is copied only when the launching intent carries one.
        if (getIntent() != null && getIntent().getStringExtra("Token") != null) {
            confirmReq.setGenFieldtoken(getIntent().getStringExtra("Token"));
        }
        // enqueue sends the request off the main thread, and Retrofit on Android delivers
        // onResponse or onFailure back on the main thread, so the callbacks can update views
        // directly.
        Call<RegistrationStepThreeRespDT> call = MyRetrofit.getInstance().create(this).stepThree(confirmReq);

        Log.e(TAG, "userRegistrationConfirm: sending request");
        call.enqueue(new Callback<RegistrationStepThreeRespDT>() {
            @Override
            public void onResponse(Call<RegistrationStepThreeRespDT> call, Response<RegistrationStepThreeRespDT> response) {
                Log.d(TAG, "userRegistrationConfirm onResponse: starts");
                // A null body, such as from an unsuccessful HTTP status, gets the general error
                // both inline and in a dialog.
                if (response.body() == null) {

                    errorMessagesTxt.setText(R.string.generalError);
                    Log.e(TAG, "userRegistrationConfirm onResponse: response is null ");
                    CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.generalError));
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    return;
                }
                Log.d(TAG, "userRegistrationConfirm: response Message: " + response.body().getErrorMessage());
                Log.d(TAG, "userRegistrationConfirm: response Code: " + response.body().getErrorCode());
                try {
                    // Error code "0", compared case-insensitively, means success; any other code
                    // shows the server's own message.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Intent intent = new Intent(UserRegistrationConf.this, UserRegistrationSucc.class);
                        intent.putExtra("PageTitle", titleId);
                        intent.putExtra("RegistrationFlag", stepOneReq.getOnlRegForgPassFlag());
                        // The login password is passed as a plain string extra to the success
                        // screen, together with the title and the registration flag.
                        intent.putExtra("PASSWORD", loginPasswordTxt.getText().toString());
                        startActivity(intent);
                        // finish removes this screen, so back from the success screen does not
                        // return to the filled form.
                        finish();

                    } else {
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        CustomDialog.showDialogError(UserRegistrationConf.this, response.body().getErrorMessage());
                        // Closing the dialog here makes the isShowing check below false, so that
                        // check only acts on the success path.
                        progressDialog.dismiss();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // An exception while reading the body closes the dialog and shows the general
                    // error.
                    e.printStackTrace();
                    Log.e(TAG, "userRegistrationConfirm: getMessage: " + e.getMessage());
                    // Unlike the null-body case, this path shows no dialog; only the inline text
                    // changes.
                    errorMessagesTxt.setText(R.string.generalError);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
                Log.d(TAG, "userRegistrationConfirm onResponse: ends");
            }

            @Override
            public void onFailure(Call<RegistrationStepThreeRespDT> call, Throwable t) {

                // Network or conversion failures show the connection error dialog and leave the
                // inline error text as it was.
                Log.e(TAG, "userRegistrationConfirm onFailure getMessage: " + t.getMessage());
                CustomDialog.showDialogError(UserRegistrationConf.this, getString(R.string.connectionError));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });
    }
}
