package com.bratavik.ws.datatransfer.meps.creditcard.cardlist;

import java.io.Serializable;
import java.util.List;

/**
 * The list of the customer's credit cards in a card list answer.
 */
public class CardTypeTabP implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CardsTypeUser> cardsTypeUser;

	public List<CardsTypeUser> getCardsTypeUser() {
		return cardsTypeUser;
	}
}
