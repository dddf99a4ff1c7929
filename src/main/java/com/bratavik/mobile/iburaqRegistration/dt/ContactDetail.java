/*
 * Describes one alias for a registration: its value, its type and whether it is the default.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactDetail implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Gson maps this field to the key "default", which cannot be a Java field name because it is a
	 * keyword.
	 */
	@SerializedName("default")
	private boolean isDefault;
	private String aliasValue;
	private String aliasType;

	public void setAliasType(String aliasType) {
		this.aliasType = aliasType;
	}

	public void setAliasValue(String aliasValue) {
		this.aliasValue = aliasValue;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
}
