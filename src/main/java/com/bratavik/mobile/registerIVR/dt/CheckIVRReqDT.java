/*
 * Request object that adds three string fields, natNum, operCode and pinCode, to the common
 * request fields inherited from RequestCommonDT; it only holds values, with plain getters and
 * setters and no validation.
 */
package com.bratavik.mobile.registerIVR.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CheckIVRReqDT extends RequestCommonDT {

	private String natNum;
	private String operCode;
	private String pinCode;

	public String getNatNum() {
		return natNum;
	}

	public String getOperCode() {
		return operCode;
	}

	public String getPinCode() {
		return pinCode;
	}

	public void setNatNum(String natNum) {
		this.natNum = natNum;
	}

	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

}
