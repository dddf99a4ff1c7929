/*
 * Read-only entry for one card account: currency description, due amount, available amount,
 * authorized cumulative amount, over-limit status and credit limit, all as Strings.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry;

import java.io.Serializable;

public class AccTypeUser implements Serializable {

	/**
	 * With no setters, these fields stay null unless written directly, for example by Java
	 * deserialization.
	 */
	private static final long serialVersionUID = 1L;
	private String currencyDesc;
	private String dueAmount;
	private String available;
	private String authorizedCumul;
	private String overLimitStatus;
	private String creditLimit;

	public String getCreditLimit() {
		return creditLimit;
	}

	public String getOverLimitStatus() {
		return overLimitStatus;
	}

	public String getAuthorizedCumul() {
		return authorizedCumul;
	}

	public String getAvailable() {
		return available;
	}

	public String getDueAmount() {
		return dueAmount;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}
}
