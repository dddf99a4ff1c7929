/*
 * Request payload for a bill list keyed by branch code and phone number. Gson serializes it as one
 * JSON object that also holds the inherited common request fields.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsHadaraBillsListReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;

    /**
     * Sent as "phoneNo", whereas the other bill-list request in this package uses "msisdn" for its
     * number, so the two request types are not interchangeable.
     */
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;

    public String getBranchCode() {
        return branchCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Override
    public String toString() {
        return "QudsHadaraBillsListReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
