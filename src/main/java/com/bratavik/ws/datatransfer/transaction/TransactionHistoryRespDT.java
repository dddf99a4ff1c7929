/*
 * Response carrying a list of TransactionDT entries next to the inherited common response fields.
 */
package com.bratavik.ws.datatransfer.transaction;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class TransactionHistoryRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null unless set, and shared by reference with the caller that passed it in.
	 */
	private List<TransactionDT> transactionDt;

	public List<TransactionDT> getTransactionDt() {
		return transactionDt;
	}

	public void setTransactionDt(List<TransactionDT> transactionDt) {
		this.transactionDt = transactionDt;
	}
}
