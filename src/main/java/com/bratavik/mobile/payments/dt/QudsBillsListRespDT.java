/*
 * Response payload holding a status, a biller number and the list of bill entries under the
 * "Invoices" key. Gson reads these in one pass together with the common response fields inherited
 * from the parent.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

public class QudsBillsListRespDT extends ResponseCommonDT {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("BillerNumber")
    @Expose
    private String billerNumber;
    @SerializedName("Invoices")
    @Expose
    private List<JawalInvoices> bills = null;

    public String getBillerNumber() {
        return billerNumber;
    }

    public List<JawalInvoices> getBills() {
        return bills;
    }

    public String getStatus() {
        return status;
    }

    public void setBillerNumber(String billerNumber) {
        this.billerNumber = billerNumber;
    }

    public void setBills(List<JawalInvoices> bills) {
        this.bills = bills;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "QudsBillsListRespDT{" +
                "status='" + status + '\'' +
                ", billerNumber='" + billerNumber + '\'' +
                ", bills=" + bills +
                ", common req=" + super.toString() +
                '}';
    }
}
