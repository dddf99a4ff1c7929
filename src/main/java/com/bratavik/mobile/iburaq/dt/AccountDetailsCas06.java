/*
 * Holds four string attributes of one account, read from or written to JSON by Gson under keys of
 * the same names through @SerializedName. Every field carries @Expose, so a Gson instance that
 * filters on that annotation still handles all four, and any key missing from the JSON leaves its
 * field null.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountDetailsCas06 implements Serializable {

    @Expose
    @SerializedName("bicCode")
    private String bicCode;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("acctType")
    private String acctType;
    @Expose
    @SerializedName("openDate")
    private String openDate;

    public String getAcctType() {
        return acctType;
    }

    public String getBicCode() {
        return bicCode;
    }

    public String getCurrency() {
        return currency;
    }


    public String getOpenDate() {
        return openDate;
    }


    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public void setBicCode(String bicCode) {
        this.bicCode = bicCode;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }


    /**
     * String concatenation turns a null field into the quoted text 'null', so in this output an
     * absent value looks the same as the literal string "null".
     */
    @Override
    public String toString() {
        return "AccountDetailsCas06{" +
                "bicCode='" + bicCode + '\'' +
                ", currency='" + currency + '\'' +
                ", acctType='" + acctType + '\'' +
                ", openDate='" + openDate + '\'' +
                '}';
    }
}
