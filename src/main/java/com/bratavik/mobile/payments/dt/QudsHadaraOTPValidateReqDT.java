/*
 * Request payload pairing a branch code and a phone number with a pinCode. Gson serializes it into
 * one JSON object together with the inherited common request fields. The class only stores the
 * values and checks none of them.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsHadaraOTPValidateReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;
    /**
     * Kept as a String, so leading zeros such as "0042" survive, which an int field would drop.
     */
    @SerializedName("pinCode")
    @Expose
    private String pinCode;

    public String getBranchCode() {
        return branchCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    @Override
    public String toString() {
        return "QudsHadaraOTPValidateReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", pinCode='" + pinCode + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
