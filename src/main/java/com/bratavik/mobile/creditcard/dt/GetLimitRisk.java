package com.bratavik.mobile.creditcard.dt;

import java.io.Serializable;

public class GetLimitRisk implements Serializable {

	private static final long serialVersionUID = 1L;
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
}
