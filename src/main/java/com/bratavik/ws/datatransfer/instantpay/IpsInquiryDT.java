/*
 * Serializable record of 32 string fields, each with a getter that returns it and a setter that
 * replaces it, and no other logic. It extends no common base type and serves as the element type
 * of the inPayList fields in GetInOutPaymentsRespDT and GetInOutRequestToPayRespDT. Related
 * values, such as a status code and its description or an amount and its currency, are independent
 * fields, so setting one never updates another.
 */
package com.bratavik.ws.datatransfer.instantpay;

import java.io.Serializable;

public class IpsInquiryDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * expiryDate and expiryFlag are separate strings, and nothing here derives the flag from the
	 * date, so they agree only if the producer sets them consistently.
	 */
	private String expiryDate;
	/**
	 * Kept apart from traAmountOriginal, and neither is converted to or checked against the other,
	 * so a consumer that needs a number must parse the text itself.
	 */
	private String traAmountNotFormatted;
	/**
	 * payStatusCode and payStatusDesc have separate setters, so changing the code leaves the old
	 * description in place until setPayStatusDesc is also called.
	 */
	private String payStatusCode;
	private String expiryFlag;
	private String paymentType;
	/**
	 * The four return fields stay null unless a producer sets them; nothing here fills them from
	 * payAmount, exchangeRate or the other main amount fields.
	 */
	private String returnMotivesTabEnt;
	private String returnPayAmt;
	private String returnExhgRate;
	private String returnAmt;
	/**
	 * relRef is a plain string with no uniqueness check, so two list entries can carry the same
	 * value.
	 */
	private String relRef;
	private String rejectionReason;
	private String payStatusDesc;
	/**
	 * The four charge amounts are text with no sum computed here. chgCurDesc is separate from
	 * creCurDesc and traCurDesc, and nothing links them.
	 */
	private String vatChgAmount;
	private String exhChgAmount;
	private String chgCurDesc;
	private String comChgAmount;
	/**
	 * IpsOutInquiryDT and RequestToPay have debCurDesc where this type has creCurDesc, so code
	 * that maps between them must pair the fields by name.
	 */
	private String creCurDesc;
	private String payAmount;
	/**
	 * exchangeRate is a string, so no precision or rounding applies, and payAmount is not computed
	 * from traAmountOriginal and this rate.
	 */
	private String exchangeRate;
	private String traCurDesc;
	private String traAmountOriginal;
	private String remInfo;
	/**
	 * The sender bank, payer and payee fields are optional text with no format check, so a null,
	 * empty or malformed value is kept unchanged.
	 */
	private String senderBankBic;
	private String senderBankName;
	private String payerAdd;
	private String payerAlias;
	private String payerAcct;
	private String payerName;
	private String payeeAlias;
	private String payeeAcct;
	/**
	 * transDate is an unparsed string, so a consumer that orders entries by it orders by text
	 * unless it parses the value first.
	 */
	private String transDate;
	/**
	 * Same name and String type as the instructionId fields that CalRequestToPayReqDT and
	 * ConfirmInOutPaymentsReqDT accept through setInstructionId.
	 */
	private String instructionId;

	/**
	 * Getters return the stored String directly, and since String is immutable, reading cannot
	 * alter the record.
	 */
	public String getInstructionId() {
		return instructionId;
	}

	public String getTransDate() {
		return transDate;
	}

	public String getPayeeAcct() {
		return payeeAcct;
	}

	public String getPayeeAlias() {
		return payeeAlias;
	}

	public String getPayerName() {
		return payerName;
	}

	public String getPayerAcct() {
		return payerAcct;
	}

	public String getPayerAlias() {
		return payerAlias;
	}

	public String getPayerAdd() {
		return payerAdd;
	}

	public String getSenderBankName() {
		return senderBankName;
	}

	public String getSenderBankBic() {
		return senderBankBic;
	}

	public String getRemInfo() {
		return remInfo;
	}

	public String getTraAmountOriginal() {
		return traAmountOriginal;
	}

	public String getTraCurDesc() {
		return traCurDesc;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getCreCurDesc() {
		return creCurDesc;
	}

	public String getComChgAmount() {
		return comChgAmount;
	}

	public String getChgCurDesc() {
		return chgCurDesc;
	}

	public String getExhChgAmount() {
		return exhChgAmount;
	}

	public String getVatChgAmount() {
		return vatChgAmount;
	}

	public String getPayStatusDesc() {
		return payStatusDesc;
	}

	public String getRejectionReason() {
		return rejectionReason;
	}

	public String getRelRef() {
		return relRef;
	}

	public String getReturnAmt() {
		return returnAmt;
	}

	public String getReturnExhgRate() {
		return returnExhgRate;
	}

	public String getReturnPayAmt() {
		return returnPayAmt;
	}

	public String getReturnMotivesTabEnt() {
		return returnMotivesTabEnt;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getExpiryFlag() {
		return expiryFlag;
	}

	public String getPayStatusCode() {
		return payStatusCode;
	}

	public String getTraAmountNotFormatted() {
		return traAmountNotFormatted;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	/**
	 * Each setter overwrites one field with any value, null included, and does no validation;
	 * their order differs from the field order but has no effect.
	 */
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setTraAmountNotFormatted(String traAmountNotFormatted) {
		this.traAmountNotFormatted = traAmountNotFormatted;
	}

	public void setPayStatusCode(String payStatusCode) {
		this.payStatusCode = payStatusCode;
	}

	public void setExpiryFlag(String expiryFlag) {
		this.expiryFlag = expiryFlag;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setRelRef(String relRef) {
		this.relRef = relRef;
	}

	public void setRejectionReason(String rejectionReason) {
		this.rejectionReason = rejectionReason;
	}

	public void setPayStatusDesc(String payStatusDesc) {
		this.payStatusDesc = payStatusDesc;
	}

	public void setCreCurDesc(String creCurDesc) {
		this.creCurDesc = creCurDesc;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setTraCurDesc(String traCurDesc) {
		this.traCurDesc = traCurDesc;
	}

	public void setTraAmountOriginal(String traAmountOriginal) {
		this.traAmountOriginal = traAmountOriginal;
	}

	public void setRemInfo(String remInfo) {
		this.remInfo = remInfo;
	}

	public void setSenderBankBic(String senderBankBic) {
		this.senderBankBic = senderBankBic;
	}

	public void setSenderBankName(String senderBankName) {
		this.senderBankName = senderBankName;
	}

	public void setPayerAdd(String payerAdd) {
		this.payerAdd = payerAdd;
	}

	public void setPayerAlias(String payerAlias) {
		this.payerAlias = payerAlias;
	}

	public void setPayerAcct(String payerAcct) {
		this.payerAcct = payerAcct;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public void setPayeeAlias(String payeeAlias) {
		this.payeeAlias = payeeAlias;
	}

	public void setPayeeAcct(String payeeAcct) {
		this.payeeAcct = payeeAcct;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public void setInstructionId(String instructionId) {
		this.instructionId = instructionId;
	}

	/**
	 * These return and charge setters come last but work like the others: each touches exactly one
	 * field and has no side effects.
	 */
	public void setReturnMotivesTabEnt(String returnMotivesTabEnt) {
		this.returnMotivesTabEnt = returnMotivesTabEnt;
	}

	public void setReturnPayAmt(String returnPayAmt) {
		this.returnPayAmt = returnPayAmt;
	}

	public void setReturnExhgRate(String returnExhgRate) {
		this.returnExhgRate = returnExhgRate;
	}

	public void setReturnAmt(String returnAmt) {
		this.returnAmt = returnAmt;
	}

	public void setVatChgAmount(String vatChgAmount) {
		this.vatChgAmount = vatChgAmount;
	}

	public void setExhChgAmount(String exhChgAmount) {
		this.exhChgAmount = exhChgAmount;
	}

	public void setChgCurDesc(String chgCurDesc) {
		this.chgCurDesc = chgCurDesc;
	}

	public void setComChgAmount(String comChgAmount) {
		this.comChgAmount = comChgAmount;
	}
}
