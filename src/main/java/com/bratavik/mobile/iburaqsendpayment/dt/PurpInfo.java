/*
 * Serializable holder for a single catDesc String, set and read through plain accessors with no
 * checks.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import java.io.Serializable;

public class PurpInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String catDesc;

	public String getCatDesc() {
		return catDesc;
	}

	public void setCatDesc(String catDesc) {
		this.catDesc = catDesc;
	}
}
