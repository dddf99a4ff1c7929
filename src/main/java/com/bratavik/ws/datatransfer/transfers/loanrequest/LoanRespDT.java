/*
 * Response that carries display-ready amount and salary strings and a next attachment ID, on top
 * of the common response fields.
 */
package com.bratavik.ws.datatransfer.transfers.loanrequest;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class LoanRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String formattedAmt;
	private String formattedSal;
	/**
	 * String ID of the next attachment; UploadImgReqDT has a field of the same name, and a caller
	 * can copy this value into it.
	 */
	private String nextAttID;

	public String getFormattedAmt() {
		return formattedAmt;
	}

	public String getFormattedSal() {
		return formattedSal;
	}

	public String getNextAttID() {
		return nextAttID;
	}

	public void setFormattedAmt(String formattedAmt) {
		this.formattedAmt = formattedAmt;
	}

	public void setFormattedSal(String formattedSal) {
		this.formattedSal = formattedSal;
	}

	public void setNextAttID(String nextAttID) {
		this.nextAttID = nextAttID;
	}
}
