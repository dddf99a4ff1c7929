/*
 * Gathers the reference data for a deposit form: lists of period types, currencies, accounts,
 * deposit types, invest entries and months, plus two strings for a starting date and a date note.
 * Every getter hands back the stored reference itself. Every setter stores its argument without
 * copying or checking it. Any field never set reads null.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.List;

public class IslamicDepositRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String depositDateNote;
	private String startingDate;
	private List<PeriodTypeDT> periodTypeList;
	private List<CurrencyDT> currencyList;
	private List<AccountDT> accountList;
	private List<DepositTypeDT> depositTypeList;
	private List<InvestDT> investList;
	/**
	 * MonthDT and PeriodTypeDT entries each pair an id string with a description string.
	 */
	private List<MonthDT> monthList;

	/**
	 * Because the field is returned directly, a caller that adds to or clears this list changes
	 * the list held here.
	 */
	public List<MonthDT> getMonthList() {
		return monthList;
	}

	public List<InvestDT> getInvestList() {
		return investList;
	}

	public List<DepositTypeDT> getDepositTypeList() {
		return depositTypeList;
	}

	public List<AccountDT> getAccountList() {
		return accountList;
	}

	public List<CurrencyDT> getCurrencyList() {
		return currencyList;
	}

	public List<PeriodTypeDT> getPeriodTypeList() {
		return periodTypeList;
	}

	public String getStartingDate() {
		return startingDate;
	}

	public String getDepositDateNote() {
		return depositDateNote;
	}

	public void setDepositDateNote(String depositDateNote) {
		this.depositDateNote = depositDateNote;
	}

	public void setStartingDate(String startingDate) {
		this.startingDate = startingDate;
	}

	public void setPeriodTypeList(List<PeriodTypeDT> periodTypeList) {
		this.periodTypeList = periodTypeList;
	}

	public void setCurrencyList(List<CurrencyDT> currencyList) {
		this.currencyList = currencyList;
	}

	public void setAccountList(List<AccountDT> accountList) {
		this.accountList = accountList;
	}

	public void setDepositTypeList(List<DepositTypeDT> depositTypeList) {
		this.depositTypeList = depositTypeList;
	}

	public void setInvestList(List<InvestDT> investList) {
		this.investList = investList;
	}

	public void setMonthList(List<MonthDT> monthList) {
		this.monthList = monthList;
	}
}
