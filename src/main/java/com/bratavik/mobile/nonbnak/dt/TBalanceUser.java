/*
 * Serializable record of balance, currency and accNumbMxp strings, mapped by Gson to JSON keys of
 * the same names. It extends neither common base class, so it carries none of their shared fields.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding or removing fields changes that value, and instances serialized before the change can no
 * longer be read.
 */
public class TBalanceUser implements Serializable {

    /**
     * Kept as a string, so Gson does no number parsing here, and any arithmetic needs an explicit
     * conversion by the caller.
     */
    @Expose
    @SerializedName(value = "balance")
    private String balance;

    @Expose
    @SerializedName(value = "currency")
    private String currency;

    @Expose
    @SerializedName(value = "accNumbMxp")
    private String accNumbMxp;


    public String getAccNumbMxp() {
        return accNumbMxp;
    }

    public String getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAccNumbMxp(String accNumbMxp) {
        this.accNumbMxp = accNumbMxp;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "TBalanceUser{" +
                "balance='" + balance + '\'' +
                ", currency='" + currency + '\'' +
                ", accNumbMxp='" + accNumbMxp + '\'' +
                '}';
    }
}
