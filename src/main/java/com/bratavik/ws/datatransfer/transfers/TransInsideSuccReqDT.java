/*
 * Request carrying the fields of TransInsideConfReqDT except otpType, plus a transaction password,
 * on top of the inherited common request fields. Values are Strings stored as given with no
 * checks. Getters cover only debitAccount, remarks, beneficiaryName, beneficiaryNick,
 * addByAcctIbanFlag and creditAccount, so the other fields can be set but not read back through
 * this class. The two request classes share no type beyond RequestCommonDT, so moving values from
 * one to the other takes one getter and setter pair per field.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransInsideSuccReqDT extends RequestCommonDT implements Serializable {

	/**
	 * Explicit id; changing it makes previously serialized instances fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String transPassword;
	private String saveBeneficiary;
	private String newBenfFlag;
	/**
	 * Set alongside creditAccount, with no rule here on which of the two is used.
	 */
	private String creditIbanBban;
	private String transferAmount;
	private String creditAccount;
	private String addByAcctIbanFlag;
	private String beneficiaryNick;
	private String beneficiaryName;
	private String remarks;
	private String debitAccount;
	private String transferCurrency;
	private String beneficiaryCat;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBeneficiaryCat(String beneficiaryCat) {
		this.beneficiaryCat = beneficiaryCat;
	}

	public void setTransferCurrency(String transferCurrency) {
		this.transferCurrency = transferCurrency;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getBeneficiaryNick() {
		return beneficiaryNick;
	}

	public String getAddByAcctIbanFlag() {
		return addByAcctIbanFlag;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	public void setCreditIbanBban(String creditIbanBban) {
		this.creditIbanBban = creditIbanBban;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public void setBeneficiaryNick(String beneficiaryNick) {
		this.beneficiaryNick = beneficiaryNick;
	}

	public void setNewBenfFlag(String newBenfFlag) {
		this.newBenfFlag = newBenfFlag;
	}

	public void setSaveBeneficiary(String saveBeneficiary) {
		this.saveBeneficiary = saveBeneficiary;
	}

	public void setAddByAcctIbanFlag(String addByAcctIbanFlag) {
		this.addByAcctIbanFlag = addByAcctIbanFlag;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setTransPassword(String transPassword) {
		this.transPassword = transPassword;
	}
}
