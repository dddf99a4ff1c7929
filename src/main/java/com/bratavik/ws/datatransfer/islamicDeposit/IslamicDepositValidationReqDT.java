/*
 * Holds eleven strings describing a deposit: accounts, amount, starting date, currency, deposit
 * and period types, period value, renewal option, invest flag and branch code. They share names
 * with the submit request's fields, which add traPassword, otpType and the two maturity dates.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class IslamicDepositValidationReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String profitAccount;
	private String startingDate;
	private String traAmount;
	private String fromAccount;
	private String branchCode;
	private String renewalOption;
	private String periodType;
	private String tdCurrCode;
	private String depositType;
	private String investFlag;
	private String periodValue;

	/**
	 * Only five fields have getters: investFlag, depositType, tdCurrCode, periodType and
	 * renewalOption. The others can be set but not read back through this class.
	 */
	public String getInvestFlag() {
		return investFlag;
	}

	public String getDepositType() {
		return depositType;
	}

	public String getTdCurrCode() {
		return tdCurrCode;
	}

	public String getPeriodType() {
		return periodType;
	}

	public String getRenewalOption() {
		return renewalOption;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setInvestFlag(String investFlag) {
		this.investFlag = investFlag;
	}

	public void setDepositType(String depositType) {
		this.depositType = depositType;
	}

	public void setTdCurrCode(String tdCurrCode) {
		this.tdCurrCode = tdCurrCode;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public void setTraAmount(String traAmount) {
		this.traAmount = traAmount;
	}

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public void setStartingDate(String startingDate) {
		this.startingDate = startingDate;
	}

	public void setPeriodValue(String periodValue) {
		this.periodValue = periodValue;
	}

	public void setRenewalOption(String renewalOption) {
		this.renewalOption = renewalOption;
	}

	public void setProfitAccount(String profitAccount) {
		this.profitAccount = profitAccount;
	}
}
