/*
 * Response holding a list of card transactions on top of the shared response base type. Gson fills
 * the list from the JSON array under the key transaction, and the list is null when that key is
 * absent.
 */
package com.bratavik.mobile.installments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

public class TransByCardNumResp extends ResponseCommonDT {

    public TransByCardNumResp() {

    }

    /**
     * The JSON key is transaction, not the Java field name, so renaming the field does not change
     * the wire format but changing the annotation does.
     */
    @SerializedName("transaction")
    @Expose
    private List<TransactionByCardInfo> transactionByCardInfo;


    public List<TransactionByCardInfo> getTransactionByCardInfo() {
        return transactionByCardInfo;
    }

    public void setTransactionByCardInfo(List<TransactionByCardInfo> transactionByCardInfo) {
        this.transactionByCardInfo = transactionByCardInfo;
    }

    @Override
    public String toString() {
        return "TransByCardNumResp{" +
                "transactionByCardInfo=" + transactionByCardInfo +
                '}';
    }
}
