/*
 * One bank entry of BankRespDT's list. swiftCode and bankCode can only be read through this class,
 * while bankName can also be set.
 */
package com.bratavik.ws.datatransfer.bank;

import java.io.Serializable;

public class BankDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String swiftCode;
	private String bankName;
	private String bankCode;

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getSwiftCode() {
		return swiftCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
}
