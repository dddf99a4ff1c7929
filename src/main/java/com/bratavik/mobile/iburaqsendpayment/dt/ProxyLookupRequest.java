/*
 * Request body for a proxy lookup that adds aliasValue, aliasType and branchCode to the common
 * fields inherited from RequestCommonDT. The three fields have setters but no getters in this
 * class.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ProxyLookupRequest extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String aliasValue;
	private String aliasType;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setAliasType(String aliasType) {
		this.aliasType = aliasType;
	}

	public void setAliasValue(String aliasValue) {
		this.aliasValue = aliasValue;
	}
}
