/*
 * Response that adds one key String to ResponseCommonDT's common fields, with a plain getter and
 * setter and no checks.
 */
package com.bratavik.mobile.ocrnew.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ValidateOtpRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
