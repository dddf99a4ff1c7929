/*
 * Request that adds mobileNumber to RequestCommonDT's common fields; the value is set here and
 * never read back.
 */
package com.bratavik.mobile.ocrnew.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ValidateOtpReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobileNumber;

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
}
