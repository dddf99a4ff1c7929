/*
 * One row for PostDateChequeRespDT: accountNo, traAmt, traDate, chequeDate and chequeSeq, each a
 * String with a getter and a setter.
 */
package com.bratavik.ws.datatransfer.chequebook;

import java.io.Serializable;

public class PostDateChequeDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String chequeSeq;
	private String chequeDate;
	private String traDate;
	/**
	 * traAmt is text, so summing rows means parsing each value. Parsing with BigDecimal keeps the
	 * decimals exact, where double would not.
	 */
	private String traAmt;
	private String accountNo;

	public String getAccountNo() {
		return accountNo;
	}

	public String getTraAmt() {
		return traAmt;
	}

	public String getTraDate() {
		return traDate;
	}

	public String getChequeDate() {
		return chequeDate;
	}

	public String getChequeSeq() {
		return chequeSeq;
	}

	public void setChequeSeq(String chequeSeq) {
		this.chequeSeq = chequeSeq;
	}

	public void setChequeDate(String chequeDate) {
		this.chequeDate = chequeDate;
	}

	public void setTraDate(String traDate) {
		this.traDate = traDate;
	}

	public void setTraAmt(String traAmt) {
		this.traAmt = traAmt;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
}
