/*
 * Response payload for a payment call. Gson fills the result, error code, otpFlag, and the
 * invoice, fees and total amounts with their currency descriptions, along with the inherited
 * common response fields. getErrorCode prefers this class's own "ErrorCode" value and falls back
 * to the inherited one. setErrorCode is not overridden and never writes the own field, so when the
 * JSON carries an own value, that value always wins over anything set through the setter.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class QudsJawalNewPaymentRespDT extends ResponseCommonDT {

    @SerializedName("Result")
    @Expose
    private String Result;
    @SerializedName("ErrorCode")
    @Expose
    private String ErrorCode;
    @SerializedName("otpFlag")
    @Expose
    private Boolean otpFlag;
    @SerializedName("invoiceAmt")
    @Expose
    private String invoiceAmt;
    @SerializedName("feesAmt")
    @Expose
    private String feesAmt;
    /**
     * totAmt arrives under its own key; the class does not add invoiceAmt and feesAmt together, so
     * all three are used exactly as sent.
     */
    @SerializedName("totAmt")
    @Expose
    private String totAmt;
    @SerializedName("toCurDesc")
    @Expose
    private String toCurDesc;
    @SerializedName("fromCurDesc")
    @Expose
    private String fromCurDesc;

    /**
     * The bank sends this payment's code under "ErrorCode"; the common errorCode, which its
     * session and authority errors carry, is read when that key is absent.
     */
    @Override
    public String getErrorCode() {
        return ErrorCode != null ? ErrorCode : super.getErrorCode();
    }

    public String getFeesAmt() {
        return feesAmt;
    }

    public String getFromCurDesc() {
        return fromCurDesc;
    }

    public String getInvoiceAmt() {
        return invoiceAmt;
    }

    public Boolean getOtpFlag() {
        return otpFlag;
    }

    public String getResult() {
        return Result;
    }

    public String getToCurDesc() {
        return toCurDesc;
    }

    public String getTotAmt() {
        return totAmt;
    }

    public void setFeesAmt(String feesAmt) {
        this.feesAmt = feesAmt;
    }

    public void setFromCurDesc(String fromCurDesc) {
        this.fromCurDesc = fromCurDesc;
    }

    public void setInvoiceAmt(String invoiceAmt) {
        this.invoiceAmt = invoiceAmt;
    }

    public void setOtpFlag(Boolean otpFlag) {
        this.otpFlag = otpFlag;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setToCurDesc(String toCurDesc) {
        this.toCurDesc = toCurDesc;
    }

    public void setTotAmt(String totAmt) {
        this.totAmt = totAmt;
    }

    @Override
    public String toString() {
        // Prints the raw ErrorCode field rather than getErrorCode(), so 'null' can appear here
        // while getErrorCode() returns the inherited code.
        return "QudsJawalNewPaymentRespDT{" +
                "Result='" + Result + '\'' +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", otpFlag='" + otpFlag + '\'' +
                ", invoiceAmt='" + invoiceAmt + '\'' +
                ", feesAmt='" + feesAmt + '\'' +
                ", totAmt='" + totAmt + '\'' +
                ", toCurDesc='" + toCurDesc + '\'' +
                ", fromCurDesc='" + fromCurDesc + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
