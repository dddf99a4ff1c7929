/*
 * Returns a transaction status description and an error code on top of ResponseCommonDT. Both are
 * Strings stored and returned unchanged, and both are null if never set.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class UpdateStatusRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String transStatusDesc;
	private String errCode;

	public String getErrCode() {
		return errCode;
	}

	public String getTransStatusDesc() {
		return transStatusDesc;
	}

	public void setTransStatusDesc(String transStatusDesc) {
		this.transStatusDesc = transStatusDesc;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
}
