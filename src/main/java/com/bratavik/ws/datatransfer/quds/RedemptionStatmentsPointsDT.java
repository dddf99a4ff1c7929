/*
 * Serializable row of a redemption statement with a transaction date, currency description, points
 * amount, number of points and a transfer-to string, all read through getters only. Amounts and
 * counts are strings, so no arithmetic happens in this class.
 */
package com.bratavik.ws.datatransfer.quds;

import java.io.Serializable;

public class RedemptionStatmentsPointsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String transactionDate;
	private String currencyDesc;
	private String pointsAmount;
	private String numberOfPoints;
	private String transferTo;

	public String getTransferTo() {
		return transferTo;
	}

	public String getNumberOfPoints() {
		return numberOfPoints;
	}

	public String getPointsAmount() {
		return pointsAmount;
	}

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public String getTransactionDate() {
		return transactionDate;
	}
}
