/*
 * Request object that adds branchCode and refKey to whatever RequestCommonDT carries, and Gson
 * writes them under exactly those keys.
 */
package com.bratavik.mobile.more.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class InstallmentReq extends RequestCommonDT {

	@SerializedName("branchCode")
	@Expose
	private String branchCode;

	@SerializedName("refKey")
	@Expose
	private String refKey;

	public String getBranchCode() {
		return branchCode;
	}

	public String getRefKey() {
		return refKey;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setRefKey(String refKey) {
		this.refKey = refKey;
	}

	/**
	 * Output lists only these two fields and nothing inherited from RequestCommonDT.
	 */
	@Override
	public String toString() {
		return "InstallmentReq{" + "branchCode='" + branchCode + '\'' + ", refKey='" + refKey + '\'' + '}';
	}
}
