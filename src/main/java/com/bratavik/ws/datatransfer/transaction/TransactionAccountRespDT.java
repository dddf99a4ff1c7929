/*
 * Response holding one account's number, description, IBAN/BBAN, status, two balances, currency
 * description, nickname, branch name and opening date, together with a list of TransactionDT
 * entries. Every value, including balances and dates, is a String kept exactly as set, so any
 * number or date formatting is already in the value handed to the setter, and arithmetic needs
 * parsing by the reader. Each field is null unless its setter has run, and getters return the
 * stored values unchanged.
 */
package com.bratavik.ws.datatransfer.transaction;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class TransactionAccountRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Held by reference: the getter returns the very list the setter received, so changes made
	 * through either side are seen by both.
	 */
	private List<TransactionDT> accountTransactionDt;
	private String branchName;
	private String openingDate;
	private String accountNickname;
	private String currencyDesc;
	/**
	 * Separate from availableBalance; the two are set independently and nothing here keeps them
	 * consistent.
	 */
	private String crentBal;
	private String accountStatus;
	private String ibanBban;
	private String availableBalance;
	private String accountDesc;
	private String accountNumber;

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getAccountDesc() {
		return accountDesc;
	}

	public String getAvailableBalance() {
		return availableBalance;
	}

	public String getIbanBban() {
		return ibanBban;
	}

	public String getAccountStatus() {
		return accountStatus;
	}

	public String getCrentBal() {
		return crentBal;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public String getAccountNickname() {
		return accountNickname;
	}

	public String getOpeningDate() {
		return openingDate;
	}

	public String getBranchName() {
		return branchName;
	}

	public List<TransactionDT> getAccountTransactionDt() {
		return accountTransactionDt;
	}

	public void setAccountTransactionDt(List<TransactionDT> accountTransactionDt) {
		this.accountTransactionDt = accountTransactionDt;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setOpeningDate(String openingDate) {
		this.openingDate = openingDate;
	}

	public void setAccountNickname(String accountNickname) {
		this.accountNickname = accountNickname;
	}

	public void setCurrencyDesc(String currencyDesc) {
		this.currencyDesc = currencyDesc;
	}

	public void setCrentBal(String crentBal) {
		this.crentBal = crentBal;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public void setIbanBban(String ibanBban) {
		this.ibanBban = ibanBban;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public void setAccountDesc(String accountDesc) {
		this.accountDesc = accountDesc;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
