/*
 * Response object that Gson fills from JSON: an error code and message, a nullable OTP flag and a
 * list of AccountDetailsCas06 entries, all exposed under their @SerializedName keys and reached
 * through plain getters and setters.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CasRegAccRespDT implements Serializable{


	@SerializedName("errorCode")
	@Expose
	private String errorCode;
	@SerializedName("errorMessage")
	@Expose
	private String errorMessage;
	/**
	 * Boolean wrapper rather than boolean, so a response without otpFlag leaves it null, and
	 * unboxing it in a condition would throw NullPointerException.
	 */
	@SerializedName("otpFlag")
	@Expose
	private Boolean otpFlag;


	/**
	 * Starts null and stays null when the JSON has no such key; the getter hands out this same
	 * list, not a copy.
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

	@Override
	public String toString() {
		return "CasRegAccRespDT{" +
				"errorCode='" + errorCode + '\'' +
				", errorMessage='" + errorMessage + '\'' +
				", accountDetailsCas06=" + accountDetailsCas06 +
				", otpFlag=" + otpFlag +
				'}';
	}
}
