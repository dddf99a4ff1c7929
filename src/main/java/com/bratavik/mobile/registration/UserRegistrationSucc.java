/*
 * Shows the closing screen of the registration or password-change flow. It picks its message from
 * the "RegistrationFlag" extra and its toolbar title from "PageTitle". The back button opens
 * LoginPage and finishes this activity, while the toolbar arrow falls back to onBackPressed.
 */
package com.bratavik.mobile.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyContextWrapper;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

import java.util.HashMap;

public class UserRegistrationSucc extends AppCompatActivity {

    @Override
    public void attachBaseContext(Context newBase) {
        SessionManager sessionManager = new SessionManager(newBase);
        String langCode  = sessionManager.getLanguage();
        super.attachBaseContext(MyContextWrapper.wrap(newBase, sessionManager.getLanguage()));
        if (langCode.equalsIgnoreCase("en"))
            MyLocale.setLocaleEn(newBase);
        else
            MyLocale.setLocaleAr(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_registration_succ_activity);
        Bundle bundle = getIntent().getExtras();
        // With no extras the screen keeps its layout defaults and attaches no listeners.
        if (bundle == null) {
            return;
        }

        String pageTitle = bundle.getString("PageTitle");
        String regFlag = bundle.getString("RegistrationFlag");

        TextView successMessagesTxt = findViewById(R.id.successMessagesTxt);
        IButton backBtn = findViewById(R.id.backBtn);
        // Finishing after starting LoginPage removes this screen from the back stack.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserRegistrationSucc.this, LoginPage.class);
                startActivity(intent);
                finish();
            }
        });

        // "1" means a finished registration and "2" a changed password. Any other flag leaves the
        // message text from the layout.
        if (regFlag.equals("1")) {
            successMessagesTxt.setText(R.string.registrationDoneSuccessfully);
        } else if (regFlag.equals("2")) {
            successMessagesTxt.setText(R.string.changedPasswordDoneSuccessfully);
        }

        SessionManager session = new SessionManager(UserRegistrationSucc.this);
        HashMap<String, String> user = session.getSessionDetails();
        // The locale is applied again from "languageLocal": Arabic when it contains "ar", English
        // when it is absent or blank.
        if (user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("")) {
            if (user.get("languageLocal").contains("ar"))
                MyLocale.setLocaleAr(UserRegistrationSucc.this);
            else
                MyLocale.setLocaleEn(UserRegistrationSucc.this);
        } else {
            MyLocale.setLocaleEn(UserRegistrationSucc.this);
        }

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        ITextView titleTxt = toolbar.findViewById(R.id.toolbar_title);
        titleTxt.setText(pageTitle);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

}
