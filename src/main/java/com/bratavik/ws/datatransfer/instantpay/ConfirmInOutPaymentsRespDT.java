/*
 * Response holder that adds two strings to ResponseCommonDT, a code and a message, each with a
 * getter and a setter that pass the value through unchanged.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ConfirmInOutPaymentsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errorCodeIPS10;
	private String errorMsgIPS10;

	public String getErrorMsgIPS10() {
		return errorMsgIPS10;
	}

	public String getErrorCodeIPS10() {
		return errorCodeIPS10;
	}

	public void setErrorCodeIPS10(String errorCodeIPS10) {
		this.errorCodeIPS10 = errorCodeIPS10;
	}

	public void setErrorMsgIPS10(String errorMsgIPS10) {
		this.errorMsgIPS10 = errorMsgIPS10;
	}
}
