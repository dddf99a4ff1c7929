/*
 * Answer that holds a list of BillBenDT beside the inherited error fields, with a getter but no
 * setter for it.
 */
package com.bratavik.ws.datatransfer.billspayment;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class BillBenRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<BillBenDT> billBenDt;

	public List<BillBenDT> getBillBenDt() {
		return billBenDt;
	}
}
