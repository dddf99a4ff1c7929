/*
 * Wraps an AccTypeUserArray. Callers reach the accounts through
 * getAccTypeUserArray().getAccTypeUser(), and either call may return null.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry;

import java.io.Serializable;

public class CardAccountInquiryResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private AccTypeUserArray accTypeUserArray;

	public AccTypeUserArray getAccTypeUserArray() {
		return accTypeUserArray;
	}
}
