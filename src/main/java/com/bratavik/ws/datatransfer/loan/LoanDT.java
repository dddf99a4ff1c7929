/*
 * Serializable holder for one loan record with eight String fields: customer number, reference
 * key, branch code, ledger description, amount, status and two installment counts. Each setter
 * stores its argument unchanged, and each getter returns the stored value, or null if it was never
 * set.
 */
package com.bratavik.ws.datatransfer.loan;

import java.io.Serializable;

public class LoanDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both installment counts are text, so comparing settled with total installments needs parsing
	 * first. For example, "3" and "12" compare wrongly as Strings, because "3" sorts after "12".
	 */
	private String numberOfSettledIns;
	private String numberOfInstallment;
	private String status;
	private String amount;
	private String loanLedgerDesc;
	private String branchCode;
	private String refKey;
	private String custNo;

	public String getCustNo() {
		return custNo;
	}

	public String getRefKey() {
		return refKey;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getLoanLedgerDesc() {
		return loanLedgerDesc;
	}

	public String getAmount() {
		return amount;
	}

	public String getStatus() {
		return status;
	}

	public String getNumberOfInstallment() {
		return numberOfInstallment;
	}

	public String getNumberOfSettledIns() {
		return numberOfSettledIns;
	}

	public void setNumberOfSettledIns(String numberOfSettledIns) {
		this.numberOfSettledIns = numberOfSettledIns;
	}

	public void setNumberOfInstallment(String numberOfInstallment) {
		this.numberOfInstallment = numberOfInstallment;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setLoanLedgerDesc(String loanLedgerDesc) {
		this.loanLedgerDesc = loanLedgerDesc;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setRefKey(String refKey) {
		this.refKey = refKey;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
}
