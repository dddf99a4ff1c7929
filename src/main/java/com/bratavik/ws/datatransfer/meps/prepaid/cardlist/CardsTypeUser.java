/*
 * One prepaid card with name on card, status, expiry date, first name and card number, all as
 * Strings.
 */
package com.bratavik.ws.datatransfer.meps.prepaid.cardlist;

import java.io.Serializable;

public class CardsTypeUser implements Serializable {

	private static final long serialVersionUID = 1L;
	private String nameOnCard;
	private String status;
	private String expiryDate;
	private String firstName;
	private String cardNumber;

	public String getCardNumber() {
		return cardNumber;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public String getStatus() {
		return status;
	}

	public String getNameOnCard() {
		return nameOnCard;
	}

	/**
	 * cardNumber is the only field that can be changed through a setter; the other four have
	 * getters only.
	 */
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
}
