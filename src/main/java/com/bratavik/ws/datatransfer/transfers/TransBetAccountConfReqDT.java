/*
 * Request holding debit and credit accounts, a transfer amount and currency, remarks and an OTP
 * type on top of the inherited common request fields, each stored through a setter with no checks.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TransBetAccountConfReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a String with no numeric or sign check in this class, so a value such as 100.50 is
	 * carried as text.
	 */
	private String transferAmount;
	private String creditAccount;
	private String debitAccount;
	private String otpType;
	private String remarks;
	private String transferCurrency;

	public void setTransferCurrency(String transferCurrency) {
		this.transferCurrency = transferCurrency;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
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
}
