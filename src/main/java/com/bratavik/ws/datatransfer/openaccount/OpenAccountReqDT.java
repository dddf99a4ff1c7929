/*
 * Request carrying currency, ledger and branch codes plus an inFlag string on top of the common
 * request fields; all four can only be written, through setters.
 */
package com.bratavik.ws.datatransfer.openaccount;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class OpenAccountReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String currencyCode;
	private String ledgerCode;
	private String branchCode;
	/**
	 * Kept as given; this class neither reads nor checks the flag's value.
	 */
	private String inFlag;

	public void setInFlag(String inFlag) {
		this.inFlag = inFlag;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setLedgerCode(String ledgerCode) {
		this.ledgerCode = ledgerCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
