/*
 * Request with a branch code, the generated field token and a transaction password, held as
 * strings beside the common request fields and set through setters only.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class RegistrationStepTwoReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String branchCode;
	private String genFieldtoken;
	private String traPassword;

	public void setTraPassword(String traPassword) {
		this.traPassword = traPassword;
	}

	public void setGenFieldtoken(String genFieldtoken) {
		this.genFieldtoken = genFieldtoken;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
}
