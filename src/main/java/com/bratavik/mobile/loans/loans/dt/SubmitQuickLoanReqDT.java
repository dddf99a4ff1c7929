/*
 * Request body for submitting a quick loan. It names the account to credit and its branch. Gson
 * writes the two fields under their SerializedName keys, alongside the shared request fields from
 * RequestCommonDT.
 */
package com.bratavik.mobile.loans.loans.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class SubmitQuickLoanReqDT extends RequestCommonDT {

    /**
     * Both values are plain Strings sent as set; nothing in this class checks them.
     */
    @Expose
    @SerializedName("creditAccount")
    private String creditAccount;
    @Expose
    @SerializedName("branchCode")
    private String branchCode;
    public String getCreditAccount() {
        return creditAccount;
    }
    public String getBranchCode() {
        return branchCode;
    }
    public void setCreditAccount(String creditAccount) {
        this.creditAccount = creditAccount;
    }
    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    @Override
    public String toString() {
        return "ValidateQuickLoanReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", creditAccount='" + creditAccount + '\'' +
                '}';
    }
}
