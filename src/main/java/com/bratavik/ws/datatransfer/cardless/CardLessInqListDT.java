/*
 * Holds one card-less payment record: payment id, beneficiary name and mobile number, amount,
 * currency description, pay status and status description, pay date, expiry date, source and debit
 * account. It is the list element of both CardLessInqRespDT and CardLessResendRespDT. Every field
 * has a getter and a setter and reads null until set.
 */
package com.bratavik.ws.datatransfer.cardless;

import java.io.Serializable;

public class CardLessInqListDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String curDesc;
	/**
	 * The expiry and pay dates are plain strings, so no comparison with the current time happens
	 * here.
	 */
	private String expDate;
	private String debitAccount;
	private String source;
	private String statusDesc;
	private String payDate;
	/**
	 * payStatus and statusDesc are stored separately, and nothing links one to the other.
	 */
	private String payStatus;
	private String amount;
	private String benefMobNum;
	private String benefName;
	private String paymentId;

	public String getPaymentId() {
		return paymentId;
	}

	public String getBenefName() {
		return benefName;
	}

	public String getBenefMobNum() {
		return benefMobNum;
	}

	public String getAmount() {
		return amount;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getPayDate() {
		return payDate;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public String getSource() {
		return source;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public String getExpDate() {
		return expDate;
	}

	public String getCurDesc() {
		return curDesc;
	}

	public void setCurDesc(String curDesc) {
		this.curDesc = curDesc;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBenefMobNum(String benefMobNum) {
		this.benefMobNum = benefMobNum;
	}

	public void setBenefName(String benefName) {
		this.benefName = benefName;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}
}
