/*
 * One card transaction with its merchant: code, merchant name, post date, transaction date,
 * billing amount and currency, status, and transaction amount and currency. All are Strings with
 * getters only.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch;

import java.io.Serializable;

public class TransMerTypeUser implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tranCode;
	private String merchantName;
	private String tranPostDate;
	private String tranDate;
	/**
	 * The billing amount and currency are stored apart from the transaction amount and currency,
	 * and nothing here relates the two pairs.
	 */
	private String tranBillCurr;
	private String tranBillAmou;
	private String tranStatus;
	private String tranCurr;
	private String tranAmou;

	public String getTranAmou() {
		return tranAmou;
	}

	public String getTranCurr() {
		return tranCurr;
	}

	public String getTranStatus() {
		return tranStatus;
	}

	public String getTranBillAmou() {
		return tranBillAmou;
	}

	public String getTranBillCurr() {
		return tranBillCurr;
	}

	public String getTranDate() {
		return tranDate;
	}

	public String getTranPostDate() {
		return tranPostDate;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getTranCode() {
		return tranCode;
	}
}
