/*
 * Holds one bank entry as code, description, swift code and capital strings. Only bankDesc has a
 * setter, so the other three read null unless filled by deserialization or reflection.
 */
package com.bratavik.ws.datatransfer.blc;

import java.io.Serializable;

public class BanksDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String capital;
	private String swiftCode;
	private String bankDesc;
	private String bankCode;

	public String getBankCode() {
		return bankCode;
	}

	public String getBankDesc() {
		return bankDesc;
	}

	public String getSwiftCode() {
		return swiftCode;
	}

	public String getCapital() {
		return capital;
	}

	public void setBankDesc(String bankDesc) {
		this.bankDesc = bankDesc;
	}
}
