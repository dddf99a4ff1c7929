package com.bratavik.ws.datatransfer.charts;

import java.io.Serializable;

/**
 * One month of ChartsRespDT: the month as MM/yyyy and its debit and credit totals.
 */
public class ChartsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String month;
	private String debitAmount;
	private String creditAmount;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDebitAmount() {
		return debitAmount;
	}

	public void setDebitAmount(String debitAmount) {
		this.debitAmount = debitAmount;
	}

	public String getCreditAmount() {
		return creditAmount;
	}

	public void setCreditAmount(String creditAmount) {
		this.creditAmount = creditAmount;
	}
}
