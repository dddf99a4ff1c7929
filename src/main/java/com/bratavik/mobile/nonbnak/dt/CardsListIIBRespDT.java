/*
 * Holds the fields of a response object that Gson fills from JSON: six string values plus one
 * nested cardTypeTabP object, added to the shared fields inherited from ResponseCommonDT. Each
 * annotated field takes its JSON key from @SerializedName. The getters and setters only read and
 * write the fields, with no checks or conversion. toString joins all seven values into one line.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class CardsListIIBRespDT extends ResponseCommonDT {

    @Expose
    @SerializedName(value = "result")
    private String result;

    @Expose
    @SerializedName(value = "serverdatetime")
    private String serverdatetime;

    @Expose
    @SerializedName(value = "responsecode")
    private String responsecode;

    @Expose
    @SerializedName(value = "addrespcodedesc")
    private String addrespcodedesc;

    @Expose
    @SerializedName(value = "macout")
    private String macout;

    /**
     * Key casing differs between fields here (addDataOut versus addrespcodedesc), and Gson matches
     * keys case-sensitively, so each annotation must match the incoming JSON exactly.
     */
    @Expose
    @SerializedName(value = "addDataOut")
    private String addDataOut;

    /**
     * If the key is absent or null in the JSON, this field stays null and getCardTypeTabP returns
     * null.
     */
    @Expose
    @SerializedName(value = "cardTypeTabP")
    private CardTypeTabP cardTypeTabP;


    public String getAddDataOut() {
        return addDataOut;
    }

    public String getAddrespcodedesc() {
        return addrespcodedesc;
    }

    public CardTypeTabP getCardTypeTabP() {
        return cardTypeTabP;
    }

    public String getMacout() {
        return macout;
    }

    public String getResponsecode() {
        return responsecode;
    }

    public String getResult() {
        return result;
    }

    public String getServerdatetime() {
        return serverdatetime;
    }

    public void setAddDataOut(String addDataOut) {
        this.addDataOut = addDataOut;
    }

    public void setAddrespcodedesc(String addrespcodedesc) {
        this.addrespcodedesc = addrespcodedesc;
    }

    public void setCardTypeTabP(CardTypeTabP cardTypeTabP) {
        this.cardTypeTabP = cardTypeTabP;
    }

    public void setMacout(String macout) {
        this.macout = macout;
    }

    public void setResponsecode(String responsecode) {
        this.responsecode = responsecode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setServerdatetime(String serverdatetime) {
        this.serverdatetime = serverdatetime;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, and the nested cardTypeTabP
        // is rendered through its own toString.
        return "CardsListIIBRespDT{" +
                "result='" + result + '\'' +
                ", serverdatetime='" + serverdatetime + '\'' +
                ", responsecode='" + responsecode + '\'' +
                ", addrespcodedesc='" + addrespcodedesc + '\'' +
                ", macout='" + macout + '\'' +
                ", addDataOut='" + addDataOut + '\'' +
                ", cardTypeTabP=" + cardTypeTabP +
                '}';
    }
}
