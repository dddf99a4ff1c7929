/*
 * Serializable code and description pair; the setters store both strings and the getters return
 * them exactly as passed, with no checks.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

public class MyWcEnum implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String desc;

	public String getCode() {
		return code;
	}

	public String getDesc() {
		return desc;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
