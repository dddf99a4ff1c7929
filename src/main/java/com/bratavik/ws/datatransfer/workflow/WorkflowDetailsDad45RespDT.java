/*
 * Holds the debit account, beneficiary name and account, amount, currency description and remarks
 * of a payment order, each as a string with a plain getter and setter. Nothing is computed or
 * checked, so values reach the reader as supplied, and an unset field reads as null.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

/**
 * Details of a pending workflow activity that is a payment order, shown by WorkflowDetailsDad45.
 */
public class WorkflowDetailsDad45RespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitAccount;
	private String beneficiaryName;
	/**
	 * The beneficiary account is text in any format; nothing here checks it against debitAccount
	 * or validates its structure.
	 */
	private String beneficiaryAccount;
	private String amount;
	private String currencyDesc;
	private String remarks;

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getBeneficiaryAccount() {
		return beneficiaryAccount;
	}

	public void setBeneficiaryAccount(String beneficiaryAccount) {
		this.beneficiaryAccount = beneficiaryAccount;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public void setCurrencyDesc(String currencyDesc) {
		this.currencyDesc = currencyDesc;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
