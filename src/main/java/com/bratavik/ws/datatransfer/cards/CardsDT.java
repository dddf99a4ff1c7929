/*
 * Read-only card entry in this package. shadowAccount, cardNoHashed and cardTypeName have getters
 * but no setters, so values reach them only through deserialization or reflection.
 */
package com.bratavik.ws.datatransfer.cards;

import java.io.Serializable;

public class CardsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String shadowAccount;
	private String cardNoHashed;
	private String cardTypeName;

	public String getCardTypeName() {
		return cardTypeName;
	}

	public String getCardNoHashed() {
		return cardNoHashed;
	}

	public String getShadowAccount() {
		return shadowAccount;
	}
}
