/*
 * Request naming an account by branchCode, custNo, currencyCode, ledCode and subAcctCode, together
 * with a title, all Strings on top of the common request fields.
 */
package com.bratavik.ws.datatransfer.client;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class RenameAccountReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * title is stored as given, with no trimming or length check here, so an empty or blank title
	 * passes through.
	 */
	private String title;
	private String subAcctCode;
	private String ledCode;
	private String currencyCode;
	private String custNo;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setLedCode(String ledCode) {
		this.ledCode = ledCode;
	}

	public void setSubAcctCode(String subAcctCode) {
		this.subAcctCode = subAcctCode;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
