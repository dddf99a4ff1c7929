/*
 * Answer that holds a list of BankDT entries beside the inherited error fields; the getter returns
 * the stored list reference itself, or null if it was never set.
 */
package com.bratavik.ws.datatransfer.bank;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class BankRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<BankDT> bankList;

	public List<BankDT> getBankList() {
		return bankList;
	}

	public void setBankList(List<BankDT> bankList) {
		this.bankList = bankList;
	}
}
