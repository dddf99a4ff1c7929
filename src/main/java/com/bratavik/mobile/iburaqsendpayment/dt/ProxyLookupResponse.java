/*
 * Response of a proxy lookup: the common ResponseCommonDT fields plus a list of ProxyLookup
 * results, stored and returned by reference, and null until set.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class ProxyLookupResponse extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ProxyLookup> lookupResponse;

	public List<ProxyLookup> getLookupResponse() {
		return lookupResponse;
	}

	public void setLookupResponse(List<ProxyLookup> lookupResponse) {
		this.lookupResponse = lookupResponse;
	}
}
