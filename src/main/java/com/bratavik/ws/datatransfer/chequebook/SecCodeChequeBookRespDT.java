/*
 * Response holding two String values, formFlag and showRecName, with getters and setters and no
 * logic, on top of the common response fields. Both are held as text, so they are compared as
 * strings, not booleans.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class SecCodeChequeBookRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String formFlag;
	private String showRecName;

	public String getShowRecName() {
		return showRecName;
	}

	public String getFormFlag() {
		return formFlag;
	}

	public void setFormFlag(String formFlag) {
		this.formFlag = formFlag;
	}

	public void setShowRecName(String showRecName) {
		this.showRecName = showRecName;
	}
}
