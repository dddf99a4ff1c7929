/*
 * Response payload adding a biller number and a list of invoice entries to the code and message
 * description inherited from its parent. That parent in turn adds them to the common response
 * fields, and Gson fills all three levels from one JSON object.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QudsHadaraBillsListRespDT extends QudsHadaraCommonResponseDT {

    @SerializedName("BillerNumber")
    @Expose
    private String BillerNumber;

    @SerializedName("Invoices")
    @Expose
    private List<HadaraInvoice> invoices = null;

    public String getBillerNumber() {
        return BillerNumber;
    }

    public List<HadaraInvoice> getInvoices() {
        return invoices;
    }

    public void setBillerNumber(String billerNumber) {
        BillerNumber = billerNumber;
    }

    public void setInvoices(List<HadaraInvoice> invoices) {
        this.invoices = invoices;
    }

    @Override
    public String toString() {
        return "QudsHadaraBillsListRespDT{" +
                ", invoices=" + invoices +
                ", BillerNumber=" + BillerNumber +
                ", common resp=" + super.toString() +
                '}';
    }
}
