/*
 * Request holding a branch code beside the common request fields; the code can be set, but this
 * class has no getter for it.
 */
package com.bratavik.ws.datatransfer.otp;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class OtpPageReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
}
