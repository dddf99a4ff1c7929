/*
 * Notifies a listener that a capture has started or has failed.
 */
package com.solvania.sdk.listeners;

public interface CaptureCallback {
    void onCaptureStart();

    void onCaptureError();
}
