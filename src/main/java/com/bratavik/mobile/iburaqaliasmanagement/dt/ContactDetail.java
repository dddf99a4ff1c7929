/*
 * An alias as a value and a type only. Unlike the registration ContactDetail, it has no default
 * flag.
 */
package com.bratavik.mobile.iburaqaliasmanagement.dt;

import java.io.Serializable;

public class ContactDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	private String aliasValue;
	private String aliasType;

	public void setAliasType(String aliasType) {
		this.aliasType = aliasType;
	}

	public void setAliasValue(String aliasValue) {
		this.aliasValue = aliasValue;
	}
}
