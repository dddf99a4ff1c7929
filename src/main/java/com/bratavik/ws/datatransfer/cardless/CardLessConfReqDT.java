/*
 * Carries a card-less payment for confirmation: source account, beneficiary id or name, mobile
 * number, amount, home currency code, remarks, OTP type and the benefFlag, saveFlag and verifyMob
 * values, on top of the inherited request fields. Every field except otpType has both a setter and
 * a getter, and otpType can only be written.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardLessConfReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String verifyMob;
	/**
	 * saveFlag and benefFlag are strings, not booleans. Their accepted values are not checked
	 * here, and a null stays distinct from an empty string.
	 */
	private String saveFlag;
	private String benefFlag;
	private String otpType;
	private String homeCurrCode;
	private String remarks;
	/**
	 * The amount is a plain string passed on as given, so no parsing, rounding or currency check
	 * happens in this class.
	 */
	private String payAmount;
	private String mobNum;
	private String benName;
	private String benefID;
	private String accFrom;

	public void setAccFrom(String accFrom) {
		this.accFrom = accFrom;
	}

	public void setBenefFlag(String benefFlag) {
		this.benefFlag = benefFlag;
	}

	public void setSaveFlag(String saveFlag) {
		this.saveFlag = saveFlag;
	}

	public void setBenefID(String benefID) {
		this.benefID = benefID;
	}

	public void setBenName(String benName) {
		this.benName = benName;
	}

	public void setMobNum(String mobNum) {
		this.mobNum = mobNum;
	}


	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setHomeCurrCode(String homeCurrCode) {
		this.homeCurrCode = homeCurrCode;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public String getAccFrom() {
		return accFrom;
	}

	public String getBenefFlag() {
		return benefFlag;
	}

	public String getBenName() {
		return benName;
	}

	public String getMobNum() {
		return mobNum;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getBenefID() {
		return benefID;
	}

	public String getPayAmount() {
		return payAmount;
	}


	public String getSaveFlag() {
		return saveFlag;
	}

	public String getHomeCurrCode() {
		return homeCurrCode;
	}

	public String getVerifyMob() {
		return verifyMob;
	}

	public void setVerifyMob(String verifyMob) {
		this.verifyMob = verifyMob;
	}
}
