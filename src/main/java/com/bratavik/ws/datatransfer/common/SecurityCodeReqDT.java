/*
 * Request adding one secCodeNum String, set through its setter, to the common request fields.
 */
package com.bratavik.ws.datatransfer.common;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class SecurityCodeReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String secCodeNum;

	public void setSecCodeNum(String secCodeNum) {
		this.secCodeNum = secCodeNum;
	}
}
