/*
 * Prepaid card account inquiry request that adds only a settable token to the common request
 * fields.
 */
package com.bratavik.ws.datatransfer.meps.prepaid;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardAcntInqReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String token;

	public void setToken(String token) {
		this.token = token;
	}
}
