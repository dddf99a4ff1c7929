/*
 * Describes one alias record together with the accounts attached to it. Gson turns the nested
 * "accounts" array into AliasAccount objects, so one deserialization call fills the whole tree.
 * CasAliasesListRespDT in turn holds a list of these records.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AliasFromBankSid implements Serializable {

    /**
     * Like AliasAccount, this reads the capitalized key "RecordId", while the other keys in this
     * class are lower camel case.
     */
    @Expose
    @SerializedName("RecordId")
    private String recordId;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Stays null rather than empty when the JSON has no "accounts" key, so code that iterates
     * getAccounts() must check for null first.
     */
    @Expose
    @SerializedName("accounts")
    private List<AliasAccount> accounts = null;

    @Expose
    @SerializedName("typeCode")
    private String typeCode;

    public List<AliasAccount> getAccounts() {
        return accounts;
    }


    public String getRecordId() {
        return recordId;
    }


    public String getStartDate() {
        return startDate;
    }


    public String getStatus() {
        return status;
    }


    public String getType() {
        return type;
    }


    public String getTypeCode() {
        return typeCode;
    }


    public String getValue() {
        return value;
    }


    public void setAccounts(List<AliasAccount> accounts) {
        this.accounts = accounts;
    }


    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    public void setType(String type) {
        this.type = type;
    }


    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }


    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Puts typeCode first even though it is declared last. accounts is rendered through the list's
     * toString, so AliasAccount output appears nested inside this text.
     */
    @Override
    public String toString() {
        return "AliasFromBankSid{" +
                "typeCode='" + typeCode + '\''+
                ", recordId='" + recordId + '\'' +
                ", type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", startDate='" + startDate + '\'' +
                ", status='" + status + '\'' +
                ", accounts=" + accounts +
                '}';
    }
}
