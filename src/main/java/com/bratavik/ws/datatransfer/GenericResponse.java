package com.bratavik.ws.datatransfer;

import java.io.Serializable;

/**
 * An answer of the card services: the common error fields and the answer's data, whose type each
 * call names.
 */
public class GenericResponse<T> extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private T responseData;

	public T getResponseData() {
		return responseData;
	}

	public void setResponseData(T responseData) {
		this.responseData = responseData;
	}
}
