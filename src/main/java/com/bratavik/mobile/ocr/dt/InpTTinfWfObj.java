/*
 * Wraps a list of OtinfWfObj entries. The list is stored as given, and this class offers no way to
 * read it back.
 */
package com.bratavik.mobile.ocr.dt;

import java.io.Serializable;
import java.util.List;

public class InpTTinfWfObj implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<OtinfWfObj> otinfWfObjList;

	public void setOtinfWfObjList(List<OtinfWfObj> otinfWfObjList) {
		this.otinfWfObjList = otinfWfObjList;
	}
}
