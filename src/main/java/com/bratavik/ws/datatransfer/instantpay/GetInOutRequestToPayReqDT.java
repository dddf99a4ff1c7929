/*
 * Request holder that adds six string fields to RequestCommonDT, all written through setters, with
 * no getter declared here.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class GetInOutRequestToPayReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String inquiryAccountNum;
	private String inquiryStatus;
	/**
	 * The dates stay as unparsed strings, so nothing checks their format or that the from date
	 * comes before the to date.
	 */
	private String inquiryToDate;
	private String inquiryFromDate;
	/**
	 * inquiryFlag is free text, with no allowed values enforced here.
	 */
	private String inquiryFlag;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setInquiryFlag(String inquiryFlag) {
		this.inquiryFlag = inquiryFlag;
	}

	public void setInquiryFromDate(String inquiryFromDate) {
		this.inquiryFromDate = inquiryFromDate;
	}

	public void setInquiryToDate(String inquiryToDate) {
		this.inquiryToDate = inquiryToDate;
	}

	public void setInquiryStatus(String inquiryStatus) {
		this.inquiryStatus = inquiryStatus;
	}

	public void setInquiryAccountNum(String inquiryAccountNum) {
		this.inquiryAccountNum = inquiryAccountNum;
	}
}
