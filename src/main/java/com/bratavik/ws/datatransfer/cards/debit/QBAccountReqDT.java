/*
 * Request keyed by primaryAccount, cardNumber and branchCode, each a String set through its own
 * setter, added to the common request fields. Nothing here checks that the three values agree with
 * each other.
 */
package com.bratavik.ws.datatransfer.cards.debit;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class QBAccountReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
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
}
