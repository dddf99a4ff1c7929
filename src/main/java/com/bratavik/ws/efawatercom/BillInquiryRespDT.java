/*
 * Response to a bill inquiry: an inqRefNo string plus a list of MyWcBill entries. The list is kept
 * as the same ArrayList that was passed in, without copying, so later changes by the caller show
 * through the getter. It stays null until set, and inqRefNo matches the field that
 * PayBillsSuccReqDT also accepts.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class BillInquiryRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String inqRefNo;
	private ArrayList<MyWcBill> wcBillInquiryList;

	public ArrayList<MyWcBill> getWcBillInquiryList() {
		return wcBillInquiryList;
	}

	public String getInqRefNo() {
		return inqRefNo;
	}

	public void setInqRefNo(String inqRefNo) {
		this.inqRefNo = inqRefNo;
	}

	public void setWcBillInquiryList(ArrayList<MyWcBill> wcBillInquiryList) {
		this.wcBillInquiryList = wcBillInquiryList;
	}
}
