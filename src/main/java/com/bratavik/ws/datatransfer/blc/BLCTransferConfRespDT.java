/*
 * Carries a transfer confirmation response: it echoes the ordering-customer details and reports
 * the charge breakdown, total charges, total debit, exchange rate, equivalent amount and currency
 * descriptions on top of the inherited response fields. Every field has both a getter and a
 * setter. The amounts and the rate are kept as already-prepared strings, so nothing here adds up
 * charges or converts currency.
 */
package com.bratavik.ws.datatransfer.blc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class BLCTransferConfRespDT extends ResponseCommonDT implements Serializable {

	/**
	 * A fixed serialVersionUID lets serialized instances still be read after fields change,
	 * instead of failing on a computed id mismatch.
	 */
	private static final long serialVersionUID = 1L;
	private String benefAmount;
	private String debIBanBBan;
	private String ordCustOptCode;
	private String ordCustNameAddress4;
	private String ordCustNameAddress3;
	private String ordCustNameAddress2;
	private String ordCustNameAddress1;
	private String orderCustomerSwift;
	private String customerName;
	private String bankingDate;
	private String customerEmail;
	private String transferType;
	/**
	 * otpFlag is the only primitive field. It reads false until setOtpFlag(true) is called or a
	 * deserialized value sets it, and unlike the String fields it can never be null.
	 */
	private boolean otpFlag;
	/**
	 * totalCharges is stored on its own and is never derived from the VAT, exchange, post/telex,
	 * stamps, correspondent or commission charge fields below. Any agreement between the total and
	 * its parts depends entirely on the values the setters receive.
	 */
	private String totalCharges;
	private String vatCharges;
	private String exchangeCharges;
	private String postTelexCharges;
	private String stampsCharges;
	private String corrChg;
	private String branchCommisionCharges;
	private String chargeCurrencyDescription;
	private String centerCommisionCharges;
	private String totalDebitAmount;
	private String paymentCurrencyDescription;
	/**
	 * equivalentAmount is not computed from exRate and the payment amount here. Both are returned
	 * exactly as they were set.
	 */
	private String equivalentAmount;
	private String exRate;
	private String credCurDesc;
	/**
	 * paymentAmountFormatted is stored and returned unchanged; this class applies no formatting of
	 * its own.
	 */
	private String paymentAmountFormatted;

	public String getPaymentAmountFormatted() {
		return paymentAmountFormatted;
	}

	public String getCredCurDesc() {
		return credCurDesc;
	}

	public String getExRate() {
		return exRate;
	}

	public String getEquivalentAmount() {
		return equivalentAmount;
	}

	public String getPaymentCurrencyDescription() {
		return paymentCurrencyDescription;
	}

	public String getTotalDebitAmount() {
		return totalDebitAmount;
	}

	public String getCenterCommisionCharges() {
		return centerCommisionCharges;
	}

	public String getChargeCurrencyDescription() {
		return chargeCurrencyDescription;
	}

	public String getBranchCommisionCharges() {
		return branchCommisionCharges;
	}

	public String getCorrChg() {
		return corrChg;
	}

	public String getStampsCharges() {
		return stampsCharges;
	}

	public String getPostTelexCharges() {
		return postTelexCharges;
	}

	public String getExchangeCharges() {
		return exchangeCharges;
	}

	public String getVatCharges() {
		return vatCharges;
	}

	public String getTotalCharges() {
		return totalCharges;
	}

	/**
	 * The getter uses the get prefix rather than is. JavaBeans introspection also accepts getX for
	 * a boolean, so the property name is still otpFlag.
	 */
	public boolean getOtpFlag() {
		return otpFlag;
	}

	public String getTransferType() {
		return transferType;
	}

	public String getCustomerEmail() {
		return customerEmail;
	}

	public String getBankingDate() {
		return bankingDate;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getOrderCustomerSwift() {
		return orderCustomerSwift;
	}

	public String getOrdCustNameAddress1() {
		return ordCustNameAddress1;
	}

	public String getOrdCustNameAddress2() {
		return ordCustNameAddress2;
	}

	public String getOrdCustNameAddress3() {
		return ordCustNameAddress3;
	}

	public String getOrdCustNameAddress4() {
		return ordCustNameAddress4;
	}

	public String getOrdCustOptCode() {
		return ordCustOptCode;
	}

	public String getDebIBanBBan() {
		return debIBanBBan;
	}

	public String getBenefAmount() {
		return benefAmount;
	}

	/**
	 * The setters store their argument as given, null included, and a later call overwrites an
	 * earlier one.
	 */
	public void setBenefAmount(String benefAmount) {
		this.benefAmount = benefAmount;
	}

	public void setDebIBanBBan(String debIBanBBan) {
		this.debIBanBBan = debIBanBBan;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setBankingDate(String bankingDate) {
		this.bankingDate = bankingDate;
	}

	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setTotalCharges(String totalCharges) {
		this.totalCharges = totalCharges;
	}

	public void setVatCharges(String vatCharges) {
		this.vatCharges = vatCharges;
	}

	public void setExchangeCharges(String exchangeCharges) {
		this.exchangeCharges = exchangeCharges;
	}

	public void setPostTelexCharges(String postTelexCharges) {
		this.postTelexCharges = postTelexCharges;
	}

	public void setStampsCharges(String stampsCharges) {
		this.stampsCharges = stampsCharges;
	}

	public void setCorrChg(String corrChg) {
		this.corrChg = corrChg;
	}

	public void setBranchCommisionCharges(String branchCommisionCharges) {
		this.branchCommisionCharges = branchCommisionCharges;
	}

	public void setChargeCurrencyDescription(String chargeCurrencyDescription) {
		this.chargeCurrencyDescription = chargeCurrencyDescription;
	}

	public void setCenterCommisionCharges(String centerCommisionCharges) {
		this.centerCommisionCharges = centerCommisionCharges;
	}

	public void setTotalDebitAmount(String totalDebitAmount) {
		this.totalDebitAmount = totalDebitAmount;
	}

	public void setPaymentCurrencyDescription(String paymentCurrencyDescription) {
		this.paymentCurrencyDescription = paymentCurrencyDescription;
	}

	public void setEquivalentAmount(String equivalentAmount) {
		this.equivalentAmount = equivalentAmount;
	}

	public void setExRate(String exRate) {
		this.exRate = exRate;
	}

	public void setCredCurDesc(String credCurDesc) {
		this.credCurDesc = credCurDesc;
	}

	public void setPaymentAmountFormatted(String paymentAmountFormatted) {
		this.paymentAmountFormatted = paymentAmountFormatted;
	}
}
