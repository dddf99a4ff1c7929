/*
 * Holds the string inputs of a loan request on top of RequestCommonDT, each set and read through
 * plain accessors. Only getOtpType adds behaviour, filling in a default when no value was set.
 */
package com.bratavik.ws.datatransfer.loan;

import com.bratavik.ws.datatransfer.RequestCommonDT;

public class LoanEarlyReqDT extends RequestCommonDT {

	private static final long serialVersionUID = 1L;

	private String branchCode;
	private String loanAccountNumber;
	private String settleAmount;
	private String reqLoanInd;
	private String channId;
	private String channRefId;
	private String otpType;
	private String settAcct;

	public String getBranchCode() {
		return branchCode;
	}

	public String getChannId() {
		return channId;
	}

	public String getChannRefId() {
		return channRefId;
	}

	public String getLoanAccountNumber() {
		return loanAccountNumber;
	}

	public String getOtpType() {
		// When the field is null or empty, this stores "2" into it before returning, so the
		// default sticks: toString before the first call shows otpType=null and after it
		// otpType=2, while a later setOtpType(null) clears it again until the next read.
		if (otpType == null || otpType.equals(""))
			otpType = "2";
		return otpType;
	}

	public String getReqLoanInd() {
		return reqLoanInd;
	}

	public String getSettAcct() {
		return settAcct;
	}

	public String getSettleAmount() {
		return settleAmount;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setChannId(String channId) {
		this.channId = channId;
	}

	public void setChannRefId(String channRefId) {
		this.channRefId = channRefId;
	}

	public void setLoanAccountNumber(String loanAccountNumber) {
		this.loanAccountNumber = loanAccountNumber;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setReqLoanInd(String reqLoanInd) {
		this.reqLoanInd = reqLoanInd;
	}

	public void setSettAcct(String settAcct) {
		this.settAcct = settAcct;
	}

	public void setSettleAmount(String settleAmount) {
		this.settleAmount = settleAmount;
	}

	@Override
	public String toString() {
		// Starts with the superclass's toString and then appends this class's fields in a
		// bracketed block; the response types put the superclass text last instead.
		return super.toString() + "LoanEarlyReqDT [branchCode=" + branchCode + ", loanAccountNumber=" + loanAccountNumber
				+ ", settleAmount=" + settleAmount + ", reqLoanInd=" + reqLoanInd + ", channId=" + channId
				+ ", channRefId=" + channRefId + ", otpType=" + otpType + ", settAcct=" + settAcct + "]";
	}

}
