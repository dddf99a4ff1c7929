package com.solvania.sdk.listeners;

/**
 * Reports the outcome of an operation as a single message string.
 */
public interface StatusCallback {

    /**
     * @param message    Success message.
     */
    void onSuccess(String message);

    /**
     * @param errMessage Error message.
     */
    void onFailure(String errMessage);
}
