package com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry;

import java.io.Serializable;

public class CardAccountInquiryResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private String accTypeUserArray;

	public String getAccTypeUserArray() {
		return accTypeUserArray;
	}
}
