/*
 * Response bean for a payment that adds to ResponseCommonDT a status, a response code and message,
 * and a reference number, each read by Gson from a capitalized JSON key.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class QudsPaltelNewPaymentRespDT extends ResponseCommonDT {

    /**
     * The status is a string copied as received; this class does not interpret it or relate it to
     * ResponseCode.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("ResponseCode")
    @Expose
    private String ResponseCode;
    /**
     * The field and its accessors keep the underscore of the JSON key Reference_Number; the setter
     * parameter reference_Number differs only in case, which is why the assignment needs no this.
     */
    @SerializedName("Reference_Number")
    @Expose
    private String Reference_Number;
    @SerializedName("ResponseMessage")
    @Expose
    private String ResponseMessage;

    public String getReference_Number() {
        return Reference_Number;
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


    public void setReference_Number(String reference_Number) {
        Reference_Number = reference_Number;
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
        // Quotes every field and appends the parent's string form under "common resp".
        return "QudsPaltelNewPaymentRespDT{" +
                "status='" + status + '\'' +
                ", ResponseCode='" + ResponseCode + '\'' +
                ", Reference_Number='" + Reference_Number + '\'' +
                ", ResponseMessage='" + ResponseMessage + '\'' +
                ", common resp=" + super.toString() +
                '}';
    }
}
