package com.bratavik.mobile.ocrnew.dt;

import java.io.Serializable;

public class SendOtpDt implements Serializable {

	private static final long serialVersionUID = 1L;
	private String clientId;
	private String customerNo;
	private String branchCode;
	private String email;
	private String functionName;
	private String otpType;

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setLang(None lang) {
		this.lang = lang;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
}
