/*
 * Request that adds an account number and a branch code to the common request fields inherited
 * from RequestCommonDT, both stored as given through setters.
 */
package com.bratavik.ws.datatransfer.ssc;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class SSCReqDT extends RequestCommonDT implements Serializable {

	/**
	 * Fixed id, so adding fields later still lets older serialized instances load.
	 */
	private static final long serialVersionUID = 1L;
	private String accountNo;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
}
