/*
 * Beneficiary request that adds twelve String fields on top of the common request fields, ten of
 * which share names with fields of BeneficiaryDT. All twelve have setters, but only the nick,
 * name, bankName and account have getters, so the rest can be set but not read back through this
 * class.
 */
package com.bratavik.ws.datatransfer.beneficiaries;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class BeneficiaryReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String beneficiaryId;
	private String beneficiaryCat;
	private String bankBIC;
	private String bankNumber;
	/**
	 * benfType and branchCode have no counterpart in BeneficiaryDT, so filling this request from a
	 * listed beneficiary leaves both to be set separately.
	 */
	private String benfType;
	private String branchCode;
	private String beneficiaryAccount;
	private String bankName;
	private String beneficiaryName;
	private String beneficiaryNick;
	private String beneficiaryAddress1;
	/**
	 * Free text as given; this class checks it against no list of codes.
	 */
	private String country;

	public String getBeneficiaryNick() {
		return beneficiaryNick;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBeneficiaryAccount() {
		return beneficiaryAccount;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public void setBeneficiaryAccount(String beneficiaryAccount) {
		this.beneficiaryAccount = beneficiaryAccount;
	}

	public void setBeneficiaryNick(String beneficiaryNick) {
		this.beneficiaryNick = beneficiaryNick;
	}

	public void setBenfType(String benfType) {
		this.benfType = benfType;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public void setBankBIC(String bankBIC) {
		this.bankBIC = bankBIC;
	}

	public void setBeneficiaryCat(String beneficiaryCat) {
		this.beneficiaryCat = beneficiaryCat;
	}

	public void setBeneficiaryId(String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}

	public void setBeneficiaryAddress1(String beneficiaryAddress1) {
		this.beneficiaryAddress1 = beneficiaryAddress1;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
