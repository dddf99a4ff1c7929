package com.solvania.sdk;

import android.content.Context;
import android.content.Intent;

import com.solvania.sdk.activities.ShuftiVerifyActivityOnsite;
import com.solvania.sdk.config.ErrorMessageProvider;
import com.solvania.sdk.listeners.ShuftiVerifyListener;
import com.solvania.sdk.model.VerificationSession;
import com.solvania.sdk.session.ConfigHolder;
import com.solvania.sdk.storage.DataHolder;

import org.json.JSONObject;

/**
 * Entry point of the SDK. The host app hands over its verification request, its credentials and
 * its settings; they are kept as one VerificationSession in DataHolder under "key_datas", where
 * ShuftiVerifyActivityOnsite takes them from, and the listener hears the outcome when that
 * activity ends.
 */
public class Shuftipro {

    private static Shuftipro instance;

    public static Shuftipro getInstance() {
        if (instance == null) {
            instance = new Shuftipro();
        }
        return instance;
    }

    /**
     * Starts a verification. The request's redirect and callback URLs are kept for the crash
     * report.
     */
    public void shuftiproVerification(JSONObject requestObject, JSONObject credentials, JSONObject configuration, Context context, ShuftiVerifyListener listener) {
        DataHolder.getInstance().putData("key_datas", new VerificationSession(requestObject, credentials, configuration, listener));
        ErrorMessageProvider provider = ConfigHolder.errorMessageProvider;
        provider.setRedirectUrl(requestObject.optString("redirect_url"));
        provider.setCallbackUrl(requestObject.optString("callback_url"));
        context.startActivity(new Intent(context, ShuftiVerifyActivityOnsite.class));
    }
}
