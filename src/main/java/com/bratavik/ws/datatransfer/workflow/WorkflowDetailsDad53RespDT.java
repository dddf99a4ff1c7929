/*
 * Holds the account type, currency description, branch name, debit account and amount for an
 * account opening request, each as a string with a plain getter and setter. Values are stored and
 * returned unchanged.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

/**
 * Details of a pending workflow activity that is an account opening request, shown by WorkflowDetailsDad53.
 */
public class WorkflowDetailsDad53RespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String accountType;
	private String currencyDesc;
	private String branchName;
	/**
	 * The debit account and amount are kept as given; nothing here checks that the amount is
	 * numeric.
	 */
	private String debitAccount;
	private String amount;

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public void setCurrencyDesc(String currencyDesc) {
		this.currencyDesc = currencyDesc;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
