/*
 * Reload result with an error code and message plus charge, total and formatted amounts, all as
 * Strings. Unlike the classes that extend ResponseCommonDT, it declares its own error fields, and
 * it has only getters.
 */
package com.bratavik.ws.datatransfer.meps.prepaid;

import java.io.Serializable;

public class CardReloadResDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errorMessage;
	private String amountFormatted;
	private String totalAmount;
	private String chargeAmount;
	private String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public String getChargeAmount() {
		return chargeAmount;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getAmountFormatted() {
		return amountFormatted;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
