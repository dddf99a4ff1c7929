/*
 * Response adding a textMsg and a globalPar String, each with a getter and setter, to the common
 * response fields. Both read null until set.
 */
package com.bratavik.ws.datatransfer.client;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class ChackTraPassRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String textMsg;
	private String globalPar;

	public String getGlobalPar() {
		return globalPar;
	}

	public String getTextMsg() {
		return textMsg;
	}

	public void setTextMsg(String textMsg) {
		this.textMsg = textMsg;
	}

	public void setGlobalPar(String globalPar) {
		this.globalPar = globalPar;
	}
}
