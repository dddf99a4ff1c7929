/*
 * Success response for a loan request that carries a print path string in addition to the common
 * response fields.
 */
package com.bratavik.ws.datatransfer.transfers.loanrequest;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class LoanReqSuccRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String printPath;

	public String getPrintPath() {
		return printPath;
	}

	public void setPrintPath(String printPath) {
		this.printPath = printPath;
	}
}
