package com.bratavik.mobile.iburaqRegistration.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.io.Serializable;

/**
 * Adds an OTP flag and a lookup result to the common response fields.
 */
public class ConfirmRegCliqResp  extends ResponseCommonDT  implements Serializable {


    /**
     * Stays false unless set.
     */
    private boolean otpFlag;

    /**
     * Starts as an empty ProxLookupResponse, so reads before setProxRes get an object, not null.
     */
    public ProxLookupResponse proxRes = new ProxLookupResponse();

    public ProxLookupResponse getProxRes() {
        return proxRes;
    }

    public void setProxRes(ProxLookupResponse proxRes) {
        this.proxRes = proxRes;
    }

    /**
     * Get the otpFlag attribute
     *
     * @return boolean - the otpFlag attribute
     */
    public boolean isOtpFlag() {
        return otpFlag;
    }

    /**
     * to set the otpFlag attribute
     *
     * @param otpFlag the otpFlag to set
     */
    public void setOtpFlag(boolean otpFlag) {
        this.otpFlag = otpFlag;
    }

}
