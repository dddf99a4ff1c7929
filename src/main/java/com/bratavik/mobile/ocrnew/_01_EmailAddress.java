/*
 * Asks for an email address, checks it against a pattern and stores it in
 * GetStarted.customerInfoDT. It then sends an asynchronous request through MyRetrofit. A
 * non-cancelable progress dialog covers the call. An error code of "0" opens
 * _02_EmailVerificationCode, and any other code shows the server message in a dialog.
 */
package com.bratavik.mobile.ocrnew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ocrnew.dt.SendOtpDt;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _01_EmailAddress extends AppCompatActivity {

    private static final String TAG = "_05_EmailAddress";

    private HashMap<String, String> user;

    private IButton nextBTN;
    private TextInputLayout emailLay;
    private TextInputEditText emailET;

    /**
     * Must run after setContentView, otherwise findViewById finds no views.
     */
    private void initView() {
        nextBTN = findViewById(R.id.nextBTN);
        emailLay = findViewById(R.id.emailLay);
        emailET = findViewById(R.id.emailET);

    }

    /**
     * Returns true only for non-empty text matching the pattern, and on success also stores the
     * email and clears the field error. For example, "a@b" passes because the domain needs no dot.
     * "a b@c" fails because a space is not allowed, and "user@" fails because at least one domain
     * character is required.
     */
    private boolean validation() {

        boolean valid = false;

        // The null check on getText comes before toString is called.
        if (emailET.getText() != null && !emailET.getText().toString().equals("")) {

            // String.matches must match the whole text, so the pattern is tested against the
            // entire input.
            if (emailET.getText().toString().matches("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$")) {

                valid = true;
                GetStarted.customerInfoDT.setEmail(emailET.getText().toString());
                emailLay.setError(null);

            } else
                emailLay.setError(getResources().getString(R.string.email_vali));
        } else
            emailLay.setError(getResources().getString(R.string.empty_field_vali));

        return valid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new SessionManager(this).getSessionDetails();
        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar"))
            MyLocale.setLocaleEn(this);
        else
            MyLocale.setLocaleAr(this);

        setContentView(R.layout._01_ocrnew_email_address);

        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        ITextView title_name = (ITextView) mToolbar.findViewById(R.id.toolbar_title);
        title_name.setText(getResources().getString(R.string.page_title_open_new_account));
        mToolbar.setNavigationIcon(R.drawable.ic_back_navigation);
        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        initView();

        // sendOtp runs only after validation has returned true, which has already saved the email.
        nextBTN.setOnClickListener(view ->
        {
            if (validation()) {
                sendOtp();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reuses the map read in onCreate rather than reading the session again.
        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar"))
            MyLocale.setLocaleEn(this);
        else
            MyLocale.setLocaleAr(this);
    }

    /**
     * Builds the request, sends it with enqueue and handles the reply in the callbacks below.
     * Every callback path dismisses the dialog.
     */
    public void sendOtp() {

        ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot close the dialog by hand while the call is pending.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        SendOtpDt sendOtpDt = new SendOtpDt();
        SessionManager session = new SessionManager(this);

        // This local map hides the field and is a fresh read of the session.
        HashMap<String, String> user = session.getSessionDetails();

        // authMethod takes the new SendOtpDt, the path and a code, and its result is cast back to
        // SendOtpDt; any other type would throw ClassCastException.
        SendOtpDt mainReqDT = (SendOtpDt) new MyRetrofit(this).authMethod(sendOtpDt, "common-api/otp-mail-sender", "M01ONB30");

        mainReqDT.setOtpType("1");
        // "2" when the locale value contains "ar", otherwise "1". Here there is no requireNonNull,
        // so a missing key throws at contains.
        mainReqDT.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
        mainReqDT.setFunctionName("M01OCR10");
        // Reads the field text again; it equals the value validation just stored.
        mainReqDT.setEmail(emailET.getText().toString());

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).sendOtpForActivation(mainReqDT);
        // Retrofit on Android runs these callbacks on the main thread, so they can touch the
        // dialog and start activities.
        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Error code "0" means the code was sent, and only then does the flow move on
                    // to the code entry screen. Any other code shows the server's message. A null
                    // body leaves the user on this screen.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        Intent intent = new Intent(_01_EmailAddress.this, _02_EmailVerificationCode.class);
                        startActivity(intent);
                    } else if (response.body() != null)
                        CustomDialog.showDialogError(_01_EmailAddress.this, response.body().getErrorMessage());
                } catch (Exception e) {
                    // Any exception in onResponse, such as a null error code reaching equals,
                    // closes the dialog and leaves the user on this screen.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // A network failure only closes the dialog and shows no message. The user stays
                // here and can press Next again.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

            }
        });
    }
}
