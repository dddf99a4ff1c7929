/*
 * Carries a status-change request for one alias and extends RequestCommonDT with eight string
 * fields, which Gson writes under the keys in their annotations. The first four fields,
 * branchCode, funName, suspendDelFlag and recordID, match CasAccountsStatusUpdateReqDT. The
 * remaining four give the alias record id, type, type code and value in place of an account's
 * attributes.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasAliasStatusUpdateReqDT extends RequestCommonDT {

    @Expose
    @SerializedName("branchCode")
    private String branchCode;

    @Expose
    @SerializedName("funName")
    private String funName;

    @Expose
    @SerializedName("suspendDelFlag")
    private String suspendDelFlag;

    /**
     * recordID and aliasRecID are distinct keys, so setting one never fills the other, and both
     * are sent independently.
     */
    @Expose
    @SerializedName("recordID")
    private String recordID;

    @Expose
    @SerializedName("aliasRecID")
    private String aliasRecID;

    /**
     * aliasType and aliasTypeCode are set and sent separately, and this class does not keep the
     * two consistent with each other.
     */
    @Expose
    @SerializedName("aliasType")
    private String aliasType;

    @Expose
    @SerializedName("aliasTypeCode")
    private String aliasTypeCode;

    @Expose
    @SerializedName("aliasValue")
    private String aliasValue;

    public String getAliasRecID() {
        return aliasRecID;
    }

    public String getAliasType() {
        return aliasType;
    }

    public String getAliasTypeCode() {
        return aliasTypeCode;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getFunName() {
        return funName;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getSuspendDelFlag() {
        return suspendDelFlag;
    }

    public void setAliasRecID(String aliasRecID) {
        this.aliasRecID = aliasRecID;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public void setAliasTypeCode(String aliasTypeCode) {
        this.aliasTypeCode = aliasTypeCode;
    }

    public void setAliasValue(String aliasValue) {
        this.aliasValue = aliasValue;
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

    public void setSuspendDelFlag(String suspendDelFlag) {
        this.suspendDelFlag = suspendDelFlag;
    }

    /**
     * Ends with super.toString() so the output lists the inherited common fields after the eight
     * alias fields.
     */
    @Override
    public String toString() {
        return "CasAliasStatusUpdateReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", funName='" + funName + '\'' +
                ", suspendDelFlag='" + suspendDelFlag + '\'' +
                ", recordID='" + recordID + '\'' +
                ", aliasRecID='" + aliasRecID + '\'' +
                ", aliasType='" + aliasType + '\'' +
                ", aliasTypeCode='" + aliasTypeCode + '\'' +
                ", aliasValue='" + aliasValue + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
