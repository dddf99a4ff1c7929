/*
 * A common request with one added field, tabId, which is set only through its setter.
 */
package com.bratavik.mobile.common.dts;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class IbsTextTabReqDt extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tabId;

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}
}
