/*
 * Answer that holds a list of CurrencyTransDT entries beside the inherited error fields; the
 * getter returns the stored reference itself, or null when the list was never set.
 */
package com.bratavik.ws.datatransfer.account.debit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class CurrencyTransRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CurrencyTransDT> currencyList;

	public List<CurrencyTransDT> getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(List<CurrencyTransDT> currencyList) {
		this.currencyList = currencyList;
	}
}
