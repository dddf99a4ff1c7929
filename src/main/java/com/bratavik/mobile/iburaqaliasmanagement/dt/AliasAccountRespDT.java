/*
 * Response type holding a list of AliasAccountInfo, stored and returned by reference, besides the
 * inherited response fields.
 */
package com.bratavik.mobile.iburaqaliasmanagement.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class AliasAccountRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<AliasAccountInfo> aliasAccount;

	public List<AliasAccountInfo> getAliasAccount() {
		return aliasAccount;
	}

	public void setAliasAccount(List<AliasAccountInfo> aliasAccount) {
		this.aliasAccount = aliasAccount;
	}
}
