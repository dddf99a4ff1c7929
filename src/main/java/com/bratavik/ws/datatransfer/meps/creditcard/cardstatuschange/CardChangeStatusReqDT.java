/*
 * Request to change a credit card's status. It adds status, action, token and branch code to the
 * common request fields, and each setter stores its value with no checks.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.cardstatuschange;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardChangeStatusReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String status;
	private String action;
	private String token;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
