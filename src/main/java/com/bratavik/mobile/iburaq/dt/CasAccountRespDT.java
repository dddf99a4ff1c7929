/*
 * Collects the reply to an account request: a list of AccountDT records, alias type lookup
 * entries, an error code and message, and three further string values. Gson fills it from JSON.
 * The element format of the account list is defined by AccountDT in another package, and any list
 * missing from the JSON is left null.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.io.Serializable;
import java.util.List;

public class CasAccountRespDT implements Serializable {

    /**
     * The Java name differs from the wire name, because Gson reads and writes this list under
     * "accountList". Renaming the field changes nothing on the wire, but changing the annotation
     * does.
     */
    @Expose
    @SerializedName("accountList")
    private List<AccountDT> accountDTList;

    @Expose
    @SerializedName("aliasTypeCursor")
    private List<AliasTypeCursor> aliasTypeCursor;

    /**
     * Nothing here ties errorCode to the other fields, so after parsing any mix of the error
     * fields and the data fields may be null.
     */
    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    @Expose
    @SerializedName("outMobile")
    private String outMobile;

    @Expose
    @SerializedName("outEmail")
    private String outEmail;

    @Expose
    @SerializedName("valueSecCode")
    private String valueSecCode;

    public List<AccountDT> getAccountDTList() {
        return accountDTList;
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

    public String getOutEmail() {
        return outEmail;
    }

    public String getOutMobile() {
        return outMobile;
    }

    public String getValueSecCode() {
        return valueSecCode;
    }

    public void setAccountDTList(List<AccountDT> accountDTList) {
        this.accountDTList = accountDTList;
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

    public void setOutEmail(String outEmail) {
        this.outEmail = outEmail;
    }

    public void setOutMobile(String outMobile) {
        this.outMobile = outMobile;
    }

    public void setValueSecCode(String valueSecCode) {
        this.valueSecCode = valueSecCode;
    }

    @Override
    public String toString() {
        return "CasAccountRespDT{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", aliasTypeCursor=" + aliasTypeCursor +
                ", accountDTList=" + accountDTList +
                ", outMobile='" + outMobile + '\'' +
                ", outEmail='" + outEmail + '\'' +
                ", valueSecCode='" + valueSecCode + '\'' +
                '}';
    }
}
