/*
 * Prepaid card status change request that adds a token, an action and a status to the common
 * request fields, with no branch code.
 */
package com.bratavik.ws.datatransfer.meps.prepaid;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardChangeStatusReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String token;
	private String action;
	private String status;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * status is the only field in this class with a getter, so it alone can be read back.
	 */
	public String getStatus() {
		return status;
	}
}
