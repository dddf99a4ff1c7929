/*
 * One entry of SwiftBraRespDT's list with swiftCode, braCode and braName. All three can be read,
 * but only braName has a setter here.
 */
package com.bratavik.ws.datatransfer.bank;

import java.io.Serializable;

public class SwiftDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String swiftCode;
	private String braCode;
	private String braName;

	public String getBraName() {
		return braName;
	}

	public String getBraCode() {
		return braCode;
	}

	public String getSwiftCode() {
		return swiftCode;
	}

	public void setBraName(String braName) {
		this.braName = braName;
	}
}
