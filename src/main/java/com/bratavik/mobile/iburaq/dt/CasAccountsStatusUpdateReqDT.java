/*
 * Carries a status-change request for one account. It has the same branchCode, funName and
 * recordID fields as the list request, plus a suspendDelFlag and the account's own attributes.
 * Because it extends RequestCommonDT, Gson serializes the inherited common fields alongside these
 * ten. Every value is a plain String, including the dates and the flag, so any formatting or
 * allowed values are decided by whoever fills the object.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasAccountsStatusUpdateReqDT extends RequestCommonDT {

    @Expose
    @SerializedName("branchCode")
    private String branchCode;

    @Expose
    @SerializedName("funName")
    private String funName;

    /**
     * A String rather than an enum or boolean, so Gson sends whatever text is set here. With
     * default settings Gson leaves the key out entirely when the value is null.
     */
    @Expose
    @SerializedName("suspendDelFlag")
    private String suspendDelFlag;


    /**
     * recordID and accRecID are separate keys that are set and sent independently of each other.
     */
    @Expose
    @SerializedName("recordID")
    private String recordID;


    @Expose
    @SerializedName("bic")
    private String bic;

    /**
     * Both dates are free text. Nothing here parses them or checks their order, so an opening date
     * later than the closing date passes through unchanged.
     */
    @Expose
    @SerializedName("openingDate")
    private String openingDate;

    @Expose
    @SerializedName("closingDate")
    private String closingDate;

    @Expose
    @SerializedName("accountCurrency")
    private String accountCurrency;

    @Expose
    @SerializedName("accountType")
    private String accountType;

    @Expose
    @SerializedName("accRecID")
    private String accRecID;

    public String getAccRecID() {
        return accRecID;
    }

    public String getAccountCurrency() {
        return accountCurrency;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getBic() {
        return bic;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getClosingDate() {
        return closingDate;
    }

    public String getFunName() {
        return funName;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public String getRecordID() {
        return recordID;
    }

    public String getSuspendDelFlag() {
        return suspendDelFlag;
    }

    public void setAccRecID(String accRecID) {
        this.accRecID = accRecID;
    }

    public void setAccountCurrency(String accountCurrency) {
        this.accountCurrency = accountCurrency;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setBic(String bic) {
        this.bic = bic;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setClosingDate(String closingDate) {
        this.closingDate = closingDate;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public void setSuspendDelFlag(String suspendDelFlag) {
        this.suspendDelFlag = suspendDelFlag;
    }

    /**
     * Prints all ten of this class's own fields in declaration order, followed by the common
     * fields from super.toString().
     */
    @Override
    public String toString() {
        return "CasAccountsStatusUpdateReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", funName='" + funName + '\'' +
                ", suspendDelFlag='" + suspendDelFlag + '\'' +
                ", recordID='" + recordID + '\'' +
                ", bic='" + bic + '\'' +
                ", openingDate='" + openingDate + '\'' +
                ", closingDate='" + closingDate + '\'' +
                ", accountCurrency='" + accountCurrency + '\'' +
                ", accountType='" + accountType + '\'' +
                ", accRecID='" + accRecID + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
