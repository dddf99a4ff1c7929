/*
 * Request carrying debit and credit accounts, a transfer amount and currency, remarks, a branch
 * code and a transaction password on top of the inherited common request fields, each stored
 * through a setter with no checks or getters.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransBetAccountSuccReqDT extends RequestCommonDT implements Serializable {

	/**
	 * Explicit id keeps serialized forms loadable when fields are added, since the id is not
	 * computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String transPassword;
	private String transferAmount;
	private String creditAccount;
	private String debitAccount;
	private String remarks;
	private String transferCurrency;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setTransferCurrency(String transferCurrency) {
		this.transferCurrency = transferCurrency;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	public void setTransPassword(String transPassword) {
		this.transPassword = transPassword;
	}
}
