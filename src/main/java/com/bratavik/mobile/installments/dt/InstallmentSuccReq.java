/*
 * Request body carrying a transaction id and an installment id on top of the shared request base
 * type. Gson writes each field under the JSON key named in its @SerializedName, and @Expose keeps
 * the field when the Gson instance only includes exposed fields.
 */
package com.bratavik.mobile.installments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class InstallmentSuccReq extends RequestCommonDT {

    @SerializedName("transactionId")
    @Expose
    private String transactionId;
    @SerializedName("installmentId")
    @Expose
    private String installmentId;

    public String getInstallmentId() {
        return installmentId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setInstallmentId(String installmentId) {
        this.installmentId = installmentId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Wraps each value in single quotes for log output, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "InstallmentSuccReq{" +
                "transactionId='" + transactionId + '\'' +
                ", installmentId='" + installmentId + '\'' +
                '}';
    }
}
