/*
 * Request object of five string fields (branch code, default account, funName, IBAN and OTP type)
 * added to the common fields of RequestCommonDT. Gson writes each field under its @SerializedName
 * key. Because every field carries @Expose, the fields stay in the JSON even when Gson is built to
 * drop unannotated fields.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasRegAccReqDT extends RequestCommonDT {

	@SerializedName("branchCode")
	@Expose
	private String branchCode;
	@SerializedName("defaultAccount")
	@Expose
	private String defaultAccount;
	@SerializedName("funName")
	@Expose
	private String funName;
	@SerializedName("iban")
	@Expose
	private String iban;
	@SerializedName("otpType")
	@Expose
	private String otpType;

	public String getBranchCode() {
		return branchCode;
	}

	public String getDefaultAccount() {
		return defaultAccount;
	}

	public String getFunName() {
		return funName;
	}

	public String getIban() {
		return iban;
	}

	public String getOtpType() {
		return otpType;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setDefaultAccount(String defaultAccount) {
		this.defaultAccount = defaultAccount;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	@Override
	public String toString() {
		// Every own field is printed in single quotes, so a null shows as 'null', and the
		// inherited common fields from super.toString() follow.
		return "CasRegAccReqDT{" +
				"branchCode='" + branchCode + '\'' +
				", defaultAccount='" + defaultAccount + '\'' +
				", funName='" + funName + '\'' +
				", iban='" + iban + '\'' +
				", otpType='" + otpType + '\'' +
				", common req=" + super.toString() +
				'}';
	}
}
