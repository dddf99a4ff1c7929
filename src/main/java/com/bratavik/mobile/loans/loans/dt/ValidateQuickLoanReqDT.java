/*
 * Request body for validating a quick loan. It has the same account and branch fields as the
 * submit request plus an otpType. Gson serializes them under their SerializedName keys together
 * with the common fields of RequestCommonDT.
 */
package com.bratavik.mobile.loans.loans.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ValidateQuickLoanReqDT extends RequestCommonDT {

    @Expose
    @SerializedName("creditAccount")
    private String creditAccount;
    @Expose
    @SerializedName("branchCode")
    private String branchCode;
    /**
     * otpType is the one field the submit request does not have; this class sets no allowed values
     * for it.
     */
    @Expose
    @SerializedName("otpType")
    private String otpType;


    public String getCreditAccount() {
        return creditAccount;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getOtpType() {
        return otpType;
    }

    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }

    /**
     * Prints branchCode first, then otpType, then creditAccount, each in single quotes.
     */
    @Override
    public String toString() {
        return "ValidateQuickLoanReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", otpType='" + otpType + '\'' +
                ", creditAccount='" + creditAccount + '\'' +
                '}';
    }
}
