/*
 * Serializable record of one billing entry: its service type, billing number, biller code and
 * description, and a nickname, held as strings. The setters store values as given and the getters
 * return them unchanged, so a field never set stays null.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

public class MyWcBills implements Serializable {

	/**
	 * Fixed at 1 so a stored instance stays readable while the fields keep their shape.
	 */
	private static final long serialVersionUID = 1L;
	private String serviceType;
	private String billingNo;
	private String billerDesc;
	private String billerCode;
	private String nickName;

	public String getNickName() {
		return nickName;
	}

	public String getBillerCode() {
		return billerCode;
	}

	public String getBillerDesc() {
		return billerDesc;
	}

	public String getBillingNo() {
		return billingNo;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setBillingNo(String billingNo) {
		this.billingNo = billingNo;
	}

	public void setBillerDesc(String billerDesc) {
		this.billerDesc = billerDesc;
	}

	public void setBillerCode(String billerCode) {
		this.billerCode = billerCode;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
