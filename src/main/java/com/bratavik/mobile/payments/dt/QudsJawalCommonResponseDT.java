/*
 * Response parent that reads "ErrorCode" and "Message" from the JSON. It overrides the inherited
 * error-code getter and setter so that both work on this class's own field rather than on the
 * common response's state.
 */
package com.bratavik.mobile.payments.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class QudsJawalCommonResponseDT extends ResponseCommonDT {

    @SerializedName("ErrorCode")
    @Expose
    private String ErrorCode;

    @SerializedName("Message")
    @Expose
    private String Message;


    /**
     * Because of the override, callers reading the error code through the common parent type see
     * the "ErrorCode" value, or null when that key is missing.
     */
    @Override
    public String getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }


    @Override
    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public String toString() {
        return "QudsJawalCommonResponseDT{" +
                "Message='" + Message + '\'' +
                "ErrorCode='" + ErrorCode + '\'' +
                ", common resp=" + super.toString() +
                '}';
    }
}
