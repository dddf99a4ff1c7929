/*
 * Request carrying the debit account, minimum amount, transaction password, statement language,
 * currency, branch and ledger codes as strings. Every field has only a setter, so callers write
 * the values and they leave the object through serialization of its fields.
 */
package com.bratavik.ws.datatransfer.openaccount;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class OpenAccountConfReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitAccount;
	/**
	 * The amount is kept as a string, so no numeric parsing or range check happens here.
	 */
	private String minAmt;
	private String traPassword;
	private String acctStatLang;
	private String currencyCode;
	private String branchCode;
	private String ledgerCode;

	public void setLedgerCode(String ledgerCode) {
		this.ledgerCode = ledgerCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setAcctStatLang(String acctStatLang) {
		this.acctStatLang = acctStatLang;
	}

	public void setTraPassword(String traPassword) {
		this.traPassword = traPassword;
	}

	public void setMinAmt(String minAmt) {
		this.minAmt = minAmt;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}
}
