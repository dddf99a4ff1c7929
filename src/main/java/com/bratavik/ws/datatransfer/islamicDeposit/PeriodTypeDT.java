/*
 * Serializable pair of a period type id and its description, both strings, held as a list by
 * IslamicDepositRespDT. Neither field is validated, so either may be null.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import java.io.Serializable;

public class PeriodTypeDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String periodTypeId;
	private String periodTypeDesc;

	public String getPeriodTypeDesc() {
		return periodTypeDesc;
	}

	public String getPeriodTypeId() {
		return periodTypeId;
	}

	public void setPeriodTypeDesc(String periodTypeDesc) {
		this.periodTypeDesc = periodTypeDesc;
	}

	public void setPeriodTypeId(String periodTypeId) {
		this.periodTypeId = periodTypeId;
	}
}
