/*
 * One ATM entry of the application info answer, made of eight String fields. Every field has a
 * setter, but atmCode and status have no getter here, so they can be set and not read back.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import java.io.Serializable;

public class AtmsDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String onlineDep;
	private String dispCurr;
	private String status;
	/**
	 * The coordinates stay text. A caller must parse longitude and latitude itself, and this class
	 * does not catch a missing or non-numeric value.
	 */
	private String longitude;
	private String latitude;
	private String address;
	private String atmName;
	private String atmCode;

	public void setAtmCode(String atmCode) {
		this.atmCode = atmCode;
	}

	public void setAtmName(String atmName) {
		this.atmName = atmName;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDispCurr(String dispCurr) {
		this.dispCurr = dispCurr;
	}

	public void setOnlineDep(String onlineDep) {
		this.onlineDep = onlineDep;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getAtmName() {
		return atmName;
	}

	public String getAddress() {
		return address;
	}

	public String getDispCurr() {
		return dispCurr;
	}

	public String getOnlineDep() {
		return onlineDep;
	}
}
