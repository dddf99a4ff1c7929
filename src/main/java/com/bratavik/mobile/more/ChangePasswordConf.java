/*
 * Shows the outcome of a password change passed in through intent extras, and on leaving rewrites
 * the stored session before returning to the accounts dashboard. onCreate sets the locale, sets
 * the toolbar title from the "Title" extra, and styles the message as a success for codes "0" and
 * "14". Both the back key and the on-screen button run onBackPressed. It Base64-encodes the
 * "sessionId" extra, saves it with the other session values through createSession, and starts
 * AccountsDashboard with the back stack cleared above it. Every touch resets the shared inactivity
 * timer.
 */
package com.bratavik.mobile.more;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Objects;

public class ChangePasswordConf extends AppCompatActivity {
    public IButton backButton;
    public TextView errorMessageView;
    /**
     * Result code and new value are copied from the extras in onCreate; onBackPressed encodes
     * sessionId, so it relies on onCreate having run.
     */
    public String errorCode ;
    public SessionManager sessionManager;
    public String sessionId;
    public HashMap<String, String> sessionDetails;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        TimeoutThread.getInstance(ChangePasswordConf.this).resetTimer();
        return false;
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the session is rebuilt and the dashboard started; the finish() at
        // the end closes this screen in either branch.
        super.onBackPressed();

        SessionManager sessionManager = new SessionManager(getApplicationContext());
        HashMap<String,String> sessionDetails = sessionManager.getSessionDetails();
        byte[] data = new byte[0];
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run; data stays empty only in that case.
            data = sessionId.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String base64 = Base64.encodeToString(data, Base64.DEFAULT);
        String status;
        // Status is read from the session entry keyed "false", defaulting to the text "false" when
        // that entry is absent.
        if (sessionDetails.get("false") !=null) {
            status = sessionDetails.get("false");
        } else {
            status = "false";
        }

        String language;
        // The language code is "2" when languageLocal contains "ar" and "1" otherwise, including
        // when it is missing.
        if (sessionDetails.get("languageLocal") != null && sessionDetails.get("languageLocal").contains("ar")) {
            language= "2";
        } else {
            language = "1";
        }
        // The other values are copied back unchanged, with missing biometric entries replaced by
        // empty strings; only the encoded value from the extra is new.
        sessionManager.createSession(status, language,sessionDetails.get("customerNumber"),
                sessionDetails.get("clientID"), base64, sessionDetails.get("branchCode"),
                sessionDetails.get("clientName"), sessionDetails.get("SessionNum"),
                sessionDetails.get("lastLoginDate"), sessionDetails.get("TransfersBiometric") == null ? "" : sessionDetails.get("TransfersBiometric"),
                sessionDetails.get("BiometricToken") == null ? "" : sessionDetails.get("BiometricToken"),
                sessionDetails.get("DeviceNAme"), sessionDetails.get("bioClientName"),sessionDetails.get("Token"),sessionDetails.get("natNum")
        );

        Intent intent;
        // The "Key" extra must be present. Both branches build the same dashboard intent, and only
        // "outside" adds fromLoginPage true; CLEAR_TOP removes activities above an existing
        // dashboard instance.
        if (Objects.requireNonNull(getIntent().getStringExtra("Key")).equals("outside")) {
            intent = new Intent(this, AccountsDashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fromLoginPage", true);
        } else {
            intent = new Intent(this, AccountsDashboard.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pass_conf_activity);
        //Session Manager
        sessionManager = new SessionManager(this);
        // The field copy is used by onResume; the local copy below drives the locale choice at
        // creation.
        sessionDetails = sessionManager.getSessionDetails();

        //check Lang on Activity start
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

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

        // Title
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setVisibility(View.VISIBLE);
        ITextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down);

        // Change tra Password (login / transfer?
        switch (Objects.requireNonNull(getIntent().getStringExtra("Title"))) {
            // The Title extra must be present. "login" and "transfer" each pick their title, and
            // any other value leaves the toolbar title as laid out.
            case "login":
                tvTitle.setText(R.string.Page_title_change_login_password);
                break;
            case "transfer":
                tvTitle.setText(R.string.Page_title_change_transfer_password);
                break;
        }
        //get data from intent
        errorCode = getIntent().getStringExtra("errorCode");
        sessionId = getIntent().getStringExtra("sessionId");
        String errorMsg= getIntent().getStringExtra("errorMsg");

        //assign ids
        backButton = findViewById(R.id.backBtn);
        errorMessageView = findViewById(R.id.errorMessagesTxt);
        //check error code
        if(errorCode.equals("0")||errorCode.equals("14"))
        {
            // Codes "0" and "14" get the success style and a done label, while any other code
            // keeps the layout's default look; the message text is set in every case.
            errorMessageView.setTextAppearance(this, R.style.SuccessStyle);
            backButton.setText(R.string.done);
        }
        errorMessageView.setText(errorMsg);

        //back button
        backButton.setOnClickListener(view -> onBackPressed());


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the same locale choice as onCreate each time the screen returns.
        if(sessionDetails != null){
            if(sessionDetails.get("languageLocal")!=null) {
                if (!sessionDetails.get("languageLocal").trim().equals("")) {
                    if (Objects.requireNonNull(sessionDetails.get("languageLocal")).contains("ar")) {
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


}
