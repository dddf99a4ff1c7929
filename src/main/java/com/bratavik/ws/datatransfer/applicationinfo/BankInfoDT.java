/*
 * Bank contact entry of five String fields, each with a setter and a getter.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import java.io.Serializable;

public class BankInfoDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tollFree;
	private String bankInfo;
	/**
	 * The field is named uRL, but the accessors are setURL and getURL, which JavaBeans
	 * introspection names the property URL. So code that maps by field name and code that maps by
	 * accessor see different names.
	 */
	private String uRL;
	private String email;
	private String phoneNum;

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setURL(String uRL) {
		this.uRL = uRL;
	}

	public void setBankInfo(String bankInfo) {
		this.bankInfo = bankInfo;
	}

	public void setTollFree(String tollFree) {
		this.tollFree = tollFree;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getURL() {
		return uRL;
	}

	public String getEmail() {
		return email;
	}

	public String getTollFree() {
		return tollFree;
	}

	public String getBankInfo() {
		return bankInfo;
	}
}
