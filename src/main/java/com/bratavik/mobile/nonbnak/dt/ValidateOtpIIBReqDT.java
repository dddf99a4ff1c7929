/*
 * Request body carrying pan and mobNumber strings under JSON keys of the same names, added to the
 * fields inherited from RequestCommonDT.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ValidateOtpIIBReqDT extends RequestCommonDT {

    @Expose
    @SerializedName(value = "pan")
    private String pan;

    @Expose
    @SerializedName(value = "mobNumber")
    private String mobNumber;

    public String getMobNumber() {
        return mobNumber;
    }

    public String getPan() {
        return pan;
    }

    public void setMobNumber(String mobNumber) {
        this.mobNumber = mobNumber;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    @Override
    public String toString() {
        // pan prints as **** when set and as null otherwise, while mobNumber is printed unchanged.
        return "ValidateOtpIIBReqDT{" +
                "pan='" + (pan == null ? null : "****") + '\'' +
                ", mobNumber='" + mobNumber + '\'' +
                '}';
    }

}
