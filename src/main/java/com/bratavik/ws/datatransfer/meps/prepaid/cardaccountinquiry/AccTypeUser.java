/*
 * Prepaid card account entry holding just the available amount as a String, with a getter only.
 */
package com.bratavik.ws.datatransfer.meps.prepaid.cardaccountinquiry;

import java.io.Serializable;

public class AccTypeUser implements Serializable {

	private static final long serialVersionUID = 1L;
	private String available;

	public String getAvailable() {
		return available;
	}
}
