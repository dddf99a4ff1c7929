package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransLocalConfRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean otpFlag;
	private String chargeCurrencyDescription;
	private String vatCharges;
	private String correspondingCharges;
	private String swiftCharges;
	private String stampsCharges;
	private String postTelexCharges;
	private String exchangePermitCharges;
	private String exchangeCharges;
	private String branchCommisionCharges;
	private String bankCommisionCharges;
	private String paymentCurrencyDescription;
	private String totalDebitAmount;
	private String totalCharges;
	private String totalPayAmnt;
	private String exchangeRate;
	private String transferCurrencyDescription;
	private String transferAmountFormatted;
	private String debitIbanBban;

	public String getDebitIbanBban() {
		return debitIbanBban;
	}

	public String getTransferAmountFormatted() {
		return transferAmountFormatted;
	}

	public String getTransferCurrencyDescription() {
		return transferCurrencyDescription;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getTotalPayAmnt() {
		return totalPayAmnt;
	}

	public String getTotalCharges() {
		return totalCharges;
	}

	public String getTotalDebitAmount() {
		return totalDebitAmount;
	}

	public String getPaymentCurrencyDescription() {
		return paymentCurrencyDescription;
	}

	public String getBankCommisionCharges() {
		return bankCommisionCharges;
	}

	public String getBranchCommisionCharges() {
		return branchCommisionCharges;
	}

	public String getExchangeCharges() {
		return exchangeCharges;
	}

	public String getExchangePermitCharges() {
		return exchangePermitCharges;
	}

	public String getPostTelexCharges() {
		return postTelexCharges;
	}

	public String getStampsCharges() {
		return stampsCharges;
	}

	public String getSwiftCharges() {
		return swiftCharges;
	}

	public String getCorrespondingCharges() {
		return correspondingCharges;
	}

	public String getVatCharges() {
		return vatCharges;
	}

	public String getChargeCurrencyDescription() {
		return chargeCurrencyDescription;
	}

	public boolean getOtpFlag() {
		return otpFlag;
	}
}
