package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardLessSuccReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String homeCurrCode;
	private String saveFlag;
	private String remarks;
	private String payAmount;
	private String benefFlag;
	private String accFrom;
	private String transPass;

	public void setTransPass(String transPass) {
		this.transPass = transPass;
	}

	public void setBenefID(None benefID) {
		this.benefID = benefID;
	}

	public void setBenName(None benName) {
		this.benName = benName;
	}

	public void setMobNum(None mobNum) {
		this.mobNum = mobNum;
	}

	public void setVerifyMob(None verifyMob) {
		this.verifyMob = verifyMob;
	}

	public void setToCurCode(None toCurCode) {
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
