/*
 * Serializable holder for one service type: its code, description and label, two flags, a list of
 * MyWcDeno denominations, and an error code with two message strings. The accessors only store and
 * return fields, and no method here derives one field from another.
 */
package com.bratavik.efawatercom.datatransfer;

import java.io.Serializable;
import java.util.ArrayList;

public class MyWcSrviceType implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mEnMsg;
	private String errorMessage;
	/**
	 * The setter keeps the list it is given, not a copy, so later changes to that list show
	 * through getDenominationList.
	 */
	private ArrayList<MyWcDeno> denominationList;
	/**
	 * Both flags start false until their setters run.
	 */
	private boolean denoFlag;
	private boolean billingNoFlag;
	private String errorCode;
	private String label;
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

	public String getLabel() {
		return label;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public boolean isBillingNoFlag() {
		return billingNoFlag;
	}

	public boolean isDenoFlag() {
		return denoFlag;
	}

	public ArrayList<MyWcDeno> getDenominationList() {
		return denominationList;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getmEnMsg() {
		return mEnMsg;
	}

	public void setMEnMsg(String mEnMsg) {
		this.mEnMsg = mEnMsg;
	}

	public void setDenominationList(ArrayList<MyWcDeno> denominationList) {
		this.denominationList = denominationList;
	}

	public void setDenoFlag(boolean denoFlag) {
		this.denoFlag = denoFlag;
	}

	public void setBillingNoFlag(boolean billingNoFlag) {
		this.billingNoFlag = billingNoFlag;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
