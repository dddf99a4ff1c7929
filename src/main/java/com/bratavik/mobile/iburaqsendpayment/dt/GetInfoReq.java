/*
 * Request carrying only a branch code besides the inherited request fields.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class GetInfoReq extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String braCode;

	public void setBraCode(String braCode) {
		this.braCode = braCode;
	}
}
