/*
 * Payment confirmation response with the debit amount and its currency, targitAmt and its
 * currency, an exchange rate and the credit account, all readable through getters.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.payments;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CardPaymentConfRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String creditAcc;
	private String toCurrCode;
	private String targitAmt;
	/**
	 * The rate is text, so relating debitAmt to targitAmt through it needs all three parsed by the
	 * caller.
	 */
	private String cxrRate;
	private String fromCurrCode;
	private String debitAmt;

	public String getDebitAmt() {
		return debitAmt;
	}

	public String getFromCurrCode() {
		return fromCurrCode;
	}

	public String getCxrRate() {
		return cxrRate;
	}

	public String getTargitAmt() {
		return targitAmt;
	}

	public String getToCurrCode() {
		return toCurrCode;
	}

	public String getCreditAcc() {
		return creditAcc;
	}
}
