/*
 * Base screen that applies the saved language and takes part in the idle logout. On resume it
 * registers itself as the listener, every user touch or key restarts the five-minute countdown,
 * and a timeout logs the user out with the tag sessionTimeout.
 */
package com.bratavik.mobile.common.logout;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.common.MyContextWrapper;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;

public class BaseActivity extends AppCompatActivity implements LogoutListener {

    @Override
    public void attachBaseContext(Context newBase) {

        SessionManager session = new SessionManager(newBase);
        String lang = session.getLanguage();

        super.attachBaseContext(MyContextWrapper.wrap(newBase,session.getLanguage()));

        // Any language value other than en, compared ignoring case, goes to setLocaleAr.
        if (lang.equalsIgnoreCase("en")) {
            MyLocale.setLocaleEn(newBase);
        } else {
            MyLocale.setLocaleAr(newBase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume makes the screen now in front the one that gets the timeout,
        // replacing any previous listener.
        App.registerSessionListener(this);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Runs on every touch, key or trackball event, restarting the shared App timer.
        App.resetSession();
    }

    @Override
    public void onSessionLogout() {
        SessionManager session = new SessionManager(this);
        session.logoutUser(this, "sessionTimeout");
    }
}
