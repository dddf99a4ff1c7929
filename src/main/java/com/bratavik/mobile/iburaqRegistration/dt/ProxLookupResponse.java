package com.bratavik.mobile.iburaqRegistration.dt;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ProxLookupResponse extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String lookupResponse;

	public String getLookupResponse() {
		return lookupResponse;
	}
}
