/*
 * Response holding regBillsList, a list of MyWcBills entries, beside the common response fields.
 * The ArrayList is kept and returned by reference and is null until set.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.efawatercom.datatransfer.MyWcBills;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.ArrayList;

public class GetRegBillingRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private ArrayList<MyWcBills> regBillsList;

	public ArrayList<MyWcBills> getRegBillsList() {
		return regBillsList;
	}

	public void setRegBillsList(ArrayList<MyWcBills> regBillsList) {
		this.regBillsList = regBillsList;
	}
}
