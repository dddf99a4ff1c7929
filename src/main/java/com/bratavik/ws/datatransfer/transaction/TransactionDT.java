/*
 * Serializable holder for one transaction entry with credit amount, debit amount, date and
 * remarks, all Strings passed through unchanged by paired getters and setters.
 */
package com.bratavik.ws.datatransfer.transaction;

import java.io.Serializable;

public class TransactionDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Credit and debit amounts are separate fields; nothing here requires that only one be set or
	 * that either parse as a number.
	 */
	private String creditAmount;
	private String debitAmount;
	private String transactionDate;
	private String remarks;

	public String getRemarks() {
		return remarks;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public String getDebitAmount() {
		return debitAmount;
	}

	public String getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(String creditAmount) {
		this.creditAmount = creditAmount;
	}

	public void setDebitAmount(String debitAmount) {
		this.debitAmount = debitAmount;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
