/*
 * Request that adds dataMode to the common request fields, shaped like AppInfoReq, with a setter
 * but no getter.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class SysInfoReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String dataMode;

	public void setDataMode(String dataMode) {
		this.dataMode = dataMode;
	}
}
