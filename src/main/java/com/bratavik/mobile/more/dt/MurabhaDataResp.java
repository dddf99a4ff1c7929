/*
 * Response wrapper that adds one field: the list of MurabahaDtInfo records that Gson reads from
 * the "murabahaDt" key.
 */
package com.bratavik.mobile.more.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.List;

public class MurabhaDataResp extends ResponseCommonDT {

	/**
	 * Stays null when the key is absent, so callers must check it before iterating.
	 */
	@SerializedName("murabahaDt")
	@Expose
	private List<MurabahaDtInfo> murabahaDt = null;

	public List<MurabahaDtInfo> getMurabahaDt() {
		return murabahaDt;
	}

	public void setMurabahaDt(List<MurabahaDtInfo> murabahaDt) {
		this.murabahaDt = murabahaDt;
	}

	@Override
	public String toString() {
		return "MurabhaDataResp{" + "murabahaDt=" + murabahaDt + '}';
	}
}
