/*
 * Wraps a TransType2UserArray. The transactions are read through
 * getTransType2UserArray().getTransType2User(), and either call can return null.
 */
package com.bratavik.ws.datatransfer.meps.prepaid.translist;

import java.io.Serializable;

public class TransactionListResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private TransType2UserArray transType2UserArray;

	public TransType2UserArray getTransType2UserArray() {
		return transType2UserArray;
	}
}
