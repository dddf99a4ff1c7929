/*
 * One contact detail of a ProxyLookupAccounts entry, carrying only its isDefault flag, kept as a
 * String rather than a boolean.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import java.io.Serializable;

public class ProxyLookupcontactDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private String isDefault;

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
