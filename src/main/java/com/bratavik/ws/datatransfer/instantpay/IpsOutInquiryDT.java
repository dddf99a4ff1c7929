package com.bratavik.ws.datatransfer.instantpay;

import java.io.Serializable;

public class IpsOutInquiryDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String msgId;
	private String payStatusCode;
	private String relRef;
	private String rejectionReason;
	private String payStatusDesc;
	private String vatChgAmount;
	private String exhChgAmount;
	private String chgCurDesc;
	private String comChgAmount;
	private String debCurDesc;
	private String payAmount;
	private String exchangeRate;
	private String traCurDesc;
	private String traAmountOriginal;
	private String remInfo;
	private String traPurpDesc;
	private String traCatDesc;
	private String benfAliasValue;
	private String benfAliasTypeDesc;
	private String benfAddress;
	private String benfName;
	private String qrFlag;
	private String benfIban;
	private String acctNum;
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

	public String getMsgId() {
		return msgId;
	}
}
