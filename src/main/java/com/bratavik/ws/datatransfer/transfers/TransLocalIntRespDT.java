/*
 * Response for a local transfer step that returns a transaction date and a transaction sequence
 * string on top of the common response fields, each stored and returned unchanged.
 */
package com.bratavik.ws.datatransfer.transfers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class TransLocalIntRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String traDate;
	private String traSeq;

	public String getTraSeq() {
		return traSeq;
	}

	public String getTraDate() {
		return traDate;
	}

	public void setTraDate(String traDate) {
		this.traDate = traDate;
	}

	public void setTraSeq(String traSeq) {
		this.traSeq = traSeq;
	}
}
