/*
 * Carries one JSON response as plain strings for Gson: each field's @SerializedName gives its JSON
 * key, and the getters and setters read and write the fields one to one, with no checks, defaults
 * or conversions. The class declares nineteen such fields on top of whatever ResponseCommonDT
 * adds, and none depends on another. A key missing from the JSON leaves its field null, since no
 * field has an initializer. toString joins every declared field into one line for printing.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class ValidateOtpIIBRespDT extends ResponseCommonDT {
    @Expose
    @SerializedName("result")
    private String  result;
    @Expose
    @SerializedName("token")
    private String  token;
    /**
     * Gson matches keys case-sensitively, so the JSON must spell this key exactly as
     * pResponsecode, with a lowercase c.
     */
    @Expose
    @SerializedName("pResponsecode")
    private String  pResponsecode;
    @Expose
    @SerializedName("pRespMsg")
    private String  pRespMsg;
    @Expose
    @SerializedName("pMacOut")
    private String  pMacOut;
    @Expose
    @SerializedName("pRefNumberOut")
    private String  pRefNumberOut;
    @Expose
    @SerializedName("pCustomerId")
    private String  pCustomerId;
    /**
     * The customer fields from here down are independent strings. Dates and identifiers are kept
     * as text and never parsed in this class, so whatever format the JSON sends is stored as
     * given.
     */
    @Expose
    @SerializedName("pCusFirsNam1")
    private String  pCusFirsNam1;
    @Expose
    @SerializedName("pCusMiddNam1")
    private String  pCusMiddNam1;
    @Expose
    @SerializedName("pCusLastNam1")
    private String  pCusLastNam1;
    @Expose
    @SerializedName("pCusBirtDat1")
    private String  pCusBirtDat1;
    @Expose
    @SerializedName("pCusFirsIde1")
    private String  pCusFirsIde1;
    @Expose
    @SerializedName("pCusFirsIdenTyp1")
    private String  pCusFirsIdenTyp1;
    @Expose
    @SerializedName("pCusSecoIde1")
    private String  pCusSecoIde1;
    @Expose
    @SerializedName("pCusSecoIdenTyp1")
    private String  pCusSecoIdenTyp1;
    @Expose
    @SerializedName("pAddress")
    private String  pAddress;
    @Expose
    @SerializedName("pCitLabel")
    private String  pCitLabel;
    @Expose
    @SerializedName("pCountry")
    private String  pCountry;
    @Expose
    @SerializedName("pLanguage")
    private String  pLanguage;

    /**
     * Getters hand back the stored reference unchanged, which is null whenever the JSON lacked the
     * key.
     */
    public String getResult() {
        return result;
    }

    public String getToken() {
        return token;
    }

    /**
     * Accessor names keep the field's lowercase p right after get or set, as in getpAddress, so
     * callers must use them spelled that way.
     */
    public String getpAddress() {
        return pAddress;
    }

    public String getpCitLabel() {
        return pCitLabel;
    }

    public String getpCountry() {
        return pCountry;
    }

    public String getpCusBirtDat1() {
        return pCusBirtDat1;
    }

    public String getpCusFirsIde1() {
        return pCusFirsIde1;
    }

    public String getpCusFirsIdenTyp1() {
        return pCusFirsIdenTyp1;
    }

    public String getpCusFirsNam1() {
        return pCusFirsNam1;
    }

    public String getpCusLastNam1() {
        return pCusLastNam1;
    }

    public String getpCusMiddNam1() {
        return pCusMiddNam1;
    }

    public String getpCusSecoIde1() {
        return pCusSecoIde1;
    }

    public String getpCusSecoIdenTyp1() {
        return pCusSecoIdenTyp1;
    }

    public String getpCustomerId() {
        return pCustomerId;
    }

    public String getpLanguage() {
        return pLanguage;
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

    /**
     * Setters store the argument without checks, so null and empty strings are kept as given.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setpAddress(String pAddress) {
        this.pAddress = pAddress;
    }

    public void setpCitLabel(String pCitLabel) {
        this.pCitLabel = pCitLabel;
    }

    public void setpCountry(String pCountry) {
        this.pCountry = pCountry;
    }

    public void setpCusBirtDat1(String pCusBirtDat1) {
        this.pCusBirtDat1 = pCusBirtDat1;
    }

    public void setpCusFirsIde1(String pCusFirsIde1) {
        this.pCusFirsIde1 = pCusFirsIde1;
    }

    public void setpCusFirsIdenTyp1(String pCusFirsIdenTyp1) {
        this.pCusFirsIdenTyp1 = pCusFirsIdenTyp1;
    }

    public void setpCusFirsNam1(String pCusFirsNam1) {
        this.pCusFirsNam1 = pCusFirsNam1;
    }

    public void setpCusLastNam1(String pCusLastNam1) {
        this.pCusLastNam1 = pCusLastNam1;
    }

    public void setpCusMiddNam1(String pCusMiddNam1) {
        this.pCusMiddNam1 = pCusMiddNam1;
    }

    public void setpCusSecoIde1(String pCusSecoIde1) {
        this.pCusSecoIde1 = pCusSecoIde1;
    }

    public void setpCusSecoIdenTyp1(String pCusSecoIdenTyp1) {
        this.pCusSecoIdenTyp1 = pCusSecoIdenTyp1;
    }

    public void setpCustomerId(String pCustomerId) {
        this.pCustomerId = pCustomerId;
    }

    public void setpLanguage(String pLanguage) {
        this.pLanguage = pLanguage;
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
     * Builds one line from the fields declared here and leaves out those of ResponseCommonDT.
     * token is written bare, the rest sit in single quotes, and a null field prints as the word
     * null. For example, result "OK" with token null gives ValidateOtpIIBRespDT{token=null,
     * result='OK', ...}.
     */
    @Override
    public String toString() {
        return "ValidateOtpIIBRespDT{" +
                "token=" + token +
                ", result='" + result + '\'' +
                ", pResponsecode='" + pResponsecode + '\'' +
                ", pRespMsg='" + pRespMsg + '\'' +
                ", pMacOut='" + pMacOut + '\'' +
                ", pRefNumberOut='" + pRefNumberOut + '\'' +
                ", pCustomerId='" + pCustomerId + '\'' +
                ", pCusFirsNam1='" + pCusFirsNam1 + '\'' +
                ", pCusMiddNam1='" + pCusMiddNam1 + '\'' +
                ", pCusLastNam1='" + pCusLastNam1 + '\'' +
                ", pCusBirtDat1='" + pCusBirtDat1 + '\'' +
                ", pCusFirsIde1='" + pCusFirsIde1 + '\'' +
                ", pCusFirsIdenTyp1='" + pCusFirsIdenTyp1 + '\'' +
                ", pCusSecoIde1='" + pCusSecoIde1 + '\'' +
                ", pCusSecoIdenTyp1='" + pCusSecoIdenTyp1 + '\'' +
                ", pAddress='" + pAddress + '\'' +
                ", pCitLabel='" + pCitLabel + '\'' +
                ", pCountry='" + pCountry + '\'' +
                ", pLanguage='" + pLanguage + '\'' +
                '}';
    }
}
