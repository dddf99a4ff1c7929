/*
 * Beneficiary request that adds eight String fields on top of the common request fields. Each
 * field has a setter, but only the nick, name, addByAcctIbanFlag, ibanBbanNum and account have
 * getters, so branchCode, benfType and beneficiaryCat can be set but not read back here.
 */
package com.bratavik.ws.datatransfer.beneficiaries;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class BenefInsideReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String beneficiaryName;
	private String beneficiaryNick;
	private String ibanBbanNum;
	/**
	 * The flag is held as a String. Nothing in this class checks it against beneficiaryAccount or
	 * ibanBbanNum, so both of those may be set, or left null, whatever the flag says.
	 */
	private String addByAcctIbanFlag;
	private String beneficiaryAccount;
	private String beneficiaryCat;
	private String benfType;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBenfType(String benfType) {
		this.benfType = benfType;
	}

	public void setBeneficiaryCat(String beneficiaryCat) {
		this.beneficiaryCat = beneficiaryCat;
	}

	public void setBeneficiaryAccount(String beneficiaryAccount) {
		this.beneficiaryAccount = beneficiaryAccount;
	}

	public void setAddByAcctIbanFlag(String addByAcctIbanFlag) {
		this.addByAcctIbanFlag = addByAcctIbanFlag;
	}

	public void setIbanBbanNum(String ibanBbanNum) {
		this.ibanBbanNum = ibanBbanNum;
	}

	public void setBeneficiaryNick(String beneficiaryNick) {
		this.beneficiaryNick = beneficiaryNick;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getBeneficiaryNick() {
		return beneficiaryNick;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getAddByAcctIbanFlag() {
		return addByAcctIbanFlag;
	}

	public String getIbanBbanNum() {
		return ibanBbanNum;
	}

	public String getBeneficiaryAccount() {
		return beneficiaryAccount;
	}
}
