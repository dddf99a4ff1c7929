/*
 * Request bean for listing bills by telephone number, ID number and branch code, extending
 * RequestCommonDT so the shared request fields travel in the same JSON object.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsPaltelBillsListReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    /**
     * telNum and idNum are plain strings, so leading zeros or other formatting pass through
     * exactly as set.
     */
    @SerializedName("telNum")
    @Expose
    private String telNum;
    @SerializedName("idNum")
    @Expose
    private String idNum;

    public String getBranchCode() {
        return branchCode;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getTelNum() {
        return telNum;
    }


    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }


    @Override
    public String toString() {
        // Quotes each field and appends the parent's string form; a null field prints as 'null'.
        return "QudsPaltelBillsListReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", telNum='" + telNum + '\'' +
                ", idNum='" + idNum + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
