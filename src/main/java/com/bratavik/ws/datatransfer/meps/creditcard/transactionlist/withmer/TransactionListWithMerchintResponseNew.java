/*
 * Wraps a TransWithMerlistType2UserArray. The transaction rows are read through
 * getTransWithMerlistType2UserArray().getTransWithMerlistType2User(), and either call can return
 * null.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer;

import java.io.Serializable;

public class TransactionListWithMerchintResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private TransWithMerlistType2UserArray transWithMerlistType2UserArray;

	public TransWithMerlistType2UserArray getTransWithMerlistType2UserArray() {
		return transWithMerlistType2UserArray;
	}
}
