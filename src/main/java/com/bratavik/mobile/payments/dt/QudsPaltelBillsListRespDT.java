/*
 * Response bean for a bill list that adds to ResponseCommonDT a status, a biller number, a list of
 * PaltelInvoice entries, and a response code and message, all filled by Gson from keys that start
 * with a capital letter.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

public class QudsPaltelBillsListRespDT extends ResponseCommonDT {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("BillerNumber")
    @Expose
    private String billerNumber;
    /**
     * Null rather than empty when the JSON has no Invoices key, so callers must check before
     * iterating.
     */
    @SerializedName("Invoices")
    @Expose
    private List<PaltelInvoice> invoices = null;
    /**
     * These field names start with a capital letter, and the setters assign them without this.
     * because the lowercase parameter names are distinct identifiers; renaming a parameter to
     * match its field would turn the assignment into a self-assignment.
     */
    @SerializedName("ResponseCode")
    @Expose
    private String ResponseCode;
    @SerializedName("ResponseMessage")
    @Expose
    private String ResponseMessage;

    public String getBillerNumber() {
        return billerNumber;
    }

    public List<PaltelInvoice> getInvoices() {
        return invoices;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public String getStatus() {
        return status;
    }


    public void setBillerNumber(String billerNumber) {
        this.billerNumber = billerNumber;
    }

    public void setInvoices(List<PaltelInvoice> invoices) {
        this.invoices = invoices;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Invoices are printed through each PaltelInvoice's own toString.
        return "QudsPaltelBillsListRespDT{" +
                "status='" + status + '\'' +
                ", invoices=" + invoices +
                "ResponseCode='" + ResponseCode + '\'' +
                "ResponseMessage='" + ResponseMessage + '\'' +
                ", common resp=" + super.toString() +
                '}';
    }
}
