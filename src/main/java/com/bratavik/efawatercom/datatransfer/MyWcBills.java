package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;

public class MyWcBills implements Serializable {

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
}
