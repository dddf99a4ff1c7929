/*
 * Gson-mapped response that adds six strings to ResponseCommonDT: result, pResponsecode, pRespMsg,
 * pMacOut, pRefNumberOut and pAdddataout. Gson fills them from the JSON keys named in
 * @SerializedName, and plain getters and setters read and write them.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class CardLinkIIBRespDT extends ResponseCommonDT {

    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("pResponsecode")
    @Expose
    private String pResponsecode;
    @SerializedName("pRespMsg")
    @Expose
    private String pRespMsg;
    @SerializedName("pMacOut")
    @Expose
    private String pMacOut;
    @SerializedName("pRefNumberOut")
    @Expose
    private String pRefNumberOut;
    @SerializedName("pAdddataout")
    @Expose
    private String pAdddataout;

    public String getResult() {
        return result;
    }

    public String getpAdddataout() {
        return pAdddataout;
    }

    public String getpMacOut() {
        return pMacOut;
    }

    public String getpRefNumberOut() {
        return pRefNumberOut;
    }

    public String getpRespMsg() {
        return pRespMsg;
    }

    public String getpResponsecode() {
        return pResponsecode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setpAdddataout(String pAdddataout) {
        this.pAdddataout = pAdddataout;
    }

    public void setpMacOut(String pMacOut) {
        this.pMacOut = pMacOut;
    }

    public void setpRefNumberOut(String pRefNumberOut) {
        this.pRefNumberOut = pRefNumberOut;
    }

    public void setpRespMsg(String pRespMsg) {
        this.pRespMsg = pRespMsg;
    }

    public void setpResponsecode(String pResponsecode) {
        this.pResponsecode = pResponsecode;
    }

    /**
     * Prints only the six fields declared in this class, not those inherited from
     * ResponseCommonDT.
     */
    @Override
    public String toString() {
        return "cardLinkIIBRespDT{" +
                ", result='" + result + '\'' +
                ", pResponsecode='" + pResponsecode + '\'' +
                ", pRespMsg='" + pRespMsg + '\'' +
                ", pMacOut='" + pMacOut + '\'' +
                ", pRefNumberOut='" + pRefNumberOut + '\'' +
                ", pAdddataout='" + pAdddataout + '\'' +
                '}';
    }
}
