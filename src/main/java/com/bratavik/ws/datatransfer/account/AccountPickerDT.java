/*
 * One account entry for pickers, six String fields with getters and setters, which AccountDT
 * extends and the account answers list. Balances stay text, so callers that compare or add them
 * must parse the strings; a field the server leaves out stays null.
 */
package com.bratavik.ws.datatransfer.account;

import java.io.Serializable;

public class AccountPickerDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept apart from the currentBalance that AccountDT adds; the two are set separately and
	 * nothing here keeps them in step.
	 */
	private String availableBalance;
	private String currencyDesc;
	private String currencyCode;
	private String ibanBan;
	private String accountNumber;
	private String desEng;

	public String getDesEng() {
		return desEng;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getIbanBan() {
		return ibanBan;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public String getAvailableBalance() {
		return availableBalance;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public void setCurrencyDesc(String currencyDesc) {
		this.currencyDesc = currencyDesc;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setIbanBan(String ibanBan) {
		this.ibanBan = ibanBan;
	}

	public void setDesEng(String desEng) {
		this.desEng = desEng;
	}
}
