package com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer;

import java.io.Serializable;
import java.util.List;

/**
 * The transactions, with their merchants, of a credit card transaction list answer.
 */
public class TransWithMerlistType2UserArray implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<TransWithMerlistType2User> transWithMerlistType2User;

	public List<TransWithMerlistType2User> getTransWithMerlistType2User() {
		return transWithMerlistType2User;
	}
}
