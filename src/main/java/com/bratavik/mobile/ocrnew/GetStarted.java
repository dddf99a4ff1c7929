/*
 * Shows the first screen of the new-account flow, with a toolbar and a Next button that opens
 * _01_EmailAddress. It owns the static customerInfoDT that later screens fill in. The session's
 * "languageLocal" value picks the locale in onCreate and again in onResume.
 */
package com.bratavik.mobile.ocrnew;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;

import java.util.HashMap;
import java.util.Objects;

public class GetStarted extends AppCompatActivity {

    /**
     * Session map read once in onCreate; onResume reuses it, so a language change saved after
     * creation is not seen here.
     */
    private HashMap<String, String> user;
    /**
     * Created once when the class loads; GetStarted never replaces it, so values from an earlier
     * pass stay until a screen overwrites them.
     */
    public static _00_CustomerInfoDT customerInfoDT = new _00_CustomerInfoDT();
    private IButton nextBTN;

    private void initView() {
        nextBTN = findViewById(R.id.nextBTN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new SessionManager(this).getSessionDetails();
        // Objects.requireNonNull throws NullPointerException if the session has no
        // "languageLocal"; any value containing "ar" selects setLocaleAr, and anything else
        // selects setLocaleEn.
        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar"))
            MyLocale.setLocaleEn(this);
        else
            MyLocale.setLocaleAr(this);
        // The locale call comes first, so the layout and the title string below are loaded after
        // it.
        setContentView(R.layout.ocrnew_get_started);
        Toolbar mToolbar = findViewById(R.id.toolbar_actionbar);
        ITextView title_name = (ITextView) mToolbar.findViewById(R.id.toolbar_title);
        title_name.setText(getResources().getString(R.string.page_title_open_new_account));
        mToolbar.setNavigationIcon(R.drawable.ic_back_navigation);
        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        initView();

        // This screen is not finished, so Back on the email screen returns here.
        nextBTN.setOnClickListener(view ->
        {
            Intent intent = new Intent(this, _01_EmailAddress.class);
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar"))
            MyLocale.setLocaleEn(this);
        else
            MyLocale.setLocaleAr(this);
    }
}
