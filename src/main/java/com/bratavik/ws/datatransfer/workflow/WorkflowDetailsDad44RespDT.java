/*
 * Holds the mobile number, email, address and request date from a personal details change, all as
 * strings with plain getters and setters. The values are not validated, and an unset field reads
 * as null.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

/**
 * Details of a pending workflow activity that is a change of personal details, shown by WorkflowDetailsDad44.
 */
public class WorkflowDetailsDad44RespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobileNumber;
	private String email;
	private String address;
	private String requestDate;

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}
}
