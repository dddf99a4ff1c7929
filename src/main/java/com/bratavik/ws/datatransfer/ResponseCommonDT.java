package com.bratavik.ws.datatransfer;

import java.io.Serializable;

/**
 * Fields that every answer of the bank server carries. An errorCode of "0" means success; any
 * other code comes with the message to show in errorMessage.
 */
public class ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errorCode;
	private String errorMessage;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
