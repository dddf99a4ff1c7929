/*
 * Request object that adds a branch code and an OTP type to the common request fields from
 * RequestCommonDT. Both fields carry @Expose and an explicit @SerializedName, so Gson writes them
 * under these JSON keys when it is configured to honour @Expose.
 */
package com.bratavik.mobile.registerIVR.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class SendOtpCommReqDT extends RequestCommonDT {

    @Expose
    @SerializedName("branchCode")
    private String branchCode;
    /** the otp type */
    @Expose
    @SerializedName("otpType")
    private String otpType;


    public String getBranchCode() {
        return branchCode;
    }

    public String getOtpType() {
        return otpType;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }


    public SendOtpCommReqDT() {
        super();

    }

    /**
     * Builds the text from otpType followed by the superclass toString result, which supplies the
     * common request fields.
     */
    @Override
    public String toString() {
        // call the toString in the superclass and add our field
        return "SendOtpReqDT{" +
                ", otpType='" + otpType +
                "', common req=" + super.toString() +
                '}';
    }
}
