/*
 * Response describing the one-time-password page: a masked mail address string, a masked mobile
 * number string and three boolean flags, each with a getter and setter.
 */
package com.bratavik.ws.datatransfer.otp;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class OtpPageRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the masked form as supplied; no masking is applied in this class.
	 */
	private String mailAddressMask;
	private String mobileNumberMask;
	/**
	 * Primitive booleans default to false, so an object whose flags were never set reports every
	 * flag as off.
	 */
	private boolean mailFlag;
	private boolean mobileFlag;
	private boolean otpPageFlag;

	public boolean isOtpPageFlag() {
		return otpPageFlag;
	}

	public boolean isMobileFlag() {
		return mobileFlag;
	}

	public boolean isMailFlag() {
		return mailFlag;
	}

	public String getMobileNumberMask() {
		return mobileNumberMask;
	}

	public String getMailAddressMask() {
		return mailAddressMask;
	}

	public void setMailAddressMask(String mailAddressMask) {
		this.mailAddressMask = mailAddressMask;
	}

	public void setMobileNumberMask(String mobileNumberMask) {
		this.mobileNumberMask = mobileNumberMask;
	}

	public void setMailFlag(boolean mailFlag) {
		this.mailFlag = mailFlag;
	}

	public void setMobileFlag(boolean mobileFlag) {
		this.mobileFlag = mobileFlag;
	}

	public void setOtpPageFlag(boolean otpPageFlag) {
		this.otpPageFlag = otpPageFlag;
	}
}
