package com.solvania.sdk.session;

import com.solvania.sdk.config.ErrorMessageProvider;

/**
 * Holds the session state that the screens share. The three names are one object: config for
 * the consent title, ErrorMessageProvider for the capture screens' loaded flag and fragment tags,
 * errorMessageProvider for the error reports.
 */
public class ConfigHolder {

    public static final ErrorMessageProvider errorMessageProvider = com.solvania.sdk.config.ErrorMessageProvider.instance;

    public static final SessionState ErrorMessageProvider = errorMessageProvider;

    public static final SessionState config = errorMessageProvider;
}
