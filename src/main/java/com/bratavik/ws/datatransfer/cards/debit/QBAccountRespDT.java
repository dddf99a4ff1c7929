/*
 * Response with two lists of QBAccountDT, accountList and secAccountList, each returned as the
 * stored reference. Serializing it works only if the runtime List implementations are themselves
 * serializable.
 */
package com.bratavik.ws.datatransfer.cards.debit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class QBAccountRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<QBAccountDT> secAccountList;
	private List<QBAccountDT> accountList;

	public List<QBAccountDT> getAccountList() {
		return accountList;
	}

	public List<QBAccountDT> getSecAccountList() {
		return secAccountList;
	}
}
