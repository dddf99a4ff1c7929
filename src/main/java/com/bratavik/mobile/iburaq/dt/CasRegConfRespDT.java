/*
 * Response object read by Gson holding an error code and message, a nullable OTP flag, two
 * alias-type strings and a list of AccountDetailsCas06 entries. It carries the same errorCode,
 * errorMessage, otpFlag and accountDetailsCas06 keys as CasRegAccRespDT, plus outAliasTypeDesc and
 * outAliasTypeEng. The two classes share no parent type, so code that handles both must read each
 * one separately.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CasRegConfRespDT implements Serializable{


	@SerializedName("errorCode")
	@Expose
	private String errorCode;
	@SerializedName("errorMessage")
	@Expose
	private String errorMessage;
	@SerializedName("otpFlag")
	@Expose
	private Boolean otpFlag;
	@SerializedName("outAliasTypeDesc")
	@Expose
	private String outAliasTypeDesc;
	@SerializedName("outAliasTypeEng")
	@Expose
	private String outAliasTypeEng;


	/**
	 * Null unless the JSON has this key; the getter returns this same list, so changes made to it
	 * show through this object.
	 */
	@SerializedName("accountDetailsCas06")
	@Expose
	private List<AccountDetailsCas06> accountDetailsCas06 = null;


	public List<AccountDetailsCas06> getAccountDetailsCas06() {
		return accountDetailsCas06;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public Boolean getOtpFlag() {
		return otpFlag;
	}

	public String getOutAliasTypeDesc() {
		return outAliasTypeDesc;
	}

	public String getOutAliasTypeEng() {
		return outAliasTypeEng;
	}

	public void setAccountDetailsCas06(List<AccountDetailsCas06> accountDetailsCas06) {
		this.accountDetailsCas06 = accountDetailsCas06;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setOtpFlag(Boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setOutAliasTypeDesc(String outAliasTypeDesc) {
		this.outAliasTypeDesc = outAliasTypeDesc;
	}

	public void setOutAliasTypeEng(String outAliasTypeEng) {
		this.outAliasTypeEng = outAliasTypeEng;
	}

	@Override
	public String toString() {
		// otpFlag is wrapped in quotes although it is a Boolean, so it prints as 'true', 'false'
		// or 'null'.
		return "CasRegConfRespDT{" +
				"errorCode='" + errorCode + '\'' +
				", errorMessage='" + errorMessage + '\'' +
				", accountDetailsCas06=" + accountDetailsCas06 +
				", outAliasTypeDesc='" + outAliasTypeDesc + '\'' +
				", outAliasTypeEng='" + outAliasTypeEng + '\'' +
				", otpFlag='" + otpFlag + '\'' +
				'}';
	}
}
