/*
 * Serializable description of one field: a code, two titles and a regex string. Only getters
 * exist, so the values come from deserialization or reflection.
 */
package com.bratavik.ws.datatransfer.palpay.pib;

import java.io.Serializable;

public class Field implements Serializable {

	private static final long serialVersionUID = 1L;
	private String regex;
	private String fieldCode;
	private String fieldTitleAr;
	private String fieldTitleEn;

	public String getFieldTitleEn() {
		return fieldTitleEn;
	}

	public String getFieldTitleAr() {
		return fieldTitleAr;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public String getRegex() {
		return regex;
	}
}
