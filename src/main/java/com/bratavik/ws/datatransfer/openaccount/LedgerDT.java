/*
 * Serializable pair of a ledger code and its English description, with a getter and a setter for
 * each and no link between the two values.
 */
package com.bratavik.ws.datatransfer.openaccount;

import java.io.Serializable;

public class LedgerDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String ledgerCode;
	private String desEng;

	public String getDesEng() {
		return desEng;
	}

	public void setDesEng(String desEng) {
		this.desEng = desEng;
	}

	public String getLedgerCode() {
		return ledgerCode;
	}

	public void setLedgerCode(String ledgerCode) {
		this.ledgerCode = ledgerCode;
	}
}
