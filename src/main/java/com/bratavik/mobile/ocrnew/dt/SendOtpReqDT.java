/*
 * Request that adds mobNum to RequestCommonDT's common fields; it has a setter but no getter here.
 */
package com.bratavik.mobile.ocrnew.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class SendOtpReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobNum;

	public void setMobNum(String mobNum) {
		this.mobNum = mobNum;
	}
}
