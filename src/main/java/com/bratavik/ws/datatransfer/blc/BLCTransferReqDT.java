/*
 * Carries a transfer request: a subsidiary, beneficiary country and branch code on top of the
 * inherited request fields. All three are set-only strings, read only through serialization or
 * reflection.
 */
package com.bratavik.ws.datatransfer.blc;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class BLCTransferReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String subsidiary;
	private String beneficiaryCountry;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBeneficiaryCountry(String beneficiaryCountry) {
		this.beneficiaryCountry = beneficiaryCountry;
	}

	public void setSubsidiary(String subsidiary) {
		this.subsidiary = subsidiary;
	}
}
