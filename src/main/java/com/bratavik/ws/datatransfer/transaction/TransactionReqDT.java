/*
 * Request adding a debit account, a numOfTransaction count and a traFilter to the inherited common
 * request fields, each a String stored as given through setters only.
 */
package com.bratavik.ws.datatransfer.transaction;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransactionReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitAccount;
	private String numOfTransaction;
	private String traFilter;

	public void setTraFilter(String traFilter) {
		this.traFilter = traFilter;
	}

	public void setNumOfTransaction(String numOfTransaction) {
		this.numOfTransaction = numOfTransaction;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}
}
