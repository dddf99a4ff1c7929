/*
 * Response holding five String values (bnkDate, traSeq, traDate, passKey, traKey) on top of the
 * common response fields. Dates and sequence are kept as text exactly as set, with no parsing.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CardLessSucRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bnkDate;
	private String traSeq;
	private String traDate;
	/**
	 * passKey and traKey are plain String fields, so they are written out with the rest of the
	 * object whenever it is serialized.
	 */
	private String passKey;
	private String traKey;

	public String getTraKey() {
		return traKey;
	}

	public String getPassKey() {
		return passKey;
	}

	public String getTraDate() {
		return traDate;
	}

	public String getTraSeq() {
		return traSeq;
	}

	public String getBnkDate() {
		return bnkDate;
	}

	public void setBnkDate(String bnkDate) {
		this.bnkDate = bnkDate;
	}

	public void setTraSeq(String traSeq) {
		this.traSeq = traSeq;
	}

	public void setTraDate(String traDate) {
		this.traDate = traDate;
	}

	public void setPassKey(String passKey) {
		this.passKey = passKey;
	}

	public void setTraKey(String traKey) {
		this.traKey = traKey;
	}
}
