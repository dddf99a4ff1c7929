/*
 * Carries an alias-list request and extends RequestCommonDT with three string fields that Gson
 * serializes under their annotated keys.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasAliasesListReqDT extends RequestCommonDT {

    @Expose
    @SerializedName("branchCode")
    private String branchCode;

    @Expose
    @SerializedName("funName")
    private String funName;

    /**
     * Reached through getRecID and setRecID rather than accessors named after the field, and
     * always written under the key "aliasRecID".
     */
    @Expose
    @SerializedName("aliasRecID")
    private String aliasRecID;

    public String getBranchCode() {
        return branchCode;
    }

    public String getFunName() {
        return funName;
    }

    public String getRecID() {
        return aliasRecID;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    /**
     * The parameter is called recordID, but the value is stored in aliasRecID, and this request
     * has no separate recordID key.
     */
    public void setRecID(String recordID) {
        this.aliasRecID = recordID;
    }

    @Override
    public String toString() {
        return "CasAliasesListReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", funName='" + funName + '\'' +
                ", aliasRecID='" + aliasRecID + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
