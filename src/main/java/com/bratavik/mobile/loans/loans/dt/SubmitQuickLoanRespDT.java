/*
 * Result of a quick loan submission as parsed by Gson. It holds a reference number, a transaction
 * sequence, a transaction date and a bank date, all as Strings, alongside the common response
 * fields of ResponseCommonDT.
 */
package com.bratavik.mobile.loans.loans.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class SubmitQuickLoanRespDT extends ResponseCommonDT {

    /**
     * QuickLoanSuccess reads its reference number from a separate string intent extra, not from
     * this object.
     */
    @Expose
    @SerializedName("refNumber")
    private String refNumber;
    @Expose
    @SerializedName("traSeq")
    private String traSeq;
    @Expose
    @SerializedName("traDate")
    private String traDate;
    @Expose
    @SerializedName("bankDate")
    private String bankDate;

    public String getRefNumber() {
        return refNumber;
    }

    public String getTraSeq() {
        return traSeq;
    }

    public String getTraDate() {
        return traDate;
    }

    public String getBankDate() {
        return bankDate;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public void setTraSeq(String traSeq) {
        this.traSeq = traSeq;
    }

    public void setTraDate(String traDate) {
        this.traDate = traDate;
    }

    public void setBankDate(String bankDate) {
        this.bankDate = bankDate;
    }

    /**
     * Lists the fields in reverse of declaration order, each in single quotes, so a null field
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "SubmitQuickLoanRespDT{" +
                "bankDate='" + bankDate + '\'' +
                ", traDate='" + traDate + '\'' +
                ", traSeq='" + traSeq + '\'' +
                ", refNumber='" + refNumber + '\'' +
                '}';
    }
}
