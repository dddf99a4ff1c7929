/*
 * Response carrying, besides the common response fields, a validationCode, dueAmount, feesAmount
 * and paidAmountFormat, and a currency pair currDesc and toCurDesc with cxrRate and targetAmount.
 * All values are strings, each with a getter and setter that store them as given. validationCode
 * has the same name as the field PayBillsSuccReqDT accepts through setValidationCode, so a caller
 * can copy it from this response into that request.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class PayBillsConfRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String validationCode;
	private String currDesc;
	/**
	 * targetAmount and cxrRate are stored independently; nothing here derives one from the other,
	 * so keeping them consistent is left to whoever sets them.
	 */
	private String targetAmount;
	private String cxrRate;
	private String feesAmount;
	private String paidAmountFormat;
	private String toCurDesc;
	private String dueAmount;

	public String getDueAmount() {
		return dueAmount;
	}

	public String getToCurDesc() {
		return toCurDesc;
	}

	public String getPaidAmountFormat() {
		return paidAmountFormat;
	}

	public String getFeesAmount() {
		return feesAmount;
	}

	public String getCxrRate() {
		return cxrRate;
	}

	public String getTargetAmount() {
		return targetAmount;
	}

	public String getCurrDesc() {
		return currDesc;
	}

	public String getValidationCode() {
		return validationCode;
	}

	public void setValidationCode(String validationCode) {
		this.validationCode = validationCode;
	}

	public void setCurrDesc(String currDesc) {
		this.currDesc = currDesc;
	}

	public void setTargetAmount(String targetAmount) {
		this.targetAmount = targetAmount;
	}

	public void setCxrRate(String cxrRate) {
		this.cxrRate = cxrRate;
	}

	public void setFeesAmount(String feesAmount) {
		this.feesAmount = feesAmount;
	}

	public void setPaidAmountFormat(String paidAmountFormat) {
		this.paidAmountFormat = paidAmountFormat;
	}

	public void setToCurDesc(String toCurDesc) {
		this.toCurDesc = toCurDesc;
	}

	public void setDueAmount(String dueAmount) {
		this.dueAmount = dueAmount;
	}
}
