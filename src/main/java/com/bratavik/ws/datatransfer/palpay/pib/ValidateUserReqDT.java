/*
 * Carries a company code, mobile number, strOptions, notToSource and OTP type on top of the common
 * request fields from RequestCommonDT, with plain getters and setters that store values without
 * checks.
 */
package com.bratavik.ws.datatransfer.palpay.pib;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ValidateUserReqDT extends RequestCommonDT {
	/**
	 * Fixed version id that Java serialization compares, so serialized instances stay compatible
	 * while it is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String companyCode;
	private String mobileNo;
	private String strOptions;
	private String notToSource;
	private String otpType;

	public String getCompanyCode() {
		return companyCode;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getNotToSource() {
		return notToSource;
	}

	public String getOtpType() {
		return otpType;
	}

	public String getStrOptions() {
		return strOptions;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setNotToSource(String notToSource) {
		this.notToSource = notToSource;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setStrOptions(String strOptions) {
		this.strOptions = strOptions;
	}

	/**
	 * Prints every field after the parent's text, mobileNo included, with no value masked.
	 */
	@Override
	public String toString() {
		return super.toString() + "ValidateUserReqDT [companyCode="
				+ companyCode + ", mobileNo=" + mobileNo + ", strOptions="
				+ strOptions + ", notToSource=" + notToSource + ", otpType="
				+ otpType + "]";
	}

	
}
