/*
 * All five values are fixed in the constructor, with no setters to change them. Gson writes each
 * value under the key in its @SerializedName annotation, and the two input lists become nested
 * JSON objects.
 */
package com.bratavik.mobile.ocr.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The KYC parameters section of CustomerOnboardingReqDt: branch, KYC type, the ddMMyyyy date and
 * the two input lists.
 */
public class PrepareKycPara implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("braCode")
	private String braCode;
	@Expose
	@SerializedName("kycType")
	private String kycType;
	/**
	 * Expected already formatted as a String; nothing here checks the date's pattern.
	 */
	@Expose
	@SerializedName("kycDate")
	private String kycDate;
	@Expose
	@SerializedName("inpFlixyData")
	private InpFlixyData inpFlixyData;
	@Expose
	@SerializedName("inpProParam")
	private InpProParam inpProParam;

	public PrepareKycPara(String braCode, String kycType, String kycDate, InpFlixyData inpFlixyData, InpProParam inpProParam) {
		this.braCode = braCode;
		this.kycType = kycType;
		this.kycDate = kycDate;
		this.inpFlixyData = inpFlixyData;
		this.inpProParam = inpProParam;
	}
}
