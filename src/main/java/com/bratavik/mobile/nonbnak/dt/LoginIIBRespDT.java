/*
 * Response object adding token, mobileNumber and expFlag strings to the fields inherited from
 * ResponseCommonDT, filled by Gson from the matching JSON keys. expFlag is kept as a raw string,
 * and nothing here converts it to a boolean.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class LoginIIBRespDT extends ResponseCommonDT {

    @Expose
    @SerializedName(value = "token")
    private String token;

    @Expose
    @SerializedName(value = "mobileNumber")
    private String mobileNumber;

    @Expose
    @SerializedName(value = "expFlag")
    private String expFlag;

    public String getExpFlag() {
        return expFlag;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getToken() {
        return token;
    }

    public void setExpFlag(String expFlag) {
        this.expFlag = expFlag;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints all three values unchanged, with null shown as the text null.
        return "LoginIIBRespDT{" +
                "token='" + token + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", expFlag='" + expFlag + '\'' +
                '}';
    }


}
