/*
 * Holds an instruction id, returnMotivesTabEnt, a return payment amount, the OTP type and the
 * branch code on top of RequestCommonDT. Only setters are declared, so these values can be put in
 * but not read back through this class.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ValidateInOutPaymentsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String instructionId;
	private String returnMotivesTabEnt;
	private String otpType;
	/**
	 * The amount stays as unparsed text, so any numeric format check is left to the receiver.
	 */
	private String returnPayAmt;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setReturnPayAmt(String returnPayAmt) {
		this.returnPayAmt = returnPayAmt;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setReturnMotivesTabEnt(String returnMotivesTabEnt) {
		this.returnMotivesTabEnt = returnMotivesTabEnt;
	}

	public void setInstructionId(String instructionId) {
		this.instructionId = instructionId;
	}
}
