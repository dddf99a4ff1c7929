/*
 * Serializable holder for one entry made of tabId, tabEnt, a description and a currency code, each
 * a String set and read back unchanged through paired accessors with no checks.
 */
package com.bratavik.ws.datatransfer.texttab;

import java.io.Serializable;

public class TextTabAllParamsDT implements Serializable {

	/**
	 * Explicit id; changing it makes instances serialized under the old value fail to load.
	 */
	private static final long serialVersionUID = 1L;
	private String currencyCode;
	private String description;
	private String tabEnt;
	private String tabId;

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public void setTabEnt(String tabEnt) {
		this.tabEnt = tabEnt;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getDescription() {
		return description;
	}

	public String getTabEnt() {
		return tabEnt;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getTabId() {
		return tabId;
	}
}
