/*
 * One transaction entry with a type code, points amount, currency, amount, two product
 * descriptions and a date. All are exposed through getters only.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.sa;

import java.io.Serializable;

public class TransactionsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * This is an Integer, not an int, so an unset type returns null, and unboxing that null into
	 * an int throws NullPointerException.
	 */
	private Integer transactionType;
	private String pointsAmount;
	private String currency;
	private String amount;
	private String productDescription;
	private String productDescriptionAr;
	private String transactionDate;

	public String getTransactionDate() {
		return transactionDate;
	}

	public String getProductDescriptionAr() {
		return productDescriptionAr;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getAmount() {
		return amount;
	}

	public String getCurrency() {
		return currency;
	}

	public String getPointsAmount() {
		return pointsAmount;
	}

	public Integer getTransactionType() {
		return transactionType;
	}
}
