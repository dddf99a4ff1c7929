/*
 * Holds the message id, bank reference key, debit account and branch code for a status update, on
 * top of RequestCommonDT. It declares only setters, so callers can fill the object but cannot read
 * values back through this class.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class UpdateStatusReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String msgId;
	private String debitAccount;
	private String bankRefKey;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBankRefKey(String bankRefKey) {
		this.bankRefKey = bankRefKey;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}
}
