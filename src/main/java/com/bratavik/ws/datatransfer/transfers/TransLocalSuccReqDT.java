/*
 * Request for submitting a local transfer: debit and credit accounts, amount and currency, the
 * beneficiary's bank and personal details, charge and purpose data, several flags and a transfer
 * password. Every field is a String with a plain setter. No setter checks, trims or converts its
 * value, so formats such as the amount's decimal style are set by whoever fills the object.
 * Because the class is Serializable with a fixed serialVersionUID of 1, Java serialization still
 * reads back instances written before a field was added, and leaves the new field null.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransLocalSuccReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String transferPassword;
	private String creditAccount;
	/**
	 * The amount is kept as text exactly as given; nothing here parses it or checks it against
	 * transferCurrency.
	 */
	private String transferAmount;
	private String debitAccount;
	private String beneficiaryBicCode;
	private String beneficiaryBankName;
	private String beneficiaryNickName;
	private String beneficiaryCountry;
	private String beneficiaryId;
	private String beneficiaryBankCode;
	private String beneficiaryAddress;
	private String beneficiaryName;
	private String transferPurpose;
	/**
	 * This flag, like newBenfFlag and saveBeneficiary, is free text, and nothing in this class
	 * limits it to a fixed set of values.
	 */
	private String funFlag;
	private String sourceNarr;
	private String bankBra;
	private String chargeType;
	private String paymentDetails;
	private String saveBeneficiary;
	/**
	 * This is held separately from creditAccount; both can be set, and this class does not check
	 * that they agree.
	 */
	private String creditIbanBban;
	private String newBenfFlag;
	private String transferCurrency;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setTransferCurrency(String transferCurrency) {
		this.transferCurrency = transferCurrency;
	}

	public void setNewBenfFlag(String newBenfFlag) {
		this.newBenfFlag = newBenfFlag;
	}

	public void setCreditIbanBban(String creditIbanBban) {
		this.creditIbanBban = creditIbanBban;
	}

	public void setSaveBeneficiary(String saveBeneficiary) {
		this.saveBeneficiary = saveBeneficiary;
	}

	public void setPaymentDetails(String paymentDetails) {
		this.paymentDetails = paymentDetails;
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

	public void setFunFlag(String funFlag) {
		this.funFlag = funFlag;
	}

	public void setTransferPurpose(String transferPurpose) {
		this.transferPurpose = transferPurpose;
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

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	/**
	 * The given string is stored as is, so passing null clears an earlier value.
	 */
	public void setTransferPassword(String transferPassword) {
		this.transferPassword = transferPassword;
	}
}
