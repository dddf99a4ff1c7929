/*
 * One account entry for QBAccountRespDT: a primaryAccount and its formatedAccount text, both
 * getter-only Strings.
 */
package com.bratavik.ws.datatransfer.cards.debit;

import java.io.Serializable;

public class QBAccountDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String primaryAccount;
	private String formatedAccount;

	public String getFormatedAccount() {
		return formatedAccount;
	}

	public String getPrimaryAccount() {
		return primaryAccount;
	}
}
