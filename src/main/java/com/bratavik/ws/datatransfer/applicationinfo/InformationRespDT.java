/*
 * Answer that carries a single text value beside the inherited error fields; text stays null until
 * set.
 */
package com.bratavik.ws.datatransfer.applicationinfo;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class InformationRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
