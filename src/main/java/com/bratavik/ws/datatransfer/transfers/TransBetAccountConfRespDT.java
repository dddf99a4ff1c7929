/*
 * Response returning transfer details: the formatted transfer amount, a target amount, the
 * exchange rate, descriptions of the debit and credit currencies, the debit currency code,
 * remarks, a security code pass type and an OTP flag. Each value is stored exactly as set and
 * returned unchanged by its getter, with Strings null and the flag false unless assigned. Nothing
 * here derives one value from another, so the target amount is not recomputed from the transfer
 * amount and rate; all three hold whatever Strings were set.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransBetAccountConfRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitCurrencyCode;
	private String secCodePassType;
	/**
	 * Primitive boolean, so an unset flag reads as false rather than null; its getter uses the get
	 * prefix, not is.
	 */
	private boolean otpFlag;
	private String remarks;
	private String creditCurrencyDescription;
	private String targetAmount;
	private String exchangeRate;
	private String debitCurrencyDescription;
	private String transferAmountFormatted;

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

	public String getRemarks() {
		return remarks;
	}

	public boolean getOtpFlag() {
		return otpFlag;
	}

	public String getSecCodePassType() {
		return secCodePassType;
	}

	public String getDebitCurrencyCode() {
		return debitCurrencyCode;
	}

	public void setDebitCurrencyCode(String debitCurrencyCode) {
		this.debitCurrencyCode = debitCurrencyCode;
	}

	public void setSecCodePassType(String secCodePassType) {
		this.secCodePassType = secCodePassType;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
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
}
