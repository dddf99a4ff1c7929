/*
 * Serializable request that adds a pan and a branch code to the common request fields; both can be
 * set but not read here.
 */
package com.bratavik.mobile.creditcard.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ShowPinRequest extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String branchCode;
	private String pan;

	public void setPan(String pan) {
		this.pan = pan;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

}
