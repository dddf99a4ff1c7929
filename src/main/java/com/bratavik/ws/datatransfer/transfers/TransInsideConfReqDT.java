/*
 * Request holding a transfer's debit and credit accounts, credit IBAN/BBAN, amount, currency,
 * remarks, branch code and OTP type, plus beneficiary name, nick and category and the flags
 * newBenfFlag, saveBeneficiary and addByAcctIbanFlag, on top of the inherited common request
 * fields. Every value is a String stored as given; the flags are Strings too, so their accepted
 * values are set by the code that writes and reads them, not by this class. Getters exist for most
 * fields, but branchCode, beneficiaryCat, transferCurrency and otpType can only be set here.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransInsideConfReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String otpType;
	private String transferCurrency;
	private String beneficiaryCat;
	private String branchCode;
	private String remarks;
	/**
	 * A String flag, not a boolean, so an unset value is null rather than false.
	 */
	private String addByAcctIbanFlag;
	private String saveBeneficiary;
	private String newBenfFlag;
	private String beneficiaryNick;
	private String beneficiaryName;
	/**
	 * Carried alongside creditAccount; both can be set at once and nothing here chooses one over
	 * the other or checks that they match.
	 */
	private String creditIbanBban;
	private String transferAmount;
	private String creditAccount;
	private String debitAccount;

	public String getDebitAccount() {
		return debitAccount;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public String getTransferAmount() {
		return transferAmount;
	}

	public String getCreditIbanBban() {
		return creditIbanBban;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getBeneficiaryNick() {
		return beneficiaryNick;
	}

	public String getNewBenfFlag() {
		return newBenfFlag;
	}

	public String getSaveBeneficiary() {
		return saveBeneficiary;
	}

	public String getAddByAcctIbanFlag() {
		return addByAcctIbanFlag;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBeneficiaryCat(String beneficiaryCat) {
		this.beneficiaryCat = beneficiaryCat;
	}

	public void setNewBenfFlag(String newBenfFlag) {
		this.newBenfFlag = newBenfFlag;
	}

	public void setAddByAcctIbanFlag(String addByAcctIbanFlag) {
		this.addByAcctIbanFlag = addByAcctIbanFlag;
	}

	public void setSaveBeneficiary(String saveBeneficiary) {
		this.saveBeneficiary = saveBeneficiary;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setTransferCurrency(String transferCurrency) {
		this.transferCurrency = transferCurrency;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public void setBeneficiaryNick(String beneficiaryNick) {
		this.beneficiaryNick = beneficiaryNick;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public void setCreditIbanBban(String creditIbanBban) {
		this.creditIbanBban = creditIbanBban;
	}
}
