/*
 * Time deposit request holding the period, currency, amount, email and phone number as plain
 * strings; no setter checks its value.
 */
package com.bratavik.ws.datatransfer.transfers.loanrequest;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TimeDepositReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The deposit period is text, and its unit is not fixed by this class.
	 */
	private String period;
	private String currency;
	private String amount;
	private String email;
	private String phoneNumber;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
