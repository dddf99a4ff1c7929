/*
 * Serializable request body for generating a statement: an account number plus optional filters on
 * count, date range, amount and transaction type. It has only setters, so the caller fills the
 * fields and they leave through serialization, each kept as the string it was given.
 */
package com.bratavik.mobile.transactionhistory.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class GenerateStatementReqDT extends RequestCommonDT implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible as long as the fields stay
	 * the same.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field is null until its setter is called; no setter checks or converts its value.
	 */
	private String acctNo;
	private String numOfTra;
	private String toDate;
	private String fromDate;
	private String amountEqual;
	private String amountGreater;
	private String amountLess;
	private String toAmount;
	private String fromAmount;
	private String amountFilter;
	private String traFilter;
	private String url;
	private String traType;
	private String traDesc;

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTraFilter(String traFilter) {
		this.traFilter = traFilter;
	}

	public void setTraType(String traType) {
		this.traType = traType;
	}

	public void setAmountFilter(String amountFilter) {
		this.amountFilter = amountFilter;
	}

	public void setFromAmount(String fromAmount) {
		this.fromAmount = fromAmount;
	}

	public void setToAmount(String toAmount) {
		this.toAmount = toAmount;
	}

	public void setAmountLess(String amountLess) {
		this.amountLess = amountLess;
	}

	public void setAmountGreater(String amountGreater) {
		this.amountGreater = amountGreater;
	}

	public void setAmountEqual(String amountEqual) {
		this.amountEqual = amountEqual;
	}

	public void setTraDesc(String traDesc) {
		this.traDesc = traDesc;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setNumOfTra(String numOfTra) {
		this.numOfTra = numOfTra;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}
}
