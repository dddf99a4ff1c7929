/*
 * Response adding two Strings, currencySecCode and remarkSecCode, to the inherited common response
 * fields, each stored and returned unchanged and null unless set.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransInsideSecCodRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String currencySecCode;
	private String remarkSecCode;

	public String getRemarkSecCode() {
		return remarkSecCode;
	}

	public String getCurrencySecCode() {
		return currencySecCode;
	}

	public void setCurrencySecCode(String currencySecCode) {
		this.currencySecCode = currencySecCode;
	}

	public void setRemarkSecCode(String remarkSecCode) {
		this.remarkSecCode = remarkSecCode;
	}
}
