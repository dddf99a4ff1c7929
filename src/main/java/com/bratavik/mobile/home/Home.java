/*
 * Landing screen of the app: it applies the saved language and routes to tutorials, account
 * opening, login, non-bank login and registration screens. It passes its own layout to
 * HomeActivity, which inflates it into the shared frame with the bottom bar and background. The
 * session's languageLocal value is read on create, on resume and when the language option is
 * tapped. That tap swaps English and Arabic and starts a fresh Home. Back press clears the cache
 * and ends the whole process instead of returning to an earlier screen.
 */
package com.bratavik.mobile.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.nonbnak.NonBankLogin;
import com.bratavik.mobile.ocrnew.GetStarted;
import com.bratavik.mobile.registration.UserRegistration;

import java.util.HashMap;
import java.util.Objects;

public class Home extends HomeActivity {


    private final static String TAG = Home.class.getSimpleName();
    private ImageButton openAccountBt;
    private LinearLayout tutorialsLay, openNewAccount, loginLay, registerLay;
    /**
     * Session values, read in onCreate and read again in onResume; the languageLocal key decides
     * the locale.
     */
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;

    public Home() {
        super(R.layout.home_layout);
    }

    @Override
    public void onBackPressed() {

        // Clears the cache directory, closes every activity in this task, then exits the process,
        // so no back stack survives.
        ResourceUtility.cacheDir(this);
        finishAffinity();
        System.exit(0);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        if (sessionDetails.get("languageLocal") != null) {
            // Any stored value not containing "en" selects Arabic; a missing value selects English
            // below.
            if (!Objects.requireNonNull(sessionDetails.get("languageLocal")).contains("en")) { // Set the language from session (depend on user choice)
                MyLocale.setLocaleAr(this);
            } else {
                MyLocale.setLocaleEn(this);
            }
        } else {
            MyLocale.setLocaleEn(this);
        }

        tutorialsLay = findViewById(R.id.tutorialsLay);
        tutorialsLay.setOnClickListener(view -> {
            String vid = "8eihXSifBzg";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + vid));
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + vid));
            // Tries the vnd.youtube scheme first. If no activity can handle it, the same video id
            // is opened as a web page instead.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                startActivity(webIntent);
            }
        });
        openNewAccount = findViewById(R.id.openNewAccount);
        openNewAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home.this, GetStarted.class);
                startActivity(intent);
            }
        });

        RelativeLayout languageLay = findViewById(R.id.languageLay);
        languageLay.setOnClickListener(v -> {

            SessionManager sessionManager = new SessionManager(Home.this);
            HashMap<String, String> user = sessionManager.getSessionDetails();

            if (user.get("languageLocal") != null) { // Set the language from session (depend on user choice) default = English
                // Toggles the language: a stored English value switches to Arabic, and anything
                // else switches to English.
                if (Objects.requireNonNull(user.get("languageLocal")).contains("en")) {
                    MyLocale.setLocaleAr(Home.this);
                } else {
                    MyLocale.setLocaleEn(Home.this);
                }
            } else {
                MyLocale.setLocaleEn(Home.this);
            }

            // Starts a new Home so its layout is built again under the new locale.
            startActivity(new Intent(Home.this, Home.class));
        });
        loginLay = findViewById(R.id.loginLay);
        loginLay.setOnClickListener(view -> startActivity(new Intent(Home.this, LoginPage.class)));

        findViewById(R.id.nonBankLay).setOnClickListener(view -> startActivity(new Intent(Home.this, NonBankLogin.class)));
        registerLay = findViewById(R.id.registerLay);
        registerLay.setOnClickListener(view -> {
            Intent intent = new Intent(Home.this, UserRegistration.class);
            // Flag value 1 and the title string tell the registration screen which flow it is
            // running.
            intent.putExtra("RegistrationFlag", 1);
            intent.putExtra("PageTitle", getString(R.string.registration));
            startActivity(intent);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        SessionManager sessionManager = new SessionManager(Home.this);
        sessionDetails = sessionManager.getSessionDetails();

        // Set the language from session (depend on user choice)
        if (!Objects.requireNonNull(sessionDetails.get("languageLocal")).contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }
}
