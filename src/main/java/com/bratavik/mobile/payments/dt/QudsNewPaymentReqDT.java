/*
 * Carries a new-payment request as a Gson-mapped bean on top of the shared request fields of
 * RequestCommonDT, with every field a string except one list of TransactionDetail entries, and
 * accessors that only read or write a field with no checks.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

import java.util.List;

public class QudsNewPaymentReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("msisdn")
    @Expose
    private String msisdn;
    /**
     * The amount is kept as text, so any formatting in the JSON passes through untouched; nothing
     * in this class parses or checks it.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * These four keys start with a capital letter unlike the rest, so a payload sending "type" or
     * "orderId" leaves these fields null.
     */
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("OrderId")
    @Expose
    private String orderId;
    @SerializedName("Channel")
    @Expose
    private String channel;
    @SerializedName("TransactionDetails")
    @Expose
    private List<TransactionDetail> transactionDetails = null;
    @SerializedName("otpType")
    @Expose
    private String otpType;
    @SerializedName("billerCode")
    @Expose
    private String billerCode;
    /**
     * The Java field is accountNumber, but the JSON key and the accessor pair both use accountNum.
     */
    @SerializedName("accountNum")
    @Expose
    private String accountNumber;

    public String getAccountNum() {
        return accountNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getChannel() {
        return channel;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOtpType() {
        return otpType;
    }

    public List<TransactionDetail> getTransactionDetails() {
        return transactionDetails;
    }

    public String getType() {
        return type;
    }

    public void setAccountNum(String accountNum) {
        this.accountNumber = accountNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up in this
     * request.
     */
    public void setTransactionDetails(List<TransactionDetail> transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Appends the parent's string form under "common req", so the output also depends on
        // RequestCommonDT.toString.
        return "QudsNewPaymentReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", type='" + type + '\'' +
                ", orderId='" + orderId + '\'' +
                ", channel='" + channel + '\'' +
                ", transactionDetails=" + transactionDetails +
                ", otpType='" + otpType + '\'' +
                ", billerCode='" + billerCode + '\'' +
                ", accountNum='" + accountNumber + '\'' +
                ", common req=" + super.toString() +
                '}';
    }
}
