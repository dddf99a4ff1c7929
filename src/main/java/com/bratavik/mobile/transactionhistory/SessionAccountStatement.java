package com.bratavik.mobile.transactionhistory;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The account (or card) whose statement is being viewed, kept in shared preferences. The tab
 * screens store it with createSession when they start; the history fragments read it back under
 * "customerNumber" when they were given no "AccountNum" argument.
 */
public class SessionAccountStatement {

    public static final String PREF_NAME = "AccountStatementSession";
    public static final String ACCOUNT_NUM = "customerNumber";

    private final SharedPreferences pref;

    public SessionAccountStatement(Context context) {
        this.pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createSession(String accountNumber) {
        pref.edit().putString(ACCOUNT_NUM, accountNumber).commit();
    }

    public HashMap<String, String> getSessionDetails() {
        HashMap<String, String> details = new HashMap<>();
        details.put(ACCOUNT_NUM, pref.getString(ACCOUNT_NUM, null));
        return details;
    }
}
