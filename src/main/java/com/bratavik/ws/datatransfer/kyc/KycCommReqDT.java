/*
 * Adds a single branch string, braCode, to RequestCommonDT, with a setter and no getter.
 */
package com.bratavik.ws.datatransfer.kyc;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class KycCommReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String braCode;

	public void setBraCode(String braCode) {
		this.braCode = braCode;
	}
}
