/*
 * Carries a customer short name and a list of BranchDT entries on top of the inherited response
 * fields. It has the same list shape as BranchRegRespDT, with cusShortName in place of corpFlag,
 * and the list is returned by reference.
 */
package com.bratavik.ws.datatransfer.branch;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class BranchRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String cusShortName;
	private List<BranchDT> branchDT;

	public List<BranchDT> getBranchDT() {
		return branchDT;
	}

	public String getCusShortName() {
		return cusShortName;
	}

	public void setCusShortName(String cusShortName) {
		this.cusShortName = cusShortName;
	}

	public void setBranchDT(List<BranchDT> branchDT) {
		this.branchDT = branchDT;
	}
}
