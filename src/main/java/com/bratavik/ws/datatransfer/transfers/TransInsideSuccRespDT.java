/*
 * Response reporting traSeq, traDate, the formatted transfer and target amounts, the exchange rate
 * and the debit and credit currency descriptions on top of the inherited common response fields.
 * Each is a String stored and returned unchanged and null unless set. The amounts arrive already
 * formatted, so no numeric value can be read from them without parsing. It matches
 * TransBetAccountSuccRespDT field for field except that it has no remark, yet the two share no
 * type beyond ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransInsideSuccRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String traSeq;
	private String traDate;
	private String creditCurrencyDescription;
	private String targetAmountFormatted;
	private String exchangeRate;
	private String debitCurrencyDescription;
	private String transAmountFormatted;

	public String getTransAmountFormatted() {
		return transAmountFormatted;
	}

	public String getDebitCurrencyDescription() {
		return debitCurrencyDescription;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getTargetAmountFormatted() {
		return targetAmountFormatted;
	}

	public String getCreditCurrencyDescription() {
		return creditCurrencyDescription;
	}

	public String getTraDate() {
		return traDate;
	}

	public String getTraSeq() {
		return traSeq;
	}

	public void setTraSeq(String traSeq) {
		this.traSeq = traSeq;
	}

	public void setTraDate(String traDate) {
		this.traDate = traDate;
	}

	public void setCreditCurrencyDescription(String creditCurrencyDescription) {
		this.creditCurrencyDescription = creditCurrencyDescription;
	}

	public void setTargetAmountFormatted(String targetAmountFormatted) {
		this.targetAmountFormatted = targetAmountFormatted;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setDebitCurrencyDescription(String debitCurrencyDescription) {
		this.debitCurrencyDescription = debitCurrencyDescription;
	}

	public void setTransAmountFormatted(String transAmountFormatted) {
		this.transAmountFormatted = transAmountFormatted;
	}
}
