/*
 * Carries the input for a QR decode request: the scanned code text plus a branch code and a
 * function name, each sent under a Gson key equal to its field name, on top of the fields
 * RequestCommonDT holds.
 */
package com.bratavik.mobile.iburaq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class QrDecoderReqDT extends RequestCommonDT {

    @SerializedName("branchCode")
    @Expose
    private String branchCode;
    @SerializedName("funName")
    @Expose
    private String funName;
    @SerializedName("scanningCode")
    @Expose
    private String scanningCode;

    public String getBranchCode() {
        return branchCode;
    }

    public String getFunName() {
        return funName;
    }

    public String getScanningCode() {
        return scanningCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public void setScanningCode(String scanningCode) {
        this.scanningCode = scanningCode;
    }

    /**
     * Appends super.toString() under "common req" so the inherited fields print too; a null field
     * prints as 'null'.
     */
    @Override
    public String toString() {
        return "QrDecoderReqDT{" +
                "branchCode='" + branchCode + '\'' +
                ", funName='" + funName + '\'' +
                ", scanningCode='" + scanningCode + '\'' +
                ", common req=" + super.toString() +
                '}';
    }


}
