/*
 * Request payload for a bill inquiry, carrying billerCode, branchCode, serviceType, billingNo and
 * connModel as strings. Only setters are declared, so the values are written here but not read
 * back through this class. Nothing is validated, so null or empty strings are stored unchanged.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class BillInquiryReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String connModel;
	private String billingNo;
	private String serviceType;
	private String billerCode;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBillerCode(String billerCode) {
		this.billerCode = billerCode;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setBillingNo(String billingNo) {
		this.billingNo = billingNo;
	}

	public void setConnModel(String connModel) {
		this.connModel = connModel;
	}
}
