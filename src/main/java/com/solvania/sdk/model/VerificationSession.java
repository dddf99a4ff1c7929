package com.solvania.sdk.model;

import com.solvania.sdk.listeners.ShuftiVerifyListener;

import org.json.JSONObject;

/**
 * One verification as the host app asked for it: the request sent to the server, the
 * credentials ("client_Id" and "secret_key", or "access_token"), the settings and the listener
 * that hears the outcome.
 */
public class VerificationSession {

    private final JSONObject requestObject;
    private final JSONObject credentials;
    private final JSONObject configuration;
    private final ShuftiVerifyListener verificationListener;

    public VerificationSession(JSONObject requestObject, JSONObject credentials, JSONObject configuration, ShuftiVerifyListener verificationListener) {
        this.requestObject = requestObject;
        this.credentials = credentials;
        this.configuration = configuration;
        this.verificationListener = verificationListener;
    }

    public JSONObject getRequestObject() {
        return requestObject;
    }

    public JSONObject getCredentials() {
        return credentials;
    }

    public ShuftiVerifyListener getVerificationListener() {
        return verificationListener;
    }

    /**
     * The "captureEnabled" setting: when true, a page's file request opens the camera directly.
     */
    public boolean isFlowEnabled() {
        return configuration != null && configuration.optBoolean("captureEnabled", false);
    }
}
