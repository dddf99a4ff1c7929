/*
 * Request that adds branchCode, email and otpType to RequestCommonDT's common fields. All three
 * have setters but no getters in this class, and none is checked when set.
 */
package com.bratavik.mobile.ocrnew.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class SendOtpDt extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String branchCode;
	private String email;
	private String otpType;

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
}
