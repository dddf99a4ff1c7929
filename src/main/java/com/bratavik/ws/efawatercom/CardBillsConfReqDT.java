/*
 * Mutable bean of account, branch, card, customer, fee and total strings layered on the common
 * request fields of its superclass. Every value, amounts and dates included, is held as a string,
 * and this class does no parsing or checking of any of them. The card number and CVV are stored as
 * given, and only toString hides them.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.RequestCommonDT;

public class CardBillsConfReqDT extends RequestCommonDT {

	/**
	 * Fixed serialization id, so serialized instances are matched by this value instead of one
	 * computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String accountNum;
	private String branchCode;
	private String cardCurrency;
	private String cardMaskNumber;
	/**
	 * Holds the full card number in plain text; only the text built by toString masks it.
	 */
	private String cardNumber;
	/**
	 * Amounts are kept as strings, so callers must agree on their format, since nothing here
	 * converts or validates them.
	 */
	private String chargeFeesAmount;
	private String custId;
	private String cvvCode;
	private String errors;
	private String expiryDate;
	private String totalAmount;

	public String getAccountNum() {
		return accountNum;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getCardCurrency() {
		return cardCurrency;
	}

	public String getCardMaskNumber() {
		return cardMaskNumber;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getChargeFeesAmount() {
		return chargeFeesAmount;
	}

	public String getCustId() {
		return custId;
	}

	public String getCvvCode() {
		return cvvCode;
	}

	public String getErrors() {
		return errors;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCardCurrency(String cardCurrency) {
		this.cardCurrency = cardCurrency;
	}

	public void setCardMaskNumber(String cardMaskNumber) {
		this.cardMaskNumber = cardMaskNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setChargeFeesAmount(String chargeFeesAmount) {
		this.chargeFeesAmount = chargeFeesAmount;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setCvvCode(String cvvCode) {
		this.cvvCode = cvvCode;
	}

	public void setErrors(String errors) {
		this.errors = errors;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * Lists the fields, with the card number and CVV code hidden, in a different order from their declarations, then appends the
	 * superclass string.
	 */
	@Override
	public String toString() {
		// A null card number or CVV prints as null, and any other value prints as a fixed run of
		// stars, so its length is not shown either.
		return "CardBillsConfReqDT [accountNum=" + accountNum + ", expiryDate=" + expiryDate + ", cardCurrency="
				+ cardCurrency + ", cardNumber=" + (cardNumber == null ? null : "****") + ", cardMaskNumber=" + cardMaskNumber + ", cvvCode="
				+ (cvvCode == null ? null : "***") + ", totalAmount=" + totalAmount + ", branchCode=" + branchCode + ", chargeFeesAmount="
				+ chargeFeesAmount + ", custId=" + custId + ", errors=" + errors + ", toString()=" + super.toString()
				+ "]";
	}
}
