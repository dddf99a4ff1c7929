/*
 * Response with four read-only strings: an equivalent amount, a point number, a transaction amount
 * and a formatted form of that amount. The raw and formatted transaction amounts are separate
 * fields, so nothing here keeps them in step.
 */
package com.bratavik.ws.datatransfer.quds;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class LoyaltyPointsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String equivalentAmount;
	private String pointNumber;
	private String traAmount;
	private String traAmountFormatted;

	public String getTraAmountFormatted() {
		return traAmountFormatted;
	}

	public String getTraAmount() {
		return traAmount;
	}

	public String getPointNumber() {
		return pointNumber;
	}

	public String getEquivalentAmount() {
		return equivalentAmount;
	}
}
