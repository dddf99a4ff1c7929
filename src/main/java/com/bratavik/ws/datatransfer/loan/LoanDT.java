package com.bratavik.ws.datatransfer.loan;

import java.io.Serializable;

public class LoanDT implements Serializable {

	private static final long serialVersionUID = 1L;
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
}
