/*
 * Carries a list of branches and a corpFlag string on top of the inherited response fields. The
 * list is stored and returned by reference, and corpFlag has no fixed set of values in this class.
 */
package com.bratavik.ws.datatransfer.branch;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class BranchRegRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String corpFlag;
	private List<BranchDT> branchDT;

	public List<BranchDT> getBranchDT() {
		return branchDT;
	}

	public String getCorpFlag() {
		return corpFlag;
	}

	public void setCorpFlag(String corpFlag) {
		this.corpFlag = corpFlag;
	}

	public void setBranchDT(List<BranchDT> branchDT) {
		this.branchDT = branchDT;
	}
}
