/*
 * Adds one desc text field to the common response fields; it holds data only and is Serializable
 * with version 1.
 */
package com.bratavik.mobile.blc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class BlcResponseDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String desc;

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
