/*
 * Response listing the installment options for one transaction on top of the shared response base
 * type. Gson fills the list from the JSON array under the key installments, leaving it null when
 * that key is absent.
 */
package com.bratavik.mobile.installments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

public class TransByIDResp extends ResponseCommonDT {


    public TransByIDResp() {
    }

    /**
     * The wire key is installments, which differs from the Java field name.
     */
    @SerializedName("installments")
    @Expose
    private List<TransByIDInfo> transByIDInfo;

    public List<TransByIDInfo> getTransByIDInfo() {
        return transByIDInfo;
    }

    public void setTransByIDInfo(List<TransByIDInfo> transByIDInfo) {
        this.transByIDInfo = transByIDInfo;
    }

    @Override
    public String toString() {
        return "TransByIDResp{" +
                "transByIDInfo=" + transByIDInfo +
                '}';
    }
}
