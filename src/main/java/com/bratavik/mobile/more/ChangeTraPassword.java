/*
 * Lets a logged-in user change a password: on creation it fetches the server's password rules,
 * rates the new password locally on every edit, and checks the three fields before sending the
 * change request. Tips() is started during onCreate, and its callback fills tipsRespDT, which
 * displayPasswordTips() reads when the tips text is tapped. Both requests take the language and
 * client id from the session map. A successful change passes the server's code and message to
 * ChangeTraPasswordSucc and closes this screen.
 */
package com.bratavik.mobile.more;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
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

public class ChangeTraPassword extends TemplateMng {

    private TextInputEditText passTxt, newPassTxt, VerifyNewPassTxt;
    private TextView errorMessagesTxt;
    private TextView tipsTv;
    /**
     * Stays null until the tips request answers with code "0" or "14"; while it is null, tapping
     * the tips text shows nothing.
     */
    private TipsRespDT tipsRespDT;
    private ITextView tvPasswordStrength;
    private ProgressBar pb;
    private IButton submitBtn;

    /**
     * Passes this screen's layout and title resource to TemplateMng; the findViewById calls in
     * onCreate run after super.onCreate and look up views in that layout.
     */
    public ChangeTraPassword() {
        super(R.layout.change_tra_pass_activity, R.string.Page_title_change_transfer_password);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        tipsTv = (TextView) findViewById(R.id.tipsTv);
        passTxt = (TextInputEditText) findViewById(R.id.passwordTxt);
        newPassTxt = (TextInputEditText) findViewById(R.id.newPasswordTxt);
        VerifyNewPassTxt = (TextInputEditText) findViewById(R.id.VerifyNewPasswordTxt);
        tvPasswordStrength = findViewById(R.id.tvPasswordStrength);
        pb = findViewById(R.id.progressBar);

        // Starts the rules request before any listener is attached; its result is only stored here
        // and is not shown until the tips text is tapped.
        Tips();
        tipsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayPasswordTips();
            }
        });

        newPassTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Rescores on every edit, deletions included, so emptying the field takes the
                // empty-input branch and resets the bar to 0.
                calculateStrength(s.toString());
            }
        });

        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in field order and stop at the first failure, so only one message
                // shows and focus moves to the first empty field; a mismatch sets the message but
                // does not move focus.
                if (passTxt.getText().toString().length() <= 0) {
                    errorMessagesTxt.setText(R.string.password_msg);
                    passTxt.requestFocus();
                } else if (newPassTxt.getText().toString().length() <= 0) {
                    errorMessagesTxt.setText(R.string.new_password_msg);
                    newPassTxt.requestFocus();
                } else if (VerifyNewPassTxt.getText().toString().length() <= 0) {
                    errorMessagesTxt.setText(R.string.verify_new_password_msg);
                    VerifyNewPassTxt.requestFocus();
                } else if (!newPassTxt.getText().toString().equals(VerifyNewPassTxt.getText().toString())) {
                    errorMessagesTxt.setText(R.string.match_password_msg);
                } else {
                    try {
                        // The verify value is sent as well, though it already equals the new
                        // password at this point.
                        changePassword(
                                passTxt.getText().toString(),
                                newPassTxt.getText().toString(),
                                VerifyNewPassTxt.getText().toString()
                        );

                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }
            }
        });

        IButton clearBtn = findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relaunches this screen with its own intent and finishes the current instance,
                // which empties every field and runs the tips request again.
                startActivity(getIntent());
                finish();
            }
        });

    }

    /**
     * Scores the password from its length and the character classes it uses, then maps the score
     * to a label, a colour and a bar value. For example, "Abc12" is 5 long and earns 1 point, then
     * 1 each for upper case, lower case and digit, for a total of 4, shown as strong at 60.
     */
    private void calculateStrength(String password) {
        int score = 0;

        if (password.length() == 0) {
            tvPasswordStrength.setText(R.string.invalid_password);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
            pb.setProgress(0);
            return;
        }

// Length score (up to 3 points)
        if (password.length() <= 5) {
            // Lengths 1 to 5 add 1, lengths 6 to 10 add 2, and lengths of 11 or more add 3.
            score += 1;
        } else if (password.length() <= 10) {
            score += 2;
        } else {
            score += 3;
        }

// Character variety checks (up to 6 points)
        boolean hasLowerCase = false, hasUpperCase = false, hasDigit = false, hasSpecial = false, hasOtherChar = false;

        for (int i = 0; i < password.length(); i++) {
            char ch = password.charAt(i);
            // Each class adds its points once, however often it appears. Only ASCII a-z, A-Z and
            // 0-9 count as letters or digits, so an accented letter or a space falls into the last
            // branch, which is worth 2. The highest total is 3 + 4 + 2 = 9.
            if (ch >= 'a' && ch <= 'z') {
                score += hasLowerCase ? 0 : 1;
                hasLowerCase = true;
            } else if (ch >= 'A' && ch <= 'Z') {
                score += hasUpperCase ? 0 : 1;
                hasUpperCase = true;
            } else if (ch >= '0' && ch <= '9') {
                score += hasDigit ? 0 : 1;
                hasDigit = true;
            } else if (ch == '_' || ch == '@' || ch == '$') {
                score += hasSpecial ? 0 : 1;
                hasSpecial = true;
            } else {
                score += hasOtherChar ? 0 : 2;
                hasOtherChar = true;
            }
        }

        // Bands are 2 for weak at 20, 3 for medium at 30, 4 to 6 for strong at 60, and 7 to 9 for
        // very strong at 100; a non-empty password scores at least 2, so one band always applies.
        // "aaaaaa" scores 2 + 1 = 3, which is medium.
        if (score <= 2) {
            tvPasswordStrength.setText(R.string.password_strenght_weak);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.error_color));
            pb.setProgress(20);
        } else if (score <= 3) {
            tvPasswordStrength.setText(R.string.password_strenght_medium);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myOrangeColor));
            pb.setProgress(30);
        } else if (score <= 6) {
            tvPasswordStrength.setText(R.string.password_strenght_strong);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myBlueColor));
            pb.setProgress(60);
        } else if (score <= 9) {
            tvPasswordStrength.setText(R.string.password_strenght_very_strong);
            tvPasswordStrength.setTextColor(getResources().getColor(R.color.myGreenColor));
            pb.setProgress(100);
        }

    }

    /**
     * Fetches the password rules into tipsRespDT behind a loading dialog that cannot be cancelled.
     * Any other error code shows the server's message, a missing body shows a generic error, and a
     * network failure is only logged.
     */
    private void Tips() {

        //show loading message
        ProgressDialog pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.show();

        // get session information
        SessionManager sessionManager = new SessionManager(ChangeTraPassword.this);
        HashMap<String, String> userData = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        RequestCommonDT reqAccounts = new RequestCommonDT();
        //retrive user language and clientID from session object
        reqAccounts.setLang(userData.get("language"));
        reqAccounts.setClientId(userData.get("clientID"));

        // authMethod receives the request together with the "profile/tips" path, and the object it
        // returns is what gets sent.
        RequestCommonDT req = myRetrofit.authMethod(reqAccounts, "profile/tips", "");

        Call<TipsRespDT> call = MyRetrofit.getInstance().create(this).tips(req);

        call.enqueue(new Callback<TipsRespDT>() {
            @Override
            public void onResponse(Call<TipsRespDT> call, Response<TipsRespDT> response) {

                try {

                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0") ||
                                response.body().getErrorCode().equalsIgnoreCase("14")) {
                            tipsRespDT = response.body();
                        } else {
                            Log.e("TAG", "onResponse: responseKey.body().getErrorMessage()" + response.body().getErrorMessage());
                            CustomDialog.showDialogError(ChangeTraPassword.this, response.body().getErrorMessage());
                        }
                    } else {
                        // Dismissed before the error dialog opens so the two do not overlap.
                        if (pd.isShowing()) {
                            pd.dismiss();
                        }
                        CustomDialog.showDialogError(ChangeTraPassword.this, getString(R.string.responseIsNull));
                    }

                    // Every dismiss is guarded by isShowing, so repeating it here after an earlier
                    // dismiss does no harm.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception, such as a body whose error code is null, is only printed; the
                    // dialog is still closed.
                    e.printStackTrace();
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<TipsRespDT> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }


    /**
     * Builds the change request from the session's language, client id and client name plus the
     * three entered values, with password type "2", and posts it to "profile/changePasswordNew"
     * behind a loading dialog.
     */
    private void changePassword(String pass, String newPass, String verifyNewPass) {
        //show loading message
        ProgressDialog pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.show();

        // get session information
        SessionManager sessionManager = new SessionManager(ChangeTraPassword.this);
        HashMap<String, String> userData = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        ChangePassReqDT reqAccounts = new ChangePassReqDT();
        //retrive user language and clientID from session object
        reqAccounts.setLang(userData.get("language"));
        reqAccounts.setClientId(userData.get("clientID"));
        reqAccounts.setUserName(userData.get("clientName"));
        reqAccounts.setPasswordType("2");
        reqAccounts.setCurrPassword(pass);
        reqAccounts.setNewPassword(newPass);
        reqAccounts.setVerifyNewPassword(verifyNewPass);
        // The "Mail" extra is optional; when it is absent, an empty email is sent rather than
        // null.
        if (getIntent() != null && getIntent().getStringExtra("Mail") != null)
            reqAccounts.setCusEmail(getIntent().getStringExtra("Mail"));
        else reqAccounts.setCusEmail("");

        // The cast succeeds only if authMethod hands back a ChangePassReqDT.
        ChangePassReqDT req = (ChangePassReqDT) myRetrofit.authMethod(reqAccounts, "profile/changePasswordNew", "");

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).changePasswordNew(req);

        call.enqueue(new Callback<ResponseCommonDT>() {

            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> responseKey) {

                try {

                    if (responseKey.body() != null) {

                        // Codes "0" and "14" both open the result screen with the server's code
                        // and message, and finish removes this screen from the back stack.
                        if (responseKey.body().getErrorCode().equalsIgnoreCase("0") ||
                                responseKey.body().getErrorCode().equalsIgnoreCase("14")) {

                            Intent intent = new Intent(ChangeTraPassword.this, ChangeTraPasswordSucc.class);
                            intent.putExtra("errorCode", responseKey.body().getErrorCode());
                            intent.putExtra("errorMsg", responseKey.body().getErrorMessage());
                            intent.putExtra("sessionId", newPass);
                            startActivity(intent);
                            finish();
                        } else {
                            // For any other code, the user stays on this screen with the fields
                            // still filled, so they can correct them and submit again.
                            pd.dismiss();
                            CustomDialog.showDialogError(ChangeTraPassword.this, responseKey.body().getErrorMessage());
                        }

                    } else {
                        // The dialog is not dismissed before this error; the guarded dismiss below
                        // closes it.
                        CustomDialog.showDialogError(ChangeTraPassword.this, getString(R.string.responseIsNull));
                    }

                    if (pd.isShowing()) {
                        pd.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {

                if (pd.isShowing()) {
                    pd.dismiss();
                }
                Log.e("ChangePass.onFailure... ", "getMessage:" + t.getMessage());
                // Unlike the tips request, a failure here is shown to the user as a connection
                // error.
                CustomDialog.showDialogError(ChangeTraPassword.this, getString(R.string.connectionError));
            }
        });

    }

    /**
     * Adds one line for each rule from tip1 to tip5 whose server value is not "0", each made of a
     * label, the value and a suffix, and then two fixed lines that always appear. For example, if
     * tip1 is "8" and the rest are "0", the dialog shows the length line with 8 followed by the
     * two fixed lines.
     */
    private void displayPasswordTips() {
        StringBuilder builder = new StringBuilder();
        if (tipsRespDT != null) {


            if (!tipsRespDT.getTip1().equals("0")) {
                builder.append(getString(R.string.minPassLength)).append(" ").append(tipsRespDT.getTip1()).append(" ").append(getString(R.string.minPassLengCh)).append("\n");
            }
            if (!tipsRespDT.getTip2().equals("0")) {
                builder.append(getString(R.string.passAlpha)).append(" ").append(tipsRespDT.getTip2()).append(" ").append(getString(R.string.passAlphaCh)).append("\n");
            }
            if (!tipsRespDT.getTip3().equals("0")) {
                builder.append(getString(R.string.passNum)).append(" ").append(tipsRespDT.getTip3()).append(" ").append(getString(R.string.passNumLast)).append("\n");
            }

            if (!tipsRespDT.getTip4().equals("0")) {
                builder.append(getString(R.string.passCap)).append(" ").append(tipsRespDT.getTip4()).append(" ").append(getString(R.string.passCapLast)).append("\n");
            }
            if (!tipsRespDT.getTip5().equals("0")) {
                builder.append(getString(R.string.passSpecial)).append(" ").append(tipsRespDT.getTip5()).append(" ").append(getString(R.string.passSpecialLast)).append("\n");
            }

            builder.append(getString(R.string.notSimilerUserId)).append("\n").append(getString(R.string.repCharacter));

            CustomDialog.showCommonDialog(ChangeTraPassword.this, builder.toString());
        }
    }
}
