package com.solvania.sdk.listeners;

import java.util.HashMap;

/**
 * Tells the host app how a verification ended.
 */
public interface ShuftiVerifyListener {
    /**
     * @param responseSet The outcome: "reference", "event", "error" and the server's whole answer
     *                    under "response", with any further keys the flow adds.
     */
    void verificationStatus(HashMap<String, String> responseSet);
}
