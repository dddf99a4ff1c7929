/*
 * Carries a transfer-history query: a from and to date, a reference number, a query flag and a
 * branch code on top of the inherited request fields. All five are set-only strings, and neither
 * the date format nor the flag values are checked here.
 */
package com.bratavik.ws.datatransfer.blc;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class BLCTransferHisReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String traRefNumber;
	private String toDate;
	private String fromDate;
	private String queryFlag;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setQueryFlag(String queryFlag) {
		this.queryFlag = queryFlag;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setTraRefNumber(String traRefNumber) {
		this.traRefNumber = traRefNumber;
	}
}
