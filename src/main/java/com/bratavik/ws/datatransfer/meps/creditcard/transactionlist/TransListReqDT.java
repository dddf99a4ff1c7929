/*
 * Card transaction list request that adds a branch code, a card number and a date range to the
 * common request fields. All four are set through setters only.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.transactionlist;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransListReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The two dates are unchecked text, so their format and order are up to the caller.
	 */
	private String dateTo;
	private String dateFrom;
	private String cardNumber;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}
}
