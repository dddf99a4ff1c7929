package com.bratavik.ws.datatransfer.meps.prepaid.translist;

import java.io.Serializable;

public class TransactionListResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private String transType2UserArray;

	public String getTransType2UserArray() {
		return transType2UserArray;
	}
}
