/*
 * Carries the parameters of an account-list request and adds three string fields to the common
 * fields inherited from RequestCommonDT. Gson writes each field here under the key named in its
 * annotation and serializes the inherited fields according to the superclass's own annotations.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasAccountsListReqDT extends RequestCommonDT {

    @Expose
    @SerializedName("branchCode")
    private String branchCode;

    @Expose
    @SerializedName("funName")
    private String funName;

    @Expose
    @SerializedName("recordID")
    private String recordID;

    public String getBranchCode() {
        return branchCode;
    }

    public String getFunName() {
        return funName;
    }

    public String getRecordID() {
        return recordID;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    /**
     * Appends super.toString() so the printed text covers both these three fields and the
     * inherited common ones.
     */
    @Override
    public String toString() {
        return "CasAccountsListReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", funName='" + funName + '\'' +
                ", recordID='" + recordID + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
