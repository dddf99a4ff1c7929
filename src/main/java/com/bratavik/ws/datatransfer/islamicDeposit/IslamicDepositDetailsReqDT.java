/*
 * Asks for one deposit's details by account number and reference key, plus a startus value, on top
 * of RequestCommonDT. Only setters are declared.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class IslamicDepositDetailsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String startus;
	private String refKey;
	private String acctNo;

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	public void setRefKey(String refKey) {
		this.refKey = refKey;
	}

	public void setStartus(String startus) {
		this.startus = startus;
	}
}
