/*
 * Request of a card to card transfer: RequestCommonDT's fields plus tokenFrom, tokenTo, amount and
 * traPassword, all as strings with setters only.
 */
package com.bratavik.ws.datatransfer;

import java.io.Serializable;

public class CardToCardReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String traPassword;
	private String amount;
	private String tokenTo;
	private String tokenFrom;

	public void setTokenFrom(String tokenFrom) {
		this.tokenFrom = tokenFrom;
	}

	public void setTokenTo(String tokenTo) {
		this.tokenTo = tokenTo;
	}

	/**
	 * Kept as text; nothing here parses or checks it.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setTraPassword(String traPassword) {
		this.traPassword = traPassword;
	}
}
