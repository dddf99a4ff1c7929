package com.bratavik.ws.datatransfer.meps.creditcard.cardlist;

import java.io.Serializable;

public class CardListResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cardTypeTabP;

	public String getCardTypeTabP() {
		return cardTypeTabP;
	}
}
