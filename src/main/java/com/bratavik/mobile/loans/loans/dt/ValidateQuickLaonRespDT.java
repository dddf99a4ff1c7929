/*
 * Response to a quick loan validation. Beside the common response fields it carries only the
 * otpFlag string, which Gson maps from the otpFlag JSON key.
 */
package com.bratavik.mobile.loans.loans.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

public class ValidateQuickLaonRespDT extends ResponseCommonDT {
    @Expose
    @SerializedName("otpFlag")
    private String otpFlag;

    public String getOtpFlag() {
        return otpFlag;
    }

    public void setOtpFlag(String otpFlag) {
        this.otpFlag = otpFlag;
    }

    @Override
    public String toString() {
        return "ValidateQuickLaonRespDT{" +
                "otpFlag='" + otpFlag + '\'' +
                '}';
    }
}
