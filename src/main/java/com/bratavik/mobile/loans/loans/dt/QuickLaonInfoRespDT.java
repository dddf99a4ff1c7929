/*
 * Holds the quick loan details returned by a service call, mapped from JSON by Gson through the
 * SerializedName keys, which match the field names. Every value is kept as a String, amounts,
 * dates and counts included, so any formatting or arithmetic is left to the caller. As a
 * ResponseCommonDT it also carries the shared response fields, such as the error message.
 * QuickLoanSuccess receives it as a Serializable intent extra and reads its getters to fill the
 * screen.
 */
package com.bratavik.mobile.loans.loans.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.util.List;

public class QuickLaonInfoRespDT extends ResponseCommonDT {

    /**
     * Expose marks a field for inclusion when Gson is built to skip fields without it; each field
     * here carries it.
     */
    @Expose
    @SerializedName("eligableFlag")
    private String eligableFlag;
    /**
     * paymentAmt is what QuickLoanSuccess shows as the loan amount.
     */
    @Expose
    @SerializedName("paymentAmt")
    private String paymentAmt;
    /**
     * exeTotFees is shown twice on the success screen, as total fees and as installment fees.
     */
    @Expose
    @SerializedName("exeTotFees")
    private String exeTotFees;
    @Expose
    @SerializedName("setTotOut")
    private String setTotOut;
    @Expose
    @SerializedName("firstInsDate")
    private String firstInsDate;
    @Expose
    @SerializedName("noOfInstallments")
    private String noOfInstallments;
    @Expose
    @SerializedName("installmentAmt")
    private String installmentAmt;
    /**
     * curDesc is a single currency description that applies to every amount in this response.
     */
    @Expose
    @SerializedName("curDesc")
    private String curDesc;
    /**
     * Gson leaves this list null when the creditAcct key is absent from the JSON, so callers must
     * check before iterating.
     */
    @Expose
    @SerializedName("creditAcct")
    private List<AccountDT> creditAcct;

    public String getEligableFlag() {
        return eligableFlag;
    }

    public String getPaymentAmt() {
        return paymentAmt;
    }

    public String getExeTotFees() {
        return exeTotFees;
    }

    public String getSetTotOut() {
        return setTotOut;
    }

    public String getFirstInsDate() {
        return firstInsDate;
    }

    public String getNoOfInstallments() {
        return noOfInstallments;
    }

    public String getInstallmentAmt() {
        return installmentAmt;
    }

    public String getCurDesc() {
        return curDesc;
    }

    public List<AccountDT> getCreditAcct() {
        return creditAcct;
    }

    public void setEligableFlag(String eligableFlag) {
        this.eligableFlag = eligableFlag;
    }

    public void setPaymentAmt(String paymentAmt) {
        this.paymentAmt = paymentAmt;
    }

    public void setExeTotFees(String exeTotFees) {
        this.exeTotFees = exeTotFees;
    }

    public void setSetTotOut(String setTotOut) {
        this.setTotOut = setTotOut;
    }

    public void setFirstInsDate(String firstInsDate) {
        this.firstInsDate = firstInsDate;
    }

    public void setNoOfInstallments(String noOfInstallments) {
        this.noOfInstallments = noOfInstallments;
    }

    public void setInstallmentAmt(String installmentAmt) {
        this.installmentAmt = installmentAmt;
    }

    public void setCurDesc(String curDesc) {
        this.curDesc = curDesc;
    }

    public void setCreditAcct(List<AccountDT> creditAcct) {
        this.creditAcct = creditAcct;
    }

    /**
     * Prints each field raw, without quotes, so a null field appears as null. creditAcct is
     * rendered through the list's own toString, which uses each AccountDT's toString.
     */
    @Override
    public String toString() {
        return "QuickLaonInfoRespDT{" +
                "eligableFlag=" + eligableFlag +
                ", paymentAmt=" + paymentAmt +
                ", exeTotFees=" + exeTotFees +
                ", setTotOut=" + setTotOut +
                ", firstInsDate=" + firstInsDate +
                ", noOfInstallments=" + noOfInstallments +
                ", installmentAmt=" + installmentAmt +
                ", curDesc=" + curDesc +
                ", creditAcct=" + creditAcct +
                '}';
    }
}
