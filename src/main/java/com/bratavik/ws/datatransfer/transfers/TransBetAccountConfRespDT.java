package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransBetAccountConfRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitCurrencyCode;
	private String secCodePassType;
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
}
