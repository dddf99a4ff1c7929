/*
 * Serializable entry describing one card: a currency description, card limit, company code, card
 * name, cardNoHashed and card, each a string with a getter and setter.
 */
package com.bratavik.ws.datatransfer.settlement;

import java.io.Serializable;

public class CreditCardSettlementDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String currencyDesc;
	/**
	 * The limit is text; no numeric parsing happens here.
	 */
	private String cardLimit;
	private String compCode;
	private String cardName;
	/**
	 * Held separately from card. Setting one does not update the other, so the two can disagree if
	 * only one is changed.
	 */
	private String cardNoHashed;
	private String card;

	public String getCard() {
		return card;
	}

	public String getCardNoHashed() {
		return cardNoHashed;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCompCode() {
		return compCode;
	}

	public String getCardLimit() {
		return cardLimit;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public void setCardNoHashed(String cardNoHashed) {
		this.cardNoHashed = cardNoHashed;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCurrencyDesc(String currencyDesc) {
		this.currencyDesc = currencyDesc;
	}

	public void setCardLimit(String cardLimit) {
		this.cardLimit = cardLimit;
	}

	public void setCompCode(String compCode) {
		this.compCode = compCode;
	}

	public void setCard(String card) {
		this.card = card;
	}
}
