/*
 * Holds the debit and credit accounts, beneficiary name, amount, currency description, transfer
 * date and remarks, each as a string with a plain getter and setter. Nothing is computed or
 * validated, so the amount and date reach the reader in exactly the text form the filler supplied.
 * A field that was never set reads as null.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

/**
 * Details of a pending workflow activity that is a transfer inside the bank, shown by WorkflowDetailsDad40.
 */
public class WorkflowDetailsDad40RespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitAccount;
	private String creditAccount;
	private String beneficiaryName;
	/**
	 * The amount and the currency description are separate fields, and the reader has to pair them
	 * for display.
	 */
	private String amount;
	private String currencyDesc;
	private String transferDate;
	private String remarks;

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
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

	public String getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
