/*
 * Serializable holder for one bill. Seven strings carry the service type, the bill number, the due
 * and fee amounts, the currency, and the lower and upper values, beside one allowPart flag. Each
 * field has a getter and a setter that store and return the value unchanged, with no parsing or
 * checks.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

public class MyWcBill implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A boolean field starts false, so allowPart reads false until setAllowPart(true) runs.
	 */
	private boolean allowPart;
	private String upper;
	private String lower;
	private String feesAmt;
	private String mCurrency;
	private String dueAmount;
	private String billNo;
	private String serviceType;

	public String getServiceType() {
		return serviceType;
	}

	public String getBillNo() {
		return billNo;
	}

	public String getDueAmount() {
		return dueAmount;
	}

	public String getmCurrency() {
		return mCurrency;
	}

	public String getFeesAmt() {
		return feesAmt;
	}

	public String getLower() {
		return lower;
	}

	public String getUpper() {
		return upper;
	}

	public boolean isAllowPart() {
		return allowPart;
	}

	public void setAllowPart(boolean allowPart) {
		this.allowPart = allowPart;
	}

	public void setUpper(String upper) {
		this.upper = upper;
	}

	public void setLower(String lower) {
		this.lower = lower;
	}

	public void setFeesAmt(String feesAmt) {
		this.feesAmt = feesAmt;
	}

	public void setMCurrency(String mCurrency) {
		this.mCurrency = mCurrency;
	}

	public void setDueAmount(String dueAmount) {
		this.dueAmount = dueAmount;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
