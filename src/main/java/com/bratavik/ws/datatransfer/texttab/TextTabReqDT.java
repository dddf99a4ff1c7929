/*
 * Request that adds a tabId and a whereSt string to the inherited common request fields, both
 * stored exactly as passed to the setters.
 */
package com.bratavik.ws.datatransfer.texttab;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class TextTabReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String whereSt;
	private String tabId;

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public void setWhereSt(String whereSt) {
		this.whereSt = whereSt;
	}
}
