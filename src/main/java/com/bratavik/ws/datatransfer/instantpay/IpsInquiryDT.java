package com.bratavik.ws.datatransfer.instantpay;

import java.io.Serializable;

public class IpsInquiryDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String expiryDate;
	private String traAmountNotFormatted;
	private String payStatusCode;
	private String expiryFlag;
	private String paymentType;
	private String returnMotivesTabEnt;
	private String returnPayAmt;
	private String returnExhgRate;
	private String returnAmt;
	private String relRef;
	private String rejectionReason;
	private String payStatusDesc;
	private String vatChgAmount;
	private String exhChgAmount;
	private String chgCurDesc;
	private String comChgAmount;
	private String creCurDesc;
	private String payAmount;
	private String exchangeRate;
	private String traCurDesc;
	private String traAmountOriginal;
	private String remInfo;
	private String senderBankBic;
	private String senderBankName;
	private String payerAdd;
	private String payerAlias;
	private String payerAcct;
	private String payerName;
	private String payeeAlias;
	private String payeeAcct;
	private String transDate;
	private String instructionId;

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
}
