/*
 * Response parent that adds a "code" and a "Message_Desc" on top of the common response fields.
 * Subclasses inherit both, so Gson reads them from the same JSON object as the subclass's own
 * keys.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class QudsHadaraCommonResponseDT extends ResponseCommonDT {

    /**
     * This class does not override getErrorCode, so that call still returns the inherited value,
     * not this code.
     */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("Message_Desc")
    @Expose
    private String messageDesc;

    public String getCode() {
        return code;
    }

    public String getMessageDesc() {
        return messageDesc;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }

    @Override
    public String toString() {
        return "QudsHadaraBillsListRespDT{" +
                "code='" + code + '\'' +
                ", messageDesc='" + messageDesc + '\'' +
                ", common resp=" + super.toString() +
                '}';
    }
}
