/*
 * Runs a change-password screen. On creation it binds the form views, fetches password rules from
 * the "profile/tips" endpoint in the background, and scores the new password as the user types.
 * Submitting first checks locally that all three fields are filled and that the two new entries
 * match, then posts to "profile/changePasswordNew". A success code forwards to ChangePasswordConf
 * and closes this screen, while any other code shows the server message here. The fetched rules
 * are kept in a field and shown only when the tips label is tapped, and every touch resets the
 * shared inactivity timer.
 */
package com.bratavik.mobile.more;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.common.logout.App;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.changepassword.ChangePassReqDT;
import com.bratavik.ws.datatransfer.client.TipsRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePassword extends TemplateMng {

    /**
     * Log tag used for error output from the response callbacks.
     */
    private static final String TAG = "ChangePassword";


    /**
     * Wrappers that show the per-field error text set by validation(); each pairs with the edit
     * field declared below in the same order.
     */
    private TextInputLayout passIl;
    private TextInputLayout newPassIl;
    private TextInputLayout verifyNewPassIl;


    private TextInputEditText passTxt;
    private TextInputEditText newPassTxt;
    private TextInputEditText verifyNewPassTxt;

    /**
     * Strength label, its container and its bar, all updated by calculateStrength(); the container
     * is made visible by the first edit.
     */
    private ITextView tvPasswordStrength;
    private LinearLayout password_strength_lay;
    private ProgressBar pb;

    //Tips
    private TipsRespDT tipsRespDT;
    private IButton submitBtn;
    /**
     * Session values read once in onCreate and used by onResume and onStart to pick the locale;
     * the network methods read their own fresh copy.
     */
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;
    /**
     * Copy of the "responseKey" extra, read only by onBackPressed; when it equals "outside" the
     * back key does nothing.
     */
    private String indicator;
    private TextView tipsTv;

    /**
     * Hands the layout and title string resources to TemplateMng.
     */
    public ChangePassword() {
        super(R.layout.change_tra_pass_activity, R.string.Page_title_change_login_password);
    }

    /*get tips*/
    private void Tips() {
        // Fetches the password rules for the client. A non-cancelable dialog blocks the screen
        // until a callback dismisses it, and every branch below, including exceptions and
        // transport failure, dismisses it if it is still showing.
        ProgressDialog pdialog = new ProgressDialog(ChangePassword.this);
        pdialog.setCancelable(false);
        pdialog.setMessage(getResources().getString(R.string.loading));
        pdialog.show();
        SessionManager sessionManager = new SessionManager(ChangePassword.this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        final MyRetrofit myRetrofit = new MyRetrofit(ChangePassword.this);
        RequestCommonDT requestCommonDT = new RequestCommonDT();
        // Language and client id come from the stored session; authMethod prepares the request for
        // the "profile/tips" path before it is sent.
        requestCommonDT.setLang(sessionDetails.get("language"));
        requestCommonDT.setClientId(sessionDetails.get("clientID"));
        RequestCommonDT req = myRetrofit.authMethod(requestCommonDT, "profile/tips", "");
        MyRetrofit.getInstance().create(ChangePassword.this).tips(req).enqueue(new Callback<TipsRespDT>() {
            @Override
            public void onResponse(Call<TipsRespDT> call, Response<TipsRespDT> response) {
                try {
                            /*response null*/
                    if (response.body() == null) {
                        if (pdialog.isShowing()) {
                            pdialog.dismiss();
                        }
                        CustomDialog.showDialogError(ChangePassword.this, getString(R.string.responseIsNull));
                        return;
                    } else if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("14")) {
                        tipsRespDT = response.body();

                    } else {
                        // Any other code shows the server's message and leaves tipsRespDT as it
                        // was, so tapping the tips label still does nothing if it was never set.
                        Log.e(TAG, "onResponse: responseKey.body().getErrorMessage()" + response.body().getErrorMessage());
                        CustomDialog.showDialogError(ChangePassword.this, response.body().getErrorMessage());
                    }
                    if (pdialog.isShowing()) {
                        pdialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pdialog.isShowing()) {
                        pdialog.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<TipsRespDT> call, Throwable t) {
                if (pdialog.isShowing()) {
                    pdialog.dismiss();
                }
                // A transport failure is only logged and no dialog is shown, so the tips stay
                // unavailable without the user being told.
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());

            }
        });

    }

    /**
     * Builds the rules text from the stored tips and shows it in one dialog. Before a successful
     * fetch tipsRespDT is null, and a tap does nothing.
     */
    private void displayPasswordTips() {
        StringBuilder stringBuilder = new StringBuilder();

        if (tipsRespDT != null) {

            // Each tip value is shown between two localized phrases and skipped when it is exactly
            // "0". For example, a tip1 of "8" yields the minPassLength text, " 8 ", then the
            // minPassLengCh text.
            if (!tipsRespDT.getTip1().equals("0")) {
                stringBuilder.append(getString(R.string.minPassLength)).append(" ").append(tipsRespDT.getTip1())
                        .append(" ").append(getString(R.string.minPassLengCh)).append("\n");
            }
            if (!tipsRespDT.getTip2().equals("0")) {
                stringBuilder.append(getString(R.string.passAlpha)).append(" ").append(tipsRespDT.getTip2())
                        .append(" ").append(getString(R.string.passAlphaCh)).append("\n");
            }
            if (!tipsRespDT.getTip3().equals("0")) {
                stringBuilder.append(getString(R.string.passNum)).append(" ").append(tipsRespDT.getTip3())
                        .append(" ").append(getString(R.string.passNumLast)).append("\n");
            }
            if (!tipsRespDT.getTip4().equals("0")) {
                stringBuilder.append(getString(R.string.passCap)).append(" ").append(tipsRespDT.getTip4())
                        .append(" ").append(getString(R.string.passCapLast)).append("\n");

            }
            if (!tipsRespDT.getTip5().equals("0")) {
                stringBuilder.append(getString(R.string.passSpecial)).append(" ").append(tipsRespDT.getTip5())
                        .append(" ").append(getString(R.string.passSpecialLast)).append("\n");
            }

            // These two rules are appended whatever the tip values are, so the dialog is never
            // empty once tips have loaded; the last line has no trailing newline.
            stringBuilder.append(getString(R.string.notSimilerUserId)).append("\n");
            stringBuilder.append(getString(R.string.repCharacter));

            CustomDialog.showCommonDialog(ChangePassword.this, stringBuilder.toString());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Lets the normal dispatch run, then restarts the inactivity timer so any touch counts as
        // activity; the result of super is not passed on and false is returned.
        super.dispatchTouchEvent(ev);
        TimeoutThread.getInstance(ChangePassword.this).resetTimer();
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed when the screen was opened with responseKey "outside"; any other value
        // closes it normally.
        if (!indicator.equals("outside"))
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inti() must bind the views before the listeners below reference tipsTv and newPassTxt.
        super.onCreate(savedInstanceState);
        //Session manager
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        inti();

        // Call Tips
        Tips();

        // Tips
        tipsTv.setOnClickListener(v -> displayPasswordTips());

        indicator = getIntent().getStringExtra("responseKey");

        // pw strength
        newPassTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reveals the strength area and rescores the whole text, so deleting
                // everything shows the invalid message and an empty bar.
                password_strength_lay.setVisibility(View.VISIBLE);
                calculateStrength(s.toString());
            }
        });

        //Submit
        submitBtn = findViewById(R.id.submitBtn);
        // The request is sent only if validation() passes, and the confirm text is sent along with
        // the new password.
        submitBtn.setOnClickListener(v -> {
                    if (validation()) {
                        changePassword(passTxt.getText().toString(), newPassTxt.getText().toString(), verifyNewPassTxt.getText().toString());
                    }
                }
        );

        // Clear
        IButton clearBtn = findViewById(R.id.clearBtn);
        // Restarts this screen from its own intent and closes the current instance, which empties
        // all fields and fetches the tips again.
        clearBtn.setOnClickListener(v -> {
            startActivity(getIntent());
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity with the app-wide session listener each time it returns to the
        // foreground.
        App.registerSessionListener(this);

        // Uses the Arabic locale when the stored languageLocal contains "ar". English is used when
        // it is anything else, blank or missing, or when there are no session details.
        if (sessionDetails != null) {
            if (sessionDetails.get("languageLocal") != null) {
                if (!sessionDetails.get("languageLocal").trim().equals("")) {
                    if (sessionDetails.get("languageLocal").contains("ar")) {
                        MyLocale.setLocaleAr(this);
                    } else {
                        MyLocale.setLocaleEn(this);
                    }
                } else {
                    MyLocale.setLocaleEn(this);
                }
            } else {
                MyLocale.setLocaleEn(this);
            }
        } else {
            MyLocale.setLocaleEn(this);
        }
    }

    /*start*/
    @Override
    public void onStart() {
        super.onStart();
        // Same locale choice as onResume, applied when the activity becomes visible.
        if (sessionDetails != null) {
            if (sessionDetails.get("languageLocal") != null) {
                if (!sessionDetails.get("languageLocal").trim().equals("")) {
                    if (sessionDetails.get("languageLocal").contains("ar")) {
                        MyLocale.setLocaleAr(this);
                    } else {
                        MyLocale.setLocaleEn(this);
                    }
                } else {
                    MyLocale.setLocaleEn(this);
                }
            } else {
                MyLocale.setLocaleEn(this);
            }
        } else {
            MyLocale.setLocaleEn(this);
        }
    }

    //Functions Section
    private void calculateStrength(String password) {
        // The score starts from a length band and adds points the first time each character class
        // appears.
        int currentScore = 0;
        boolean sawNumber = false;
        boolean sawLower = false;
        boolean sawUpper = false;
        boolean sawSpecial = false;
        boolean sawOther = false;

        // Empty text short-circuits with the invalid message and a zero bar.
        if (password.length() == 0) {
            tvPasswordStrength.setText(R.string.invalid_password);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
            pb.setProgress(0);
            return;
        }

        // Length bands: 1 to 5 characters give 1, 6 to 10 give 2, and anything longer gives 3.
        if (password.length() <= 5) {
            currentScore = 1;
        } else if (password.length() <= 10) {
            currentScore = 2;
        } else {
            currentScore = 3;
        }

        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);

            // Only ASCII letters and digits count here; any other character, including non-ASCII
            // letters, falls to the special or other branch.
            if (c >= 'a' && c <= 'z') {
                if (!sawLower) {
                    currentScore++;
                }
                sawLower = true;
            } else if (c >= 'A' && c <= 'Z') {
                if (!sawUpper) {
                    currentScore++;
                }
                sawUpper = true;
            } else if (c >= '0' && c <= '9') {
                if (!sawNumber) {
                    currentScore++;
                }
                sawNumber = true;
            } else {
                // "_", "@" and "$" count as special for 1 point, and any other symbol adds 2 once,
                // so the highest reachable score is 3+1+1+1+1+2 = 9.
                if (c == '_' || c == '@' || c == '$' ) {
                    if (!sawSpecial) {
                        currentScore++;
                    }
                    sawSpecial = true;
                } else {
                    if (!sawOther) {
                        currentScore += 2;
                    }
                    sawOther = true;
                }
            }
        }


        // Example: "abc12" scores 1+1+1 = 3, medium at 30; "Abcdefgh1@" scores 2+4 = 6, strong at
        // 60; "Abcdefghijk1@#" scores 3+4+2 = 9, very strong at 100.
        if (currentScore <= 2) {
            tvPasswordStrength.setText(R.string.password_strenght_weak);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
            pb.setProgress(20);
        } else if (currentScore <= 3) {
            tvPasswordStrength.setText(R.string.password_strenght_medium);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myOrangeColor));
            pb.setProgress(30);
        } else if (currentScore <= 6) {
            tvPasswordStrength.setText(R.string.password_strenght_strong);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myBlueColor));
            pb.setProgress(60);
        } else if (currentScore <= 9) {
            tvPasswordStrength.setText(R.string.password_strenght_very_strong);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myGreenColor));
            pb.setProgress(100);
        }
    }

    /**
     * Checks all three fields without stopping at the first failure, so every error shows at once.
     * Each failing field requests focus, so focus ends on the last one that failed, and each
     * passing field has its error cleared.
     */
    private Boolean validation() {
        boolean validate = true;
        if (passTxt.getText() != null && passTxt.getText().length() <= 0) {
            passIl.setError(getResources().getString(R.string.password_msg));
            passTxt.setFocusable(true);
            passTxt.requestFocus();
            validate = false;
        } else {
            passIl.setError(null);
        }

        if (newPassTxt.getText() != null && newPassTxt.getText().length() <= 0) {
            newPassIl.setError(getResources().getString(R.string.new_password_msg));
            newPassTxt.setFocusable(true);
            newPassTxt.requestFocus();
            validate = false;
        } else {
            newPassIl.setError(null);
        }

        // The match check runs only when the confirm field is non-empty, so an empty confirm shows
        // the required message rather than a mismatch.
        if (verifyNewPassTxt.getText() != null && verifyNewPassTxt.getText().length() <= 0) {
            verifyNewPassIl.setError(getResources().getString(R.string.verify_new_password_msg));
            verifyNewPassTxt.setFocusable(true);
            verifyNewPassTxt.requestFocus();
            validate = false;
        } else {
            // Compares the exact strings, so differences in case or in surrounding spaces count as
            // a mismatch.
            if (!newPassTxt.getText().toString().equals(verifyNewPassTxt.getText().toString())) {
                verifyNewPassIl.setError(getResources().getString(R.string.match_password_msg));
                verifyNewPassTxt.setFocusable(true);
                verifyNewPassTxt.requestFocus();
                validate = false;
            } else {
                verifyNewPassIl.setError(null);
            }
        }


        return validate;
    }

    /**
     * Posts the change request under the same blocking, non-cancelable dialog pattern as Tips(),
     * reading language and client id from a fresh session copy.
     */
    private void changePassword(String oldPassword, String newPassword, String verifyNewPassword) {
        ProgressDialog progressDialog = new ProgressDialog(ChangePassword.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        //Session manger
        SessionManager sessionManager = new SessionManager(ChangePassword.this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(ChangePassword.this);

        ChangePassReqDT changePassReqDT = new ChangePassReqDT();
        changePassReqDT.setLang(sessionDetails.get("language"));
        changePassReqDT.setClientId(sessionDetails.get("clientID"));
        changePassReqDT.setCurrPassword(oldPassword);
        changePassReqDT.setNewPassword(newPassword);
        changePassReqDT.setVerifyNewPassword(verifyNewPassword);

        // The cast expects authMethod to hand back a ChangePassReqDT; the password type is then
        // set on that returned object.
        ChangePassReqDT req = (ChangePassReqDT) myRetrofit.authMethod(changePassReqDT, "profile/changePasswordNew", "");

        // The "Key" extra must be present or requireNonNull throws. "login" sends type 1,
        // "transfer" sends type 2, and any other value leaves the type unset.
        switch (Objects.requireNonNull(getIntent().getStringExtra("Key"))) {
            case "login":
                req.setPasswordType("1");
                break;
            case "transfer":
                req.setPasswordType("2");
                break;
        }

        MyRetrofit.getInstance().create(ChangePassword.this).changePasswordNew(req).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    /*response null*/
                    if (response.body() == null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(ChangePassword.this, getString(R.string.responseIsNull));
                        return;
                    }
                    /*success*/
                    else if (response.body().getErrorCode().equalsIgnoreCase("0") || response.body().getErrorCode().equalsIgnoreCase("14")) {

                        // On code "0" or "14" the server's code and message are forwarded. The
                        // extras are swapped, so this screen's responseKey becomes the next
                        // screen's Key and this screen's Key becomes its Title, and the new
                        // password travels under "sessionId".
                        Intent intent = new Intent(ChangePassword.this, ChangePasswordConf.class);
                        intent.putExtra("errorCode", response.body().getErrorCode());
                        intent.putExtra("errorMsg", response.body().getErrorMessage());
                        intent.putExtra("Key", getIntent().getStringExtra("responseKey"));
                        intent.putExtra("Title", getIntent().getStringExtra("Key"));
                        intent.putExtra("sessionId", newPassword);

                        startActivity(intent);
                        // Closes this screen so that going back from the confirmation cannot
                        // return to the filled form; the dialog is dismissed by the check after
                        // this branch.
                        finish();
                    } else {
                        // Failure codes keep the form open for another try and show the server's
                        // message.
                        progressDialog.dismiss();
                        Log.e(TAG, "onResponse: responseKey.body().getErrorMessage()" + response.body().getErrorMessage());
                        CustomDialog.showDialogError(ChangePassword.this, response.body().getErrorMessage());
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
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
                // Unlike Tips(), a transport failure here is reported to the user.
                CustomDialog.showDialogError(ChangePassword.this, getString(R.string.connectionError));
            }
        });

    }

    /**
     * Binds the form views; this must run before any listener or strength update touches them.
     */
    private void inti() {

        passTxt = findViewById(R.id.passwordTxt);
        newPassTxt = findViewById(R.id.newPasswordTxt);
        verifyNewPassTxt = findViewById(R.id.VerifyNewPasswordTxt);

        passIl = findViewById(R.id.passwordIl);
        newPassIl = findViewById(R.id.newPasswordIl);
        verifyNewPassIl = findViewById(R.id.VerifyNewPasswordIl);

        tvPasswordStrength = findViewById(R.id.tvPasswordStrength);
        password_strength_lay = findViewById(R.id.password_strength_lay);
        pb = findViewById(R.id.progressBar);
        tipsTv = findViewById(R.id.tipsTv);
    }

}
