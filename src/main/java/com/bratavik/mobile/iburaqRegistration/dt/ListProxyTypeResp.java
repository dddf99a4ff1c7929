/*
 * Response type giving the customer's email, mobile number, account list and list of alias types
 * in one reply. Each can be set and read on its own; any of them is null when the response omits
 * it.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import java.io.Serializable;
import java.util.List;

public class ListProxyTypeResp extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String email;
	private String mobileNo;
	private List<AccountDT> accountList;
	/**
	 * Kept as a list even though the field name is singular.
	 */
	private List<AliasType> aliasType;

	public List<AliasType> getAliasType() {
		return aliasType;
	}

	public List<AccountDT> getAccountList() {
		return accountList;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setAccountList(List<AccountDT> accountList) {
		this.accountList = accountList;
	}

	public void setAliasType(List<AliasType> aliasType) {
		this.aliasType = aliasType;
	}
}
