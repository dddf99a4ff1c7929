/*
 * Wraps a list of FlixyDataObject entries in one Serializable object; the list is stored by
 * reference and can only be set.
 */
package com.bratavik.mobile.ocr.dt;

import java.io.Serializable;
import java.util.List;

public class InpFlixyData implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<FlixyDataObject> flixyDataObjectList;

	public void setFlixyDataObjectList(List<FlixyDataObject> flixyDataObjectList) {
		this.flixyDataObjectList = flixyDataObjectList;
	}
}
