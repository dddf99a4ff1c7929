/*
 * Holds a text with its own errorCode and errorMessage fields instead of extending
 * ResponseCommonDT. errorMessage has a getter but no setter in this class.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import java.io.Serializable;

public class TermsCondetionsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String errorMessage;
	private String errorCode;
	private String text;

	public String getText() {
		return text;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setText(String text) {
		this.text = text;
	}
}
