/*
 * A Serializable subclass of AccountDT whose toString prints no field values.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.account.AccountDT;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Account extends AccountDT implements Serializable {

	@Override
	public String toString() {
		return "Account{}";
	}
}
