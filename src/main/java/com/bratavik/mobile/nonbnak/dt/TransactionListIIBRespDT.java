/*
 * Top level of a nested response: five string status fields plus transTypeTabP, whose
 * TransWithMerlistType2User array Gson turns into TransUser objects. Gson fills the whole tree in
 * one pass from the keys in each @SerializedName, on top of the fields inherited from
 * ResponseCommonDT. The status fields and their lowercase-p accessors match CardsStatusIIBRespDT.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class TransactionListIIBRespDT extends ResponseCommonDT {

    @Expose
    @SerializedName(value = "result")
    private String result;

    @Expose
    @SerializedName(value = "pResponsecode")
    private String pResponsecode;

    @Expose
    @SerializedName(value = "pRespMsg")
    private String pRespMsg;

    @Expose
    @SerializedName(value = "macOut")
    private String macOut;

    @Expose
    @SerializedName(value = "refNumberOut")
    private String refNumberOut;


    /**
     * Null when the JSON lacks this key. The chain getTransTypeTabP().getTransTypeUser() can then
     * return null at either step, so callers must check both before iterating.
     */
    @Expose
    @SerializedName(value = "transTypeTabP")
    private TransTypeTabP transTypeTabP;


    public String getMacOut() {
        return macOut;
    }

    public String getRefNumberOut() {
        return refNumberOut;
    }

    public String getResult() {
        return result;
    }

    public TransTypeTabP getTransTypeTabP() {
        return transTypeTabP;
    }

    public String getpRespMsg() {
        return pRespMsg;
    }

    /**
     * The lowercase p after get matches the field name, so callers must use this exact spelling.
     */
    public String getpResponsecode() {
        return pResponsecode;
    }

    public void setMacOut(String macOut) {
        this.macOut = macOut;
    }

    public void setRefNumberOut(String refNumberOut) {
        this.refNumberOut = refNumberOut;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTransTypeTabP(TransTypeTabP transTypeTabP) {
        this.transTypeTabP = transTypeTabP;
    }

    public void setpRespMsg(String pRespMsg) {
        this.pRespMsg = pRespMsg;
    }

    public void setpResponsecode(String pResponsecode) {
        this.pResponsecode = pResponsecode;
    }

    @Override
    public String toString() {
        // Includes transTypeTabP through its toString, which in turn prints every TransUser, so a
        // long list produces one long line.
        return "TransactionListIIBRespDT{" +
                "result='" + result + '\'' +
                ", pResponsecode='" + pResponsecode + '\'' +
                ", pRespMsg='" + pRespMsg + '\'' +
                ", macOut='" + macOut + '\'' +
                ", refNumberOut='" + refNumberOut + '\'' +
                ", transTypeTabP=" + transTypeTabP +
                '}';
    }


}
