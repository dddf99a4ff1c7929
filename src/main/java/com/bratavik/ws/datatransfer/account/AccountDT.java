package com.bratavik.ws.datatransfer.account;

import java.io.Serializable;

public class AccountDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String preferCurDesc;
	private String availableBalance;
	private String currentBalance;
	private String currencyCode;
	private String currencyDesc;
	private String desEng;
	private String accountNumber;
	private String ibanBan;

	public String getIbanBan() {
		return ibanBan;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getDesEng() {
		return desEng;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getCurrentBalance() {
		return currentBalance;
	}

	public String getAvailableBalance() {
		return availableBalance;
	}

	public String getPreferCurDesc() {
		return preferCurDesc;
	}
}
