/*
 * Gson-mapped card balance response that adds six fields to ResponseCommonDT: result,
 * pResponsecode, pRespMsg, macOut, refNumberOut and a nested AllParamBl that holds a TBalanceUser
 * list. The getters and setters only read and write these fields.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class CardBalanceRespDT extends ResponseCommonDT {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("pResponsecode")
    @Expose
    private String pResponsecode;
    @SerializedName("pRespMsg")
    @Expose
    private String pRespMsg;
    @SerializedName("macOut")
    @Expose
    private String macOut;
    @SerializedName("refNumberOut")
    @Expose
    private String refNumberOut;
    @SerializedName("allParamBl")
    @Expose
    private AllParamBl allParamBl;

    public AllParamBl getAllParamBl() {
        return allParamBl;
    }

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

    public void setAllParamBl(AllParamBl allParamBl) {
        this.allParamBl = allParamBl;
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

    public void setpResponsecode(String pResponsecode) {
        this.pResponsecode = pResponsecode;
    }

    /**
     * allParamBl is printed through the Object.toString that AllParamBl inherits, which shows the
     * class name and hash code rather than the list contents.
     */
    @Override
    public String toString() {
        return "CardBalanceRespDT{" +
                "result='" + result + '\'' +
                ", pResponsecode='" + pResponsecode + '\'' +
                ", pRespMsg='" + pRespMsg + '\'' +
                ", macOut='" + macOut + '\'' +
                ", refNumberOut='" + refNumberOut + '\'' +
                ", allParamBl=" + allParamBl +
                '}';
    }
}
