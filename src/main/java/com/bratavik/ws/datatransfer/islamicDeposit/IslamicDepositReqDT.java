/*
 * Carries four selector strings over RequestCommonDT: currCode, depositTypeId, investFlag and
 * branchCode. Each has only a setter, which stores the value unchecked.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class IslamicDepositReqDT extends RequestCommonDT implements Serializable {

	/**
	 * Pinned at 1, so editing the field list does not by itself change the version Java
	 * serialization checks when reading.
	 */
	private static final long serialVersionUID = 1L;
	private String currCode;
	private String depositTypeId;
	private String investFlag;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setInvestFlag(String investFlag) {
		this.investFlag = investFlag;
	}

	public void setDepositTypeId(String depositTypeId) {
		this.depositTypeId = depositTypeId;
	}

	public void setCurrCode(String currCode) {
		this.currCode = currCode;
	}
}
