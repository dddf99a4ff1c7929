/*
 * Holds one record of five string values that Gson reads from or writes to JSON under the keys in
 * each @SerializedName, with plain getters and setters and a toString for logs.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CasMap implements Serializable{

	@SerializedName("braCode")
	@Expose
	private String braCode;
	@SerializedName("cusNum")
	@Expose
	private String cusNum;
	@SerializedName("cusShoNum")
	@Expose
	private String cusShoNum;
	@SerializedName("regNum")
	@Expose
	private String regNum;
	@SerializedName("status")
	@Expose
	private String status;

	public String getBraCode() {
		return braCode;
	}

	public String getCusNum() {
		return cusNum;
	}

	public String getCusShoNum() {
		return cusShoNum;
	}

	public String getRegNum() {
		return regNum;
	}

	public String getStatus() {
		return status;
	}

	public void setBraCode(String braCode) {
		this.braCode = braCode;
	}

	public void setCusNum(String cusNum) {
		this.cusNum = cusNum;
	}

	public void setCusShoNum(String cusShoNum) {
		this.cusShoNum = cusShoNum;
	}

	public void setRegNum(String regNum) {
		this.regNum = regNum;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// regNum and status are printed without quotes, unlike the other fields, and cusShoNum
		// comes after regNum here rather than in field order, so anything reading these log lines
		// must not assume one uniform pattern.
		return "CasMap{" +
				"braCode='" + braCode + '\'' +
				", cusNum='" + cusNum + '\'' +
				", regNum=" + regNum +
				", cusShoNum='" + cusShoNum + '\'' +
				", status=" + status +
				'}';
	}
}
