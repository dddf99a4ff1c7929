/*
 * One cheque book request row for ChequeBookFollowRespDT: accountNum, requestSource, status and
 * requestDate, all Strings with paired getters and setters.
 */
package com.bratavik.ws.datatransfer.chequebook;

import java.io.Serializable;

public class ChequeBookFollowDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Held as text in whatever format the producer sets, so sorting these strings orders them by
	 * characters, not by date, unless the format puts the year first.
	 */
	private String requestDate;
	private String status;
	private String requestSource;
	private String accountNum;

	public String getAccountNum() {
		return accountNum;
	}

	public String getRequestSource() {
		return requestSource;
	}

	public String getStatus() {
		return status;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setRequestSource(String requestSource) {
		this.requestSource = requestSource;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}
}
