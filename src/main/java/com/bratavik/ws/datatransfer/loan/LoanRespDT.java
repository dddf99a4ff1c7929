/*
 * Loan response that pairs a list of LoanDT records with a list of InstallmentDT records, on top
 * of the inherited response fields.
 */
package com.bratavik.ws.datatransfer.loan;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class LoanRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<LoanDT> loanList;
	private List<InstallmentDT> installmentList;

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up in this
	 * response.
	 */
	public List<InstallmentDT> getInstallmentList() {
		return installmentList;
	}

	public List<LoanDT> getLoanList() {
		return loanList;
	}

	public void setLoanList(List<LoanDT> loanList) {
		this.loanList = loanList;
	}

	public void setInstallmentList(List<InstallmentDT> installmentList) {
		this.installmentList = installmentList;
	}
}
