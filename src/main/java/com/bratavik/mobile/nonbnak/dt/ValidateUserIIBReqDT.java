/*
 * Request body for Gson with two string fields, panNumber and mobileNumber, set and read through
 * plain accessors.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ValidateUserIIBReqDT extends RequestCommonDT {
    @Expose
    @SerializedName("panNumber")
    private String panNumber;
    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    @Override
    public String toString() {
        // panNumber shows as **** whenever it is non-null, even when it is empty, and as null
        // otherwise, so its digits never reach this string. mobileNumber prints as is.
        return "ValidateUserIIBReqDT{" +
                "panNumber='" + (panNumber == null ? null : "****") + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                '}';
    }
}
