package com.solvania.sdk.listeners;

import android.os.Parcelable;

/**
 * Extends Parcelable so an implementation can be placed in a Bundle or Intent.
 */
public interface VerificationCallback extends Parcelable {
    /**
     * On submit of verification.
     *
     * @param currentState Current verification state.
     */
    void submit(int currentState, String supportedType, String imageType, String countryCode);

    /**
     * @return current state of verification.
     */
    int getCurrentState();

}
