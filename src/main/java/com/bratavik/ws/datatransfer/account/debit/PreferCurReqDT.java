/*
 * Request that adds preferCur to the common request fields; the class offers only a setter for it.
 */
package com.bratavik.ws.datatransfer.account.debit;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class PreferCurReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String preferCur;

	public void setPreferCur(String preferCur) {
		this.preferCur = preferCur;
	}
}
