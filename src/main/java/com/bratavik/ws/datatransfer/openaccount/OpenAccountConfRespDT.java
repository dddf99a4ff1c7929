/*
 * Response carrying debit and credit currency descriptions, an exchange rate, a security code, the
 * minimum amount, the statement-language description and a sub-account code, all as strings beside
 * the common response fields. Each field has a plain getter and setter.
 */
package com.bratavik.ws.datatransfer.openaccount;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class OpenAccountConfRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debitCurDesc;
	private String creditCurDesc;
	/**
	 * Stored as text, so the rate is never parsed or rounded here, and null means it was not set.
	 */
	private String exhRate;
	private String secCode;
	private String minAmt;
	private String acctStatLangDesc;
	private String subAcctCode;

	public String getSubAcctCode() {
		return subAcctCode;
	}

	public String getAcctStatLangDesc() {
		return acctStatLangDesc;
	}

	public String getMinAmt() {
		return minAmt;
	}

	public String getSecCode() {
		return secCode;
	}

	public String getExhRate() {
		return exhRate;
	}

	public String getCreditCurDesc() {
		return creditCurDesc;
	}

	public String getDebitCurDesc() {
		return debitCurDesc;
	}

	public void setDebitCurDesc(String debitCurDesc) {
		this.debitCurDesc = debitCurDesc;
	}

	public void setCreditCurDesc(String creditCurDesc) {
		this.creditCurDesc = creditCurDesc;
	}

	public void setExhRate(String exhRate) {
		this.exhRate = exhRate;
	}

	public void setSecCode(String secCode) {
		this.secCode = secCode;
	}

	public void setMinAmt(String minAmt) {
		this.minAmt = minAmt;
	}

	public void setAcctStatLangDesc(String acctStatLangDesc) {
		this.acctStatLangDesc = acctStatLangDesc;
	}

	public void setSubAcctCode(String subAcctCode) {
		this.subAcctCode = subAcctCode;
	}
}
