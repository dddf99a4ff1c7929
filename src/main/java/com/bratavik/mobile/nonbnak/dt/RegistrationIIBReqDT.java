/*
 * Registration request that adds mobNumber to RequestCommonDT's common fields; the value can be
 * set but not read here.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class RegistrationIIBReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobNumber;

	public void setMobNumber(String mobNumber) {
		this.mobNumber = mobNumber;
	}

}
