/*
 * Request payload for a payment, carrying branch code, order id, account number, biller code, paid
 * amount and mobNum on top of the inherited common request fields. Gson writes each field under
 * its @SerializedName key and, under its default settings, leaves out null fields. Nothing here
 * validates or formats the values.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsJawalNewPaymentReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;

    /**
     * The key is the all-lower-case "orderid"; changing the annotation would change the key that
     * the receiving side gets.
     */
    @SerializedName("orderid")
    @Expose
    private String orderid;

    @SerializedName("accountNum")
    @Expose
    private String accountNum;

    @SerializedName("billerCode")
    @Expose
    private String billerCode;

    /**
     * Sent as text, so "10" and "10.00" go out as different strings; the caller decides the
     * format.
     */
    @SerializedName("paidAmount")
    @Expose
    private String paidAmount;

    /**
     * Sent under "mobNum", a key separate from accountNum; each is set independently.
     */
    @SerializedName("mobNum")
    @Expose
    private String mobNum;

    public String getAccountNum() {
        return accountNum;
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

    public String getOrderid() {
        return orderid;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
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

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    @Override
    public String toString() {
        return "QudsJawalNewPaymentReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", orderid='" + orderid + '\'' +
                ", accountNum='" + accountNum + '\'' +
                ", billerCode='" + billerCode + '\'' +
                ", paidAmount='" + paidAmount + '\'' +
                ", mobNum='" + mobNum + '\'' +
                ", common req="+super.toString()+
                '}';
    }
}
