/*
 * One installment option as returned by the service: id, period, interest rate, option code, plan
 * id, monthly rate and fees. Each value is kept as the raw JSON string and never parsed, so
 * callers must convert rates, fees or period before doing arithmetic. Gson maps each field from
 * the key named in its @SerializedName and includes it when only exposed fields are serialized.
 * The class implements Serializable, so a list of these can travel inside a Serializable response
 * such as TransByIDResp.
 */
package com.bratavik.mobile.installments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransByIDInfo implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("period")
    @Expose
    private String period;
    /**
     * Rates and fees are text, so a value like 2.5 and 2.50 are different strings and compare
     * unequal.
     */
    @SerializedName("interestRate")
    @Expose
    private String interestRate;
    @SerializedName("optionCode")
    @Expose
    private String optionCode;
    @SerializedName("planId")
    @Expose
    private String planId;
    @SerializedName("monthlyRate")
    @Expose
    private String monthlyRate;
    /**
     * Fees follows the same string convention; no default is set, so it is null when the key is
     * missing.
     */
    @SerializedName("fees")
    @Expose
    private String fees;


    public String getFees() {
        return fees;
    }


    public String getId() {
        return id;
    }


    public String getInterestRate() {
        return interestRate;
    }


    public String getMonthlyRate() {
        return monthlyRate;
    }


    public String getOptionCode() {
        return optionCode;
    }


    public String getPeriod() {
        return period;
    }


    public String getPlanId() {
        return planId;
    }


    public void setFees(String fees) {
        this.fees = fees;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setInterestRate(String interestRate) {
        this.interestRate = interestRate;
    }


    public void setMonthlyRate(String monthlyRate) {
        this.monthlyRate = monthlyRate;
    }


    public void setOptionCode(String optionCode) {
        this.optionCode = optionCode;
    }


    public void setPeriod(String period) {
        this.period = period;
    }


    public void setPlanId(String planId) {
        this.planId = planId;
    }

    /**
     * Quotes every value, so a null field shows as 'null' and an empty one as '' in logs.
     */
    @Override
    public String toString() {
        return "TransByIDInfo{" +
                "id='" + id + '\'' +
                ", period='" + period + '\'' +
                ", interestRate='" + interestRate + '\'' +
                ", optionCode='" + optionCode + '\'' +
                ", planId='" + planId + '\'' +
                ", monthlyRate='" + monthlyRate + '\'' +
                ", fees='" + fees + '\'' +
                '}';
    }
}
