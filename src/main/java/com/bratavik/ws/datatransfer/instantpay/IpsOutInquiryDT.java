/*
 * Serializable record of 26 string fields, each with a getter and a setter that pass the value
 * through unchanged; it extends no common base type and holds no logic. It is the element type of
 * outPayList in GetInOutPaymentsRespDT. Its fields are RequestToPay's plus msgId and relRef, but
 * the two classes share no supertype, so moving data between them means calling each setter in
 * turn.
 */
package com.bratavik.ws.datatransfer.instantpay;

import java.io.Serializable;

public class IpsOutInquiryDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * msgId is separate from instructionId; nothing here ties the two together or checks either
	 * for null.
	 */
	private String msgId;
	/**
	 * The status code, status description and rejectionReason are independent, so no status value
	 * requires rejectionReason to be set.
	 */
	private String payStatusCode;
	private String relRef;
	private String rejectionReason;
	private String payStatusDesc;
	/**
	 * The charge amounts and chgCurDesc are text only. debCurDesc is a separate currency
	 * description, and no total or conversion is computed.
	 */
	private String vatChgAmount;
	private String exhChgAmount;
	private String chgCurDesc;
	private String comChgAmount;
	private String debCurDesc;
	private String payAmount;
	private String exchangeRate;
	/**
	 * traAmountOriginal and traCurDesc are stored apart from payAmount and exchangeRate, and
	 * payAmount is never derived from them here.
	 */
	private String traCurDesc;
	private String traAmountOriginal;
	private String remInfo;
	/**
	 * Both descriptions are stored as given, with no lookup against any code list.
	 */
	private String traPurpDesc;
	private String traCatDesc;
	private String benfAliasValue;
	private String benfAliasTypeDesc;
	private String benfAddress;
	private String benfName;
	/**
	 * qrFlag is a String rather than a boolean, so it may be null, empty or any text, and callers
	 * must compare it against the exact values the producer uses.
	 */
	private String qrFlag;
	/**
	 * benfIban gets no length or checksum test, so any string, empty or null, is kept.
	 */
	private String benfIban;
	private String acctNum;
	/**
	 * reqDate is unparsed text with no format enforced.
	 */
	private String reqDate;
	private String instructionId;

	public String getInstructionId() {
		return instructionId;
	}

	public String getReqDate() {
		return reqDate;
	}

	public String getAcctNum() {
		return acctNum;
	}

	public String getBenfIban() {
		return benfIban;
	}

	public String getQrFlag() {
		return qrFlag;
	}

	public String getBenfName() {
		return benfName;
	}

	public String getBenfAddress() {
		return benfAddress;
	}

	public String getBenfAliasTypeDesc() {
		return benfAliasTypeDesc;
	}

	public String getBenfAliasValue() {
		return benfAliasValue;
	}

	public String getTraCatDesc() {
		return traCatDesc;
	}

	public String getTraPurpDesc() {
		return traPurpDesc;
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

	public String getDebCurDesc() {
		return debCurDesc;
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

	public String getPayStatusCode() {
		return payStatusCode;
	}

	/**
	 * Returns the field itself; because String is immutable, this gives no way to change the
	 * record.
	 */
	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setPayStatusCode(String payStatusCode) {
		this.payStatusCode = payStatusCode;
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

	public void setDebCurDesc(String debCurDesc) {
		this.debCurDesc = debCurDesc;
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

	public void setTraPurpDesc(String traPurpDesc) {
		this.traPurpDesc = traPurpDesc;
	}

	public void setTraCatDesc(String traCatDesc) {
		this.traCatDesc = traCatDesc;
	}

	public void setBenfAliasValue(String benfAliasValue) {
		this.benfAliasValue = benfAliasValue;
	}

	public void setBenfAliasTypeDesc(String benfAliasTypeDesc) {
		this.benfAliasTypeDesc = benfAliasTypeDesc;
	}

	public void setBenfAddress(String benfAddress) {
		this.benfAddress = benfAddress;
	}

	public void setBenfName(String benfName) {
		this.benfName = benfName;
	}

	/**
	 * Stores the text unchanged, with no case normalising or mapping to a boolean.
	 */
	public void setQrFlag(String qrFlag) {
		this.qrFlag = qrFlag;
	}

	public void setBenfIban(String benfIban) {
		this.benfIban = benfIban;
	}

	public void setAcctNum(String acctNum) {
		this.acctNum = acctNum;
	}

	public void setReqDate(String reqDate) {
		this.reqDate = reqDate;
	}

	/**
	 * Overwrites any earlier value, with no null check and no check for duplicates across list
	 * entries.
	 */
	public void setInstructionId(String instructionId) {
		this.instructionId = instructionId;
	}
}
