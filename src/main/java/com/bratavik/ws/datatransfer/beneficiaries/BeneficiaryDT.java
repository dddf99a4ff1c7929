/*
 * One saved beneficiary as listed in BeneficiaryRespDT, made of sixteen String fields covering
 * name, account, ibanBbanNum, bank, category, currency, country and address. Every field has a
 * getter and a setter except beneficiaryCatDesc, which can be read but not set here. Many field
 * names match those in BeneficiaryReqDT and BenefInsideReqDT, yet no method copies between these
 * classes, so code that turns a listed beneficiary into a request must copy each field itself.
 */
package com.bratavik.ws.datatransfer.beneficiaries;

import java.io.Serializable;

public class BeneficiaryDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String addByAcctIbanFlag;
	private String currencyCode;
	private String currencyDesc;
	/**
	 * Sits beside the beneficiaryCat code, but nothing here derives one from the other, so the two
	 * can disagree.
	 */
	private String beneficiaryCatDesc;
	private String country;
	private String beneficiaryAddress1;
	/**
	 * A String like the rest. The class does not override equals or hashCode, so two entries are
	 * equal only when they are the same object, and list lookups must compare ids explicitly.
	 */
	private String beneficiaryId;
	private String bankNumber;
	private String beneficiaryCat;
	private String bankBIC;
	private String bankName;
	private String ibanBbanNum;
	private String beneficiaryNick;
	/**
	 * Stays text in whatever format it arrives in. Sorting by it as a String orders by characters,
	 * not by time, unless the format puts the largest unit first with fixed widths.
	 */
	private String requestDate;
	private String beneficiaryAccount;
	private String beneficiaryName;

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getBeneficiaryAccount() {
		return beneficiaryAccount;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public String getBeneficiaryNick() {
		return beneficiaryNick;
	}

	public String getIbanBbanNum() {
		return ibanBbanNum;
	}

	public String getBankName() {
		return bankName;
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

	public void setBankBIC(String bankBIC) {
		this.bankBIC = bankBIC;
	}

	public void setBeneficiaryCat(String beneficiaryCat) {
		this.beneficiaryCat = beneficiaryCat;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankNumber(String bankNumber) {
		this.bankNumber = bankNumber;
	}

	public String getBeneficiaryId() {
		return beneficiaryId;
	}

	public String getBeneficiaryAddress1() {
		return beneficiaryAddress1;
	}

	public String getBankNumber() {
		return bankNumber;
	}

	public String getCountry() {
		return country;
	}

	public String getBankBIC() {
		return bankBIC;
	}

	public String getBeneficiaryCatDesc() {
		return beneficiaryCatDesc;
	}

	public String getBeneficiaryCat() {
		return beneficiaryCat;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setAddByAcctIbanFlag(String addByAcctIbanFlag) {
		this.addByAcctIbanFlag = addByAcctIbanFlag;
	}

	public void setIbanBbanNum(String ibanBbanNum) {
		this.ibanBbanNum = ibanBbanNum;
	}

	public String getAddByAcctIbanFlag() {
		return addByAcctIbanFlag;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setCurrencyDesc(String currencyDesc) {
		this.currencyDesc = currencyDesc;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setBeneficiaryAddress1(String beneficiaryAddress1) {
		this.beneficiaryAddress1 = beneficiaryAddress1;
	}

	public void setBeneficiaryId(String beneficiaryId) {
		this.beneficiaryId = beneficiaryId;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}
}
