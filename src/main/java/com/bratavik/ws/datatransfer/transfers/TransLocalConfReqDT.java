/*
 * Request holding a transfer's debit and credit accounts, amount, currency, branch code and
 * remarks; the values traType, traPrps, otpType, funFlag, chargeType, bankBra, sourceNarr and
 * targetNarr; beneficiary name, nickname, address, country, id, category, bank name, bank code and
 * BIC; and the flags newBenfFlag and saveBeneficiary, all on top of the inherited common request
 * fields. Every value is a String stored as given with no check. Getters exist only for
 * beneficiaryName, beneficiaryNickName, beneficiaryAddress, beneficiaryBankName,
 * beneficiaryBicCode, creditAccount, remarks, sourceNarr, newBenfFlag, saveBeneficiary and
 * chargeType; the rest can be set but not read back through this class.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransLocalConfReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String transferAmount;
	private String debitAccount;
	private String beneficiaryCat;
	private String beneficiaryCountry;
	/**
	 * Separate from creditAccount and beneficiaryBicCode; nothing here links these values or
	 * checks them against each other.
	 */
	private String beneficiaryId;
	private String beneficiaryBankCode;
	private String traType;
	private String otpType;
	private String traPrps;
	/**
	 * funFlag, newBenfFlag and saveBeneficiary are Strings, so an unset flag is null and its
	 * accepted values are whatever the setting code uses.
	 */
	private String funFlag;
	private String targetNarr;
	private String bankBra;
	/**
	 * One of the few fields with a getter, so it can be read back after being set, unlike traType
	 * or traPrps.
	 */
	private String chargeType;
	private String saveBeneficiary;
	private String newBenfFlag;
	private String transferCurrency;
	private String branchCode;
	private String beneficiaryBicCode;
	private String beneficiaryBankName;
	private String beneficiaryAddress;
	private String beneficiaryNickName;
	private String creditAccount;
	private String beneficiaryName;
	private String remarks;
	/**
	 * Independent of targetNarr; setting one does not fill in the other.
	 */
	private String sourceNarr;

	public String getSourceNarr() {
		return sourceNarr;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public String getBeneficiaryNickName() {
		return beneficiaryNickName;
	}

	public String getBeneficiaryAddress() {
		return beneficiaryAddress;
	}

	public String getBeneficiaryBankName() {
		return beneficiaryBankName;
	}

	public String getBeneficiaryBicCode() {
		return beneficiaryBicCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setTransferCurrency(String transferCurrency) {
		this.transferCurrency = transferCurrency;
	}

	public void setNewBenfFlag(String newBenfFlag) {
		this.newBenfFlag = newBenfFlag;
	}

	public void setSaveBeneficiary(String saveBeneficiary) {
		this.saveBeneficiary = saveBeneficiary;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public void setBankBra(String bankBra) {
		this.bankBra = bankBra;
	}

	public void setSourceNarr(String sourceNarr) {
		this.sourceNarr = sourceNarr;
	}

	public void setTargetNarr(String targetNarr) {
		this.targetNarr = targetNarr;
	}

	public void setFunFlag(String funFlag) {
		this.funFlag = funFlag;
	}

	public void setTraPrps(String traPrps) {
		this.traPrps = traPrps;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setTraType(String traType) {
		this.traType = traType;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public void setBeneficiaryAddress(String beneficiaryAddress) {
		this.beneficiaryAddress = beneficiaryAddress;
	}

	public void setBeneficiaryBankCode(String beneficiaryBankCode) {
		this.beneficiaryBankCode = beneficiaryBankCode;
	}

	public void setBeneficiaryId(String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}

	public void setBeneficiaryCountry(String beneficiaryCountry) {
		this.beneficiaryCountry = beneficiaryCountry;
	}

	public void setBeneficiaryNickName(String beneficiaryNickName) {
		this.beneficiaryNickName = beneficiaryNickName;
	}

	public void setBeneficiaryBankName(String beneficiaryBankName) {
		this.beneficiaryBankName = beneficiaryBankName;
	}

	public void setBeneficiaryBicCode(String beneficiaryBicCode) {
		this.beneficiaryBicCode = beneficiaryBicCode;
	}

	public void setBeneficiaryCat(String beneficiaryCat) {
		this.beneficiaryCat = beneficiaryCat;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getNewBenfFlag() {
		return newBenfFlag;
	}

	public String getSaveBeneficiary() {
		return saveBeneficiary;
	}

	public String getChargeType() {
		return chargeType;
	}
}
