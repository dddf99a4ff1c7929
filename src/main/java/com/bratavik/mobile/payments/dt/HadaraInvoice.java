/*
 * Holds one invoice entry read from a JSON response by Gson. Gson maps each field to the key named
 * in its @SerializedName and reads or writes the private fields directly, so the accessor names
 * play no part in the JSON. Every value, amounts and ratio included, is kept as the text received,
 * with no parsing or checks. Any key missing from the JSON leaves its field null. The getters and
 * setters each read or replace one field, and toString lists all nine fields for logging.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets a whole entry pass through Java serialization; every field is a String, so
 * nothing else in it needs to be serializable.
 */
public class HadaraInvoice implements Serializable {

    /**
     * Amounts stay as text, so "150.00" comes back as "150.00". Any arithmetic needs an explicit
     * parse by the caller, which must also handle null or non-numeric text.
     */
    @SerializedName("InvoiceAmount")
    @Expose
    private String invoiceAmount;
    @SerializedName("BillCycle")
    @Expose
    private String billCycle;
    @SerializedName("ItemId")
    @Expose
    private String itemId;
    @SerializedName("InvoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("RemainingToBePaid")
    @Expose
    private String remainingToBePaid;
    @SerializedName("DiscountRatio")
    @Expose
    private String discountRatio;
    @SerializedName("RemainingAmount")
    @Expose
    private String remainingAmount;
    @SerializedName("SubscriberId")
    @Expose
    private String subscriberId;
    /**
     * The JSON key is "GIPaymentAmount"; the spelling of the field and its accessors does not
     * change that key.
     */
    @SerializedName("GIPaymentAmount")
    @Expose
    private String gIPaymentAmount;

    public String getBillCycle() {
        return billCycle;
    }

    public String getDiscountRatio() {
        return discountRatio;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getItemId() {
        return itemId;
    }

    public String getRemainingAmount() {
        return remainingAmount;
    }

    public String getRemainingToBePaid() {
        return remainingToBePaid;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getgIPaymentAmount() {
        return gIPaymentAmount;
    }

    public void setBillCycle(String billCycle) {
        this.billCycle = billCycle;
    }

    public void setDiscountRatio(String discountRatio) {
        this.discountRatio = discountRatio;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setRemainingAmount(String remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public void setRemainingToBePaid(String remainingToBePaid) {
        this.remainingToBePaid = remainingToBePaid;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setgIPaymentAmount(String gIPaymentAmount) {
        this.gIPaymentAmount = gIPaymentAmount;
    }

    @Override
    public String toString() {
        // An unset field prints as subscriberId='null', because string concatenation turns a null
        // reference into the text null.
        return "HadaraInvoice{" +
                "subscriberId='" + subscriberId + '\'' +
                ", gIPaymentAmount='" + gIPaymentAmount + '\'' +
                ", billCycle='" + billCycle + '\'' +
                ", invoiceAmount='" + invoiceAmount + '\'' +
                ", invoiceNumber='" + invoiceNumber + '\'' +
                ", itemId='" + itemId + '\'' +
                ", remainingToBePaid='" + remainingToBePaid + '\'' +
                ", discountRatio='" + discountRatio + '\'' +
                ", remainingAmount='" + remainingAmount + '\'' +
                '}';
    }
}
