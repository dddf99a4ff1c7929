/*
 * Holds fifteen caller-set strings for submitting a deposit over RequestCommonDT: source and
 * profit accounts, amount, currency, deposit and period types, period value, starting date, two
 * maturity dates, renewal option, invest flag, otp type, branch code and traPassword. Only setters
 * are offered, and each stores its argument unchecked, so nulls and empty strings pass through
 * unchanged.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class IslamicDepositSubmitReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Amounts, period values and dates are strings too, so no number or date parsing happens here;
	 * traAmount is kept exactly as set.
	 */
	private String traPassword;
	private String renewalOption;
	private String periodType;
	private String tdCurrCode;
	private String depositType;
	private String investFlag;
	private String otpType;
	/**
	 * initiatlMatDate and matDate are separate fields, and setting one leaves the other untouched.
	 */
	private String initiatlMatDate;
	private String matDate;
	private String profitAccount;
	private String periodValue;
	private String startingDate;
	private String traAmount;
	private String fromAccount;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public void setTraAmount(String traAmount) {
		this.traAmount = traAmount;
	}

	public void setStartingDate(String startingDate) {
		this.startingDate = startingDate;
	}

	public void setPeriodValue(String periodValue) {
		this.periodValue = periodValue;
	}

	public void setProfitAccount(String profitAccount) {
		this.profitAccount = profitAccount;
	}

	public void setMatDate(String matDate) {
		this.matDate = matDate;
	}

	public void setInitiatlMatDate(String initiatlMatDate) {
		this.initiatlMatDate = initiatlMatDate;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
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

	public void setPeriodType(String periodType) {
		this.periodType = periodType;
	}

	public void setRenewalOption(String renewalOption) {
		this.renewalOption = renewalOption;
	}

	public void setTraPassword(String traPassword) {
		this.traPassword = traPassword;
	}
}
