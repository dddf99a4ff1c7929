/*
 * Request carrying twelve String fields on top of the common request fields, among them benefID,
 * mobile numbers, target and home currency codes, payAmount, accFrom and transPass. Values go in
 * through setters and are held as given.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardLessSuccReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String benefID;
	private String benName;
	/**
	 * mobNum and verifyMob are separate fields, and nothing in this class compares them.
	 */
	private String mobNum;
	private String verifyMob;
	private String toCurCode;
	private String homeCurrCode;
	private String saveFlag;
	private String remarks;
	/**
	 * payAmount is a String, so no rounding, format or range check happens when it is set.
	 */
	private String payAmount;
	private String benefFlag;
	private String accFrom;
	private String transPass;

	public void setTransPass(String transPass) {
		this.transPass = transPass;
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

	public void setVerifyMob(String verifyMob) {
		this.verifyMob = verifyMob;
	}

	public void setToCurCode(String toCurCode) {
		this.toCurCode = toCurCode;
	}

	public void setAccFrom(String accFrom) {
		this.accFrom = accFrom;
	}

	public void setBenefFlag(String benefFlag) {
		this.benefFlag = benefFlag;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSaveFlag(String saveFlag) {
		this.saveFlag = saveFlag;
	}

	public void setHomeCurrCode(String homeCurrCode) {
		this.homeCurrCode = homeCurrCode;
	}
}
