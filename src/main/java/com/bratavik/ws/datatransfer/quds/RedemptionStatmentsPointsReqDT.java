/*
 * Request carrying fromDate, toDate and a branch code; the three strings can only be written,
 * through setters. Neither date is parsed or compared here, so their order is not checked.
 */
package com.bratavik.ws.datatransfer.quds;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class RedemptionStatmentsPointsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String branchCode;
	private String toDate;
	private String fromDate;

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
}
