/*
 * One debit card entry as listed in this package's CardsRespDT. It holds the holder name, hashed
 * number, status, expiry date, track, shadow and primary accounts and a blocked value, all kept as
 * Strings. Every field except cardStatusCol has both a getter and a setter. cardStatusCol has only
 * a getter, so it is filled only by deserialization or reflection.
 */
package com.bratavik.ws.datatransfer.cards.debit;

import java.io.Serializable;

public class CardsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String blocked;
	private String primaryAccount;
	private String cardStatusCol;
	private String cardTrack;
	private String shadowAccount;
	/**
	 * expiryDate is stored as text, and nothing here parses it or checks its format, so comparing
	 * it with a real date means converting it first.
	 */
	private String expiryDate;
	private String cardStatus;
	private String cardHolderName;
	private String hashCardNumber;

	public String getHashCardNumber() {
		return hashCardNumber;
	}

	public String getCardHolderName() {
		return cardHolderName;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setShadowAccount(String shadowAccount) {
		this.shadowAccount = shadowAccount;
	}

	public void setCardHolderName(String cardHolderName) {
		this.cardHolderName = cardHolderName;
	}

	public void setHashCardNumber(String hashCardNumber) {
		this.hashCardNumber = hashCardNumber;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setCardTrack(String cardTrack) {
		this.cardTrack = cardTrack;
	}

	public void setPrimaryAccount(String primaryAccount) {
		this.primaryAccount = primaryAccount;
	}

	public void setBlocked(String blocked) {
		this.blocked = blocked;
	}

	public String getShadowAccount() {
		return shadowAccount;
	}

	public String getCardTrack() {
		return cardTrack;
	}

	public String getCardStatusCol() {
		return cardStatusCol;
	}

	public String getPrimaryAccount() {
		return primaryAccount;
	}

	public String getBlocked() {
		return blocked;
	}
}
