/*
 * One card transaction as returned by the service: id, merchant id, name and country, billing
 * amount and currency, mobile number and transaction date-time. Every value is kept as the raw
 * JSON string, so the amount is never parsed into a number and the date-time is never parsed into
 * a date type. Gson maps each field from the key in its @SerializedName and includes it when only
 * exposed fields are serialized. Implementing Serializable lets the object be stored with Java
 * serialization, for example inside the list held by TransByCardNumResp.
 */
package com.bratavik.mobile.installments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionByCardInfo implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("merchantId")
    @Expose
    private String merchantId;
    @SerializedName("merchantName")
    @Expose
    private String merchantName;
    @SerializedName("merchantCountry")
    @Expose
    private String merchantCountry;
    /**
     * Amount is text paired with billingCurrency; any sum or comparison needs parsing by the
     * caller, and a plain string compare would order 100 before 20.
     */
    @SerializedName("billingAmount")
    @Expose
    private String billingAmount;
    @SerializedName("billingCurrency")
    @Expose
    private String billingCurrency;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * Stored in whatever format the service sends, since nothing here parses or validates it.
     */
    @SerializedName("transactionDateTime")
    @Expose
    private String transactionDateTime;

    public String getBillingAmount() {
        return billingAmount;
    }


    public String getBillingCurrency() {
        return billingCurrency;
    }


    public String getId() {
        return id;
    }


    public String getMerchantCountry() {
        return merchantCountry;
    }


    public String getMerchantId() {
        return merchantId;
    }


    public String getMerchantName() {
        return merchantName;
    }


    public String getMobileNumber() {
        return mobileNumber;
    }


    public String getTransactionDateTime() {
        return transactionDateTime;
    }


    public void setBillingAmount(String billingAmount) {
        this.billingAmount = billingAmount;
    }


    public void setBillingCurrency(String billingCurrency) {
        this.billingCurrency = billingCurrency;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setMerchantCountry(String merchantCountry) {
        this.merchantCountry = merchantCountry;
    }


    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }


    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }


    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }


    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    /**
     * Unlike the quoted format in TransByIDInfo, values are printed unquoted, so a null field and
     * the literal text null look the same in logs.
     */
    @Override
    public String toString() {
        return "TransactionByCardInfo{" +
                "id=" + id +
                ", merchantId=" + merchantId +
                ", merchantName=" + merchantName +
                ", merchantCountry=" + merchantCountry +
                ", billingAmount=" + billingAmount +
                ", billingCurrency=" + billingCurrency +
                ", mobileNumber=" + mobileNumber +
                ", transactionDateTime=" + transactionDateTime +
                '}';
    }
}
