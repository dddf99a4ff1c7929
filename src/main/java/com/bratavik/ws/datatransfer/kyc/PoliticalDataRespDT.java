/*
 * Response that adds four String fields to those inherited from ResponseCommonDT: full name, job
 * description, relative degree description and income. Each setter stores its argument unchanged,
 * and each getter returns null until a value is stored.
 */
package com.bratavik.ws.datatransfer.kyc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class PoliticalDataRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Income is kept as text, so any arithmetic on it needs parsing by the caller.
	 */
	private String poliIncome;
	private String poliJobDesc;
	private String relativeDegreeDesc;
	private String poliFullName;

	public void setPoliFullName(String poliFullName) {
		this.poliFullName = poliFullName;
	}

	public void setPoliJobDesc(String poliJobDesc) {
		this.poliJobDesc = poliJobDesc;
	}

	public String getPoliFullName() {
		return poliFullName;
	}

	public String getRelativeDegreeDesc() {
		return relativeDegreeDesc;
	}

	public String getPoliJobDesc() {
		return poliJobDesc;
	}

	public String getPoliIncome() {
		return poliIncome;
	}
}
