/*
 * One account entry that Gson maps from JSON, with its number, currency, balances and display
 * fields. All twelve fields are Strings bound to keys of the same name. Getters and setters
 * compute nothing and convert nothing, and a key missing from the JSON leaves its field null.
 * Serializable lets an account be carried in an Intent or Bundle.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CliqAccounts implements Serializable {
    @Expose
    @SerializedName(value = "desEng")
    private String desEng;

    /**
     * Balances stay as the text the server sent, so any arithmetic must parse them first. For
     * example, "1250.500" parsed with new BigDecimal keeps its three decimals, while a double
     * parse can round. Parsing a null balance throws, so check for null first.
     */
    @Expose
    @SerializedName(value = "availableBalance")
    private String availableBalance;
    
    @Expose
    @SerializedName(value = "currentBalance")
    private String currentBalance;

    @Expose
    @SerializedName(value = "accountNumber")
    private String accountNumber;

    @Expose
    @SerializedName(value = "currencyCode")
    private String currencyCode;

    /**
     * overdrawnAccount and overdrawnAccountCurrentBalance are separate strings. Nothing here ties
     * them together or checks one against the other.
     */
    @Expose
    @SerializedName(value = "overdrawnAccount")
    private String overdrawnAccount;

    @Expose
    @SerializedName(value = "overdrawnAccountCurrentBalance")
    private String overdrawnAccountCurrentBalance;

    /**
     * ibanBan is a plain string, separate from accountNumber. Neither value is derived from the
     * other.
     */
    @Expose
    @SerializedName(value = "ibanBan")
    private String ibanBan;

    @Expose
    @SerializedName(value = "currencyDesc")
    private String currencyDesc;

    @Expose
    @SerializedName(value = "mapAcct")
    private String mapAcct;

    /**
     * preferTotals and preferCurDesc are stored like the other fields, and no setter updates them
     * when currencyCode or the balances change.
     */
    @Expose
    @SerializedName(value = "preferTotals")
    private String preferTotals;

    @Expose
    @SerializedName(value = "preferCurDesc")
    private String preferCurDesc;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyDesc() {
        return currencyDesc;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getDesEng() {
        return desEng;
    }

    public String getIbanBan() {
        return ibanBan;
    }

    public String getMapAcct() {
        return mapAcct;
    }

    public String getOverdrawnAccount() {
        return overdrawnAccount;
    }

    public String getOverdrawnAccountCurrentBalance() {
        return overdrawnAccountCurrentBalance;
    }

    public String getPreferCurDesc() {
        return preferCurDesc;
    }

    public String getPreferTotals() {
        return preferTotals;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Balance setters take any string, including an empty or non-numeric one, so parsing may fail
     * later rather than here.
     */
    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyDesc(String currencyDesc) {
        this.currencyDesc = currencyDesc;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setDesEng(String desEng) {
        this.desEng = desEng;
    }

    public void setIbanBan(String ibanBan) {
        this.ibanBan = ibanBan;
    }

    public void setMapAcct(String mapAcct) {
        this.mapAcct = mapAcct;
    }

    public void setOverdrawnAccount(String overdrawnAccount) {
        this.overdrawnAccount = overdrawnAccount;
    }

    public void setOverdrawnAccountCurrentBalance(String overdrawnAccountCurrentBalance) {
        this.overdrawnAccountCurrentBalance = overdrawnAccountCurrentBalance;
    }

    public void setPreferCurDesc(String preferCurDesc) {
        this.preferCurDesc = preferCurDesc;
    }

    public void setPreferTotals(String preferTotals) {
        this.preferTotals = preferTotals;
    }

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order, with null values printed as the text null
        // inside the quotes.
        return "CliqAccounts{" +
                "desEng='" + desEng + '\'' +
                ", availableBalance='" + availableBalance + '\'' +
                ", currentBalance='" + currentBalance + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", currencyCode='" + currencyCode + '\'' +
                ", overdrawnAccount='" + overdrawnAccount + '\'' +
                ", overdrawnAccountCurrentBalance='" + overdrawnAccountCurrentBalance + '\'' +
                ", ibanBan='" + ibanBan + '\'' +
                ", currencyDesc='" + currencyDesc + '\'' +
                ", mapAcct='" + mapAcct + '\'' +
                ", preferTotals='" + preferTotals + '\'' +
                ", preferCurDesc='" + preferCurDesc + '\'' +
                '}';
    }
}
