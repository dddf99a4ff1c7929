/*
 * One row of transaction history, kept entirely as strings: original request id, direction,
 * creation time, creditor name, remittance info, status description, currency and amount.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import java.io.Serializable;

public class TxnDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private String orgnlReqId;
	private String txnDir;
	/**
	 * The timestamp is stored as received, with no parsing here.
	 */
	private String creDtTm;
	private String cdtrName;
	private String rmtInfo;
	private String txnStatusDesc;
	private String currency;
	/**
	 * The amount is text, so any sum or comparison needs the caller to parse it; the currency is
	 * held separately.
	 */
	private String amount;

	public String getAmount() {
		return amount;
	}

	public String getCurrency() {
		return currency;
	}

	public String getTxnStatusDesc() {
		return txnStatusDesc;
	}

	public String getRmtInfo() {
		return rmtInfo;
	}

	public String getCdtrName() {
		return cdtrName;
	}

	public String getCreDtTm() {
		return creDtTm;
	}

	public String getTxnDir() {
		return txnDir;
	}

	public String getOrgnlReqId() {
		return orgnlReqId;
	}

	public void setOrgnlReqId(String orgnlReqId) {
		this.orgnlReqId = orgnlReqId;
	}

	public void setTxnDir(String txnDir) {
		this.txnDir = txnDir;
	}

	public void setCreDtTm(String creDtTm) {
		this.creDtTm = creDtTm;
	}

	public void setCdtrName(String cdtrName) {
		this.cdtrName = cdtrName;
	}

	public void setRmtInfo(String rmtInfo) {
		this.rmtInfo = rmtInfo;
	}

	public void setTxnStatusDesc(String txnStatusDesc) {
		this.txnStatusDesc = txnStatusDesc;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
