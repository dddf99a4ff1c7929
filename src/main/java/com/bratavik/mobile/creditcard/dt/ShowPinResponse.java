/*
 * Serializable response that adds one ePin string, read through getePin, to the common response
 * fields.
 */
package com.bratavik.mobile.creditcard.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ShowPinResponse extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String ePin;

	public String getePin() {
		return ePin;
	}
}
