/*
 * Describes one deposit: account number, reference key in raw and formatted form, amount, period
 * and maturity date. Each is a String with a plain getter and setter. The class extends neither
 * RequestCommonDT nor ResponseCommonDT.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import java.io.Serializable;

public class DepositDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String matDate;
	private String period;
	private String amount;
	/**
	 * This field is not derived from refKey. The two are set independently and can disagree unless
	 * the producer fills both from the same key.
	 */
	private String formatedRefKey;
	private String refKey;
	private String acctNo;

	public String getAcctNo() {
		return acctNo;
	}

	public String getRefKey() {
		return refKey;
	}

	public String getFormatedRefKey() {
		return formatedRefKey;
	}

	public String getAmount() {
		return amount;
	}

	public String getPeriod() {
		return period;
	}

	public String getMatDate() {
		return matDate;
	}

	public void setMatDate(String matDate) {
		this.matDate = matDate;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setFormatedRefKey(String formatedRefKey) {
		this.formatedRefKey = formatedRefKey;
	}

	public void setRefKey(String refKey) {
		this.refKey = refKey;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}
}
