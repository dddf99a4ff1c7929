/*
 * A serializable record of three text fields, nativeDesc, referenceDesc and abrEng. Each has a
 * getter and a setter and is null until set. No value is checked, so null is kept as given.
 */
package com.bratavik.mobile.common.dts;

import java.io.Serializable;

public class TextTable implements Serializable {

	private static final long serialVersionUID = 1L;
	private String nativeDesc;
	private String referenceDesc;
	private String abrEng;

	public String getAbrEng() {
		return abrEng;
	}

	public String getReferenceDesc() {
		return referenceDesc;
	}

	public String getNativeDesc() {
		return nativeDesc;
	}

	public void setReferenceDesc(String referenceDesc) {
		this.referenceDesc = referenceDesc;
	}

	public void setNativeDesc(String nativeDesc) {
		this.nativeDesc = nativeDesc;
	}

	public void setAbrEng(String abrEng) {
		this.abrEng = abrEng;
	}
}
