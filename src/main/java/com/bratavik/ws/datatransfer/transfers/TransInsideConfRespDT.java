/*
 * Response returning the formatted transfer amount, target amount, exchange rate, debit and credit
 * currency descriptions and an OTP flag, added to the inherited common response fields. The
 * Strings are stored and returned unchanged and are null unless set; nothing here computes the
 * target amount from the transfer amount and rate, so each holds whatever text its setter
 * received.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransInsideConfRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String creditCurrencyDescription;
	private String targetAmount;
	private String exchangeRate;
	private String debitCurrencyDescription;
	private String transferAmountFormatted;
	/**
	 * Primitive boolean, so it reads false until setOtpFlag(true) is called.
	 */
	private boolean otpFlag;

	public boolean getOtpFlag() {
		return otpFlag;
	}

	public String getTransferAmountFormatted() {
		return transferAmountFormatted;
	}

	public String getDebitCurrencyDescription() {
		return debitCurrencyDescription;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getTargetAmount() {
		return targetAmount;
	}

	public String getCreditCurrencyDescription() {
		return creditCurrencyDescription;
	}

	public void setCreditCurrencyDescription(String creditCurrencyDescription) {
		this.creditCurrencyDescription = creditCurrencyDescription;
	}

	public void setTargetAmount(String targetAmount) {
		this.targetAmount = targetAmount;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setDebitCurrencyDescription(String debitCurrencyDescription) {
		this.debitCurrencyDescription = debitCurrencyDescription;
	}

	public void setTransferAmountFormatted(String transferAmountFormatted) {
		this.transferAmountFormatted = transferAmountFormatted;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}
}
