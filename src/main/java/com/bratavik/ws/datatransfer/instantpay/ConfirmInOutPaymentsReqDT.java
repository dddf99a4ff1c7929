/*
 * Request holder that adds eight string fields to RequestCommonDT, each written through a setter
 * and none read through a getter declared here. Values are stored as given: returnPayAmt keeps
 * whatever text form the caller supplies, and no field is checked for null or emptiness.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ConfirmInOutPaymentsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Set independently of returnMotivesCode, so the code does not require both or check that they
	 * match.
	 */
	private String returnMotivesTabEnt;
	private String returnMotivesCode;
	private String custId;
	private String msgId;
	private String rtnJopaccPayCat;
	private String returnPayAmt;
	private String instructionId;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setInstructionId(String instructionId) {
		this.instructionId = instructionId;
	}

	public void setReturnPayAmt(String returnPayAmt) {
		this.returnPayAmt = returnPayAmt;
	}

	public void setRtnJopaccPayCat(String rtnJopaccPayCat) {
		this.rtnJopaccPayCat = rtnJopaccPayCat;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setReturnMotivesCode(String returnMotivesCode) {
		this.returnMotivesCode = returnMotivesCode;
	}

	public void setReturnMotivesTabEnt(String returnMotivesTabEnt) {
		this.returnMotivesTabEnt = returnMotivesTabEnt;
	}

}
