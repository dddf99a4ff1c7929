/*
 * Holds one invoice with a bill amount, an amount to pay, a bill cycle and a due marker, mapped by
 * Gson from the underscore-separated JSON keys named in each @SerializedName. All values are kept
 * as the text received, or null where a key is missing. The class only stores, returns and prints
 * them.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaltelInvoice implements Serializable {

    @SerializedName("Bill_Amount")
    @Expose
    private String billAmount;
    @SerializedName("Invoice_Number")
    @Expose
    private String invoiceNumber;
    /**
     * Independent of billAmount: no code here keeps the two in step, so setting one never changes
     * the other.
     */
    @SerializedName("Amount_To_Pay")
    @Expose
    private String amountToPay;
    @SerializedName("Bill_Cycle")
    @Expose
    private String billCycle;
    /**
     * Stored as a String and not converted to any other type, so any test on it must compare text.
     */
    @SerializedName("Due_Invoice")
    @Expose
    private String dueInvoice;

    public String getAmountToPay() {
        return amountToPay;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getBillCycle() {
        return billCycle;
    }

    public String getDueInvoice() {
        return dueInvoice;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setAmountToPay(String amountToPay) {
        this.amountToPay = amountToPay;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }

    public void setBillCycle(String billCycle) {
        this.billCycle = billCycle;
    }

    public void setDueInvoice(String dueInvoice) {
        this.dueInvoice = dueInvoice;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    @Override
    public String toString() {
        return "PaltelInvoice{" +
                "billAmount='" + billAmount + '\'' +
                ", invoiceNumber='" + invoiceNumber + '\'' +
                ", amountToPay='" + amountToPay + '\'' +
                ", billCycle='" + billCycle + '\'' +
                ", dueInvoice='" + dueInvoice + '\'' +
                '}';
    }
}
