/*
 * One currency entry in CurrencyTransRespDT's list: a code, an alternative code and a description,
 * each a String with a getter and setter.
 */
package com.bratavik.ws.datatransfer.account.debit;

import java.io.Serializable;

public class CurrencyTransDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String description;
	private String currCode;
	/**
	 * Kept apart from currCode; nothing here links the two codes or checks one against the other.
	 */
	private String alternativeCurCode;

	public String getAlternativeCurCode() {
		return alternativeCurCode;
	}

	public String getCurrCode() {
		return currCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCurrCode(String currCode) {
		this.currCode = currCode;
	}

	public void setAlternativeCurCode(String alternativeCurCode) {
		this.alternativeCurCode = alternativeCurCode;
	}
}
