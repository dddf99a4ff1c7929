/*
 * Serializable pair of a code and a description string, each set and read through plain accessors
 * that keep the value as given, null included.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

public class MyWcDeno implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String desc;

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return desc;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
