package com.bratavik.ws.datatransfer.account;

import java.io.Serializable;

public class AccountDT extends AccountPickerDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String preferCurDesc;
	private String currentBalance;

	public String getCurrentBalance() {
		return currentBalance;
	}

	public String getPreferCurDesc() {
		return preferCurDesc;
	}
}
