package com.bratavik.ws.datatransfer.palpay.pib;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

/**
 * An answer of the payment gateway: the common error fields, set from a numeric code.
 */
public class Response extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;

	public Response() {
	}

	public Response(int errorCode, String errorMessage) {
		setErrorCode(String.valueOf(errorCode));
		setErrorMessage(errorMessage);
	}
}
