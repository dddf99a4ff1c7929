package com.bratavik.ws.efawatercom;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class BillInquiryRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String inqRefNo;
	private String wcBillInquiryList;

	public String getWcBillInquiryList() {
		return wcBillInquiryList;
	}

	public String getInqRefNo() {
		return inqRefNo;
	}
}
