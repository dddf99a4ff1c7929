/*
 * Request that adds an email address to RequestCommonDT's common fields; the address can be set
 * but not read here.
 */
package com.bratavik.mobile.ocrnew.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class EmailSendOtpReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String email;

	public void setEmail(String email) {
		this.email = email;
	}
}
