/*
 * Serializable pair of a month id string and a month description string, used as the element type
 * of IslamicDepositRespDT's month list.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import java.io.Serializable;

public class MonthDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String monthId;
	private String monthDesc;

	public String getMonthDesc() {
		return monthDesc;
	}

	public String getMonthId() {
		return monthId;
	}

	public void setMonthDesc(String monthDesc) {
		this.monthDesc = monthDesc;
	}

	public void setMonthId(String monthId) {
		this.monthId = monthId;
	}
}
