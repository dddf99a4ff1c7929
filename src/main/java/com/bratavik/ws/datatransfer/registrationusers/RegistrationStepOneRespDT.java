/*
 * Response carrying fieldNo, dateNo, an OTP timeout, secCodeForTraPass and a masked mobile number,
 * each a string with a getter and setter beside the common response fields.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class RegistrationStepOneRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fieldNo;
	private String dateNo;
	/**
	 * Stored as text with no unit conversion; any numeric reading of the timeout happens outside
	 * this class.
	 */
	private String otpTimeout;
	private String secCodeForTraPass;
	/**
	 * Holds the already masked number as supplied.
	 */
	private String mobileNumberMasked;

	public String getMobileNumberMasked() {
		return mobileNumberMasked;
	}

	public String getSecCodeForTraPass() {
		return secCodeForTraPass;
	}

	public String getOtpTimeout() {
		return otpTimeout;
	}

	public String getDateNo() {
		return dateNo;
	}

	public String getFieldNo() {
		return fieldNo;
	}

	public void setFieldNo(String fieldNo) {
		this.fieldNo = fieldNo;
	}

	public void setDateNo(String dateNo) {
		this.dateNo = dateNo;
	}

	public void setOtpTimeout(String otpTimeout) {
		this.otpTimeout = otpTimeout;
	}

	public void setSecCodeForTraPass(String secCodeForTraPass) {
		this.secCodeForTraPass = secCodeForTraPass;
	}

	public void setMobileNumberMasked(String mobileNumberMasked) {
		this.mobileNumberMasked = mobileNumberMasked;
	}
}
