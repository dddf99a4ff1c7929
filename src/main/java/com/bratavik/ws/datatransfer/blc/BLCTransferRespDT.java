/*
 * Bundles three lists on top of the inherited response fields: currencies as CurrencyTransDT,
 * text-table entries as BlcTextTabDT and banks as BanksDT. Each list is stored and returned by
 * reference, not copied, and stays null until its own setter is called. An empty list and a
 * never-set list are therefore different states for a reader.
 */
package com.bratavik.ws.datatransfer.blc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransDT;
import java.io.Serializable;
import java.util.List;

public class BLCTransferRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CurrencyTransDT> currencyDTList;
	private List<BlcTextTabDT> blcTextTabDT;
	private List<BanksDT> banksDT;

	public List<BanksDT> getBanksDT() {
		return banksDT;
	}

	public List<BlcTextTabDT> getBlcTextTabDT() {
		return blcTextTabDT;
	}

	public List<CurrencyTransDT> getCurrencyDTList() {
		return currencyDTList;
	}

	public void setCurrencyDTList(List<CurrencyTransDT> currencyDTList) {
		this.currencyDTList = currencyDTList;
	}

	public void setBlcTextTabDT(List<BlcTextTabDT> blcTextTabDT) {
		this.blcTextTabDT = blcTextTabDT;
	}

	public void setBanksDT(List<BanksDT> banksDT) {
		this.banksDT = banksDT;
	}
}
