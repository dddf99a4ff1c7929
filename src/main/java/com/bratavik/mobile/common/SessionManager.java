package com.bratavik.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.bratavik.mobile.common.logout.App;
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.home.LoginPage;

import java.util.HashMap;

/**
 * The signed-in user's session, kept in the app's shared preferences. LoginPage writes it with
 * createSession; every screen reads it through getSessionDetails. The keys are the names the
 * screens read ("clientID", "SessionNum", "language", ...); the fingerprint-login flag is kept
 * under the key "false", as the screens read it.
 */
public class SessionManager {

    public static final String PREF_NAME = "BratavikSession";
    public static final String FINGERPRINT = "false";
    public static final String LANG = "language";
    public static final String CUS_NUM = "customerNumber";
    public static final String CLIENT_ID = "clientID";
    public static final String CLI_PASS = "cliPass";
    public static final String BRANCH_CODE = "branchCode";
    public static final String CLIENT_NAME = "clientName";
    public static final String SESSION_NUM = "SessionNum";
    public static final String LAST_LOGIN = "lastLoginDate";
    public static final String TRANSFERS_BIO = "TransfersBiometric";
    public static final String BIO_TOKEN = "BiometricToken";
    public static final String DEVICE_NAME = "DeviceNAme";
    public static final String BIO_CLI_NAME = "bioClientName";
    public static final String TOKEN = "Token";
    public static final String NAT_NUM = "natNum";
    public static final String LANG_LOCAL = "languageLocal";

    private static final String[] KEYS = {FINGERPRINT, LANG, CUS_NUM, CLIENT_ID, CLI_PASS, BRANCH_CODE, CLIENT_NAME,
            SESSION_NUM, LAST_LOGIN, TRANSFERS_BIO, BIO_TOKEN, DEVICE_NAME, BIO_CLI_NAME, TOKEN, NAT_NUM, LANG_LOCAL};

    private final SharedPreferences pref;
    private final Context context;

    public SessionManager(Context context) {
        this.context = context;
        this.pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createSession(String fingerprint, String language, String customerNumber, String clientID,
                              String cliPass, String branchCode, String clientName, String sessionNum,
                              String lastLoginDate, String transfersBiometric, String biometricToken,
                              String deviceName, String bioClientName, String token, String natNum) {
        String[] values = {fingerprint, language, customerNumber, clientID, cliPass, branchCode, clientName, sessionNum,
                lastLoginDate, transfersBiometric, biometricToken, deviceName, bioClientName, token, natNum};
        SharedPreferences.Editor editor = pref.edit();
        for (int i = 0; i < values.length; i++) {
            editor.putString(KEYS[i], values[i]);
        }
        editor.commit();
    }

    /**
     * Every key, with null for one never written. languageLocal is "en" until a language is chosen.
     */
    public HashMap<String, String> getSessionDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : KEYS) {
            user.put(key, pref.getString(key, null));
        }
        user.put(LANG_LOCAL, getLanguage());
        return user;
    }

    public String getLanguage() {
        return pref.getString(LANG_LOCAL, "en");
    }

    public void setLanguage(String languageLocal) {
        pref.edit().putString(LANG_LOCAL, languageLocal).commit();
    }

    /**
     * Tells the server the session is over, ends it here and opens the start screen with a fresh
     * task (LoginPage, telling why, after a timeout), and stops the idle timers. Only the session
     * number goes: the user's id, password and fingerprint settings stay for the fingerprint
     * login. From Splash it only ends the session, because Splash goes on by itself.
     */
    public void logoutUser(Activity activity, String reason) {
        HashMap<String, String> user = getSessionDetails();
        if (user.get(SESSION_NUM) != null) {
            LogoutService.logoutFromServer(activity, user);
        }
        pref.edit().remove(SESSION_NUM).commit();
        if ("Splash".equals(reason)) {
            return;
        }
        TimeoutThread.getInstance(activity).stopTimer();
        App.registerSessionListener(null);
        Intent intent = new Intent(activity, "sessionTimeout".equals(reason) ? LoginPage.class : Home.class);
        intent.putExtra(reason, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
