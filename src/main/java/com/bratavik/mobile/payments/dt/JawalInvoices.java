/*
 * Holds one bill entry from a bill-list response, mapped field by field from JSON by Gson. The
 * keys mix capitalised names such as "Amount" with lower-case ones such as "msisdn", exactly as
 * written in each @SerializedName. Values are stored as received and never parsed or checked, and
 * absent keys leave fields null. The accessors each read or replace one field, and toString prints
 * them all.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JawalInvoices implements Serializable {

    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Cycle")
    @Expose
    private String cycle;
    /**
     * The due date stays a raw string; no date parsing or format rule is applied here.
     */
    @SerializedName("DueDate")
    @Expose
    private String dueDate;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives: a String for text, a Double
     * for a number under its default settings, a Boolean, a map for an object, a list for an
     * array, or null. Callers must check the runtime type before using it.
     */
    @SerializedName("financial_dealer_code")
    @Expose
    private Object financialDealerCode;
    @SerializedName("invoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    @SerializedName("OutstandingAmount")
    @Expose
    private String outstandingAmount;
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;

    public String getAmount() {
        return amount;
    }

    public String getCycle() {
        return cycle;
    }

    public String getDueDate() {
        return dueDate;
    }

    public Object getFinancialDealerCode() {
        return financialDealerCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getOutstandingAmount() {
        return outstandingAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFinancialDealerCode(Object financialDealerCode) {
        this.financialDealerCode = financialDealerCode;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOutstandingAmount(String outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        // financialDealerCode is printed without quotes because it may not be a String; its own
        // toString decides the text.
        return "JawalInvoices{" +
                "totalAmount='" + totalAmount + '\'' +
                ", invoiceNumber='" + invoiceNumber + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", outstandingAmount='" + outstandingAmount + '\'' +
                ", cycle='" + cycle + '\'' +
                ", amount='" + amount + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", financialDealerCode=" + financialDealerCode +
                '}';
    }
}
