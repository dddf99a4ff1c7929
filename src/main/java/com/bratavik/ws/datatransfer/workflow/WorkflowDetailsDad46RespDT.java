/*
 * Holds the debit account, bill type, bill number, amount, currency description and due date for a
 * bill payment, each as a string with a plain getter and setter. None of these values is checked
 * or converted.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

/**
 * Details of a pending workflow activity that is a bill payment (social security, tax, electricity or other bill), shown by WorkflowDetailsDad46.
 */
public class WorkflowDetailsDad46RespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitAccount;
	/**
	 * The bill type is free text; which kind of bill it names is up to whoever fills the object,
	 * since nothing here restricts it.
	 */
	private String billType;
	private String billNumber;
	private String amount;
	private String currencyDesc;
	/**
	 * The due date is kept as text and is not compared with any other date here.
	 */
	private String dueDate;

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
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

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}
}
