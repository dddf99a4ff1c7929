/*
 * Chart response holding a currencyDesc and a list of ChartsDT months, both set and read as plain
 * references with no copying.
 */
package com.bratavik.ws.datatransfer.charts;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

/**
 * The monthly debit and credit totals of one account, oldest month first.
 */
public class ChartsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String currencyDesc;
	/**
	 * The list can be null or empty, so code that iterates over chartsDt has to handle both cases.
	 */
	private List<ChartsDT> chartsDt;

	public String getCurrencyDesc() {
		return currencyDesc;
	}

	public void setCurrencyDesc(String currencyDesc) {
		this.currencyDesc = currencyDesc;
	}

	public List<ChartsDT> getChartsDt() {
		return chartsDt;
	}

	public void setChartsDt(List<ChartsDT> chartsDt) {
		this.chartsDt = chartsDt;
	}
}
