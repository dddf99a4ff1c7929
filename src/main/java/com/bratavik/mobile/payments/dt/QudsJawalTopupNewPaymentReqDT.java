/*
 * Request payload carrying a branch code, an msisdn, an amount, an account number, a biller code
 * and mobNum, plus the inherited common request fields. Gson writes them all as one JSON object.
 * Values pass through unchanged as strings, and no field is checked or required here.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsJawalTopupNewPaymentReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;

    /**
     * msisdn and mobNum are separate keys and can hold different numbers; neither is copied from
     * the other.
     */
    @SerializedName("msisdn")
    @Expose
    private String msisdn;

    /**
     * Sent under "amount", unlike the "paidAmount" key of the other payment requests in this
     * package, so a value meant for one of them does not fit here without renaming.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("accountNum")
    @Expose
    private String accountNum;

    @SerializedName("billerCode")
    @Expose
    private String billerCode;

    @SerializedName("mobNum")
    @Expose
    private String mobNum;

    public String getAccountNum() {
        return accountNum;
    }

    public String getAmount() {
        return amount;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getMobNum() {
        return mobNum;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setMobNum(String mobNum) {
        this.mobNum = mobNum;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    @Override
    public String toString() {
        // Lists the own fields first, then the common request part from super.toString().
        return "QudsJawalTopupNewPaymentReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", amount='" + amount + '\'' +
                ", accountNum='" + accountNum + '\'' +
                ", billerCode='" + billerCode + '\'' +
                ", mobNum='" + mobNum + '\'' +
                ", common req="+super.toString()+
                '}';
    }
}
