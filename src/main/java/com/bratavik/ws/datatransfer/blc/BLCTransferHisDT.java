/*
 * Holds one row of transfer history: reference number, value date, beneficiary name, account and
 * address, ordering-customer name, email and account, the two banks' BIC strings, amount,
 * currency, payment type, charge details, remittance text and status. It does not extend the
 * common response type; it travels as an element of the list in BLCTransferHisRespDT. Every value
 * is a String and reads null until set.
 */
package com.bratavik.ws.datatransfer.blc;

import java.io.Serializable;

public class BLCTransferHisDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String chargeType;
	private String remInfo;
	private String chargeCurrencyDescription;
	/**
	 * issueBankBIC is the only field with a getter but no setter. It stays null unless it is
	 * filled through deserialization or reflection.
	 */
	private String issueBankBIC;
	private String benfBankBIC;
	private String beneficiaryAddress;
	private String orderCusName;
	private String orderCusEmail;
	private String orderCusAccount;
	/**
	 * status is a free-form string. No set of allowed values or meaning is defined in this class.
	 */
	private String status;
	private String chargeAmnt;
	private String paymentType;
	/**
	 * traCurr and traAmnt are separate strings, and nothing here combines or formats the amount
	 * with its currency.
	 */
	private String traCurr;
	private String traAmnt;
	private String beneficiaryAccount;
	private String beneficiaryName;
	/**
	 * The value date is kept as text in whatever format it arrives. Sorting rows by this field
	 * compares characters, not dates, unless the format happens to sort the same way.
	 */
	private String traValueDate;
	private String traRefNumber;

	public String getTraRefNumber() {
		return traRefNumber;
	}

	public String getTraValueDate() {
		return traValueDate;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getBeneficiaryAccount() {
		return beneficiaryAccount;
	}

	public String getTraAmnt() {
		return traAmnt;
	}

	public String getTraCurr() {
		return traCurr;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getChargeAmnt() {
		return chargeAmnt;
	}

	public String getStatus() {
		return status;
	}

	public String getOrderCusAccount() {
		return orderCusAccount;
	}

	public String getOrderCusEmail() {
		return orderCusEmail;
	}

	public String getOrderCusName() {
		return orderCusName;
	}

	public String getBeneficiaryAddress() {
		return beneficiaryAddress;
	}

	public String getBenfBankBIC() {
		return benfBankBIC;
	}

	public String getIssueBankBIC() {
		return issueBankBIC;
	}

	public String getChargeCurrencyDescription() {
		return chargeCurrencyDescription;
	}

	public String getRemInfo() {
		return remInfo;
	}

	public String getChargeType() {
		return chargeType;
	}

	/**
	 * Each setter stores the argument as given, null included, with no validation.
	 */
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public void setRemInfo(String remInfo) {
		this.remInfo = remInfo;
	}

	public void setChargeCurrencyDescription(String chargeCurrencyDescription) {
		this.chargeCurrencyDescription = chargeCurrencyDescription;
	}

	public void setBenfBankBIC(String benfBankBIC) {
		this.benfBankBIC = benfBankBIC;
	}

	public void setBeneficiaryAddress(String beneficiaryAddress) {
		this.beneficiaryAddress = beneficiaryAddress;
	}

	public void setOrderCusName(String orderCusName) {
		this.orderCusName = orderCusName;
	}

	public void setOrderCusEmail(String orderCusEmail) {
		this.orderCusEmail = orderCusEmail;
	}

	public void setOrderCusAccount(String orderCusAccount) {
		this.orderCusAccount = orderCusAccount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setChargeAmnt(String chargeAmnt) {
		this.chargeAmnt = chargeAmnt;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setTraCurr(String traCurr) {
		this.traCurr = traCurr;
	}

	public void setTraAmnt(String traAmnt) {
		this.traAmnt = traAmnt;
	}

	public void setBeneficiaryAccount(String beneficiaryAccount) {
		this.beneficiaryAccount = beneficiaryAccount;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public void setTraValueDate(String traValueDate) {
		this.traValueDate = traValueDate;
	}

	public void setTraRefNumber(String traRefNumber) {
		this.traRefNumber = traRefNumber;
	}
}
