/*
 * Holds the reply to a payment call as four string properties on top of ResponseCommonDT. Each
 * field carries Gson's @Expose and @SerializedName. A Gson instance set to honour @Expose
 * therefore reads and writes them under the JSON keys timestamp, reqId, txnId and customerId. A
 * field stays null when the JSON lacks its key.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class SuccCliqResp  extends ResponseCommonDT {


    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    @Expose
    @SerializedName("reqId")
    private String reqId;

    @Expose
    @SerializedName("txnId")
    private String txnId;

    @Expose
    @SerializedName("customerId")
    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public String getReqId() {
        return reqId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTxnId() {
        return txnId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    /**
     * Prints only the four fields declared here, not any inherited from ResponseCommonDT.
     */
    @Override
    public String toString() {
        return "SuccCliqResp{" +
                "timestamp='" + timestamp + '\'' +
                ", reqId='" + reqId + '\'' +
                ", txnId='" + txnId + '\'' +
                ", customerId='" + customerId + '\'' +
                '}';
    }
}
