/*
 * Request object that adds a branch code, funName, a suspendDelFlag value and a record identifier
 * to RequestCommonDT, each written by Gson under its @SerializedName key.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasStatusUpdateReqDT extends RequestCommonDT {

	@SerializedName("branchCode")
	@Expose
	private String branchCode;

	@SerializedName("funName")
	@Expose
	private String funName;


	/**
	 * Plain string with no check on its value; whatever the caller sets is written as is.
	 */
	@SerializedName("suspendDelFlag")
	@Expose
	private String suspendDelFlag;
	@SerializedName("recordID")
	@Expose
	private String recordID;



	public String getBranchCode() {
		return branchCode;
	}

	public String getFunName() {
		return funName;
	}

	public String getRecordID() {
		return recordID;
	}

	public String getSuspendDelFlag() {
		return suspendDelFlag;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	public void setRecordID(String recordID) {
		this.recordID = recordID;
	}

	public void setSuspendDelFlag(String suspendDelFlag) {
		this.suspendDelFlag = suspendDelFlag;
	}

	@Override
	public String toString() {
		// The log label reads CasStatusUpdateDT rather than the class name, so search logs for
		// that label; the common request fields follow the four own fields.
		return "CasStatusUpdateDT{" +
				"branchCode='" + branchCode + '\'' +
				", funName='" + funName + '\'' +
				", suspendDelFlag='" + suspendDelFlag + '\'' +
				", recordID='" + recordID + '\'' +
				", common req=" + super.toString() +
				'}';
	}
}
