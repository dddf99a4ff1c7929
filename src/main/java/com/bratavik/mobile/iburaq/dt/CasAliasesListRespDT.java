/*
 * Holds the reply to an alias-list request: alias records, an account list, alias type lookup
 * entries, and an error code and message. Gson builds the whole nested structure in one pass,
 * since each AliasFromBankSid carries its own AliasAccount list. Any list missing from the JSON
 * stays null.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CasAliasesListRespDT implements Serializable {
    @Expose
    @SerializedName("aliasFromBankSid")
    private List<AliasFromBankSid> aliasFromBankSid = null;
    /**
     * Read and written under the JSON key "accountResponse", not "accountList"; only the Java
     * field name matches the accessor names.
     */
    @Expose
    @SerializedName("accountResponse")
    private List<AliasAccount> accountList = null;
    @Expose
    @SerializedName("aliasTypeCursor")
    private List<AliasTypeCursor> aliasTypeCursor = null;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    public List<AliasAccount> getAccountList() {
        return accountList;
    }

    public List<AliasFromBankSid> getAliasFromBankSid() {
        return aliasFromBankSid;
    }


    public List<AliasTypeCursor> getAliasTypeCursor() {
        return aliasTypeCursor;
    }


    public String getErrorCode() {
        return errorCode;
    }


    public String getErrorMessage() {
        return errorMessage;
    }


    public void setAccountList(List<AliasAccount> accountList) {
        this.accountList = accountList;
    }

    public void setAliasFromBankSid(List<AliasFromBankSid> aliasFromBankSid) {
        this.aliasFromBankSid = aliasFromBankSid;
    }


    public void setAliasTypeCursor(List<AliasTypeCursor> aliasTypeCursor) {
        this.aliasTypeCursor = aliasTypeCursor;
    }


    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }


    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Prints the three lists through their own toString, so each element's output is nested inside
     * this text.
     */
    @Override
    public String toString() {
        return "CasAliasesListRespDT{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", accountList=" + accountList +
                ", aliasTypeCursor=" + aliasTypeCursor +
                ", aliasFromBankSid=" + aliasFromBankSid +
                '}';
    }
}
