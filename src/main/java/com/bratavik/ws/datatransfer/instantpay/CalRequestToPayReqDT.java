/*
 * Request holder that adds six string fields to RequestCommonDT, each written through a setter. No
 * getter is declared here, so this class has no method for reading the values back, but they
 * travel with the object when it is serialized.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CalRequestToPayReqDT extends RequestCommonDT implements Serializable {

	/**
	 * Fixed at 1 so Java serialization does not compute an id from the class shape; keep it when
	 * fields change unless old serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Set independently of rejectionMotivesCode, so the code does not require both or check that
	 * they agree.
	 */
	private String rejectionMotivesTabEnt;
	private String rejectionMotivesCode;
	private String instructionId;
	private String otpType;
	private String rtpOperationType;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setRtpOperationType(String rtpOperationType) {
		this.rtpOperationType = rtpOperationType;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setInstructionId(String instructionId) {
		this.instructionId = instructionId;
	}

	public void setRejectionMotivesCode(String rejectionMotivesCode) {
		this.rejectionMotivesCode = rejectionMotivesCode;
	}

	public void setRejectionMotivesTabEnt(String rejectionMotivesTabEnt) {
		this.rejectionMotivesTabEnt = rejectionMotivesTabEnt;
	}

}
