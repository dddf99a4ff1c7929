/*
 * Wraps the prepaid CardTypeTabP, whose list holds prepaid CardsTypeUser entries. The wrapper may
 * be null.
 */
package com.bratavik.ws.datatransfer.meps.prepaid.cardlist;

import java.io.Serializable;

public class CardListResponseNew implements Serializable {

	private static final long serialVersionUID = 1L;
	private CardTypeTabP cardTypeTabP;

	public CardTypeTabP getCardTypeTabP() {
		return cardTypeTabP;
	}
}
