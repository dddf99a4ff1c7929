/*
 * Response offering the choices for opening an account: lists of ledgers, currencies, branches and
 * accounts, plus a minimum amount, a security code and terms-and-conditions text. Setters store
 * the list references passed in, and getters return those same references, so no copy is taken in
 * either direction.
 */
package com.bratavik.ws.datatransfer.openaccount;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import java.io.Serializable;
import java.util.List;

public class OpenAccountRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Held as a string, with no numeric conversion in this class.
	 */
	private String minAmount;
	/**
	 * This list is shared with whoever passed it to setLedgerDt, so changes made there also show
	 * up through getLedgerDt. A null argument is stored as is.
	 */
	private List<LedgerDT> ledgerDt;
	private List<CurrencyDT> currencyDt;
	private String secCode;
	private String termsAndConditions;
	private List<BranchDT> branchDt;
	private List<AccountDT> accountList;

	public List<AccountDT> getAccountList() {
		return accountList;
	}

	public List<BranchDT> getBranchDt() {
		return branchDt;
	}

	public String getTermsAndConditions() {
		return termsAndConditions;
	}

	public String getSecCode() {
		return secCode;
	}

	public List<CurrencyDT> getCurrencyDt() {
		return currencyDt;
	}

	public List<LedgerDT> getLedgerDt() {
		return ledgerDt;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public void setLedgerDt(List<LedgerDT> ledgerDt) {
		this.ledgerDt = ledgerDt;
	}

	public void setCurrencyDt(List<CurrencyDT> currencyDt) {
		this.currencyDt = currencyDt;
	}

	public void setSecCode(String secCode) {
		this.secCode = secCode;
	}

	public void setTermsAndConditions(String termsAndConditions) {
		this.termsAndConditions = termsAndConditions;
	}

	public void setBranchDt(List<BranchDT> branchDt) {
		this.branchDt = branchDt;
	}

	public void setAccountList(List<AccountDT> accountList) {
		this.accountList = accountList;
	}
}
