package com.solvania.sdk.listeners;

/**
 * Receives the supported type picked from a list.
 */
public interface SupportedTypeListener {
    /**
     * @param type The picked type as the request names it, e.g. "id_card".
     */
    void onTypeSelected(String type);
}
