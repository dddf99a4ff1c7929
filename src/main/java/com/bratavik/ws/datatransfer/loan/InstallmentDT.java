/*
 * Serializable holder for one installment row with four String fields: sequence, status, balance
 * and maturity date. Values are kept exactly as set, with no parsing, defaults or validation, so a
 * getter returns null until its setter runs.
 */
package com.bratavik.ws.datatransfer.loan;

import java.io.Serializable;

public class InstallmentDT implements Serializable {

	/**
	 * Fixed at 1. Changing it makes Java serialization reject instances serialized with the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;
	private String installmentSequence;
	private String installmentStatus;
	private String installmentBalance;
	private String maturityDate;

	public String getMaturityDate() {
		return maturityDate;
	}

	public String getInstallmentBalance() {
		return installmentBalance;
	}

	public String getInstallmentStatus() {
		return installmentStatus;
	}

	public String getInstallmentSequence() {
		return installmentSequence;
	}

	public void setInstallmentSequence(String installmentSequence) {
		this.installmentSequence = installmentSequence;
	}

	public void setInstallmentStatus(String installmentStatus) {
		this.installmentStatus = installmentStatus;
	}

	public void setInstallmentBalance(String installmentBalance) {
		this.installmentBalance = installmentBalance;
	}

	public void setMaturityDate(String maturityDate) {
		this.maturityDate = maturityDate;
	}
}
