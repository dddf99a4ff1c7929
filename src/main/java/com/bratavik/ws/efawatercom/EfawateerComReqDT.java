/*
 * Request payload describing one bill entry by categoryCode, billerCode, branchCode, serviceType,
 * billingNo and nickName, along with projectModel and connModel. It shares most field names with
 * BillInquiryReqDT and adds categoryCode, nickName and projectModel. Only setters are declared,
 * and none checks its argument, so null or empty strings are stored as given.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class EfawateerComReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String projectModel;
	private String connModel;
	private String billingNo;
	private String nickName;
	private String serviceType;
	private String billerCode;
	private String branchCode;
	private String categoryCode;

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBillerCode(String billerCode) {
		this.billerCode = billerCode;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setBillingNo(String billingNo) {
		this.billingNo = billingNo;
	}

	public void setConnModel(String connModel) {
		this.connModel = connModel;
	}

	public void setProjectModel(String projectModel) {
		this.projectModel = projectModel;
	}
}
