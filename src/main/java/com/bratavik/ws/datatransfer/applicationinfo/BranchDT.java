/*
 * One branch entry of the application info answer, made of nine String fields. All nine have
 * setters; eliteCenter alone has no getter, so it can be set but not read back through this class.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import java.io.Serializable;

public class BranchDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String corporateService;
	/**
	 * Unlike corporateService beside it, eliteCenter has no getter in this class.
	 */
	private String eliteCenter;
	/**
	 * The coordinates are Strings, so callers parse them before using them as numbers and must
	 * handle null or malformed text.
	 */
	private String longitude;
	private String latitude;
	/**
	 * Free text; nothing here parses it into times.
	 */
	private String workHours;
	private String telNum;
	private String address;
	private String branchName;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTelNum(String telNum) {
		this.telNum = telNum;
	}

	public void setWorkHours(String workHours) {
		this.workHours = workHours;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setEliteCenter(String eliteCenter) {
		this.eliteCenter = eliteCenter;
	}

	public void setCorporateService(String corporateService) {
		this.corporateService = corporateService;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getAddress() {
		return address;
	}

	public String getTelNum() {
		return telNum;
	}

	public String getWorkHours() {
		return workHours;
	}

	public String getCorporateService() {
		return corporateService;
	}
}
