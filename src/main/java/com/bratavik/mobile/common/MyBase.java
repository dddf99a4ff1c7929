package com.bratavik.mobile.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 for passwords and codes sent to the server, without line breaks. A value that is not
 * there (an IBAN that a beneficiary lacks) stays null.
 */
public class MyBase {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
