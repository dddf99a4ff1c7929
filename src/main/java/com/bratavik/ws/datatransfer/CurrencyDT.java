/*
 * Holds one currency's rates and codes as strings: each of the nine fields has a setter, but only
 * the description, the two codes and the buy and sell rates can be read back.
 */
package com.bratavik.ws.datatransfer;

import java.io.Serializable;

public class CurrencyDT implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized objects readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Rates are text, not numbers; code computing with them must parse them first and handle a
	 * null or malformed value.
	 */
	private String bankNoteSellRate;
	private String bankNoteBuyRate;
	private String fixRate;
	private String midRate;
	private String sellRate;
	private String buyRate;
	private String description;
	private String curCode;
	private String altCurCode;

	public void setAltCurCode(String altCurCode) {
		this.altCurCode = altCurCode;
	}

	public void setCurCode(String curCode) {
		this.curCode = curCode;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setBuyRate(String buyRate) {
		this.buyRate = buyRate;
	}

	public void setSellRate(String sellRate) {
		this.sellRate = sellRate;
	}

	public void setMidRate(String midRate) {
		this.midRate = midRate;
	}

	public void setFixRate(String fixRate) {
		this.fixRate = fixRate;
	}

	public void setBankNoteBuyRate(String bankNoteBuyRate) {
		this.bankNoteBuyRate = bankNoteBuyRate;
	}

	public void setBankNoteSellRate(String bankNoteSellRate) {
		this.bankNoteSellRate = bankNoteSellRate;
	}

	public String getDescription() {
		return description;
	}

	public String getAltCurCode() {
		return altCurCode;
	}

	public String getCurCode() {
		return curCode;
	}

	public String getBuyRate() {
		return buyRate;
	}

	public String getSellRate() {
		return sellRate;
	}
}
