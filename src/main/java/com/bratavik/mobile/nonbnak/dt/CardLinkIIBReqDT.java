/*
 * Gson-mapped request that adds a pan string and an addDataIn string to the fields of
 * RequestCommonDT.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CardLinkIIBReqDT extends RequestCommonDT {

    @SerializedName("pan")
    @Expose
    private String pan;
    @SerializedName("addDataIn")
    @Expose
    private String addDataIn;

    public String getAddDataIn() {
        return addDataIn;
    }

    public String getPan() {
        return pan;
    }

    public void setAddDataIn(String addDataIn) {
        this.addDataIn = addDataIn;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    /**
     * The pan is printed as "****" when set and as null when absent, so this string never contains
     * the number itself. addDataIn is printed as is.
     */
    @Override
    public String toString() {
        return "CardLinkIIBReqDT{" +
                "pan='" + (pan == null ? null : "****") + '\'' +
                ", addDataIn='" + addDataIn + '\'' +
                '}';
    }
}
