/*
 * One card limit record of eight strings, with getters only. It holds a transaction code, an
 * internet mail order flag, a periodicity code and a record code. It also holds a contactless flag
 * and the cumulative, minimum and maximum amounts.
 */
package com.bratavik.mobile.creditcard.dt;

import java.io.Serializable;

public class GetLimitRisk implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tranCode;
	private String internetMailOrder;
	private String periodicityCode;
	private String recordCode;
	private String contactlessFlag;
	/**
	 * The amounts stay text, so a caller must parse them before comparing or adding them.
	 */
	private String maxCumulAmtByPeriod;
	private String minTranAmt;
	private String maxTranAmt;

	public String getMaxTranAmt() {
		return maxTranAmt;
	}

	public String getMinTranAmt() {
		return minTranAmt;
	}

	public String getMaxCumulAmtByPeriod() {
		return maxCumulAmtByPeriod;
	}

	public String getTranCode() {
		return tranCode;
	}

	public String getInternetMailOrder() {
		return internetMailOrder;
	}

	public String getPeriodicityCode() {
		return periodicityCode;
	}

	public String getRecordCode() {
		return recordCode;
	}

	public String getContactlessFlag() {
		return contactlessFlag;
	}
}
