/*
 * Login request that adds bioToken and deviceNameOld to the inherited request fields. Both have
 * setters but no getters in this class.
 */
package com.bratavik.ws.datatransfer;

import java.io.Serializable;

public class LoginReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bioToken;
	private String deviceNameOld;

	public void setDeviceNameOld(String deviceNameOld) {
		this.deviceNameOld = deviceNameOld;
	}

	public void setBioToken(String bioToken) {
		this.bioToken = bioToken;
	}
}
