/*
 * Returns the result of sending a payment: a message id, the bank reference key, an OTP flag, the
 * debit account's name, address and short name, the transaction amount and currency, the payment
 * and total debit amounts, the exchange rate, and charges broken into VAT, exchange and commission
 * parts. All of this sits on top of ResponseCommonDT's common fields. Values are Strings stored
 * unchanged, apart from the boolean otpFlag. UpdateStatusReqDT declares setters for msgId and
 * bankRefKey under the same names. Seven fields have a getter but no setter: traPurpDesc,
 * catPayDesc, debitAlias, debitRecordId, debActNameLine2, debActAddLine1 and debActAddLine2.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class SendPaymentRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String traPurpDesc;
	private String catPayDesc;
	private String traCurrDesc;
	private String ipsBenefName;
	private String msgId;
	/**
	 * The flag is primitive, so it reads false until setOtpFlag is called.
	 */
	private boolean otpFlag;
	private String debitAlias;
	private String debitRecordId;
	private String debActAddLine2;
	private String debActAddLine1;
	private String debActNameLine2;
	private String debActNameLine1;
	private String jopaccPayCat;
	/**
	 * The total debit amount is held apart from paymentAmount and the charge fields. Nothing here
	 * adds them up or checks that the total matches their sum.
	 */
	private String totDebAmount;
	private String totalChrageAmount;
	private String vatChrageAmount;
	private String exchangeChrageAmount;
	private String chrgCurrDesc;
	private String comChrageAmount;
	private String debCurrDesc;
	private String paymentAmount;
	private String exchangeRate;
	private String traAmountFormatted;
	/**
	 * Only this short name and debActNameLine1 can be set; the other debit name and address lines
	 * have getters alone.
	 */
	private String debActCusShoName;
	private String bankRefKey;

	public String getBankRefKey() {
		return bankRefKey;
	}

	public String getDebActCusShoName() {
		return debActCusShoName;
	}

	public String getTraAmountFormatted() {
		return traAmountFormatted;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public String getDebCurrDesc() {
		return debCurrDesc;
	}

	public String getComChrageAmount() {
		return comChrageAmount;
	}

	public String getChrgCurrDesc() {
		return chrgCurrDesc;
	}

	public String getExchangeChrageAmount() {
		return exchangeChrageAmount;
	}

	public String getVatChrageAmount() {
		return vatChrageAmount;
	}

	public String getTotalChrageAmount() {
		return totalChrageAmount;
	}

	public String getTotDebAmount() {
		return totDebAmount;
	}

	public String getJopaccPayCat() {
		return jopaccPayCat;
	}

	public String getDebActNameLine1() {
		return debActNameLine1;
	}

	public String getDebActNameLine2() {
		return debActNameLine2;
	}

	public String getDebActAddLine1() {
		return debActAddLine1;
	}

	public String getDebActAddLine2() {
		return debActAddLine2;
	}

	public String getDebitRecordId() {
		return debitRecordId;
	}

	public String getDebitAlias() {
		return debitAlias;
	}

	public boolean isOtpFlag() {
		return otpFlag;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getIpsBenefName() {
		return ipsBenefName;
	}

	public String getTraCurrDesc() {
		return traCurrDesc;
	}

	public String getCatPayDesc() {
		return catPayDesc;
	}

	public String getTraPurpDesc() {
		return traPurpDesc;
	}

	public void setTraCurrDesc(String traCurrDesc) {
		this.traCurrDesc = traCurrDesc;
	}

	public void setIpsBenefName(String ipsBenefName) {
		this.ipsBenefName = ipsBenefName;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setDebActNameLine1(String debActNameLine1) {
		this.debActNameLine1 = debActNameLine1;
	}

	public void setJopaccPayCat(String jopaccPayCat) {
		this.jopaccPayCat = jopaccPayCat;
	}

	public void setTotDebAmount(String totDebAmount) {
		this.totDebAmount = totDebAmount;
	}

	public void setTotalChrageAmount(String totalChrageAmount) {
		this.totalChrageAmount = totalChrageAmount;
	}

	public void setVatChrageAmount(String vatChrageAmount) {
		this.vatChrageAmount = vatChrageAmount;
	}

	public void setExchangeChrageAmount(String exchangeChrageAmount) {
		this.exchangeChrageAmount = exchangeChrageAmount;
	}

	public void setChrgCurrDesc(String chrgCurrDesc) {
		this.chrgCurrDesc = chrgCurrDesc;
	}

	public void setComChrageAmount(String comChrageAmount) {
		this.comChrageAmount = comChrageAmount;
	}

	public void setDebCurrDesc(String debCurrDesc) {
		this.debCurrDesc = debCurrDesc;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setTraAmountFormatted(String traAmountFormatted) {
		this.traAmountFormatted = traAmountFormatted;
	}

	public void setDebActCusShoName(String debActCusShoName) {
		this.debActCusShoName = debActCusShoName;
	}

	public void setBankRefKey(String bankRefKey) {
		this.bankRefKey = bankRefKey;
	}
}
