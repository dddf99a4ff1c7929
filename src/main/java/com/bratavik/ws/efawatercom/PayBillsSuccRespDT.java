/*
 * Response carrying, besides the common response fields, a traId and the payment's amounts as
 * strings: totalAmount plus paidAmountFormat, feesAmountFormat and dueAmountFormat. Each field has
 * a getter and setter that store the value as given. totalAmount is not computed from the other
 * three here, so keeping them consistent is up to the code that fills this object.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class PayBillsSuccRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String traId;
	private String totalAmount;
	private String paidAmountFormat;
	private String feesAmountFormat;
	private String dueAmountFormat;

	public String getDueAmountFormat() {
		return dueAmountFormat;
	}

	public String getFeesAmountFormat() {
		return feesAmountFormat;
	}

	public String getPaidAmountFormat() {
		return paidAmountFormat;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getTraId() {
		return traId;
	}

	public void setTraId(String traId) {
		this.traId = traId;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setPaidAmountFormat(String paidAmountFormat) {
		this.paidAmountFormat = paidAmountFormat;
	}

	public void setFeesAmountFormat(String feesAmountFormat) {
		this.feesAmountFormat = feesAmountFormat;
	}

	public void setDueAmountFormat(String dueAmountFormat) {
		this.dueAmountFormat = dueAmountFormat;
	}
}
