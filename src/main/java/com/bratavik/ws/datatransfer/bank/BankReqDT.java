/*
 * Request that adds bankCode to the common request fields, with both a getter and a setter for it.
 */
package com.bratavik.ws.datatransfer.bank;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class BankReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bankCode;

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
}
