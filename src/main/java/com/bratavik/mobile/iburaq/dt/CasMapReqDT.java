/*
 * Request object carrying a branch code and a funName value on top of the fields inherited from
 * RequestCommonDT; Gson maps each field to the JSON key in its @SerializedName.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CasMapReqDT extends RequestCommonDT {

	@SerializedName("branchCode")
	@Expose
	private String branchCode;

	@SerializedName("funName")
	@Expose
	private String funName;


	public String getBranchCode() {
		return branchCode;
	}

	public String getFunName() {
		return funName;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setFunName(String funName) {
		this.funName = funName;
	}

	@Override
	public String toString() {
		// Appends super.toString() so logs show the inherited common request fields after this
		// class's own two.
		return "CasMapReqDT{" +
				"branchCode='" + branchCode + '\'' +
				", funName='" + funName + '\'' +
				", common req=" + super.toString() +
				'}';
	}
}
