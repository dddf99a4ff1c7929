package com.solvania.sdk.config;

import com.solvania.sdk.session.SessionState;

/**
 * The session's state as the error reports read it: the message shown for a failed verification
 * and the redirect and callback URLs sent with a crash report. There is one, shared through
 * instance and ConfigHolder.
 */
public class ErrorMessageProvider extends SessionState {

    public static final ErrorMessageProvider instance = new ErrorMessageProvider();

    public String getErrorMessage() {
        return getMessage();
    }
}
