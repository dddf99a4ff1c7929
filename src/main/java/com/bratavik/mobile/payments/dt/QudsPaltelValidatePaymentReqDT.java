/*
 * Request bean for checking a payment before it is made, carrying a telephone number, invoice
 * number, account, paid amount, OTP type, and branch and biller codes on top of RequestCommonDT;
 * unlike the new-payment request it has no ID number, bill cycle or invoice amount.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsPaltelValidatePaymentReqDT extends RequestCommonDT {

    /**
     * Each JSON key equals its Java field name, so the annotations fix the wire names against
     * later field renames.
     */
    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("telNum")
    @Expose
    private String telNum;
    @SerializedName("invoiceNum")
    @Expose
    private String invoiceNum;
    @SerializedName("accountNum")
    @Expose
    private String accountNum;
    /**
     * paidAmount is text, so no rounding or numeric validation happens in this class.
     */
    @SerializedName("paidAmount")
    @Expose
    private String paidAmount;
    /**
     * otpType is passed through as a string, and its allowed values are not checked in this class.
     */
    @SerializedName("otpType")
    @Expose
    private String otpType;
    @SerializedName("billerCode")
    @Expose
    private String billerCode;

    public String getAccountNum() {
        return accountNum;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public String getOtpType() {
        return otpType;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getTelNum() {
        return telNum;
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

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }


    @Override
    public String toString() {
        // Prints the fields in declaration order, then the parent's string form under "common
        // req".
        return "QudsPaltelValidatePaymentReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", telNum='" + telNum + '\'' +
                ", idNum='" + invoiceNum + '\'' +
                ", accountNum='" + accountNum + '\'' +
                ", paidAmount='" + paidAmount + '\'' +
                ", otpType='" + otpType + '\'' +
                ", billerCode='" + billerCode + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
