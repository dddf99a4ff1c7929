/*
 * Returns two strings, tdAccount and refKey, alongside the ResponseCommonDT fields. Each getter
 * returns exactly what its setter stored, or null if it was never set.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class IslamicDepositSumbitRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tdAccount;
	private String refKey;

	public String getRefKey() {
		return refKey;
	}

	public String getTdAccount() {
		return tdAccount;
	}

	public void setTdAccount(String tdAccount) {
		this.tdAccount = tdAccount;
	}

	public void setRefKey(String refKey) {
		this.refKey = refKey;
	}
}
