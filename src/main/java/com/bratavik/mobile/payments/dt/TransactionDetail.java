/*
 * One invoice entry inside the TransactionDetails list of a new-payment request, serialized by
 * Gson and also Java-serializable.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or changing members changes that value.
 */
public class TransactionDetail implements Serializable {

    @SerializedName("InvoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("invoiceAmount")
    @Expose
    private String invoiceAmount;
    @SerializedName("Cycle")
    @Expose
    private String cycle;

    /**
     * getAmount and setAmount read and write invoiceAmount, whose JSON key is the lowercase
     * "invoiceAmount", while the other two keys are capitalized.
     */
    public String getAmount() {
        return invoiceAmount;
    }

    public String getCycle() {
        return cycle;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setAmount(String amount) {
        this.invoiceAmount = amount;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    @Override
    public String toString() {
        return "TransactionDetail{" +
                "invoiceNumber='" + invoiceNumber + '\'' +
                ", amount='" + invoiceAmount + '\'' +
                ", cycle='" + cycle + '\'' +
                '}';
    }
}
