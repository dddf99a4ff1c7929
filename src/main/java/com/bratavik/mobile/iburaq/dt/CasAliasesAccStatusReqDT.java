/*
 * Carries a request that combines alias and account fields and extends RequestCommonDT with eight
 * string fields. The alias is described by type and value under the keys typeIpsAlias and
 * valueIpsAlias, and the three id fields recordID, accRecID and aliasRecID are sent side by side.
 * Gson serializes all of these next to the inherited common fields.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasAliasesAccStatusReqDT extends RequestCommonDT {

    @Expose
    @SerializedName("branchCode")
    private String branchCode;

    @Expose
    @SerializedName("funName")
    private String funName;

    @Expose
    @SerializedName("typeIpsAlias")
    private String typeIpsAlias;

    @Expose
    @SerializedName("valueIpsAlias")
    private String valueIpsAlias;

    /**
     * operFlag is free text. This class accepts any value, so nothing here enforces which values
     * the receiving side allows.
     */
    @Expose
    @SerializedName("operFlag")
    private String operFlag;

    /**
     * The three id keys are independent. Under Gson's default settings a null id is left out of
     * the JSON rather than sent as null.
     */
    @Expose
    @SerializedName("recordID")
    private String recordID;

    @Expose
    @SerializedName("accRecID")
    private String accRecID;

    @Expose
    @SerializedName("aliasRecID")
    private String aliasRecID;

    public String getAccRecID() {
        return accRecID;
    }

    public String getAliasRecID() {
        return aliasRecID;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getFunName() {
        return funName;
    }

    public String getOperFlag() {
        return operFlag;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getTypeIpsAlias() {
        return typeIpsAlias;
    }

    public String getValueIpsAlias() {
        return valueIpsAlias;
    }

    public void setAccRecID(String accRecID) {
        this.accRecID = accRecID;
    }

    public void setAliasRecID(String aliasRecID) {
        this.aliasRecID = aliasRecID;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public void setOperFlag(String operFlag) {
        this.operFlag = operFlag;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setTypeIpsAlias(String typeIpsAlias) {
        this.typeIpsAlias = typeIpsAlias;
    }

    public void setValueIpsAlias(String valueIpsAlias) {
        this.valueIpsAlias = valueIpsAlias;
    }

    /**
     * Prints this class's own fields in declaration order, then the common ones from
     * super.toString().
     */
    @Override
    public String toString() {
        return "CasAliasesAccStatusReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", funName='" + funName + '\'' +
                ", typeIpsAlias='" + typeIpsAlias + '\'' +
                ", valueIpsAlias='" + valueIpsAlias + '\'' +
                ", operFlag='" + operFlag + '\'' +
                ", recordID='" + recordID + '\'' +
                ", accRecID='" + accRecID + '\'' +
                ", aliasRecID='" + aliasRecID + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
