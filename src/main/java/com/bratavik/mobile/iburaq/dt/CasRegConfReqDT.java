/*
 * Request object adding seven string fields (branch code, IBAN, type, value, default account,
 * funName and OTP type) to RequestCommonDT, each serialized by Gson under its @SerializedName key.
 * It repeats all five fields of CasRegAccReqDT under the same JSON keys and adds type and value.
 * The shared values therefore appear under identical keys in both requests.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasRegConfReqDT extends RequestCommonDT {

	@SerializedName("branchCode")
	@Expose
	private String branchCode;
	@SerializedName("iban")
	@Expose
	private String iban;
	/**
	 * type and value are free-form strings with no checks here; whatever the caller sets is
	 * written to JSON as is.
	 */
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("value")
	@Expose
	private String value;
	@SerializedName("defaultAccount")
	@Expose
	private String defaultAccount;
	@SerializedName("funName")
	@Expose
	private String funName;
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

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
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

	public void setType(String type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		// Prints the fields in declaration order, each quoted, followed by the common request
		// fields from super.toString().
		return "CasRegConfReqDT{" +
				"branchCode='" + branchCode + '\'' +
				", iban='" + iban + '\'' +
				", type='" + type + '\'' +
				", value='" + value + '\'' +
				", defaultAccount='" + defaultAccount + '\'' +
				", funName='" + funName + '\'' +
				", otpType='" + otpType + '\'' +
				", common req=" + super.toString() +
				'}';
	}
}
