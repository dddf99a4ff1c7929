/*
 * Request to delete aliases. It carries a branch code and an OriginalPartyDetails object naming
 * the account and the aliases concerned.
 */
package com.bratavik.mobile.iburaqaliasmanagement.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class DeleteAliasReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private OriginalPartyDetails originalPartyDetails;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setOriginalPartyDetails(OriginalPartyDetails originalPartyDetails) {
		this.originalPartyDetails = originalPartyDetails;
	}
}
