/*
 * Request for card transactions with merchants that adds a token and a date range to the common
 * request fields.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransactionMerReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String token;
	private String toDate;
	/**
	 * Both dates are Strings set as given, and nothing here checks that fromDate comes before
	 * toDate.
	 */
	private String fromDate;

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
