/*
 * Holds an OTP validation request, made of a branch code, an MSISDN and a pin, on top of
 * RequestCommonDT, mapped to JSON keys by Gson and read or written through plain accessors.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsOTPValidateReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("pin")
    @Expose
    private String pin;

    public String getBranchCode() {
        return branchCode;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getPin() {
        return pin;
    }


    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }


    @Override
    public String toString() {
        // Joins the three fields with the parent's toString output under "common req"; a null
        // field prints as 'null' inside quotes.
        return "QudsOTPValidateReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", pin='" + pin + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
