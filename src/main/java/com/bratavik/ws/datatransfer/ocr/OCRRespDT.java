/*
 * Response that adds one customer sequence string to the common response fields, set and read
 * through its pair of accessors.
 */
package com.bratavik.ws.datatransfer.ocr;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class OCRRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cusSeq;

	public String getCusSeq() {
		return cusSeq;
	}

	public void setCusSeq(String cusSeq) {
		this.cusSeq = cusSeq;
	}
}
