/*
 * Response returning a charge breakdown for a transfer. It holds the formatted transfer amount
 * with its currency description, the exchange rate and the debit IBAN/BBAN, then totalPayAmnt,
 * totalCharges, totalDebitAmount and a payment currency description. It also holds itemised bank
 * and branch commission, exchange, exchange permit, post/telex, stamps, SWIFT, corresponding and
 * VAT charges, with their charge currency description, and an OTP flag. All amounts are Strings
 * stored as set, so totals are not computed from the items here and nothing checks that they add
 * up; a reader needing numbers must parse them. Strings are null and the flag false unless their
 * setters run.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransLocalConfRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Primitive boolean: false when never set, unlike the String fields, which are null.
	 */
	private boolean otpFlag;
	/**
	 * Describes the currency of the itemised charges below; it is set separately from
	 * paymentCurrencyDescription and transferCurrencyDescription, so the three can hold different
	 * values.
	 */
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
	/**
	 * Three separate totals, each set on its own: if totalPayAmnt is 100 and totalCharges is 5,
	 * totalDebitAmount still holds only what its setter was given, not a computed 105.
	 */
	private String totalDebitAmount;
	private String totalCharges;
	private String totalPayAmnt;
	private String exchangeRate;
	private String transferCurrencyDescription;
	private String transferAmountFormatted;
	/**
	 * The only account identifier in this response; no credit account or beneficiary value is
	 * returned alongside it.
	 */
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

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setChargeCurrencyDescription(String chargeCurrencyDescription) {
		this.chargeCurrencyDescription = chargeCurrencyDescription;
	}

	public void setVatCharges(String vatCharges) {
		this.vatCharges = vatCharges;
	}

	public void setCorrespondingCharges(String correspondingCharges) {
		this.correspondingCharges = correspondingCharges;
	}

	public void setSwiftCharges(String swiftCharges) {
		this.swiftCharges = swiftCharges;
	}

	public void setStampsCharges(String stampsCharges) {
		this.stampsCharges = stampsCharges;
	}

	public void setPostTelexCharges(String postTelexCharges) {
		this.postTelexCharges = postTelexCharges;
	}

	public void setExchangePermitCharges(String exchangePermitCharges) {
		this.exchangePermitCharges = exchangePermitCharges;
	}

	public void setExchangeCharges(String exchangeCharges) {
		this.exchangeCharges = exchangeCharges;
	}

	public void setBranchCommisionCharges(String branchCommisionCharges) {
		this.branchCommisionCharges = branchCommisionCharges;
	}

	public void setBankCommisionCharges(String bankCommisionCharges) {
		this.bankCommisionCharges = bankCommisionCharges;
	}

	public void setPaymentCurrencyDescription(String paymentCurrencyDescription) {
		this.paymentCurrencyDescription = paymentCurrencyDescription;
	}

	public void setTotalDebitAmount(String totalDebitAmount) {
		this.totalDebitAmount = totalDebitAmount;
	}

	public void setTotalCharges(String totalCharges) {
		this.totalCharges = totalCharges;
	}

	public void setTotalPayAmnt(String totalPayAmnt) {
		this.totalPayAmnt = totalPayAmnt;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setTransferCurrencyDescription(String transferCurrencyDescription) {
		this.transferCurrencyDescription = transferCurrencyDescription;
	}

	public void setTransferAmountFormatted(String transferAmountFormatted) {
		this.transferAmountFormatted = transferAmountFormatted;
	}

	public void setDebitIbanBban(String debitIbanBban) {
		this.debitIbanBban = debitIbanBban;
	}
}
