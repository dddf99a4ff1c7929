/*
 * Response type that carries a list of AliasAccount entries on top of the fields inherited from
 * ResponseCommonDT. The list is stored and returned by reference.
 */
package com.bratavik.mobile.iburaq.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class CasAccountsListRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<AliasAccount> accountResponse;

	public List<AliasAccount> getAccountResponse() {
		return accountResponse;
	}

	public void setAccountResponse(List<AliasAccount> accountResponse) {
		this.accountResponse = accountResponse;
	}
}
