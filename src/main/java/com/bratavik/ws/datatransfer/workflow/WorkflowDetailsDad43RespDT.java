/*
 * Holds the debit and credit accounts, amount, currency description, frequency and start and end
 * dates of a standing instruction, each as a string with a plain getter and setter. The values are
 * stored unchanged and nothing is derived from them.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

/**
 * Details of a pending workflow activity that is a standing instruction, shown by WorkflowDetailsDad43.
 */
public class WorkflowDetailsDad43RespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitAccount;
	private String creditAccount;
	private String amount;
	private String currencyDesc;
	/**
	 * The frequency is free text; nothing here limits it to set values or uses it to compute
	 * dates.
	 */
	private String frequency;
	/**
	 * The start and end dates are independent strings; this class does not check that endDate
	 * falls after startDate.
	 */
	private String startDate;
	private String endDate;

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

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
}
