/*
 * Makes the user set a transaction password: on creation it binds the views, fetches password tips
 * from the server, and rates the new password on every edit. On submit it sends the current login
 * password with the new and repeated password to the change service. The tips reply is stored in
 * tipsRespDT and read later by the tips dialog, so that dialog shows nothing until the tips call
 * has succeeded. A change that returns code "0" or "14" opens ForceSetTransPassSucc and finishes
 * this screen. Pressing back offers a logout rather than leaving.
 */
package com.bratavik.mobile.more;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.changepassword.ChangePassReqDT;
import com.bratavik.ws.datatransfer.client.TipsRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * for setting new transaction password
 */
public class ForceSetTransPass extends TemplateMng {

    public SessionManager session;
    private HashMap<String, String> user;

    private TextInputEditText verifyTransPassET, loginPassET, newTransPassET;
    private IButton clearBTN, submitBTN;

    private ProgressBar pb;
    private TextInputLayout verifyTransPassLay, loginPassLay, newTransPassLay;
    private ITextView title, tvPasswordStrength, tipsTv;

    private TipsRespDT tipsRespDT;

    private Toolbar mToolbar;

    /**
     * constructor passing layout and title resource id
     */
    public ForceSetTransPass() {
        // The base class receives the layout and toolbar title here; initViews looks the views up
        // only after super.onCreate has run.
        super(R.layout.set_transaction_password,
                R.string.set_trans_password_label);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because onBackPressed uses it to log the user out.
        session = new SessionManager(this);
        user = session.getSessionDetails();

        // Init View
        initViews();
        // call Tips response
        Tips();

        // The tips dialog reads tipsRespDT, so until the tips call has returned a success code,
        // tapping this does nothing.
        tipsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // display tips dialog
                displayPasswordTips();
            }
        });

        // listening to the text change
        newTransPassET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Re-rates the password after every edit; clearing the field resets the bar to 0 and
            // shows the invalid text.
            @Override
            public void afterTextChanged(Editable s) {
                // call the get strength method
                calculateStrength(s.toString());
            }
        });


        // validation only checks that the three fields are not empty; new and repeated passwords
        // are not compared here before sending.
        submitBTN.setOnClickListener(v -> {
            if (validation()) {
                changePassword(loginPassET.getText().toString(), newTransPassET.getText().toString(), verifyTransPassET.getText().toString());
            }
        });

        // Restarts this same activity with CLEAR_TOP; the running instance is finished and
        // recreated, so every field is emptied and the tips are fetched again.
        clearBTN.setOnClickListener(v -> {
            Intent myIntent = new Intent(ForceSetTransPass.this, ForceSetTransPass.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myIntent);
        });
    }

    /**
     * Tips response
     */
    private void Tips() {
        // loading alert dialog
        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the screen stays blocked until a callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // get session values
        SessionManager sessionManager = new SessionManager(ForceSetTransPass.this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        RequestCommonDT request = new RequestCommonDT();
        // Language and client id come from the session map under the keys "language" and
        // "clientID".
        request.setLang(user.get("language"));
        request.setClientId(user.get("clientID"));
        // return auth method
        Call<TipsRespDT> tipsCall = MyRetrofit.getInstance().create(this).tips(myRetrofit.authMethod(request, "profile/tips", ""));

        tipsCall.enqueue(new Callback<TipsRespDT>() {
            @Override
            public void onResponse(Call<TipsRespDT> call, Response<TipsRespDT> response) {
                try {
                    if (response.body() == null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(ForceSetTransPass.this, getString(R.string.responseIsNull));
                        return;
                    }

                    // Codes "0" and "14" both count as success and store the tips; any other code
                    // shows the server message and leaves tipsRespDT unchanged.
                    if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("14")) {
                        tipsRespDT = response.body();

                    } else {
                        Log.e("TAG", "onResponse: responseKey.body().getErrorMessage()" + response.body().getErrorMessage());
                        CustomDialog.showDialogError(ForceSetTransPass.this, response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception in handling the reply, such as a null error code, is only
                    // logged, and the loading dialog is still closed.
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<TipsRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A network failure is only logged, with no dialog shown, so the tips link stays
                // inert.
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * calculateStrength method to calculate password strength
     *
     * @param password user entered password
     */
    private void calculateStrength(String password) {
        // Length gives 1 point for 1–5 characters, 2 for 6–10 and 3 for more. Each character class
        // then adds once: lowercase +1, uppercase +1, digit +1, one of _ @ $ +1, and any other
        // character +2. The highest possible score is therefore 3+1+1+1+1+2 = 9. For example,
        // "abc123" scores 2 (length) + 1 (lowercase) + 1 (digit) = 4, which is rated strong at 60.
        int iPasswordScore = 0;
        // check the password length
        if (password.length() == 0) {
            // An empty field returns early, before any character scoring.
            tvPasswordStrength.setText(R.string.invalid_password);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
            pb.setProgress(0);
            return;
        } else if (password.length() <= 5) {
            iPasswordScore++;
        } else if (password.length() <= 10) {
            iPasswordScore += 2;
        } else {
            iPasswordScore += 3;
        }

        // checks password chars
        boolean isAlphaChar = false;
        boolean isSpecialChar = false;
        boolean isNumber = false;
        boolean isCapitalAlph = false;
        boolean isSmallAlph = false;
        // The flags make each class score only on its first occurrence, so "aaaa" earns the
        // lowercase point once.
        for (int i = 0; i < password.length(); i++) {
            char charAt = password.charAt(i);

            if ((charAt >= 'a') && (charAt <= 'z')) {
                if (!isSmallAlph) {
                    // adding +1 once for small alphabet chars
                    iPasswordScore += 1;
                }
                isSmallAlph = true;

            } else if ((charAt >= 'A') && (charAt <= 'Z')) {
                if (!isCapitalAlph) {
                    iPasswordScore += 1;
                }
                isCapitalAlph = true;

            } else if ((charAt >= '0') && (charAt <= '9')) {
                if (!isNumber) {
                    // adding +1 once for number chars
                    iPasswordScore += 1;
                }
                isNumber = true;
            }  else if (charAt == '_' || charAt == '@' || charAt == '$') {
                if (!isAlphaChar) {
                    iPasswordScore += 1;
                }
                isAlphaChar = true;
            } else {
                if (!isSpecialChar) {
                    iPasswordScore += 2;
                }
                isSpecialChar = true;
            }
        }

        // check password strength
        if (iPasswordScore <= 2) {
            // Scores up to 2 are weak (20), 3 is medium (30), 4–6 is strong (60) and 7–9 is very
            // strong (100). For example, "Ab" scores 1 + 1 + 1 = 3 and shows medium.
            tvPasswordStrength.setText(R.string.password_strenght_weak);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
            pb.setProgress(20);
        } else if (iPasswordScore <= 3) {
            tvPasswordStrength.setText(R.string.password_strenght_medium);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myOrangeColor));
            pb.setProgress(30);
        } else if (iPasswordScore <= 6) {
            tvPasswordStrength.setText(R.string.password_strenght_strong);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myBlueColor));
            pb.setProgress(60);
        } else if (iPasswordScore <= 9) {
            // Since the score can never exceed 9, this last branch takes every remaining score.
            tvPasswordStrength.setText(R.string.password_strenght_very_strong);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myGreenColor));
            pb.setProgress(100);
        }
    }

    /**
     * method changePassword to handle success password changing done by user
     * or display appropriate dialog to user depends on the action occur.
     *
     * @param loginPassword the current password to be changed
     * @param newPass       the new password
     * @param verifyPass    to verify the new password
     */
    private void changePassword(String loginPassword, String newPass, String verifyPass) {
        // loading alert dialog
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // get session values
        SessionManager sessionManager = new SessionManager(ForceSetTransPass.this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        ChangePassReqDT request = new ChangePassReqDT();

        request.setLang(user.get("language"));
        request.setClientId(user.get("clientID"));

        request.setUserName(user.get("clientName"));
        request.setPasswordType("2");

        request.setCurrPassword(loginPassword);
        request.setNewPassword(newPass);
        request.setVerifyNewPassword(verifyPass);
        // The email comes from the "Mail" extra of the launching intent; an empty string is sent
        // when that extra is absent.
        if (getIntent() != null && getIntent().getStringExtra("Mail") != null) {
            request.setCusEmail(getIntent().getStringExtra("Mail"));
        } else {
            request.setCusEmail("");
        }

        // return auth method
        Call<ResponseCommonDT> changePassword = MyRetrofit.getInstance().create(this).changePasswordNew((ChangePassReqDT) myRetrofit.authMethod(request, "profile/changePasswordNew", ""));

        changePassword.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call,
                                   Response<ResponseCommonDT> response) {
                try {
                    if (response.body() == null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(ForceSetTransPass.this, getString(R.string.responseIsNull));
                        return;
                    }

                    // On success, the error code and message are passed on so the success screen
                    // can display the server's message.
                    if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("14")) {
                        Intent myIntent = new Intent(ForceSetTransPass.this,
                                ForceSetTransPassSucc.class);
                        myIntent.putExtra("errorCode", response.body().getErrorCode());
                        myIntent.putExtra("errorMsg", response.body().getErrorMessage());
                        myIntent.putExtra("sessionId", newPass);
                        startActivity(myIntent);
                        // Finishing here means back on the success screen never returns to this
                        // form.
                        finish();
                    } else {
                        // The loader is closed before the error dialog so the dialog is not
                        // covered by it.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(ForceSetTransPass.this, response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("ChangePass.onFailure... ", "getMessage:" + t.getMessage());
                // Unlike the tips call, a failure here also shows a connection error dialog.
                CustomDialog.showDialogError(ForceSetTransPass.this, getString(R.string.connectionError));
            }
        });
    }

    /**
     * method display the password tips required from user when entering
     * the new password.
     */
    private void displayPasswordTips() {

        // Each of tips 1–5 whose value is not "0" adds one line made of a label, the value and a
        // suffix. For example, a tip1 of "8" adds the minimum length label, then 8, then the
        // characters text.
        final StringBuilder messageBuilder = new StringBuilder();
        if (tipsRespDT != null) {
            if (!tipsRespDT.getTip1().equals("0")) {
                messageBuilder.append(getString(R.string.minPassLength)).append(" ")
                        .append(tipsRespDT.getTip1()).append(" ").append(getString(R.string.minPassLengCh))
                        .append("\n");
            }

            if (!tipsRespDT.getTip2().equals("0")) {
                messageBuilder.append(getString(R.string.passAlpha)).append(" ")
                        .append(tipsRespDT.getTip2()).append(" ").append(getString(R.string.passAlphaCh))
                        .append("\n");
            }

            if (!tipsRespDT.getTip3().equals("0")) {
                messageBuilder.append(getString(R.string.passNum)).append(" ")
                        .append(tipsRespDT.getTip3()).append(" ").append(getString(R.string.passNumLast))
                        .append("\n");
            }

            if (!tipsRespDT.getTip4().equals("0")) {
                messageBuilder.append(getString(R.string.passCap)).append(" ")
                        .append(tipsRespDT.getTip4()).append(" ").append(getString(R.string.passCapLast))
                        .append("\n");
            }

            if (!tipsRespDT.getTip5().equals("0")) {
                messageBuilder.append(getString(R.string.passSpecial)).append(" ")
                        .append(tipsRespDT.getTip5()).append(" ").append(getString(R.string.passSpecialLast))
                        .append("\n");
            }

            // These two lines are always added, so the dialog is never empty once tips are loaded.
            messageBuilder.append(getString(R.string.notSimilerUserId)).append("\n")
                    .append(getString(R.string.repCharacter));

            CustomDialog.showCommonDialog(this, messageBuilder.toString());
        }
    }

    /**
     * method to init the views
     */
    private void initViews() {
        loginPassET = findViewById(R.id.loginPassET);
        // The new-password field uses the transPassET id and its layout uses transPassLay.
        newTransPassET = findViewById(R.id.transPassET);
        verifyTransPassET = findViewById(R.id.verifyTransPassET);

        loginPassLay = findViewById(R.id.loginPassLay);
        newTransPassLay = findViewById(R.id.transPassLay);
        verifyTransPassLay = findViewById(R.id.verifyTransPassLay);

        clearBTN = findViewById(R.id.clearBTN);
        submitBTN = findViewById(R.id.submitBTN);

        tvPasswordStrength = findViewById(R.id.tvPasswordStrength);
        pb = findViewById(R.id.progressBar);
        tipsTv = findViewById(R.id.tipsTv);
    }

    /**
     * method to check if all field are entered.
     *
     * @return true if all fields are entered.
     */
    private Boolean validation() {

        // All three fields are checked without stopping at the first empty one, so each empty
        // field shows its error at once and filled fields have old errors cleared.
        Boolean valid = true;
        if (loginPassET.getText() == null || loginPassET.getText().toString().equals("")) {
            loginPassLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;

        } else {
            loginPassLay.setError(null);
        }

        if (newTransPassET.getText() == null || newTransPassET.getText().toString().equals("")) {
            newTransPassLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        } else {
            newTransPassLay.setError(null);
        }

        if (verifyTransPassET.getText() == null || verifyTransPassET.getText().toString().equals("")) {
            verifyTransPassLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        } else {
            verifyTransPassLay.setError(null);
        }
        return valid;
    }

    /**
     * back press to logout the session
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly. OK logs the session out
        // and Cancel only closes the dialog.
        AlertDialog.Builder alert = new AlertDialog.Builder(ForceSetTransPass.this);
        alert.setTitle(getResources().getString(R.string.exitTheApplication));
        alert.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
            // logout the user session
            session.logoutUser(ForceSetTransPass.this, "");
        }).setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
        });
        alert.show();
    }
}
