package com.bratavik.ws.datatransfer.otp;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class OtpPageRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mailAddressMask;
	private String mobileNumberMask;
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
}
