/*
 * Request bean for paying a single invoice that holds the caller's telephone and ID numbers, the
 * invoice number, bill cycle and account, the invoice amount and the amount being paid, plus
 * branch and biller codes, on top of RequestCommonDT. All nine fields are strings that Gson maps
 * to lower-camel JSON keys matching the field names, and the accessors copy values in and out with
 * no checks.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QudsPaltelNewPaymentReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("telNum")
    @Expose
    private String telNum;
    @SerializedName("idNum")
    @Expose
    private String idNum;
    @SerializedName("invoiceNum")
    @Expose
    private String invoiceNum;
    /**
     * paidAmount and invoiceAmount are separate fields and nothing in this class compares them, so
     * the amount paid is whatever the caller sets.
     */
    @SerializedName("paidAmount")
    @Expose
    private String paidAmount;
    /**
     * The bill cycle is free text, in whatever format the caller or the incoming JSON supplies.
     */
    @SerializedName("billCycle")
    @Expose
    private String billCycle;
    @SerializedName("accountNum")
    @Expose
    private String accountNum;
    @SerializedName("invoiceAmount")
    @Expose
    private String invoiceAmount;
    /**
     * With Gson's default settings null fields are skipped on output, so an unset billerCode
     * produces a missing key rather than a JSON null.
     */
    @SerializedName("billerCode")
    @Expose
    private String billerCode;

    public String getAccountNum() {
        return accountNum;
    }

    public String getBillCycle() {
        return billCycle;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceNum() {
        return invoiceNum;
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

    public void setBillCycle(String billCycle) {
        this.billCycle = billCycle;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }


    @Override
    public String toString() {
        // Lists all nine fields in declaration order, followed by the parent's fields under
        // "common req".
        return "QudsPaltelNewPaymentReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", telNum='" + telNum + '\'' +
                ", idNum='" + idNum + '\'' +
                ", invoiceNum='" + invoiceNum + '\'' +
                ", paidAmount='" + paidAmount + '\'' +
                ", billCycle='" + billCycle + '\'' +
                ", accountNum='" + accountNum + '\'' +
                ", invoiceAmount='" + invoiceAmount + '\'' +
                ", billerCode='" + billerCode + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
