/*
 * Carries a biometric request: a client id, device name, mode and branch code on top of the
 * inherited request fields. The four fields have setters only, so they leave the object only
 * through serialization or reflection.
 */
package com.bratavik.ws.datatransfer.bio;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class BiometricReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bioClientId;
	private String bioDeviceName;
	private String mode;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setBioDeviceName(String bioDeviceName) {
		this.bioDeviceName = bioDeviceName;
	}

	public void setBioClientId(String bioClientId) {
		this.bioClientId = bioClientId;
	}

}
