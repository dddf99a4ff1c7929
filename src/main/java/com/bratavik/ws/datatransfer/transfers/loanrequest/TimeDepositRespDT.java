/*
 * Time deposit response that adds one display-ready amount string to the common response fields
 * and stores and returns it unchanged.
 */
package com.bratavik.ws.datatransfer.transfers.loanrequest;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TimeDepositRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String formattedAmt;

	public String getFormattedAmt() {
		return formattedAmt;
	}

	public void setFormattedAmt(String formattedAmt) {
		this.formattedAmt = formattedAmt;
	}
}
