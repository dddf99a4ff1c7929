/*
 * Request filtering by accountNo, chequeSeq, chequeStatus and a fromDate to toDate range, all
 * Strings on top of the common request fields.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class PostDateChequeReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The two dates are independent text fields. Nothing here checks that fromDate comes before
	 * toDate or that either one is set.
	 */
	private String toDate;
	private String fromDate;
	private String chequeStatus;
	private String chequeSeq;
	private String accountNo;

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setChequeSeq(String chequeSeq) {
		this.chequeSeq = chequeSeq;
	}

	public void setChequeStatus(String chequeStatus) {
		this.chequeStatus = chequeStatus;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
}
