/*
 * Request carrying only a branch code besides the inherited request fields.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ListProxyTypeReq extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
}
