/*
 * One currency entry: a currencyCode, an altCurrencyCode and a description, all Strings with
 * getters and setters.
 */
package com.bratavik.ws.datatransfer.currency;

import java.io.Serializable;

public class CurrencyDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String description;
	/**
	 * altCurrencyCode is held separately from currencyCode, and nothing here keeps the two in
	 * step, so each has to be set on its own.
	 */
	private String altCurrencyCode;
	private String currencyCode;

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getAltCurrencyCode() {
		return altCurrencyCode;
	}

	public String getDescription() {
		return description;
	}

	public void setAltCurrencyCode(String altCurrencyCode) {
		this.altCurrencyCode = altCurrencyCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
