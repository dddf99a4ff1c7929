/*
 * Holds one text-table entry with tabEnt, userCode and description strings. tabEnt and description
 * have setters, but userCode only has a getter, so it stays null unless deserialization fills it.
 */
package com.bratavik.ws.datatransfer.blc;

import java.io.Serializable;

public class BlcTextTabDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String description;
	private String userCode;
	private String tabEnt;

	public String getTabEnt() {
		return tabEnt;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTabEnt(String tabEnt) {
		this.tabEnt = tabEnt;
	}
}
