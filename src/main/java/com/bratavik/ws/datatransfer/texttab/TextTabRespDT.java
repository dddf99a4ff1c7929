/*
 * Response carrying a list of TextTabDT entries next to the inherited common response fields.
 */
package com.bratavik.ws.datatransfer.texttab;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class TextTabRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored by reference and null unless set, so the caller and this object share one list.
	 */
	private List<TextTabDT> textTabDt;

	public List<TextTabDT> getTextTabDt() {
		return textTabDt;
	}

	public void setTextTabDt(List<TextTabDT> textTabDt) {
		this.textTabDt = textTabDt;
	}
}
