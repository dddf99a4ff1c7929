/*
 * Response adding one valueSecCode String, with a getter and setter, to the common response
 * fields. It reads null until set.
 */
package com.bratavik.ws.datatransfer.common;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class SecurityCodeRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String valueSecCode;

	public String getValueSecCode() {
		return valueSecCode;
	}

	public void setValueSecCode(String valueSecCode) {
		this.valueSecCode = valueSecCode;
	}
}
