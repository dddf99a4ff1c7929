/*
 * Request holder that adds one string, branchCode, to RequestCommonDT; unlike the other request
 * holders here, it also declares a getter for that field.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ManageSendPaymentReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String branchCode;

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
}
