/*
 * Wraps the list of TransUser entries that Gson reads from the JSON array under the key
 * TransWithMerlistType2User. The Java field name differs from that key, so only the annotation
 * decides the mapping.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.io.Serializable;
import java.util.List;

public class TransTypeTabP extends ResponseCommonDT implements Serializable {

    @Expose
    @SerializedName(value = "TransWithMerlistType2User")
    private List<TransUser> transTypeUser = null;


    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object. It is null when the key was missing from the JSON.
     */
    public List<TransUser> getTransTypeUser() {
        return transTypeUser;
    }


    /**
     * The setter is named setTransUser rather than after the field, so callers and any name-based
     * tooling must use that name.
     */
    public void setTransUser(List<TransUser> transTypeUser) {
        this.transTypeUser = transTypeUser;
    }

    @Override
    public String toString() {
        return "TransTypeTabP{" +
                "transTypeUser=" + transTypeUser +
                '}';
    }
}
