package com.bratavik.ws.datatransfer.transaction;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransactionHistoryRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private Collection<? extends TransactionDT> transactionDt;

	public Collection<? extends TransactionDT> getTransactionDt() {
		return transactionDt;
	}
}
