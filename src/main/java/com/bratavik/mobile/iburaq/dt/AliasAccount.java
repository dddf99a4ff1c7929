/*
 * Carries one account entry linked to an alias, mapped by Gson from a JSON object whose keys
 * differ from the Java field names in two places. It is the element type of the account lists in
 * AliasFromBankSid and CasAliasesListRespDT, and every value stays a raw string, including
 * isDefault.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliasAccount implements Serializable {

    /**
     * Gson matches keys case-sensitively, so this field is filled only from "RecordId" with
     * capital R and I, never from "recordId".
     */
    @Expose
    @SerializedName("RecordId")
    private String recordId;
    /**
     * Bound to the key "Acciban" exactly as spelled here; renaming the Java field leaves the wire
     * name unchanged, but editing the annotation changes it.
     */
    @Expose
    @SerializedName("Acciban")
    private String acciban;
    @Expose
    @SerializedName("bic")
    private String bic;
    @Expose
    @SerializedName("openingDate")
    private String openingDate;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Kept as a String, so callers compare text rather than test a boolean; Gson stores a JSON
     * true or false here as the text "true" or "false".
     */
    @Expose
    @SerializedName("isDefault")
    private String isDefault;

    public String getAcciban() {
        return acciban;
    }


    public String getBic() {
        return bic;
    }


    public String getCurrency() {
        return currency;
    }


    public String getIsDefault() {
        return isDefault;
    }


    public String getOpeningDate() {
        return openingDate;
    }


    public String getRecordId() {
        return recordId;
    }


    public String getType() {
        return type;
    }


    public void setAcciban(String acciban) {
        this.acciban = acciban;
    }


    public void setBic(String bic) {
        this.bic = bic;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }


    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }


    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public void setType(String type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "AliasAccount{" +
                "recordId='" + recordId + '\'' +
                ", acciban='" + acciban + '\'' +
                ", bic='" + bic + '\'' +
                ", openingDate='" + openingDate + '\'' +
                ", currency='" + currency + '\'' +
                ", type='" + type + '\'' +
                ", isDefault='" + isDefault + '\'' +
                '}';
    }
}
