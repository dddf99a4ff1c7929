/*
 * Response object with five string fields that Gson reads from the JSON keys in each
 * @SerializedName, added to the shared fields of ResponseCommonDT. The getters and setters pass
 * values through untouched, so callers must do any reading of result or pResponsecode.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class CardsStatusIIBRespDT extends ResponseCommonDT {

    @Expose
    @SerializedName(value = "result")
    private String result;

    /**
     * The accessors for this field are spelled getpResponsecode and setpResponsecode, with a
     * lowercase p after get and set. Code that finds accessors by name must use exactly these
     * spellings.
     */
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



    public String getMacOut() {
        return macOut;
    }

    public String getRefNumberOut() {
        return refNumberOut;
    }

    public String getResult() {
        return result;
    }

    public String getpRespMsg() {
        return pRespMsg;
    }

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

    public void setpRespMsg(String pRespMsg) {
        this.pRespMsg = pRespMsg;
    }

    /**
     * The parameter is named resComCode, but its value goes straight into pResponsecode.
     */
    public void setpResponsecode(String resComCode) {
        this.pResponsecode = resComCode;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, with null shown as the text null.
        return "CardsStatusIIBRespDT{" +
                "result='" + result + '\'' +
                ", pResponsecode='" + pResponsecode + '\'' +
                ", pRespMsg='" + pRespMsg + '\'' +
                ", macOut='" + macOut + '\'' +
                ", refNumberOut='" + refNumberOut + '\'' +
                '}';
    }
}
