package com.bratavik.ws.datatransfer.charts;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

/**
 * Asks for the monthly totals of one account, drawn by Charts.
 */
public class ChartsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String accountNumber;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
