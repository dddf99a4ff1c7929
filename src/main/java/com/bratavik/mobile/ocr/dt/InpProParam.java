/*
 * Wraps a list of ProParObj entries so Gson reads and writes it under the JSON key proParObjList.
 */
package com.bratavik.mobile.ocr.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InpProParam implements Serializable {

	@Expose
	@SerializedName("proParObjList")
	private List<ProParObj> proParObjList = null;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show through the
	 * getter; passing null leaves the field null.
	 */
	public InpProParam(List<ProParObj> proParObjList) {
		this.proParObjList = proParObjList;
	}

	public List<ProParObj> getProParObjList() {
		return proParObjList;
	}

	public void setProParObjList(List<ProParObj> proParObjList) {
		this.proParObjList = proParObjList;
	}
}
