/*
 * Serializable row with an expiry date, a transaction date, a number of points and a point detail
 * string, each exposed by a getter only. Counts are strings, so nothing here sums or compares
 * them.
 */
package com.bratavik.ws.datatransfer.quds;

import java.io.Serializable;

public class ExpRedemptionStatmentsPointsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String expiryDate;
	private String transactionDate;
	private String numberofPoints;
	private String pointDet;

	public String getPointDet() {
		return pointDet;
	}

	public String getNumberofPoints() {
		return numberofPoints;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public String getExpiryDate() {
		return expiryDate;
	}
}
