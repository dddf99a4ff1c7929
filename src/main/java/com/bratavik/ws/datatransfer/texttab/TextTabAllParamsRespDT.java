/*
 * Response carrying a list of TextTabAllParamsDT entries next to the inherited common response
 * fields.
 */
package com.bratavik.ws.datatransfer.texttab;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class TextTabAllParamsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null unless set; the setter stores and the getter returns the same ArrayList object, so
	 * changes the caller makes after setting are visible here.
	 */
	private ArrayList<TextTabAllParamsDT> textTabAllParamsDt;

	public ArrayList<TextTabAllParamsDT> getTextTabAllParamsDt() {
		return textTabAllParamsDt;
	}

	public void setTextTabAllParamsDt(ArrayList<TextTabAllParamsDT> textTabAllParamsDt) {
		this.textTabAllParamsDt = textTabAllParamsDt;
	}
}
