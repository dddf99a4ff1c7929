/*
 * Delivers a single text message to a listener through onMessage.
 */
package com.solvania.sdk.listeners;

public interface MessageCallback {
    /**
     * @param onSuccessMsg Message.
     */
    void onMessage(String onSuccessMsg);
}
