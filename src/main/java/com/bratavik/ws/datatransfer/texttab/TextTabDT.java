/*
 * Serializable holder for a description, a tabEng value and userCode1, all Strings returned
 * unchanged by their getters; description and tabEng are filled through setters.
 */
package com.bratavik.ws.datatransfer.texttab;

import java.io.Serializable;

public class TextTabDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String description;
	private String tabEng;
	private String userCode1;

	public String getUserCode1() {
		return userCode1;
	}

	public String getTabEng() {
		return tabEng;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTabEng(String tabEng) {
		this.tabEng = tabEng;
	}
}
