/*
 * Response holder that adds eight fields to ResponseCommonDT: six List fields of TextTabDT,
 * CurrencyDT or BankDT elements, an AccountDT ArrayList and a redirectFlag string. Every getter
 * returns the stored object and every setter replaces it, so lists are shared rather than copied,
 * and fields that were never set read as null.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.bank.BankDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class ManageSendPaymentRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * acctType, aliasType, traPurpList and catTraPurpList all have the type List of TextTabDT, so
	 * the compiler cannot catch one being passed to another's setter.
	 */
	private List<TextTabDT> acctType;
	private List<TextTabDT> catTraPurpList;
	private List<CurrencyDT> currencyList;
	private List<TextTabDT> aliasType;
	private List<BankDT> bankList;
	private List<TextTabDT> traPurpList;
	/**
	 * redirectFlag is text, so any value or null is accepted, and no allowed values are enforced
	 * here.
	 */
	private String redirectFlag;
	/**
	 * accountList alone is typed ArrayList, so setAccountList needs an ArrayList while the other
	 * list setters take any List.
	 */
	private ArrayList<AccountDT> accountList;

	/**
	 * Returns the stored list, so elements a caller adds or removes through it change this
	 * response.
	 */
	public ArrayList<AccountDT> getAccountList() {
		return accountList;
	}

	public String getRedirectFlag() {
		return redirectFlag;
	}

	public List<TextTabDT> getTraPurpList() {
		return traPurpList;
	}

	public List<BankDT> getBankList() {
		return bankList;
	}

	public List<TextTabDT> getAliasType() {
		return aliasType;
	}

	public List<CurrencyDT> getCurrencyList() {
		return currencyList;
	}

	public List<TextTabDT> getCatTraPurpList() {
		return catTraPurpList;
	}

	public List<TextTabDT> getAcctType() {
		return acctType;
	}

	public void setAcctType(List<TextTabDT> acctType) {
		this.acctType = acctType;
	}

	public void setCatTraPurpList(List<TextTabDT> catTraPurpList) {
		this.catTraPurpList = catTraPurpList;
	}

	public void setCurrencyList(List<CurrencyDT> currencyList) {
		this.currencyList = currencyList;
	}

	public void setAliasType(List<TextTabDT> aliasType) {
		this.aliasType = aliasType;
	}

	public void setBankList(List<BankDT> bankList) {
		this.bankList = bankList;
	}

	public void setTraPurpList(List<TextTabDT> traPurpList) {
		this.traPurpList = traPurpList;
	}

	public void setRedirectFlag(String redirectFlag) {
		this.redirectFlag = redirectFlag;
	}

	public void setAccountList(ArrayList<AccountDT> accountList) {
		this.accountList = accountList;
	}
}
