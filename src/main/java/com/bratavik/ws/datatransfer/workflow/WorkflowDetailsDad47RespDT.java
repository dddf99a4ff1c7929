/*
 * Holds the debit account, salary month, number of employees, amount and currency description for
 * a salary payment, each as a string with a plain getter and setter. Values are stored unchanged,
 * and an unset field reads as null.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

/**
 * Details of a pending workflow activity that is a salary payment, shown by WorkflowDetailsDad47.
 */
public class WorkflowDetailsDad47RespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitAccount;
	private String salaryMonth;
	/**
	 * The employee count is text and is not linked to amount; this class does not compute or check
	 * a total from the count.
	 */
	private String numberOfEmployees;
	private String amount;
	private String currencyDesc;

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getSalaryMonth() {
		return salaryMonth;
	}

	public void setSalaryMonth(String salaryMonth) {
		this.salaryMonth = salaryMonth;
	}

	public String getNumberOfEmployees() {
		return numberOfEmployees;
	}

	public void setNumberOfEmployees(String numberOfEmployees) {
		this.numberOfEmployees = numberOfEmployees;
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
}
