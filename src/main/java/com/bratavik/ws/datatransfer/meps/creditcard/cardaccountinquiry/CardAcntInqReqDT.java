/*
 * Card account inquiry request that adds a token and a branch code to the common request fields.
 * Both fields can be set but not read back here.
 */
package com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardAcntInqReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String token;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
