/*
 * Pairs an investFlag value with its description. investFlag is a String, not a boolean, so it
 * accepts whatever codes the producer uses.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import java.io.Serializable;

public class InvestDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String investFlag;
	private String investFlagDesc;

	public String getInvestFlagDesc() {
		return investFlagDesc;
	}

	public String getInvestFlag() {
		return investFlag;
	}

	public void setInvestFlagDesc(String investFlagDesc) {
		this.investFlagDesc = investFlagDesc;
	}

	public void setInvestFlag(String investFlag) {
		this.investFlag = investFlag;
	}
}
