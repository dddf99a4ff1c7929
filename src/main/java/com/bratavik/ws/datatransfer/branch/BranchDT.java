/*
 * Holds one branch as a code and name pair. It is the element type of the branch lists in
 * BranchRespDT and BranchRegRespDT, and both fields start null.
 */
package com.bratavik.ws.datatransfer.branch;

import java.io.Serializable;

public class BranchDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String branchCode;
	private String branchName;

	public String getBranchName() {
		return branchName;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
}
