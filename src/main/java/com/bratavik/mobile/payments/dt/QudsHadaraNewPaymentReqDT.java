/*
 * Request payload for a payment, carrying branch, phone number, invoice number, account, biller
 * code, paid amount and billing number besides the inherited common request fields. Gson writes
 * each field under the key named in its @SerializedName. Under Gson's default settings, any field
 * left null is omitted from the JSON rather than sent as null. No value is validated here, so
 * callers must set every value the receiving side expects.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsHadaraNewPaymentReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;

    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;

    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;

    @SerializedName("accountNum")
    @Expose
    private String accountNum;

    @SerializedName("billerCode")
    @Expose
    private String billerCode;

    /**
     * The amount is sent as text, so its decimal format is whatever the caller supplies;
     * setPaidAmount("25.5") sends "25.5" unchanged.
     */
    @SerializedName("paidAmount")
    @Expose
    private String paidAmount;

    /**
     * billingNo and invoiceNumber are separate keys; setting one does not fill the other.
     */
    @SerializedName("billingNo")
    @Expose
    private String billingNo;


    public String getAccountNum() {
        return accountNum;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getBillingNo() {
        return billingNo;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public void setBillingNo(String billingNo) {
        this.billingNo = billingNo;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Override
    public String toString() {
        // Lists the seven own fields in declaration order, then the common request part from
        // super.toString().
        return "QudsHadaraNewPaymentReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", invoiceNumber='" + invoiceNumber + '\'' +
                ", accountNum='" + accountNum + '\'' +
                ", billerCode='" + billerCode + '\'' +
                ", paidAmount='" + paidAmount + '\'' +
                ", billingNo='" + billingNo + '\'' +
                ", common req="+super.toString()+
                '}';
    }
}
