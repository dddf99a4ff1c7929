/*
 * Prepaid card reload request that adds eight String fields to the common request fields:
 * traPassword, traDetails, OTP type, card number, amount, source account, token and branch code.
 */
package com.bratavik.ws.datatransfer.meps.prepaid;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardReloadReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * traPassword has a setter but no getter. Amount, account number, card number and traDetails
	 * can be read back after being set.
	 */
	private String traPassword;
	private String traDetails;
	private String otpType;
	private String cardNumber;
	/**
	 * The amount is text, so "10.5" and "10.50" are different Strings; compare amounts numerically
	 * only after parsing.
	 */
	private String amount;
	private String accountNumber;
	private String token;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public String getAmount() {
		return amount;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getTraDetails() {
		return traDetails;
	}

	public void setTraPassword(String traPassword) {
		this.traPassword = traPassword;
	}

	public void setTraDetails(String traDetails) {
		this.traDetails = traDetails;
	}
}
