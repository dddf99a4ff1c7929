package com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch;

import java.io.Serializable;
import java.util.List;

/**
 * The transactions, with their merchants, of a card transaction list answer.
 */
public class TransMerTypeUserArray implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<TransMerTypeUser> transMerTypeUser;

	public List<TransMerTypeUser> getTransMerTypeUser() {
		return transMerTypeUser;
	}
}
