/*
 * Holds a result made up of an error code and message, a Boolean flag and two alias type texts.
 * Gson fills it from JSON keys that match the field names.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CasAddUpdateAliasConfDT implements Serializable {

    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * A boxed Boolean, so it has three states: true, false, or null when the key is missing.
     * Unboxing a null value straight into a boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("otpFlag")
    private Boolean otpFlag;

    @Expose
    @SerializedName("outAliasTypeDesc")
    private String outAliasTypeDesc;

    @Expose
    @SerializedName("outAliasTypeEng")
    private String outAliasTypeEng;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Boolean getOtpFlag() {
        return otpFlag;
    }

    public String getOutAliasTypeDesc() {
        return outAliasTypeDesc;
    }

    public String getOutAliasTypeEng() {
        return outAliasTypeEng;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setOtpFlag(Boolean otpFlag) {
        this.otpFlag = otpFlag;
    }

    public void setOutAliasTypeDesc(String outAliasTypeDesc) {
        this.outAliasTypeDesc = outAliasTypeDesc;
    }

    public void setOutAliasTypeEng(String outAliasTypeEng) {
        this.outAliasTypeEng = outAliasTypeEng;
    }

    /**
     * otpFlag is printed last and without quotes because it is not a String; a null value prints
     * as null.
     */
    @Override
    public String toString() {
        return "CasAddUpdateAliasConfDT{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", outAliasTypeDesc='" + outAliasTypeDesc + '\'' +
                ", outAliasTypeEng='" + outAliasTypeEng + '\'' +
                ", otpFlag=" + otpFlag +
                '}';
    }
}
