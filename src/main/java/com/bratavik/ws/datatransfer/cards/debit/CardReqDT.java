/*
 * Request naming one debit card by cardNumber and branchCode, with primaryAccount and the String
 * flags blocked, deleteFlag and primaryAccountFlag, on top of the common request fields. Every
 * field is a String set through its own setter, so flag values are free text, not booleans.
 */
package com.bratavik.ws.datatransfer.cards.debit;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String blocked;
	private String deleteFlag;
	private String primaryAccountFlag;
	private String primaryAccount;
	private String cardNumber;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setPrimaryAccount(String primaryAccount) {
		this.primaryAccount = primaryAccount;
	}

	public void setPrimaryAccountFlag(String primaryAccountFlag) {
		this.primaryAccountFlag = primaryAccountFlag;
	}

	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public void setBlocked(String blocked) {
		this.blocked = blocked;
	}
}
