/*
 * Account list answer that adds the accounts as AccountDT entries, a total with its currency
 * description and two secCode strings to the inherited error fields.
 */
package com.bratavik.ws.datatransfer.account.debit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.List;

public class AccountRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String prefCurrDesc;
	/**
	 * Kept as sent and never recomputed from the balances in accountList, so the two disagree if
	 * only one of them is set.
	 */
	private String prefTotal;
	/**
	 * Held by reference and null until set, so callers check it before iterating.
	 */
	private List<AccountDT> accountList;
	private String secCodeCurrList;
	private String secCodeRemark;

	public String getSecCodeRemark() {
		return secCodeRemark;
	}

	public String getSecCodeCurrList() {
		return secCodeCurrList;
	}

	public List<AccountDT> getAccountList() {
		return accountList;
	}

	public String getPrefTotal() {
		return prefTotal;
	}

	public String getPrefCurrDesc() {
		return prefCurrDesc;
	}

	public void setPrefCurrDesc(String prefCurrDesc) {
		this.prefCurrDesc = prefCurrDesc;
	}

	public void setPrefTotal(String prefTotal) {
		this.prefTotal = prefTotal;
	}

	public void setAccountList(List<AccountDT> accountList) {
		this.accountList = accountList;
	}

	public void setSecCodeCurrList(String secCodeCurrList) {
		this.secCodeCurrList = secCodeCurrList;
	}

	public void setSecCodeRemark(String secCodeRemark) {
		this.secCodeRemark = secCodeRemark;
	}
}
