/*
 * Loan request that adds a reference key, a customer number and a branch code to the common
 * request fields of RequestCommonDT. The class exposes only setters for them.
 */
package com.bratavik.ws.datatransfer.loan;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class LoanReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String refKey;
	private String custNo;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setRefKey(String refKey) {
		this.refKey = refKey;
	}
}
