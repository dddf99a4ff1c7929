/*
 * Request that adds currencyMode to the common request fields; this class sets currencyMode but
 * gives no getter for it.
 */
package com.bratavik.ws.datatransfer.account.debit;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CurrencyTransReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String currencyMode;

	public void setCurrencyMode(String currencyMode) {
		this.currencyMode = currencyMode;
	}
}
