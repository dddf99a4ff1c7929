/*
 * Mutable holder for one session's title, message, option list, redirect and callback URLs, an
 * Android WebView and a loaded flag, exposed both as public fields and through accessors.
 */
package com.solvania.sdk.session;

import android.webkit.WebView;

import java.util.ArrayList;

public class SessionState {

    public String title;
    public String message;
    public ArrayList<String> options;
    public String redirectUrl;
    public String callbackUrl;

    /**
     * Has no setter, so callers assign this public field directly.
     */
    public WebView webView;
    /**
     * Starts false and changes only through setLoaded.
     */
    private boolean loaded=false;


    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Keeps the caller's own list, so later changes to that list show through getOptions.
     */
    public void setOptions(ArrayList<String> options){
        this.options=options;
    }
    public void setLoaded(boolean loaded){
        this.loaded=loaded;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }
    /**
     * The body is empty; a subclass can override it to react to messages.
     */
    public void onMessageChanged(String m) {
    }


    public ArrayList<String> getOptions() {
        return options;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public WebView getWebView() {
        return webView;
    }
    public boolean isLoaded() {
        return loaded;
    }
}
