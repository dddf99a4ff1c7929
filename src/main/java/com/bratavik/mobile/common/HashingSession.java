package com.bratavik.mobile.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The hash that ties a request to its session: SHA-256 of the text, in upper-case hex.
 */
public class HashingSession {

    public static String encrypt(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
