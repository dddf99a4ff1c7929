package com.bratavik.mobile.iburaqRegistration.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import java.io.Serializable;

public class ListProxyTypeResp extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String email;
	private String mobileNo;
	private Collection<? extends AccountPickerDT> accountList;
	private Collection<? extends AliasType> aliasType;

	public Collection<? extends AliasType> getAliasType() {
		return aliasType;
	}

	public Collection<? extends AccountPickerDT> getAccountList() {
		return accountList;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getEmail() {
		return email;
	}
}
