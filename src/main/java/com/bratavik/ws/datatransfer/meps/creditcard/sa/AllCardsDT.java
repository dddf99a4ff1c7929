package com.bratavik.ws.datatransfer.meps.creditcard.sa;

import java.io.Serializable;

public class AllCardsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private Boolean isPayWithPoints;
	private String expiaryDate;
	private String cardName;
	private String maskedCreditCardNumber;
	private String creditCardNumber;

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public String getMaskedCreditCardNumber() {
		return maskedCreditCardNumber;
	}

	public String getCardName() {
		return cardName;
	}

	public String getExpiaryDate() {
		return expiaryDate;
	}

	public Boolean getIsPayWithPoints() {
		return isPayWithPoints;
	}
}
