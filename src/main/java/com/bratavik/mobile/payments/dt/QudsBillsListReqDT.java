/*
 * Request payload carrying a branch code and an msisdn on top of the common request fields. Gson
 * serializes the inherited fields into the same JSON object as these two.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsBillsListReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;

    public String getBranchCode() {
        return branchCode;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    @Override
    public String toString() {
        // Appends super.toString(), so the common request fields appear after this class's own two
        // in log output.
        return "CasStatusUpdateDT{" +
                "branchCode='" + branchCode + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", common req="+super.toString()+
                '}';
    }
}
