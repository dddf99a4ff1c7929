/*
 * Serializable record of one transaction entry: fifteen string fields, each read from and written
 * to the JSON key named in its @SerializedName, each with a plain getter and setter. Instances
 * arrive as list elements inside TransTypeTabP, which TransactionListIIBRespDT holds under
 * transTypeTabP. Every value stays a string, including tranDate, tranAmou and tranBillAmou, so
 * nothing here parses or rounds; callers convert as needed. toString prints all fifteen fields.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Changing the
 * fields changes that value and breaks reading instances serialized before the change.
 */
public class TransUser implements Serializable {

    /**
     * These two accessor pairs sit above the field declarations. Java resolves fields regardless
     * of where they are declared, so moving the accessors changes nothing.
     */
    public void setAuthRespCode(String authRespCode) {
        this.authRespCode = authRespCode;
    }

    public void setAuthRespCodeDesc(String authRespCodeDesc) {
        this.authRespCodeDesc = authRespCodeDesc;
    }

    public String getAuthRespCode() {
        return authRespCode;
    }

    public String getAuthRespCodeDesc() {
        return authRespCodeDesc;
    }

    @Expose
    @SerializedName(value = "tranDate")
    private String tranDate;

    /**
     * tranAmou, tranCurr, tranBillAmou and tranBillCurr are independent strings; nothing in this
     * class links them or converts between them.
     */
    @Expose
    @SerializedName(value = "tranAmou")
    private String tranAmou;

    @Expose
    @SerializedName(value = "tranCurr")
    private String tranCurr;

    @Expose
    @SerializedName(value = "tranBillAmou")
    private String tranBillAmou;

    @Expose
    @SerializedName(value = "tranBillCurr")
    private String tranBillCurr;

    @Expose
    @SerializedName(value = "tranCode")
    private String tranCode;

    @Expose
    @SerializedName(value = "merchantName")
    private String merchantName;

    @Expose
    @SerializedName(value = "merchantCity")
    private String merchantCity;

    @Expose
    @SerializedName(value = "merchantCountry")
    private String merchantCountry;

    @Expose
    @SerializedName(value = "authReversalStat")
    private String authReversalStat;

    /**
     * Read, stored and printed exactly as received.
     */
    @Expose
    @SerializedName(value = "authPan")
    private String authPan;

    @Expose
    @SerializedName(value = "authRespCode")
    private String authRespCode;

    @Expose
    @SerializedName(value = "authRespCodeDesc")
    private String authRespCodeDesc;

    @Expose
    @SerializedName(value = "authAuthId")
    private String authAuthId;

    /**
     * Held apart from tranBillAmou; no code here combines the two values.
     */
    @Expose
    @SerializedName(value = "authBillAmouFee")
    private String authBillAmouFee;



    public String getAuthAuthId() {
        return authAuthId;
    }

    public String getAuthBillAmouFee() {
        return authBillAmouFee;
    }

    public String getAuthPan() {
        return authPan;
    }

    public String getAuthReversalStat() {
        return authReversalStat;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public String getMerchantCountry() {
        return merchantCountry;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTranAmou() {
        return tranAmou;
    }

    public String getTranBillAmou() {
        return tranBillAmou;
    }

    public String getTranBillCurr() {
        return tranBillCurr;
    }

    public String getTranCode() {
        return tranCode;
    }

    public String getTranCurr() {
        return tranCurr;
    }

    public String getTranDate() {
        return tranDate;
    }

    public void setAuthAuthId(String authAuthId) {
        this.authAuthId = authAuthId;
    }

    public void setAuthBillAmouFee(String authBillAmouFee) {
        this.authBillAmouFee = authBillAmouFee;
    }

    public void setAuthPan(String authPan) {
        this.authPan = authPan;
    }

    public void setAuthReversalStat(String authReversalStat) {
        this.authReversalStat = authReversalStat;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public void setMerchantCountry(String merchantCountry) {
        this.merchantCountry = merchantCountry;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setTranAmou(String tranAmou) {
        this.tranAmou = tranAmou;
    }

    public void setTranBillAmou(String tranBillAmou) {
        this.tranBillAmou = tranBillAmou;
    }

    public void setTranBillCurr(String tranBillCurr) {
        this.tranBillCurr = tranBillCurr;
    }

    public void setTranCode(String tranCode) {
        this.tranCode = tranCode;
    }

    public void setTranCurr(String tranCurr) {
        this.tranCurr = tranCurr;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    @Override
    public String toString() {
        // Prints the fields in an order that differs from their declaration, starting with
        // merchantCountry, so search log lines by field name rather than by position. A null field
        // prints as the text null.
        return "TransUser{" +
                "merchantCountry='" + merchantCountry + '\'' +
                ", tranDate='" + tranDate + '\'' +
                ", tranBillAmou='" + tranBillAmou + '\'' +
                ", tranCurr='" + tranCurr + '\'' +
                ", tranCode='" + tranCode + '\'' +
                ", merchantName='" + merchantName + '\'' +
                ", tranAmou='" + tranAmou + '\'' +
                ", merchantCity='" + merchantCity + '\'' +
                ", tranBillCurr='" + tranBillCurr + '\'' +
                ", authRespCode='" + authRespCode + '\'' +
                ", authAuthId='" + authAuthId + '\'' +
                ", authRespCodeDesc='" + authRespCodeDesc + '\'' +
                ", authBillAmouFee='" + authBillAmouFee + '\'' +
                ", authReversalStat='" + authReversalStat + '\'' +
                ", authPan='" + authPan + '\'' +
                '}';
    }

}
