/*
 * The constructor is the only place the four codes are set. With no getters, the values leave this
 * object only through serialization, for example Gson writing them under the annotated keys.
 */
package com.bratavik.mobile.ocr.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One product parameter entry of InpProParam: four Strings sent under the keys below.
 */
public class ProParObj implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("proCode")
	private String proCode;
	@Expose
	@SerializedName("parCode")
	private String parCode;
	@Expose
	@SerializedName("parType")
	private String parType;
	@Expose
	@SerializedName("parValue")
	private String parValue;

	public ProParObj(String proCode, String parCode, String parType, String parValue) {
		this.proCode = proCode;
		this.parCode = parCode;
		this.parType = parType;
		this.parValue = parValue;
	}
}
