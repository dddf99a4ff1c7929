package com.bratavik.ws.datatransfer.account;

import java.io.Serializable;

/**
 * An account as the account lists return it: the picker's fields plus the current balance and the
 * preferred currency. Screens read it through AccountPickerDT, so it extends that class.
 */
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

	public void setPreferCurDesc(String preferCurDesc) {
		this.preferCurDesc = preferCurDesc;
	}

	public void setCurrentBalance(String currentBalance) {
		this.currentBalance = currentBalance;
	}
}
