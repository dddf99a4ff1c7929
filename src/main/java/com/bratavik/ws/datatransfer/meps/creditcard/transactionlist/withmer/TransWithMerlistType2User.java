/*
 * One transaction row with merchant name, date, code, type, transaction amount, billing amount and
 * a currency description for each amount. All are Strings exposed only through getters.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer;

import java.io.Serializable;

public class TransWithMerlistType2User implements Serializable {

	private static final long serialVersionUID = 1L;
	private String merchantName;
	/**
	 * Each amount has a currency description String beside it, not a separate currency code field.
	 */
	private String transBillCurrDesc;
	private String transBillAmount;
	private String transType;
	private String transCurrDesc;
	private String transAmount;
	private String transCode;
	private String transDate;

	public String getTransDate() {
		return transDate;
	}

	public String getTransCode() {
		return transCode;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public String getTransCurrDesc() {
		return transCurrDesc;
	}

	public String getTransType() {
		return transType;
	}

	public String getTransBillAmount() {
		return transBillAmount;
	}

	public String getTransBillCurrDesc() {
		return transBillCurrDesc;
	}

	public String getMerchantName() {
		return merchantName;
	}
}
