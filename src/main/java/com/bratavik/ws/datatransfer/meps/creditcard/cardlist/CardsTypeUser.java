/*
 * One card entry in a card list, with eight Strings: type, status and status description, expiry
 * date, program, card number, hashCardNumber and name on card.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.cardlist;

import java.io.Serializable;

public class CardsTypeUser implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cardType;
	/**
	 * status and statusDesc are separate fields. setStatus changes only status and leaves
	 * statusDesc as it was.
	 */
	private String status;
	private String expiryDate;
	private String statusDesc;
	private String program;
	/**
	 * cardNumber and hashCardNumber have independent setters, so nothing here keeps the two
	 * consistent.
	 */
	private String cardNumber;
	private String nameOnCard;
	private String hashCardNumber;

	public String getHashCardNumber() {
		return hashCardNumber;
	}

	public String getNameOnCard() {
		return nameOnCard;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getProgram() {
		return program;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public String getStatus() {
		return status;
	}

	public String getCardType() {
		return cardType;
	}

	public void setHashCardNumber(String hashCardNumber) {
		this.hashCardNumber = hashCardNumber;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
