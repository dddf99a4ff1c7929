/*
 * Response bean for a payment check that adds to ResponseCommonDT an OTP flag, invoice, fee and
 * total amounts, three currency descriptions and a biller code, all read by Gson from JSON keys
 * equal to the field names. The amounts stay as strings, so nothing here checks that totAmt equals
 * invoiceAmt plus feesAmt.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class QudsPaltelValidatePaymentRespDT extends ResponseCommonDT {

    /**
     * A boxed Boolean, so it is null when the JSON lacks otpFlag; unboxing it, as in if
     * (resp.getOtpFlag()), then throws NullPointerException, while
     * Boolean.TRUE.equals(resp.getOtpFlag()) treats null as false.
     */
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
     * curDesc, fromCurDesc and toCurDesc are separate descriptions kept as received, and this
     * class does no conversion between them.
     */
    @SerializedName("curDesc")
    @Expose
    private String curDesc;
    @SerializedName("billerCode")
    @Expose
    private String billerCode;
    @SerializedName("totAmt")
    @Expose
    private String totAmt;
    @SerializedName("toCurDesc")
    @Expose
    private String toCurDesc;
    @SerializedName("fromCurDesc")
    @Expose
    private String fromCurDesc;

    public String getBillerCode() {
        return billerCode;
    }

    public String getCurDesc() {
        return curDesc;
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

    public String getToCurDesc() {
        return toCurDesc;
    }

    public String getTotAmt() {
        return totAmt;
    }


    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public void setCurDesc(String curDesc) {
        this.curDesc = curDesc;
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

    public void setToCurDesc(String toCurDesc) {
        this.toCurDesc = toCurDesc;
    }

    public void setTotAmt(String totAmt) {
        this.totAmt = totAmt;
    }


    @Override
    public String toString() {
        // Unlike the other beans here, this output prints values without quotes, so a null field
        // and the text "null" look the same.
        return "QudsPaltelValidatePaymentRespDT{" +
                "otpFlag=" + otpFlag +
                ", invoiceAmt=" + invoiceAmt +
                ", feesAmt=" + feesAmt +
                ", curDesc=" + curDesc +
                ", billerCode=" + billerCode +
                ", totAmt=" + totAmt +
                ", toCurDesc=" + toCurDesc +
                ", fromCurDesc=" + fromCurDesc +
                ", common resp=" + super.toString() +
                '}';
    }
}
