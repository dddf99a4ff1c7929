/*
 * Carries a biometric response: one token string on top of the inherited response fields. The
 * token is null until it is set.
 */
package com.bratavik.ws.datatransfer.bio;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class BiometricRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bioToken;

	public String getBioToken() {
		return bioToken;
	}

	public void setBioToken(String bioToken) {
		this.bioToken = bioToken;
	}
}
