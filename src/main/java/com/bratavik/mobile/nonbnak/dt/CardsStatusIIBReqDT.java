/*
 * Request body with four string fields, action, status, expDate and lastFourDigits, added to the
 * shared fields of RequestCommonDT and serialized by Gson under the keys in each @SerializedName.
 * Values are sent exactly as set: no setter checks format, length or null.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CardsStatusIIBReqDT extends RequestCommonDT {

    @Expose
    @SerializedName(value = "action")
    private String action;

    @Expose
    @SerializedName(value = "status")
    private String status;

    @Expose
    @SerializedName(value = "expDate")
    private String expDate;

    /**
     * Held as a String, so leading zeros such as 0042 are kept as typed; a numeric type would drop
     * them.
     */
    @Expose
    @SerializedName(value = "lastFourDigits")
    private String lastFourDigits;

    public String getAction() {
        return action;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getStatus() {
        return status;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints all four values as they are, with null shown as the text null.
        return "CardsStatusIIBReqDT{" +
                "action='" + action + '\'' +
                ", status='" + status + '\'' +
                ", expDate='" + expDate + '\'' +
                ", lastFourDigits='" + lastFourDigits + '\'' +
                '}';
    }
}
