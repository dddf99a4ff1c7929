/*
 * Response wrapper whose single added field is the list of InstallmentDetailsInfo entries, which
 * Gson reads from the JSON key "murabahaInt".
 */
package com.bratavik.mobile.more.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

public class InstallmentResp extends ResponseCommonDT {

	/**
	 * The JSON key differs from the field name. An absent key leaves the list null, so check it
	 * before iterating.
	 */
	@SerializedName("murabahaInt")
	@Expose
	private List<InstallmentDetailsInfo> murabahaInst = null;

	public List<InstallmentDetailsInfo> getInstallmentDetails() {
		return murabahaInst;
	}

	public void setMurabahaInst(List<InstallmentDetailsInfo> murabahaInst) {
		this.murabahaInst = murabahaInst;
	}

	@Override
	public String toString() {
		return "InstallmentResp{" + "murabahaInst=" + murabahaInst + '}';
	}
}
